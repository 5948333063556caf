/*
 * Shows the user's course payment records as a paged list with pull-to-refresh and load-more on
 * scroll. getData posts pageIndex mPage and pageSize 10, then merges the reply into courseList,
 * which the adapter shares. Page 1 replaces the list and later pages append to it. A refresh
 * resets mPage to 1, and reaching the bottom increments it when canLoadMore is set. The swipe
 * spinner is turned on for each request and off in every callback.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialCourseRecordAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialCoursePayRecord;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SocialCourseRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Built over courseList itself, so calling notifyDataSetChanged after changing that list is
     * enough to redraw the rows.
     */
    private SocialCourseRecordAdapter adapter;
    /**
     * True only when the last page returned at least 10 records. It starts false, so no load-more
     * happens before the first reply.
     */
    private boolean canLoadMore = false;
    /**
     * A 1-based page index, sent as pageIndex.
     */
    private int mPage = 1;
    private List<SocialCoursePayRecord> courseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new SocialCourseRecordAdapter(this, courseList);
        recycler.setAdapter(adapter);
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getData();
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more needs three conditions: no refresh in progress, a list that cannot
                // scroll further down, and RecycleUtils.isVisBottom reporting the bottom.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1))
                    if(RecycleUtils.isVisBottom(recycler)){
                        if(canLoadMore){
                            // mPage moves forward before the request and is rolled back if it
                            // fails, so a later scroll asks for the same page again.
                            mPage++;
                            getData();
                        }
                    }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: if the first attached row's top is at -30 px, the list is scrolled and
                // pull-to-refresh is disabled. At 0, or with no rows, it is enabled again.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        getData();
    }


    /**
     * Changes the spinner only when its state differs, posting the change through a Handler on the
     * current thread's looper. For example, swipeRefresh(false) while not refreshing does nothing.
     */
    private void swipeRefresh(final boolean start){
        if(swipe != null && swipe.isRefreshing() != start){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(start);
                }
            });
        }
    }

    private void getData() {
        swipeRefresh(true);
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", mPage);
        map.put("pageSize",10);
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/course/pay-record", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialCoursePayRecord>>>() {
            @Override
            public void onError(Call call, Exception e) {
                swipeRefresh(false);
                // The guard keeps mPage at 1 when a first-page request fails.
                if (mPage > 1) mPage--;
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult2<List<SocialCoursePayRecord>> data) {
                swipeRefresh(false);
                if (data.isSuccess()) {
                    // Clearing the list on page 1 is what makes a refresh replace the records
                    // instead of appending to them.
                    if(mPage == 1){
                        courseList.clear();
                    }
                    // Example: 10 returned records set canLoadMore, so the next bottom scroll
                    // requests page mPage+1. Seven records, or none, clear it and stop paging.
                    if (data.getData() != null && !data.getData().isEmpty() && data.getData().size() >= 10) {
                        canLoadMore = true;
                    }else{
                        canLoadMore = false;
                    }
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        courseList.addAll(data.getData());
                    }
                    // The empty view is hidden with INVISIBLE rather than GONE, so it keeps its
                    // layout space.
                    if(courseList.isEmpty()){
                        llEmpty.setVisibility(View.VISIBLE);
                    }else{
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(data.getMessage()))
                        toast(data.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                swipeRefresh(false);
                if (mPage > 1) mPage--;
                Log.d("####", e.toString());
            }
        }, map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_course_record;
    }
}
