/*
 * Shows system broadcast messages in a list with pull-to-refresh and cursor-based paging. getData
 * posts broadcastId and a limit of 20; a broadcastId of 0 means the first page and clears messages
 * on success, any other value is the id of the last loaded message. Refresh resets the cursor to
 * 0, and reaching the bottom moves it to the last item's id when canLoadMore is set, or shows a
 * "已经到底了" (reached the bottom) toast otherwise. The adapter is built with the messages list, so
 * each change is followed by notifyDataSetChanged.
 */
package com.alvatix.mamiaomiao.activity;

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
import com.alvatix.mamiaomiao.adapter.SocialMessageCenterAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialSysMsg;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SocialMessageCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private SocialMessageCenterAdapter adapter;
    /**
     * Handed to the adapter at construction and only mutated in place here.
     */
    private List<SocialSysMsg> messages = new ArrayList<>();
    /**
     * True only when the last successful response held at least 20 messages, the requested limit.
     */
    private boolean canLoadMore = false;
    /**
     * Paging cursor sent as broadcastId: 0 requests the newest batch, otherwise the id of the last
     * message already shown.
     */
    private long broadcastId = 0;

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
        adapter = new SocialMessageCenterAdapter(this, messages);
        recycler.setAdapter(adapter);
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Zeroing the cursor makes onSuccess clear messages, so the refresh replaces the
                // list.
                broadcastId = 0;
                getData();
            }
        });
        //监听
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No paging while a refresh is showing, so the cursor is not moved during a
                // first-page load.
                if (!swipe.isRefreshing()) {
                    if (!recyclerView.canScrollVertically(1) && RecycleUtils.isVisBottom(recycler)) {
                        // At the bottom with no further pages a toast is shown instead of a
                        // request.
                        if (!canLoadMore) {
                            TT.show("已经到底了");
                        } else {
                            // The cursor comes from the last message, so an empty list cannot
                            // page; example: three messages loaded means the third one's
                            // broadcastId is sent.
                            if (messages.size() > 0) {
                                broadcastId = messages.get(messages.size() - 1).getBroadcastId();
                                getData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topRowVerticalPosition;
                // An empty list counts as being at the top; otherwise the first attached child's
                // top must be 0 or more.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    topRowVerticalPosition = 0;
                } else {
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                }
                // Pull-to-refresh is enabled only when the list is scrolled to its top.
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        // Initial load with broadcastId still 0.
        getData();
    }

    private void swipeRefresh(final boolean status) {
        // Changes the spinner only if its state differs, posting the change through a Handler on
        // the current thread's looper.
        if (swipe != null && swipe.isRefreshing() != status) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(status);
                }
            });
        }
    }

    /**
     * 获取消息
     */
    private void getData() {
        swipeRefresh(true);
        Map<String, Object> map = new HashMap<>();
        map.put("broadcastId", broadcastId);
        map.put("limit", 20);
        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/im-account/query-broadcast-msg",
                new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialSysMsg>>>() {
                    @Override
                    public void onSuccess(AppResult2<List<SocialSysMsg>> result) {
                        swipeRefresh(false);
                        if (result.isSuccess()) {
                            // Cursor 0 means a first page, so the old messages are dropped before
                            // appending.
                            if (broadcastId == 0)
                                messages.clear();
                            // Example: 20 messages keeps paging on; 5 messages or a null or empty
                            // reply turns it off, and the next bottom scroll shows the toast.
                            if (result.getData() != null && !result.getData().isEmpty() && result.getData().size() >= 20) {
                                canLoadMore = true;
                            } else {
                                canLoadMore = false;
                            }
                            if (result.getData() != null && !result.getData().isEmpty()) {
                                messages.addAll(result.getData());
                            }
                            if (messages.isEmpty()) {
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                llEmpty.setVisibility(View.INVISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        swipeRefresh(false);
                        Log.d("####", e.toString());
                        TT.showRes(R.string.net_exception);
                    }

                    // This overload only stops the spinner and logs; no toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        swipeRefresh(false);
                        Log.d("####", e.toString());
                    }
                }, map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_message_center;
    }
}
