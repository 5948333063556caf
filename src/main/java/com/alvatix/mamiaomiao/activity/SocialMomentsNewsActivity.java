/*
 * Shows a paged list of moment news entries fetched from the server, ten per request. onCreate
 * binds the views, wires the list to an adapter built over newsList, and asks for page 1. Reaching
 * the bottom of the list while canLoadMore is set asks for the next page. getData posts pageIndex
 * and pageSize, and its callback merges the result into newsList, recomputes canLoadMore and
 * toggles the empty view. The swipe spinner doubles as the busy indicator, and while it shows no
 * further page is requested.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialMomentNewsAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialMomentNews;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SocialMomentsNewsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * getData clears and appends to this same list instance and then notifies the adapter it was
     * given to, so the list must not be swapped for a new object.
     */
    private List<SocialMomentNews> newsList = new ArrayList<>();
    private SocialMomentNewsAdapter adapter;

    /**
     * Set by each successful response: true only when a full page of ten came back, so a short or
     * empty page stops further loads on scroll.
     */
    private boolean canLoadMore = false;
    /**
     * Page index sent as pageIndex, starting at 1; page 1 means the list is replaced rather than
     * extended.
     */
    private int mPage = 1;

    /**
     * Needs no extras because the screen always starts from page 1.
     */
    public static void ActionStart(Context context) {
        context.startActivity(new Intent(context, SocialMomentsNewsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_moments_news;
    }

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

        adapter = new SocialMomentNewsAdapter(this, newsList);
        recycler.setAdapter(adapter);

        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe.setRefreshing(false);
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked when scrolling changes state: no load in flight (spinner off) and the
                // list cannot move further down; the bottom item must then also be visible.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1)) {
                    boolean isVisBottom = RecycleUtils.isVisBottom(recycler);
                    if (isVisBottom && canLoadMore) {
                        // The page is advanced before the request. A failed load steps mPage back
                        // so the same page is asked for again.
                        mPage++;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With no children top stays 0, so an empty list keeps pull-to-refresh enabled.
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(0).getTop();
                }
                // Pull-to-refresh is allowed only when the first laid-out child is not cut off at
                // the top; e.g. after scrolling 40px into it top is -40, the gesture is disabled
                // and the drag scrolls the list instead.
                swipe.setEnabled(top >= 0);
            }
        });

        getData();
    }

    /**
     * Acts only when the spinner differs from the wanted state, and posts the change to the
     * current thread's looper instead of applying it at once; the null check skips it when the
     * view field is unset.
     */
    private void swipeRefresh(final boolean refreshing) {
        if (swipe != null) {
            if (swipe.isRefreshing() != refreshing) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(refreshing);
                    }
                });
            }
        }
    }

    private void getData() {
        swipeRefresh(true);

        // Request body: the page index plus a fixed page size of 10, the same size the success
        // branch compares against to set canLoadMore.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", mPage);
        map.put("pageSize", 10);

        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/discovery-dynamic/news", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialMomentNews>>>() {
            @Override
            public void onSuccess(AppResult2<List<SocialMomentNews>> result) {
                swipeRefresh(false);

                if (result.isSuccess()) {
                    // Page 1 replaces the list; later pages append to it.
                    if (mPage == 1) {
                        newsList.clear();
                    }
                    // E.g. 10 items keep canLoadMore true, while 7 items or none set it false.
                    if (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 10) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        newsList.addAll(result.getData());
                    }
                    // The empty view shows only when nothing has been loaded in total, so an empty
                    // later page leaves the earlier items visible.
                    if (newsList.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a server-side failure the list stays as it is; the message is shown if
                    // present and checkAuth receives the result.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialMomentsNewsActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                swipeRefresh(false);

                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
                // Never steps below 1, so a failed first page stays at page 1.
                if (mPage > 1) {
                    mPage--;
                }
            }

            // This error path only logs and resets the spinner and page, without the network
            // toast.
            @Override
            public void onError(Throwable e) {
                swipeRefresh(false);
                if (mPage > 1) {
                    mPage--;
                }

                Log.d("####", e.toString());
            }
        }, map);
    }

}
