/*
 * Shows a pull-to-refresh, page-by-page list of social moments. With no user id extra it lists the
 * signed-in user's own moments; with one it lists that user's moments, or a single moment when a
 * dynamic id is also given. getData picks the list endpoint from userId and selectDynamicId, fills
 * the moments list handed to SocialMomentAdapter, and switches the two empty-state views. Adapter
 * callbacks store a target id and row position in fields, then a confirm dialog or the comment
 * input dialog runs deleteMoment, deleteComment, comment or likeDislike. Those callbacks edit the
 * same list in place and redraw just that row. On creation it also starts a chat login through
 * checkSocialLogin, fetching credentials first when none are stored.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.Button;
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
import com.alvatix.mamiaomiao.entity.SocialHomeIndex;
import com.alvatix.mamiaomiao.entity.SocialMoment;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.ListViewDecoration;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.util.RecyclerViewUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so both publish controls, the toolbar text and the empty-state
 * button, are handled by the single onClick below.
 */
public class SocialDrMomentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty_dr)
    LinearLayout llEmptyDr;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_empty_mine)
    LinearLayout llEmptyMine;
    /**
     * Page index sent as pageIndex, starting at 1. A successful response while it is 1 replaces
     * the list instead of appending to it.
     */
    private int mPage = 1;
    /**
     * Set on each successful load: true only when a full page of 10 items arrived, so an empty or
     * short page stops the scroll listener from asking for more.
     */
    private boolean canLoadMore = false;
    private SocialMomentAdapter adapter;
    /**
     * List passed to the adapter at construction. Request callbacks change it and then call the
     * adapter's notify methods. After a page-1 load, row 0 may be a synthetic header item rather
     * than a real moment.
     */
    private List<SocialMoment> moments = new ArrayList<>();

    private String deleteId = "";//删除动态的ID
    private int deletePosition = -1;//删除动态的位置

    /**
     * Moment id and adapter position of the like being toggled. onChangeLike records them just
     * before likeDislike, and its success callback reads them back.
     */
    private String likeId = "";
    private int likePosition = -1;

    /**
     * Comment target state recorded by the adapter's onComment callback. commentId is the moment;
     * commentReplyId is the user replied to, empty or null for a top-level comment.
     * commentPosition is the moment's row, and commentListPosition is the index within its
     * comments, used when deleting one.
     */
    private String commentId = "";
    private String commentReplyId = "";//评论给哪个人
    private int commentPosition = -1;
    private int commentListPosition = -1;//正在回复分享下的哪条评论

    private String selectDynamicId = "";//选中某个动态查看详情
    /**
     * Null or empty selects the own-list mode in getData, in the publish-button visibility and in
     * the empty-view choice. Otherwise it is the id of the user whose moments are listed.
     */
    private String userId = "";


    /**
     * Created once in onCreate. Its submit callback passes non-empty text to comment(), which
     * reads the comment target fields stored when the dialog was opened.
     */
    private DialogInput dialogInput;
    /**
     * Built anew on each showDeleteDialog call and kept in a field so the dialog buttons and
     * onDestroy can dismiss whichever one is showing.
     */
    private Dialog dialogWarning;

    /**
     * Empty ids are left out of the intent, so the receiving side reads them as null and falls
     * back to the user's own list. FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
     * instance. Depending on the declared launch mode, the extras then arrive in a fresh onCreate
     * or in onNewIntent.
     */
    public static void ActionStart(Context context, String userId, String dynamicId) {
        Intent intent = new Intent(context, SocialDrMomentActivity.class);
        if (!TextUtils.isEmpty(userId))
            intent.putExtra(Constant.DRID, userId);
        if (!TextUtils.isEmpty(dynamicId))
            intent.putExtra(Constant.DYNAMICID, dynamicId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_dr_moment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With FLAG_ACTIVITY_CLEAR_TOP a running instance can receive the new extras here; userId
        // and selectDynamicId are replaced, and mPage is reset before the reload.
        userId = intent.getStringExtra(Constant.DRID);
        selectDynamicId = intent.getStringExtra(Constant.DYNAMICID);
        // The publish link is visible only on the user's own list. INVISIBLE rather than GONE
        // keeps its place in the toolbar layout.
        if (TextUtils.isEmpty(userId))
            txtSend.setVisibility(View.VISIBLE);
        else
            txtSend.setVisibility(View.INVISIBLE);
        // Jumps to the top before the page-1 reload so the replaced list is shown from its first
        // row.
        recycler.scrollToPosition(0);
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
        // Either extra is null when ActionStart left it out. A null userId puts every later branch
        // into own-list mode.
        userId = getIntent().getStringExtra(Constant.DRID);
        selectDynamicId = getIntent().getStringExtra(Constant.DYNAMICID);
        if (TextUtils.isEmpty(userId))
            txtSend.setVisibility(View.VISIBLE);
        else {
            txtSend.setVisibility(View.INVISIBLE);
            // The title is changed only when a single moment of another user is opened.
            if (!TextUtils.isEmpty(selectDynamicId))
                txtTitle.setText("详情");
        }
        txtSend.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // The adapter callbacks only record their targets and open a dialog. The network requests
        // run after the user confirms a deletion or submits comment text.
        adapter = new SocialMomentAdapter(this, moments, new SocialMomentAdapter.onMomentListener() {
            @Override
            public void onDelete(String id, int position) {
                deleteId = id;
                deletePosition = position;
                showDeleteDialog(false);
            }

            @Override
            public void onChangeLike(boolean like, String id, int position) {
                likeId = id;
                likePosition = position;
                likeDislike(like);
            }

            @Override
            public void onComment(String id, int position, String replyer, String replyname, boolean isMine, int mCommentListPosition) {
                commentId = id;
                commentPosition = position;
                commentReplyId = replyer;
                commentListPosition = mCommentListPosition;
                // Tapping one's own comment offers deletion instead of a reply.
                // commentListPosition, stored just above, says which comment in that moment to
                // remove.
                if (isMine)//删除评论
                    showDeleteDialog(true);
                else {//评论
                    if (dialogInput != null) {
                        dialogInput.show();
                        dialogInput.setEditHint(replyname);
                    }
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new ListViewDecoration(this, R.drawable.listview_decoration));
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        // Pull-to-refresh resets to page 1 so the success callback clears the list before adding
        // the new results.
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
                // More is loaded only when the list cannot scroll further down and no refresh is
                // running. This stops a refresh and a next-page request from being sent together.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1)) {
                    if (RecycleUtils.isVisBottom(recycler)) {
                        if (!canLoadMore) {
                            // The end-of-list toast is skipped for lists of 4 rows or fewer, such
                            // as a single opened moment plus its header.
                            if (moments.size() > 4)
                                TT.show("到底了");
                        } else {
                            // The page number goes up before the request and is rolled back on a
                            // failed request, so a failed page is requested again on the next
                            // scroll to the bottom.
                            mPage++;
                            getData();
                        }
                    }
                }
            }

            // Refresh is allowed only while the first attached child's top is not above the list's
            // top edge. An empty list yields top 0 and stays refreshable.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取第一个View条目
                View view = (recyclerView == null || recyclerView.getChildCount() == 0) ? null :
                        recyclerView.getChildAt(0);
                // 获取当前的top属性
                int top = view == null ? 0 : view.getTop();
                swipe.setEnabled(top >= 0);// SwipeRefreshLayout.setEnabled() true 是允许刷新,false 不可刷新
            }
        });
        RecyclerViewUtil.changeItemAnimation(recycler, false);//关闭刷新动画
        // Empty submissions are dropped here, so comment() only ever receives non-empty text.
        dialogInput = new DialogInput(SocialDrMomentActivity.this, new DialogInput.onCommentListner() {
            @Override
            public void onComment(String str) {
                if (!TextUtils.isEmpty(str))
                    comment(str);
            }
        });
        // The first page load and the chat login check both send requests that complete
        // separately. Neither waits for the other.
        getData();

        checkSocialLogin();
    }

    /**
     * Posts a comment on moment commentId, adding toUserId only when replying to someone. On
     * success the comment returned by the server is appended to that row's comments, creating the
     * list if it is null, and only that row is redrawn.
     */
    private void comment(String str) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", commentId);
        map.put("content", str);
        if (!TextUtils.isEmpty(commentReplyId)) {//回复某人
            map.put("toUserId", commentReplyId);
        }
        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/discovery-dynamic/add-comment",new OKHttpUICallback2.ResultCallback<AppResult2<SocialMoment.CommentsBean>>() {
            @Override
            public void onSuccess(AppResult2<SocialMoment.CommentsBean> result) {
                dismissDialog();
                // A success without data leaves the list untouched and shows no message.
                if (result.isSuccess() && result.getData() != null) {
                    // The stored position is bounds-checked because the list can be cleared or
                    // shortened by a reload or a deletion while the request is running.
                    if (commentPosition >= 0 && commentPosition < moments.size()) {
                        if (moments.get(commentPosition).getComments() == null) {
                            List<SocialMoment.CommentsBean> list = new ArrayList<>();
                            list.add(result.getData());
                            moments.get(commentPosition).setComments(list);
                        } else {
                            moments.get(commentPosition).getComments().add(result.getData());
                        }
                        adapter.notifyItemChanged(commentPosition);
                    }


                } else {
                    if (!TextUtils.isEmpty(result.getMessage()))
                        toast(result.getMessage());
                    ChatUtil.checkAuth(result, SocialDrMomentActivity.this);
                }
            }

            // Of the two error callbacks, the Call variant also shows a network-error toast; the
            // Throwable variant only logs and closes the progress dialog.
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

    /**
     * Finds the comment id from the stored row and comment indexes. If either index is out of
     * range or the row has no comments, nothing is sent and no progress dialog appears.
     */
    private void deleteComment() {//删除评论
        if (commentPosition < moments.size()) {
            if (commentPosition >= 0 && moments.get(commentPosition).getComments() != null && !moments.get(commentPosition).getComments().isEmpty()) {
                if (commentListPosition >= 0 && commentListPosition < moments.get(commentPosition).getComments().size()) {
                    String id = moments.get(commentPosition).getComments().get(commentListPosition).getId();
                    showDialog();
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/discovery-dynamic/delete-comment",new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                        @Override
                        public void onSuccess(AppResult2<String> result) {
                            dismissDialog();
                            if (result.isSuccess()) {
                                // The same bounds are checked again on success because the list
                                // may have changed during the request. The comment is removed by
                                // its stored index, not looked up by id.
                                if (commentPosition < moments.size() && commentPosition >= 0 && moments.get(commentPosition).getComments() != null
                                        && !moments.get(commentPosition).getComments().isEmpty()
                                        && commentListPosition >= 0 && commentListPosition < moments.get(commentPosition).getComments().size()) {
                                    moments.get(commentPosition).getComments().remove(commentListPosition);
                                    adapter.notifyItemChanged(commentPosition);
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.getMessage())) toast(result.getMessage());
                                ChatUtil.checkAuth(result, SocialDrMomentActivity.this);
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
        }
    }

    /**
     * The request is keyed by deleteId. The row to remove locally is taken from the moment object
     * captured below, not from deletePosition at response time.
     */
    private void deleteMoment() {
        showDialog();
        final SocialMoment deleteTarget = deletePosition >= 0 && deletePosition < moments.size() ? moments.get(deletePosition) : null;
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", deleteId);
        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/discovery-dynamic/delete-dynamic", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // The moment captured when this delete started is looked up again, so a reload
                    // or a later delete does not change which row is removed; if it is no longer
                    // in the list, nothing is removed.
                    deletePosition = moments.indexOf(deleteTarget);
                    if (deletePosition >= 0) {
                    moments.remove(deletePosition);
                    adapter.notifyItemRemoved(deletePosition);
                    // Rows after the removed one move up, so their range is re-bound. Example:
                    // removing row 2 of 5 leaves 4 rows and re-binds rows 2 and 3 (start 2, count
                    // 4 - 2).
                    if (deletePosition != moments.size())
                        adapter.notifyItemRangeChanged(deletePosition, moments.size() - deletePosition);
                    }
                    // Empty-state choice follows getData: the own list shows llEmptyMine, another
                    // user's list shows llEmptyDr.
                    if (moments.isEmpty()) {
                        if (TextUtils.isEmpty(userId)) {
                            llEmptyDr.setVisibility(View.INVISIBLE);
                            llEmptyMine.setVisibility(View.VISIBLE);
                        } else {
                            llEmptyDr.setVisibility(View.VISIBLE);
                            llEmptyMine.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        llEmptyDr.setVisibility(View.INVISIBLE);
                        llEmptyMine.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) toast(result.getMessage());
                    ChatUtil.checkAuth(result, SocialDrMomentActivity.this);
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

    /**
     * likeOrNot is the state before the tap: true sends cancel-like, false sends give-like. The
     * server returns a display name as data, and that name is used to edit the liker list locally.
     */
    private void likeDislike(final boolean likeOrNot) {//true 之前是喜欢状态
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", likeId);
        String url = likeOrNot ? "https://service.app.example/authapi/discovery-dynamic/cancel-like" : "https://service.app.example/authapi/discovery-dynamic/give-like";
        OkHttpManger.getInstance().postJsonRx(url,new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    if (likeOrNot) {//之前喜欢，取消喜欢
                        String userName = result.getData();
                        if (likePosition < moments.size() && likePosition >= 0 && !TextUtils.isEmpty(userName) && moments.get(likePosition).getLiker() != null &&
                                !moments.get(likePosition).getLiker().isEmpty()) {
                            // Removes only the first liker whose name equals the returned name.
                            // The match is by name, not by user id, and the row is redrawn even
                            // when no name matched.
                            for (int i = 0; i < moments.get(likePosition).getLiker().size(); i++) {
                                if (moments.get(likePosition).getLiker().get(i).getName().equals(userName)) {
                                    moments.get(likePosition).getLiker().remove(i);
                                    break;
                                }
                            }
                            adapter.notifyItemChanged(likePosition);
                        }
                    } else {//喜欢
                        String userName = result.getData();
                        // The new liker pairs the returned name with the stored USERID. If either
                        // is empty, the server-side like stands but the row is not updated.
                        String motherId = MySharedPreference.get(Constant.USERID, "", SocialDrMomentActivity.this);
                        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(motherId) && likePosition < moments.size() && likePosition >= 0) {
                            SocialMoment.LikerBean bean = new SocialMoment.LikerBean();
                            bean.setName(userName);
                            bean.setUserId(motherId);
                            if (moments.get(likePosition).getLiker() == null) {
                                List<SocialMoment.LikerBean> list = new ArrayList<>();
                                list.add(bean);
                                moments.get(likePosition).setLiker(list);
                            } else {
                                moments.get(likePosition).getLiker().add(bean);
                            }
                            adapter.notifyItemChanged(likePosition);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) toast(result.getMessage());
                    ChatUtil.checkAuth(result, SocialDrMomentActivity.this);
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

    /**
     * Both controls open the post screen with the same arguments, so the empty-state button
     * behaves exactly like the toolbar link.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_send:
                //发布动态
                SocialPostMomentActivity.ActionStart(SocialDrMomentActivity.this, 1, "", "", "");
                break;
            case R.id.btn_send:
                //发布动态
                SocialPostMomentActivity.ActionStart(SocialDrMomentActivity.this, 1, "", "", "");
                break;
        }
    }

    /**
     * Posting through a Handler bound to the calling thread's looper delays the change to a later
     * loop turn, which also covers calls made from onCreate. The isRefreshing comparison skips the
     * post when the indicator already matches.
     */
    private void swipeRefresh(final boolean swip) {//是否是刷新状态
        if (swipe != null && swipe.isRefreshing() != swip)
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(swip);
                }
            });
    }

    /**
     * Picks the request by mode: own list (paged), one moment by selectDynamicId (no paging
     * fields), or another user's list (paged, with userId). The page size of 10 must match the
     * size-below-10 test that sets canLoadMore.
     */
    private void getData() {
        swipeRefresh(true);
        Map<String, Object> map = new HashMap<>();
        String url;
        if (TextUtils.isEmpty(userId)) {
            map.put("pageIndex", mPage);
            map.put("pageSize", 10);
            url = "https://service.app.example/authapi/discovery-dynamic/list-my-dynamic";
        } else {
            if (!TextUtils.isEmpty(selectDynamicId))//查看单条动态详情,不分页
                map.put("dynamicId", selectDynamicId);
            else {
                map.put("pageIndex", mPage);
                map.put("pageSize", 10);
                map.put("userId", userId);
            }
            url = "https://service.app.example/authapi/discovery-dynamic/list-doctor-dynamic";
        }
        OkHttpManger.getInstance().postJsonRx(url,new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialMoment>>>() {
            @Override
            public void onSuccess(AppResult2<List<SocialMoment>> result) {
                swipeRefresh(false);
                if (result.isSuccess()) {
                    // Page 1 replaces the list and later pages append. Example: a refresh
                    // returning 10 items clears the list and sets canLoadMore true; a following
                    // page of 3 appends and sets it false.
                    if (mPage == 1)
                        moments.clear();
                    //判断是否还可以加载
                    if (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 10)
                        canLoadMore = false;
                    else
                        canLoadMore = true;

                    if (result.getData() != null && !result.getData().isEmpty())
                        moments.addAll(result.getData());

                    if (!TextUtils.isEmpty(result.getMessage())) {//消息为“头像;数值”时在首页顶部添加一条假数据
                        if (mPage == 1 && result.getMessage().contains(";")) {
                            // Example: a message "a;12" splits into avatar "a" and liker count 12.
                            // Parts after the second are ignored, and a non-numeric second part
                            // adds no header.
                            String[] doctorInfo = result.getMessage().split(";");
                            if (doctorInfo.length > 1 && ToothUtil.isNumeric(doctorInfo[1])) {
                                SocialMoment moment = new SocialMoment();
                                moment.setShareType(666);//666为头像+数值的展示类型
                                moment.setLikerCount(Integer.valueOf(doctorInfo[1]));
                                moment.setAvatar(doctorInfo[0]);//头像
                                // Inserted at index 0 after the page is added, so it sits above
                                // the real moments. It counts toward moments.size(), which affects
                                // the empty-state test and the more-than-4 toast rule.
                                moments.add(0, moment);
                            }
                        }
                    }

                    if (moments.isEmpty()) {
                        if (TextUtils.isEmpty(userId)) {
                            llEmptyDr.setVisibility(View.INVISIBLE);
                            llEmptyMine.setVisibility(View.VISIBLE);
                        } else {
                            llEmptyDr.setVisibility(View.VISIBLE);
                            llEmptyMine.setVisibility(View.GONE);
                        }
                    } else {
                        llEmptyDr.setVisibility(View.INVISIBLE);
                        llEmptyMine.setVisibility(View.GONE);
                    }
                    // A full rebind is used because the list may have been cleared and had a
                    // header inserted, which no single-item notify would describe.
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) toast(result.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                swipeRefresh(false);
                // Undoes the page increment made by the scroll listener, so the same page is
                // requested again next time. Page 1 is never decremented.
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

    /**
     * Cancels any dialog still showing so its window is not left attached to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogInput != null && dialogInput.isShowing()) dialogInput.cancel();
        if (dialogWarning != null && dialogWarning.isShowing()) dialogWarning.cancel();
    }

    /**
     * isComment chooses the message text and whether confirm calls deleteComment or deleteMoment.
     * The target ids and positions were already stored by the adapter callback before this call.
     */
    private void showDeleteDialog(final boolean isComment) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_general, null);
        TextView titleT = view.findViewById(R.id.txt_title);
        TextView cancelT = view.findViewById(R.id.txt_cancel);
        TextView confirmT = view.findViewById(R.id.txt_confirm);
        TextView contentT = view.findViewById(R.id.txt_content);
        if (isComment)
            contentT.setText("确认删除此条评论吗？");
        else
            contentT.setText("确认删除此条宠医圈吗？");
        titleT.setText("温馨提示");

        cancelT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogWarning != null && dialogWarning.isShowing())
                    dialogWarning.dismiss();
            }
        });
        confirmT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogWarning != null && dialogWarning.isShowing())
                    dialogWarning.dismiss();
                if (isComment)
                    deleteComment();
                else
                    deleteMoment();
            }
        });
        // A new Dialog is built for each request and stored in dialogWarning, where the button
        // handlers and onDestroy find it.
        dialogWarning = new Dialog(this);
        dialogWarning.setContentView(view);
        dialogWarning.setCanceledOnTouchOutside(true);
        Window window = dialogWarning.getWindow();
        //设置dialog的宽高随内容自适应，垂直居中
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setAttributes(attributes);
        }
        dialogWarning.show();
    }

    /**
     * Does nothing when no app token is stored. When the chat account, chat token or user id is
     * missing, it fetches them first. With all three present, it logs in only when NIMClient
     * reports UNLOGIN, so any other session state is left alone.
     */
    public void checkSocialLogin() {

        if (TextUtils.isEmpty(MySharedPreference.get("token", "", this)))
            return;
        String videoId = MySharedPreference.get(Constant.VIDEOID, "", this);
        String videoToken = MySharedPreference.get(Constant.VIDEOTOKEN, "", this);
        // This local userId shadows the field. It only checks that an account id is stored and
        // does not change the list mode.
        String userId = MySharedPreference.get(Constant.USERID, "", this);
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoToken) || TextUtils.isEmpty(userId)) {
            getSocialInfo();
        } else if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
            doSocialLogin(videoId, videoToken);

        }
    }

    /**
     * Saves the returned user id when present, and when both the chat account and token are
     * non-empty saves them through ChatUtil and logs in with them. The request is sent with a null
     * body map.
     */
    private void getSocialInfo() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.app.example/authapi/user/im2",new OKHttpUICallback2.ResultCallback<AppResult2<SocialHomeIndex>>() {
            @Override
            public void onSuccess(AppResult2<SocialHomeIndex> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getData().getUserId()))
                        MySharedPreference.save(Constant.USERID, result.getData().getUserId(), SocialDrMomentActivity.this);
                    if (!TextUtils.isEmpty(result.getData().getAccid()) && !TextUtils.isEmpty(result.getData().getToken())) {
                        ChatUtil.saveAccidToken(SocialDrMomentActivity.this, result.getData().getAccid(), result.getData().getToken());
                        doSocialLogin(result.getData().getAccid(), result.getData().getToken());
                    }
                } else if (!TextUtils.isEmpty(result.getMessage()))
                    toast(result.getMessage());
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
        }, null);
    }

    /**
     * Logs in through NimUIKit. Success is only logged; a failure code or exception is shown to
     * the user as a toast.
     */
    private void doSocialLogin(final String accid, String token) {
        LoginInfo info = new LoginInfo(accid, token);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.d("####", "login success" + "  account: " + param.getAccount() + "\nappkey: " + param.getAppKey());
            }

            @Override
            public void onFailed(int code) {
                toast("聊天服务器登录失败，错误码：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                toast("聊天服务器登录失败 " + exception.toString());
            }
        };
        NimUIKit.login(info, callback);
    }
}
