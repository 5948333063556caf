/*
 * Shows a paged list of social relations, either the accounts being followed or the fans, chosen
 * by the boolean status extra, and lets each row follow or unfollow. getData posts pageIndex and
 * pageSize to one of two list endpoints and merges the reply into fanList, the list the adapter
 * renders, so every change to fanList is followed by an adapter notify. Pull-to-refresh resets
 * mPage to 1 so the next success replaces the list, while reaching the bottom increments mPage
 * when canLoadMore is set. The adapter's follow callback leads into updateFollow, which on success
 * removes or updates the affected row in place instead of reloading.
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
import com.alvatix.mamiaomiao.adapter.SocialFansAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialFan;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SocialFansActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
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
    /**
     * Written only by getData's success path: true when the last page came back with at least 20
     * items, the requested page size, which is taken to mean another page may exist.
     */
    private boolean canLoadMore = false;
    /**
     * One-based page index sent as pageIndex; a value of 1 makes the next successful response
     * clear fanList before appending.
     */
    private int mPage = 1;
    /**
     * The same list instance is handed to the adapter, and this class only mutates it in place
     * (clear, addAll, remove, item setters).
     */
    private List<SocialFan> fanList = new ArrayList<>();
    private SocialFansAdapter adapter;
    /**
     * True selects the following list and its endpoints, false the fans list; it stays false when
     * the intent carries no extras.
     */
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (getIntent().getExtras() != null) {
            status = getIntent().getBooleanExtra(Constant.STATUS, false);
        }

        // Title is "关注" (following) when status is true and "粉丝" (fans) otherwise.
        if (status) {
            txtTitle.setText("关注");
        } else {
            txtTitle.setText("粉丝");
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // pos is the row position at tap time; updateFollow uses it to patch that row when the
        // request succeeds.
        adapter = new SocialFansAdapter(this, fanList, new SocialFansAdapter.onFollowUnfollowListener() {
            @Override
            public void onRelationChanged(String avatar_uid, boolean isFollow, int pos) {
                updateFollow(avatar_uid, isFollow, pos);
            }
        });
        recycler.setAdapter(adapter);
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess clear fanList, so a refresh replaces the
                // list rather than appending to it.
                mPage = 1;
                getData();
            }
        });
        //监听
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is skipped while a refresh is showing, so a page-1 request and a
                // next-page request are not started together.
                if (!swipe.isRefreshing()) {
                    // canScrollVertically(1) is false once no content remains below;
                    // RecycleUtils.isVisBottom must also agree before paging.
                    if (!recyclerView.canScrollVertically(1) && RecycleUtils.isVisBottom(recycler)) {
                        if (canLoadMore) {
                            //加载更多功能的代码
                            mPage++;
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first attached child's top is 0 or more only when the list sits at its top
                // edge; an empty list counts as top.
                int topRowVerticalPosition;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    topRowVerticalPosition = 0;
                } else {
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                }
                // Enabling the swipe layout only at the top keeps an upward scroll in mid-list
                // from triggering pull-to-refresh.
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never calls getData, so this is also the first load; it starts again at page 1.
        mPage = 1;
        getData();
    }

    private void getData() {
        // Starts the spinner; every callback below stops it again.
        swipeRefresh(true);
        final int page = mPage;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", mPage);
        // Page size 20 matches the size check in onSuccess that decides canLoadMore.
        map.put("pageSize", 20);

        String url = "";
        if (status)
            url = "https://service.app.example/authapi/discovery-relation/list-attention";
        else
            url = "https://service.app.example/authapi/discovery-relation/list-fans";

        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialFan>>>() {
            @Override
            public void onSuccess(AppResult2<List<SocialFan>> result) {
                swipeRefresh(false);
                if (page != mPage)
                    return;
                if (result.isSuccess()) {
                    // Page 1 clears before appending; later pages keep earlier rows and add to the
                    // end.
                    if (mPage == 1)
                        fanList.clear();
                    // Example: 20 items sets canLoadMore to true, 7 items or a null or empty list
                    // sets it to false, so a short page ends paging.
                    if (result.getData() != null && !result.getData().isEmpty() && result.getData().size() >= 20) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        fanList.addAll(result.getData());
                    }
                    // INVISIBLE hides the empty view but keeps its layout space.
                    if (fanList.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure fanList and canLoadMore are left as they were; the page index is
                    // stepped back, the message is shown and the result is passed to
                    // ChatUtil.checkAuth.
                    if (page > 1)
                        mPage--;
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialFansActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                swipeRefresh(false);
                if (page > 1 && page == mPage)
                    mPage--;
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            // This overload stops the spinner and dismisses any dialog but shows no toast.
            @Override
            public void onError(Throwable e) {
                swipeRefresh(false);
                if (page > 1 && page == mPage)
                    mPage--;
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, map);
    }

    /**
     * 关注或取消关注
     */
    private void updateFollow(String avatar_uid, boolean isFolow, final int position) {
        // Blocking dialog for the request; each callback below dismisses it.
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("id", avatar_uid);

        // isFolow true means the row is currently followed, so the cancel endpoint is called;
        // false calls the add endpoint.
        if (isFolow) {
            OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/discovery-relation/cancel-attention",
                    new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                        @Override
                        public void onSuccess(AppResult2<String> result) {
                            dismissDialog();
                            if (result.isSuccess()) {
                                // In the following list an unfollowed account no longer belongs,
                                // so its row is removed; in the fans list the row stays and only
                                // its flag flips.
                                if (status) {
                                    // The bounds check guards against fanList having shrunk, for
                                    // example by a refresh, between the tap and the response.
                                    if (position >= 0 && position < fanList.size()) {
                                        fanList.remove(position);
                                        adapter.notifyItemRemoved(position);
                                        // Example: removing position 2 from a list now holding 4
                                        // items notifies range (2, 2), so rows below rebind with
                                        // their new positions.
                                        adapter.notifyItemRangeChanged(position, fanList.size() - position);
                                        if (fanList.isEmpty()) {
                                            llEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            llEmpty.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    if (position >= 0 && position < fanList.size()) {
                                        fanList.get(position).setIsAttention(false);
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    toast(result.getMessage());
                                }
                                ChatUtil.checkAuth(result, SocialFansActivity.this);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d("####", e.toString());
                            dismissDialog();
                            TT.showRes(R.string.net_exception);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("####", e.toString());
                            dismissDialog();
                        }
                    }, map);
        } else {
            OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/discovery-relation/add-attention",
                    new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                        @Override
                        public void onSuccess(AppResult2<String> result) {
                            dismissDialog();
                            if (result.isSuccess()) {
                                // In the following list a successful follow changes no local row;
                                // only the fans list flips the row's flag to true.
                                if (!status) {
                                    if (position >= 0 && position < fanList.size()) {
                                        fanList.get(position).setIsAttention(true);
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    toast(result.getMessage());
                                }
                                ChatUtil.checkAuth(result, SocialFansActivity.this);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Log.d("####", e.toString());
                            dismissDialog();
                            TT.showRes(R.string.net_exception);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("####", e.toString());
                            dismissDialog();
                        }
                    }, map);
        }
    }

    /**
     * The parameter status here is the refresh state and shadows the field of the same name.
     */
    private void swipeRefresh(final boolean status) {
        // Acts only when the wanted state differs from the current one, and posts the change to
        // the current thread's looper instead of setting it immediately.
        if (swipe != null && swipe.isRefreshing() != status) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(status);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_fans;
    }
}
