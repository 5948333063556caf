/*
 * Shows a paged, pull-to-refresh feed of social moments and lets the user post, like or unlike,
 * comment, reply, and delete moments or their own comments. Adapter callbacks store the target id
 * and row position in fields. A confirmation dialog or the input dialog then starts a network call
 * that reads those fields. Each successful reply edits the shared moments list in place and
 * notifies only the affected row. getData loads pages of ten rows: page 1 replaces the list on
 * success, later pages append, and a failed later page rolls mPage back.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialMomentAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogInput;
import com.alvatix.mamiaomiao.entity.SocialMoment;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.ListViewDecoration;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.common.ui.recyclerview.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnClickListener only for the send button. ButterKnife.bind needs the content
 * view to exist, so onCreate calls it only after super.onCreate.
 */
public class SocialMomentsActivity extends BaseActivity implements View.OnClickListener {

    //socialMoment社交朋友圈

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Shares the same moments list object, so every change to moments below is followed by a
     * notify call on this adapter.
     */
    private SocialMomentAdapter adapter;
    private DialogInput dialogInput;
    /**
     * One-based page index sent as pageIndex. It is incremented before a load-more request and
     * decremented when that request fails, so the next scroll to the bottom asks for the same page
     * again.
     */
    private int mPage = 1;
    /**
     * True only when the last successful page returned at least 10 items, which is the requested
     * page size; the scroll listener checks it before asking for another page.
     */
    private boolean canLoadMore = false;
    /**
     * Never reassigned, only cleared and mutated, because the adapter keeps this same instance.
     */
    private List<SocialMoment> moments = new ArrayList<>();

    /**
     * Replaced by a new Dialog on each call to showDeleteDialog; onDestroy cancels only the most
     * recent one.
     */
    private Dialog dialogWarning;
    /**
     * Set by the adapter's onDelete callback and read later by deleteMoment, after the user
     * confirms.
     */
    private String deleteId = "";
    private int deletePosition = -1;
    /**
     * Set just before likeDislike runs; likePosition is read again when the reply arrives to find
     * the row to update.
     */
    private String likeId = "";
    private int likePosition = -1;
    private String commentId = "";//评论的帖子的id
    /**
     * When empty, comment sends no toUserId, so the comment goes on the moment itself rather than
     * being a reply.
     */
    private String commentReplyId = "";//评论回复的人的Id
    private int commentPosition = -1;//评论的帖子的position
    private int commentListPosition = -1;//评论删除时的评论列表position
    /**
     * A new intent restarts paging at 1, so the list is cleared and refilled when the reply
     * arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        txtSend.setOnClickListener(this);
        // Each callback stores its ids and positions in fields first, because the dialogs and
        // network replies that act on them arrive later and read those fields.
        adapter = new SocialMomentAdapter(this, moments, new SocialMomentAdapter.onMomentListener() {
            @Override
            public void onDelete(String id, int position) {
                deleteId = id;
                deletePosition = position;
                showDeleteDialog(false);
            }

            @Override
            public void onChangeLike(boolean likeOrNot, String id, int position) {
                likeId = id;
                likePosition = position;
                likeDislike(likeOrNot);
            }

            @Override
            public void onComment(String id, int position, String replyId, String name, boolean isMine, int mPosition) {
                commentId = id;
                commentPosition = position;
                commentReplyId = replyId;
                commentListPosition = mPosition;
                if (isMine) {
                    //删除评论
                    showDeleteDialog(true);
                } else {
                    //回复
                    if (dialogInput != null) {
                        dialogInput.show();
                        dialogInput.setEditHint(name);
                    }
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new ListViewDecoration(this, R.drawable.listview_decoration));
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        // Pull-to-refresh resets to page 1, so a successful reply replaces the list instead of
        // appending to it.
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
                // Runs only when scrolling stops at the bottom and no refresh is in progress, so
                // this listener never starts a page load while another load is running.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1) && RecycleUtils.isVisBottom(recycler)) {
                    if (canLoadMore) {
                        mPage++;
                        getData();
                    } else {
                        // The end-of-list toast appears only when there are more than 4 rows. For
                        // example, with 3 rows and nothing more to load, the user scrolls to the
                        // bottom and sees nothing.
                        if (moments.size() > 4) {
                            TT.show("到底了");
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the top of the first visible child, which goes negative once the list is
                // scrolled down. The swipe is enabled only at 0 or above, so pulling refreshes
                // only from the top. An empty list yields 0 and keeps the swipe enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        RecyclerViewUtil.changeItemAnimation(recycler, false);
        // Empty input is ignored. Otherwise comment() posts the text to the moment and reply
        // target stored by the last onComment callback.
        dialogInput = new DialogInput(this, new DialogInput.onCommentListner() {
            @Override
            public void onComment(String content) {
                if (!TextUtils.isEmpty(content)) {
                    //评论
                    comment(content);
                }
            }
        });
        // First load with mPage still at 1.
        getData();
    }

    /**
     * Posts dynamicId from commentId and adds toUserId only for replies. On success, the returned
     * comment is appended to the moment at commentPosition, and its comment list is created if it
     * was null. The position is checked against the current list size because the list can change
     * before the reply arrives.
     */
    private void comment(String content) {
        //comment评论
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", commentId);
        map.put("content", content);
        if (!TextUtils.isEmpty(commentReplyId)) {
            map.put("toUserId", commentReplyId);
        }
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/discovery-dynamic/add-comment", new OKHttpUICallback2.ResultCallback<AppResult2<SocialMoment.CommentsBean>>() {
            @Override
            public void onSuccess(AppResult2<SocialMoment.CommentsBean> result) {
                dismissDialog();
                if (result.isSuccess() && result.getData() != null) {
                    if (commentPosition >= 0 && commentPosition < moments.size()) {
                        if (moments.get(commentPosition).getComments() == null) {
                            List<SocialMoment.CommentsBean> commentsBeans = new ArrayList<>();
                            commentsBeans.add(result.getData());
                            moments.get(commentPosition).setComments(commentsBeans);
                        } else {
                            moments.get(commentPosition).getComments().add(result.getData());
                        }
                        adapter.notifyItemChanged(commentPosition);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialMomentsActivity.this);
                }
            }

            // Two error paths: a call failure also shows the network-error toast, while a
            // Throwable is only logged and closes the progress dialog.
            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, map);
    }

    /**
     * Validates both indexes before reading the comment id, and nothing is sent if either is out
     * of range. The same check runs again in the reply because rows may change in between; the
     * comment is then removed by index commentListPosition.
     */
    private void deleteComment() {
        if (commentPosition < moments.size() && commentPosition >= 0 && moments.get(commentPosition).getComments() != null &&
                !moments.get(commentPosition).getComments().isEmpty() && commentListPosition >= 0 &&
                commentListPosition < moments.get(commentPosition).getComments().size()) {
            String id = moments.get(commentPosition).getComments().get(commentListPosition).getId();
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/discovery-dynamic/delete-comment", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                @Override
                public void onSuccess(AppResult2<String> result) {
                    dismissDialog();
                    if (result.isSuccess()) {
                        if (commentPosition < moments.size() && commentPosition >= 0 && moments.get(commentPosition).getComments() != null &&
                                !moments.get(commentPosition).getComments().isEmpty() && commentListPosition >= 0 &&
                                commentListPosition < moments.get(commentPosition).getComments().size()) {
                            moments.get(commentPosition).getComments().remove(commentListPosition);
                            // Rebinds only the owning moment row, so its comment list redraws
                            // without refreshing the whole feed.
                            adapter.notifyItemChanged(commentPosition);
                        }
                    } else {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            toast(result.getMessage());
                        }
                        ChatUtil.checkAuth(result, SocialMomentsActivity.this);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    Log.d("####", e.toString());
                    dismissDialog();
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.d("####", throwable.toString());
                    dismissDialog();
                }
            }, map);
        }
    }

    /**
     * Captures the row object at the moment of sending; target is null when deletePosition was
     * already out of range for the list.
     */
    private void deleteMoment() {

        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", deleteId);
        final SocialMoment target = deletePosition >= 0 && deletePosition < moments.size() ? moments.get(deletePosition) : null;
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/discovery-dynamic/delete-dynamic", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // The row captured when the request was sent is looked up again, since the
                    // list may have been reloaded or changed before the reply arrives.
                    deletePosition = moments.indexOf(target);
                    if (deletePosition < 0) {
                        return;
                    }
                    moments.remove(deletePosition);
                    adapter.notifyItemRemoved(deletePosition);
                    // When the removed row was not the last one, the rows below it are rebound
                    // because their positions shifted. For example, with 5 rows, removing index 2
                    // leaves 4, so rows 2 and 3 are rebound (count 4 − 2 = 2).
                    if (deletePosition != moments.size()) {
                        adapter.notifyItemRangeChanged(deletePosition, moments.size() - deletePosition);
                    }
                    // The empty placeholder shows only when no rows remain. Otherwise it is
                    // INVISIBLE, not GONE, so it still takes up layout space.
                    if (moments.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialMomentsActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, map);
    }

    /**
     * likeOrNot true calls the cancel endpoint and false calls the give endpoint. In both cases
     * the reply data is a name string, which is used to edit the row's liker list locally instead
     * of reloading it.
     */
    private void likeDislike(final boolean likeOrNot) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", likeId);
        String url;
        if (likeOrNot) {
            url = "https://api.example/authapi/discovery-dynamic/cancel-like";
        } else {
            url = "https://api.example/authapi/discovery-dynamic/give-like";
        }
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    if (likeOrNot) {
                        String delete = result.getData();
                        if (likePosition < moments.size() && likePosition >= 0 && !TextUtils.isEmpty(delete) &&
                                moments.get(likePosition).getLiker() != null && !moments.get(likePosition).getLiker().isEmpty()) {
                            // Removes only the first liker whose name equals the returned string,
                            // then stops. Stopping right after remove(i) also avoids reading the
                            // shifted indexes.
                            for (int i = 0; i < moments.get(likePosition).getLiker().size(); i++) {
                                if (moments.get(likePosition).getLiker().get(i).getName().equals(delete)) {
                                    moments.get(likePosition).getLiker().remove(i);
                                    break;
                                }
                            }
                            adapter.notifyItemChanged(likePosition);
                        }
                    } else {
                        final String name = result.getData();
                        // The new LikerBean pairs the returned name with the user id stored in
                        // preferences. If either is empty, the row is left unchanged.
                        String userId = MySharedPreference.get(Constant.USERID, "", SocialMomentsActivity.this);
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(userId) &&
                                likePosition < moments.size() && likePosition >= 0) {
                            SocialMoment.LikerBean likerBean = new SocialMoment.LikerBean();
                            likerBean.setName(name);
                            likerBean.setUserId(userId);
                            if (moments.get(likePosition).getLiker() == null) {
                                List<SocialMoment.LikerBean> likerBeans = new ArrayList<>();
                                likerBeans.add(likerBean);
                                moments.get(likePosition).setLiker(likerBeans);
                            } else {
                                moments.get(likePosition).getLiker().add(likerBean);
                            }
                            adapter.notifyItemChanged(likePosition);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialMomentsActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, map);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is handled; it opens the post screen, and this list is not changed
        // here.
        switch (v.getId()) {
            case R.id.txt_send:
                //发表
                SocialPostMomentActivity.ActionStart(this, 1, "", "", "");
                break;
        }
    }

    /**
     * Compares the current state when called and posts the change only if it differs. The change
     * runs later through a Handler on the calling thread's looper, so a state change between the
     * check and the run is not rechecked.
     */
    private void swipeRefresh(final boolean refresh) {
        if (swipe != null && swipe.isRefreshing() != refresh) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(refresh);
                }
            });
        }
    }

    /**
     * Requests page mPage with a fixed size of 10. The reply decides whether to replace or append
     * rows, and whether more pages can be loaded.
     */
    private void getData() {
        swipeRefresh(true);
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", mPage);
        map.put("pageSize", 10);
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/discovery-dynamic/all-dynamic", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialMoment>>>() {
            @Override
            public void onSuccess(AppResult2<List<SocialMoment>> result) {
                swipeRefresh(false);
                if (result.isSuccess()) {
                    // The list is cleared only when a page-1 request succeeds, so a failed refresh
                    // keeps the rows already shown.
                    if (mPage == 1) {
                        moments.clear();
                    }
                    //判断是否可以点击更多
                    if (result.getData() != null && !result.getData().isEmpty() && result.getData().size() >= 10) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        moments.addAll(result.getData());
                    }
                    // On page 1 only, a message containing ';' is split into parts. If the second
                    // part is numeric, an extra SocialMoment is inserted at index 0 with shareType
                    // 666, likerCount set from the second part, and avatar set from the first
                    // part. For example, "a;12" gives avatar "a" and count 12.
                    if (!TextUtils.isEmpty(result.getMessage()) && mPage == 1 && result.getMessage().contains(";")) {
                        String[] m = result.getMessage().split(";");
                        if (m.length > 1 && ToothUtil.isNumeric(m[1])) {
                            SocialMoment socialMoment = new SocialMoment();
                            socialMoment.setShareType(666);
                            socialMoment.setLikerCount(Integer.valueOf(m[1]));
                            socialMoment.setAvatar(m[0]);
                            moments.add(0, socialMoment);
                        }
                    }
                    if (moments.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    // Full rebind, because a reply can clear the list, append a page, and insert
                    // the extra first row all at once.
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment from the scroll listener so the failed page is
                    // requested again. Page 1 never drops below 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialMomentsActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                swipeRefresh(false);
                if (mPage > 1) {
                    mPage--;
                }
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            // Same rollback as the other error path, without the network toast; it also closes the
            // progress dialog.
            @Override
            public void onError(Throwable throwable) {
                swipeRefresh(false);
                if (mPage > 1) {
                    mPage--;
                }
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogInput != null && dialogInput.isShowing()) {
            dialogInput.cancel();
        }
        if (dialogWarning != null && dialogWarning.isShowing()) {
            dialogWarning.cancel();
        }
    }

    /**
     * Builds a new confirmation dialog on each call. isComment selects the message text and
     * whether confirming runs deleteComment or deleteMoment. Both read the ids and positions
     * stored earlier by the adapter callbacks.
     */
    private void showDeleteDialog(final boolean isComment) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_general, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtCancel = view.findViewById(R.id.txt_cancel);
        TextView txtConfirm = view.findViewById(R.id.txt_confirm);
        TextView txtContent = view.findViewById(R.id.txt_content);
        if (isComment) {
            txtContent.setText("确认删除此条评论吗？");
        } else {
            txtContent.setText("确认删除此条宠医圈吗？");
        }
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
                // The dialog is dismissed before the delete starts, so the progress dialog shown
                // by the delete method is not stacked under it.
                if (dialogWarning != null && dialogWarning.isShowing()) {
                    dialogWarning.dismiss();
                }
                if (isComment) {
                    deleteComment();
                } else {
                    deleteMoment();
                }
            }
        });
        dialogWarning = new Dialog(this);
        dialogWarning.setContentView(view);
        dialogWarning.setCanceledOnTouchOutside(true);
        Window window = dialogWarning.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // -2 is WRAP_CONTENT, so the dialog window is sized to the inflated layout and centred
            // vertically.
            params.width = -2;
            params.height = -2;
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setAttributes(params);
        }
        dialogWarning.show();
    }

    /**
     * The layout resource that the base class uses for this screen's content; the views bound
     * above come from it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_moments;
    }
}
