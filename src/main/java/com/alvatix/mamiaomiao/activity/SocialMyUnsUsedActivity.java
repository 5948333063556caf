/*
 * Shows a paged list of transfer posts, in one of two modes chosen by whether the intent extra
 * Constant.DRID is empty: the current user's own posts, with a post button and delete-by-dialog,
 * or another user's posts, read-only. getData requests pages of 10 and fills the shared
 * socialIdles list. onResume and pull-to-refresh reset to page 1, and reaching the bottom while
 * canLoadMore is true requests the next page. A confirmed delete sends the id to the server and,
 * on success, removes the matching row. Both adapters wrap the same list, and only the one
 * attached in onCreate is ever notified.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.alvatix.mamiaomiao.adapter.SocialMyUnUsedAdapter;
import com.alvatix.mamiaomiao.adapter.SocialUnUsedAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialIdle;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description: 我的转让
 * file: SocialMyUnsUsedActivity
 */
public class SocialMyUnsUsedActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.txt_post)
    TextView txtPost;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Backing list shared by both adapters; any change here must be followed by a notify on
     * whichever adapter is attached, or the RecyclerView falls out of sync.
     */
    private List<SocialIdle> socialIdles = new ArrayList<>();
    /**
     * Attached only in own-posts mode (empty userId); it is the only adapter that reports delete
     * requests.
     */
    private SocialMyUnUsedAdapter adapter;
    private SocialUnUsedAdapter mAdapter;

    private Dialog dialogWarning;
    /**
     * True only after a successful page that returned exactly a full page of 10 items; the scroll
     * listener checks it before asking for more.
     */
    private boolean canLoadMore = false;
    /**
     * 1-based page index; it is advanced before a load-more request and stepped back when that
     * request fails, so the same page is asked for again.
     */
    private int mPage = 1;
    /**
     * Empty (or null from a missing extra) selects own-posts mode; TextUtils.isEmpty treats both
     * the same way.
     */
    private String userId="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_my_unused;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The first load also happens here, because onResume runs after onCreate. Returning to
        // this screen later always reloads from page 1, replacing anything already paged in.
        mPage = 1;
        getData();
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
        // getStringExtra returns null when the extra is absent. onCreate and getData both test it
        // with TextUtils.isEmpty, so null behaves like an empty id.
        userId=getIntent().getStringExtra(Constant.DRID);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);

        adapter = new SocialMyUnUsedAdapter(this, socialIdles, new SocialMyUnUsedAdapter.onDeleteListener() {
            @Override
            public void onDeleted(String id, int position) {
                showDeleteDialog(id, position);
            }
        });
        // Both adapters are built over the same list object, so the mode switch below only decides
        // which one is attached and later notified.
        mAdapter=new SocialUnUsedAdapter(this, socialIdles);
        if (TextUtils.isEmpty(userId)){
            txtPost.setVisibility(View.VISIBLE);
            recycler.setAdapter(adapter);
            txtTitle.setText("我的转让");
        }else {
            txtPost.setVisibility(View.INVISIBLE);
            recycler.setAdapter(mAdapter);
            txtTitle.setText("用户转让");
        }

        txtPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SocialMyUnsUsedActivity.this, SocialPostUnUsedActivity.class);
                // The post screen is opened with CLEAR_TOP and this screen is finished. When the
                // user comes back, a new instance loads from page 1.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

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
                // Load-more fires only when the scroll state changes, no refresh is running, the
                // list cannot scroll further down, RecycleUtils.isVisBottom agrees and the last
                // page was full. For example, after a page-1 reply of 10 items, reaching the
                // bottom requests page 2.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1)
                        && RecycleUtils.isVisBottom(recycler) && canLoadMore) {
                    mPage++;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh stays enabled only while the first laid-out child's top is at or
                // below the list top. A negative top means the list is scrolled, so a downward
                // drag then scrolls the list instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    /**
     * Builds a fresh dialog on every call and stores it in dialogWarning. The id and position are
     * captured for the confirm button, so each dialog deletes the row it was opened for.
     */
    private void showDeleteDialog(final String id, final int position) {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_general, null);
        TextView txtTitle = mView.findViewById(R.id.txt_title);
        TextView txtCancel = mView.findViewById(R.id.txt_cancel);
        TextView txtConfirm = mView.findViewById(R.id.txt_confirm);
        TextView txtContent = mView.findViewById(R.id.txt_content);
        txtContent.setText("删除后不可恢复，确定要删除吗？");
        txtTitle.setText("温馨提示");

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogWarning != null && dialogWarning.isShowing()) {
                    dialogWarning.dismiss();
                }
            }
        });

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts. deleteIdle then shows its own
                // progress dialog through showDialog.
                if (dialogWarning != null && dialogWarning.isShowing()) {
                    dialogWarning.dismiss();
                }
                deleteIdle(id, position);
            }
        });

        // Replacing the reference means only the most recently created dialog is reachable for
        // dismiss and for the cleanup in onDestroy.
        dialogWarning = new Dialog(this);
        dialogWarning.setContentView(mView);
        dialogWarning.setCanceledOnTouchOutside(true);
        Window w = dialogWarning.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // Wrap-content sizing with vertical centering keeps the dialog at the size of the
            // inflated layout instead of the platform default width.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            w.setGravity(Gravity.CENTER_VERTICAL);
            w.setAttributes(lp);
        }
        dialogWarning.show();
    }

    /**
     * adapterPosition is the position captured when the delete was requested. The row at it is
     * looked up again in the current list after the server replies.
     */
    private void deleteIdle(String id, final int adapterPosition) {
        // An empty id sends no request and shows no progress dialog.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The row object is taken now, not its index, because the list can be reloaded or
        // shortened while the request is in flight. An out-of-range position yields null, and a
        // null item is normally not found later, so no row is removed.
        final SocialIdle item = adapterPosition >= 0 && adapterPosition < socialIdles.size() ? socialIdles.get(adapterPosition) : null;

        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("transferId", id);

        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/discovery-transfer/delete", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // The index is looked up again with List.indexOf, which matches using
                    // SocialIdle's equals. Removal therefore targets wherever that item sits now
                    // rather than the stale position.
                    int position = socialIdles.indexOf(item);
                    if (position >= 0) {
                        socialIdles.remove(position);
                        // Only the own-posts adapter is notified, which matches the only mode
                        // where a delete can be requested.
                        adapter.notifyItemRemoved(position);
                        // Rows after the removed one are rebound so their stored positions shift
                        // down. For example, removing index 1 from 5 rows leaves 4 and rebinds
                        // range (1, 3). Removing the last row leaves position equal to size, so no
                        // range update is needed.
                        if (position != socialIdles.size()) {
                            adapter.notifyItemRangeChanged(position, (socialIdles.size() - position));
                        }
                    }
                    // The empty view is re-evaluated even when no row was found.
                    if (socialIdles.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    // A failed result is also passed to ChatUtil.checkAuth together with this
                    // activity.
                    ChatUtil.checkAuth(result, SocialMyUnsUsedActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.d("####", e.toString());
            }
        }, map);
    }

    /**
     * Does nothing when the indicator already has the requested state. Otherwise the change is
     * posted to the calling thread's looper (the main thread here), so it runs after the current
     * message finishes.
     */
    private void swipeRefresh(final boolean refreshing) {
        if (swipe != null && swipe.isRefreshing() != refreshing) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * Each call sends the current mPage and a fixed page size of 10. The endpoint, and the adapter
     * notified afterwards, depend on whether userId is empty.
     */
    private void getData() {
        swipeRefresh(true);
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", mPage);
        map.put("pageSize", 10);
        if (TextUtils.isEmpty(userId)) {
            OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/discovery-transfer/my-publish", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialIdle>>>() {
                @Override
                public void onSuccess(AppResult2<List<SocialIdle>> result) {
                    swipeRefresh(false);
                    if (result.isSuccess()) {
                        // Page 1 replaces the list, and later pages append to it. This is how
                        // refresh and onResume discard previously paged rows.
                        if (mPage == 1) {
                            socialIdles.clear();
                        }

                        // A full page of 10 is read as a sign that more may follow, and any
                        // shorter or empty page stops paging. For example, 10 items set
                        // canLoadMore to true, while 7 items set it to false.
                        if (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 10) {
                            canLoadMore = false;
                        } else {
                            canLoadMore = true;
                        }

                        if (result.getData() != null && !result.getData().isEmpty()) {
                            socialIdles.addAll(result.getData());
                        }

                        // The empty view reflects the whole accumulated list, not only this page.
                        if (socialIdles.isEmpty()) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.INVISIBLE);
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        // Rolls back the increment from load-more so the next bottom-scroll
                        // retries the same page. Page 1 is never decremented.
                        if (mPage > 1) mPage--;
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            toast(result.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    swipeRefresh(false);
                    if (mPage > 1) mPage--;
                    Log.d("####", e.toString());
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable e) {
                    swipeRefresh(false);
                    if (mPage > 1) mPage--;
                    Log.d("####", e.toString());
                    dismissDialog();
                }
            }, map);
        } else {
            // The other user's id is added to the same paging parameters, and the reply is handled
            // in the same way as above.
            map.put("userId", userId);
            OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/discovery-transfer/user-publish", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialIdle>>>() {
                @Override
                public void onSuccess(AppResult2<List<SocialIdle>> result) {
                    swipeRefresh(false);
                    if (result.isSuccess()) {
                        if (mPage == 1) {
                            socialIdles.clear();
                        }

                        if (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 10) {
                            canLoadMore = false;
                        } else {
                            canLoadMore = true;
                        }

                        if (result.getData() != null && !result.getData().isEmpty()) {
                            socialIdles.addAll(result.getData());
                        }

                        if (socialIdles.isEmpty()) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.INVISIBLE);
                        }

                        // In this mode the read-only adapter is the one attached, so it is the one
                        // notified.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (mPage > 1) mPage--;
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            toast(result.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    swipeRefresh(false);
                    if (mPage > 1) mPage--;
                    Log.d("####", e.toString());
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable e) {
                    swipeRefresh(false);
                    if (mPage > 1) mPage--;
                    Log.d("####", e.toString());
                    dismissDialog();
                }
            }, map);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled here.
        if (dialogWarning != null && dialogWarning.isShowing()) {
            dialogWarning.cancel();
        }
    }
}
