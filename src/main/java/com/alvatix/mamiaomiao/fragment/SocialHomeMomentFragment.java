/*
 * Shows a paged feed of social moments, either as a list or as a two-column video grid, fetched
 * from the backend by type, page and location. It supports pull-to-refresh, loading more at the
 * bottom, likes, comments and deletions. Both adapters are built over the one moments list. Each
 * request callback edits that list in place and then notifies the adapter that is showing it.
 * Adapter callbacks record the target id and position in fields, and the request methods read
 * those fields once the user confirms or submits. setUpViewAndData runs from onViewCreated and
 * creates the views and adapters that getData's callbacks later update.
 */
package com.alvatix.mamiaomiao.fragment;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialHomeVideoAdapter;
import com.alvatix.mamiaomiao.adapter.SocialMomentAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogInput;
import com.alvatix.mamiaomiao.entity.SocialMoment;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.ListViewDecoration;
import com.alvatix.mamiaomiao.utils.MRUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.common.ui.recyclerview.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loading is lazy: the first fetch waits until the view exists and the page is visible. From then
 * on, reloads happen only through refresh, load-more, refrshLocation or refreshData.
 */
public class SocialHomeMomentFragment extends BaseFragment {
    RecyclerView recycler;
    LinearLayout llEmpty;
    SwipeRefreshLayout swipe;
    /**
     * 1-based page index sent as pageIndex. It is reset to 1 on every refresh and incremented
     * before a load-more request. If that request fails while above page 1, the error handlers
     * step it back.
     */
    private int mPage = 1;
    /**
     * True only when the last successful load returned at least 10 items, which is the page size.
     * While it is false, reaching the bottom shows a notice instead of requesting another page.
     */
    private boolean canLoadMore = false;

    /**
     * Inflated once in onCreateView and returned on every later call, so setUpViewAndData always
     * looks up views inside the same tree.
     */
    private View rootView;
    /**
     * Set once the first load has been triggered. refreshMyFollow clears it for type 1, so the
     * next visibility change loads again.
     */
    private boolean isRequest;
    private boolean isViewInitiated;
    private SocialMomentAdapter adapter;
    private DialogInput dialogInput;
    private Dialog dialogWarning;
    /**
     * Both adapters are constructed with this list. getData clears it only on a successful page-1
     * load, and the like, comment and delete callbacks modify individual entries in it.
     */
    private List<SocialMoment> moments = new ArrayList<>();

    /**
     * Packs the arguments that onCreate reads back. The video flag travels under Constant.STATUS
     * and the type under "FRAGMENT_TYPE".
     */
    public static SocialHomeMomentFragment newInstance(int type, boolean isVideo, double mLatitude, double mLongtitude) {
        SocialHomeMomentFragment fragment = new SocialHomeMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FRAGMENT_TYPE", type);
        bundle.putBoolean(Constant.STATUS, isVideo);
        bundle.putDouble(Constant.LATITUDE, mLatitude);
        bundle.putDouble(Constant.LONGITUDE, mLongtitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their initial values. With arguments, a missing flag
        // reads as false, a missing type as 1 and missing coordinates as 0.0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isVideo = bundle.getBoolean(Constant.STATUS, false);
            mLatitude = bundle.getDouble(Constant.LATITUDE);
            mLongtitude = bundle.getDouble(Constant.LONGITUDE);
            mType = bundle.getInt("FRAGMENT_TYPE", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls this skips inflation and hands back the cached tree along with the views
        // already wired to it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_social_home_moments;
    }

    /**
     * Left empty because this fragment does its setup in setUpViewAndData, called from
     * onViewCreated.
     */
    @Override
    protected void setViewAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //尚未初始化
        if (!isViewInitiated) {
            isViewInitiated = true;
            // Runs before any getData call can happen, because getData's success path writes to
            // llEmpty and to the adapters created here.
            setUpViewAndData();
            //防止懒加载和onviewcreated方法同时调用数据两次
            if (!isRequest && getUserVisibleHint()) {
                isRequest = true;
                getData();
            }
        }
    }

    //setUserVisibleHint可能在onViewCreated之前被调用，用isViewInitiated和isRequest防止重复加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the first load, becoming visible again does nothing unless refreshMyFollow has
        // cleared isRequest.
        if (isVisibleToUser && !isRequest && isViewInitiated) {
            isRequest = true;
            getData();
        }
    }

    /**
     * Sent as latitude and longitude with every list request. They start at 0 and are replaced
     * only by positive values passed to refrshLocation.
     */
    double mLatitude = 0;
    double mLongtitude = 0;

    /**
     * Sent as "type". getData also uses it to choose the endpoint: below 5 uses the general list,
     * 5 combined with the video flag uses the video list, and any other value fetches nothing.
     */
    int mType = 1;

    protected void setUpViewAndData() {
        recycler = rootView.findViewById(R.id.recycler);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        swipe = rootView.findViewById(R.id.swipe);
        // Both adapters are always created, but only one is attached below, depending on isVideo.
        // Like taps in the video grid go to likeDislikeNoFurtherInstruction, which never edits the
        // list.
        videoAdapter = new SocialHomeVideoAdapter(getContext(), moments, new SocialHomeVideoAdapter.onLikeOrDisLikeListener() {
            @Override
            public void onLikeOrDislike(String id, boolean like) {
                likeDislikeNoFurtherInstruction(id, like);
            }
        });
        adapter = new SocialMomentAdapter(getContext(), moments, new SocialMomentAdapter.onMomentListener() {
            @Override
            public void onDelete(String id, int position) {
                // The callbacks only store ids and positions. The request that follows reads these
                // fields, so a second tap before a request completes overwrites the values it will
                // use.
                deleteId = id;
                deletePosition = position;
                showDeleteDialog(false);
            }

            @Override
            public void onChangeLike(boolean isCancle, String id, int position) {
                likeId = id;
                likePosition = position;
                likeDislike(isCancle);
            }

            @Override
            public void onComment(String id, int position, String commentReplyer, String replyName, boolean isMine, int currentPosition) {
                commentId = id;
                commentPosition = position;
                commentReplyId = commentReplyer;
                commentListPosition = currentPosition;
                if (isMine) {
                    showDeleteDialog(true);
                } else if (dialogInput != null) {
                    dialogInput.show();
                    dialogInput.setEditHint(replyName);
                }
            }
        });
        // Video mode uses a two-column grid without dividers. The moment list uses a vertical
        // linear layout with a divider drawable between rows.
        if (isVideo) {
            recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recycler.setAdapter(videoAdapter);
        } else {
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler.setAdapter(adapter);
            recycler.addItemDecoration(new ListViewDecoration(getContext(), R.drawable.listview_decoration));
        }
        // 设置刷新时动画的颜色
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 1 means getData's success path clears the list before adding
                // the new items, and swipeRefresh drives the swipe spinner rather than the dialog.
                mPage = 1;
                getData();
            }
        });

        //RecyclerView滑动监听器设置，参数为抽象类RecyclerView.OnScrollListener
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //列表顶部可见时才允许下拉刷新
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the list has no children it counts as being at the top, so pull-to-refresh
                // stays enabled on an empty screen.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();//排除activity没有inflat完成的情况
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }

            //滑到底部且不在刷新时，加载更多
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs on every scroll state change, including when scrolling settles.
                // The end-of-list notice is suppressed while the list holds one item or fewer.
                if (!swipe.isRefreshing() && !recyclerView.canScrollVertically(1) /*SCROLL_AXIS_VERTICAL*/) {
                    if (MRUtil.isVisBottom(recycler)) {
                        if (!canLoadMore) {
                            if (moments.size() > 1) {
                                TT.show("到底了");
                            }
                        } else {
                            // The page number advances before the request. If getData fails, it
                            // steps back, so the next bottom scroll asks for the same page again.
                            mPage++;
                            getData();
                        }
                    }
                }
            }
        });
        RecyclerViewUtil.changeItemAnimation(recycler, false);
        dialogInput = new DialogInput(getContext(), new DialogInput.onCommentListner() {
            @Override
            public void onComment(String content) {
                // Empty submissions are ignored, and the dialog input is the only path into
                // comment.
                if (!TextUtils.isEmpty(content)) {
                    //点击提交，请求数据
                    comment(content);
                }
            }
        });
    }

    /**
     * Pending-action state set by the adapter callbacks. A position of -1 means nothing has been
     * chosen yet. Each request method bounds-checks positions against moments before indexing, so
     * a stale position is skipped rather than thrown on.
     */
    private String deleteId = "";
    private int deletePosition = -1;
    private String commentId = "";
    private String likeId = "";
    private String commentReplyId = "";//评论别人时，该值不为空
    private int likePosition = -1;
    private int commentPosition = -1;
    private int commentListPosition = -1;
    private boolean isVideo = false;

    /**
     * Sends the moment id and text, and adds toUserId only when replying to someone. On success,
     * the returned comment is appended to the moment at commentPosition, creating its comment list
     * if it is null. That single row is then rebound.
     */
    private void comment(String content) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", commentId);
        params.put("content", content);
        if (!TextUtils.isEmpty(commentReplyId)) {
            params.put("toUserId", commentReplyId);
        }
        // The same callback shape is used by every request here. A server-side failure shows the
        // message and passes the response to ChatUtil.checkAuth. onError with a Call shows the
        // network-error toast, while onError with a Throwable only logs and hides the progress
        // dialog.
        OkHttpManger.getInstance().postJsonRx("https://backend.example/authapi/discovery-dynamic/add-comment", new OKHttpUICallback2.ResultCallback<AppResult2<SocialMoment.CommentsBean>>() {
            @Override
            public void onSuccess(AppResult2<SocialMoment.CommentsBean> response) {
                dismissDialog();
                if (response.isSuccess() && response.getData() != null) {
                    //评论成功后，更新item数据，notifyItemchange ;
                    if (commentPosition >= 0 && commentPosition < moments.size()) {
                        if (moments.get(commentPosition).getComments() == null) {
                            List<SocialMoment.CommentsBean> list = new ArrayList<>();
                            list.add(response.getData());
                            moments.get(commentPosition).setComments(list);
                        } else {
                            moments.get(commentPosition).getComments().add(response.getData());
                        }
                        adapter.notifyItemChanged(commentPosition);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                    ChatUtil.checkAuth(response, getContext());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable error) {
                Log.d("####", error.toString());
                dismissDialog();
            }
        }, params);
    }

    private void deleteComment() {
        // Does nothing, and sends no request, unless both positions point at an existing comment.
        // The id sent is read from that comment entry, because the local commentId shadows the
        // field of the same name.
        if (commentPosition < moments.size() && commentPosition >= 0 && moments.get(commentPosition).getComments() != null && !moments.get(commentPosition).getComments().isEmpty()) {
            if (commentListPosition >= 0 && commentListPosition < moments.get(commentPosition).getComments().size()) {
                String commentId = moments.get(commentPosition).getComments().get(commentListPosition).getId();
                showDialog();
                Map<String, Object> params = new HashMap<>();
                params.put("id", commentId);
                OkHttpManger.getInstance().postJsonRx("https://backend.example/authapi/discovery-dynamic/delete-comment", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                    @Override
                    public void onSuccess(AppResult2<String> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            //删除成功后，刷新，notifyItemchange ;
                            if (commentPosition < moments.size() && commentPosition >= 0 && moments.get(commentPosition).getComments() != null && !moments.get(commentPosition).getComments().isEmpty()) {
                                if (commentListPosition >= 0 && commentListPosition < moments.get(commentPosition).getComments().size()) {
                                    moments.get(commentPosition).getComments().remove(commentListPosition);
                                    adapter.notifyItemChanged(commentPosition);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toast(response.getMessage());
                            }
                            ChatUtil.checkAuth(response, getContext());
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        Log.d("####", e.toString());
                        dismissDialog();
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Log.d("####", error.toString());
                        dismissDialog();
                    }
                }, params);
            }
        }
    }

    private void deleteMoment() {
        // The target is captured by object before the request is sent. If deletePosition is out of
        // range, target is null: the request is still sent with deleteId, but nothing is removed
        // locally.
        final SocialMoment target = deletePosition >= 0 && deletePosition < moments.size() ? moments.get(deletePosition) : null;
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", deleteId);
        OkHttpManger.getInstance().postJsonRx("https://backend.example/authapi/discovery-dynamic/delete-dynamic", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    // The deleted moment is looked up again, because the list may have been
                    // reloaded since delete was tapped.
                    int index = target == null ? -1 : moments.indexOf(target);
                    if (index >= 0) {
                        moments.remove(index);
                        adapter.notifyItemRemoved(index);
                        // Rebinds the rows that shifted up. For example, deleting index 2 out of 5
                        // leaves 4 items, so rows 2 to 3 (count 2) are rebound. Deleting the last
                        // row makes index equal the new size, so no range is needed.
                        if (index != moments.size()) {
                            adapter.notifyItemRangeChanged(index, moments.size() - index);
                        }
                    }
                    // INVISIBLE keeps the empty view's space in the layout while hiding it. The
                    // same toggle appears in getData.
                    if (moments.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                    ChatUtil.checkAuth(response, getContext());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable error) {
                Log.d("####", error.toString());
                dismissDialog();
            }
        }, params);
    }

    //点赞
    private void likeDislike(boolean ilLikedBefore) {
        // ilLikedBefore chooses the endpoint: true calls cancel-like and false calls give-like.
        // Both send likeId as "id".
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", likeId);
        String url = "";
        if (ilLikedBefore) {
            url = "https://backend.example/authapi/discovery-dynamic/cancel-like";
        } else {
            url = "https://backend.example/authapi/discovery-dynamic/give-like";
        }
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    //点赞成功后，更新item数据，notifyItemchange ;
                    if (ilLikedBefore) {
                        //之前点过赞，取消操作,去掉name
                        String name = response.getData();
                        if (likePosition < moments.size() && likePosition >= 0 && !TextUtils.isEmpty(name) && moments.get(likePosition).getLiker() != null && !moments.get(likePosition).getLiker().isEmpty()) {
                            for (int i = 0; i < moments.get(likePosition).getLiker().size(); i++) {
                                if (moments.get(likePosition).getLiker().get(i).getName().equals(name)) {
                                    moments.get(likePosition).getLiker().remove(i);
                                    break;
                                }
                            }
                            adapter.notifyItemChanged(likePosition);
                            return;
                        }
                    } else {
                        //之前没有点赞，添加操作，增加name
                        String name = response.getData();
                        // Adding needs a non-empty returned name and a stored user id. The new
                        // LikerBean is built from both and appended, and the liker list is created
                        // if it is null.
                        String userId = MySharedPreference.get(Constant.USERID, "", getContext());
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(userId) && likePosition < moments.size() && likePosition >= 0) {
                            SocialMoment.LikerBean liker = new SocialMoment.LikerBean();
                            liker.setName(name);
                            liker.setUserId(userId);
                            if (moments.get(likePosition).getLiker() == null) {
                                List<SocialMoment.LikerBean> list = new ArrayList<>();
                                list.add(liker);
                                moments.get(likePosition).setLiker(list);
                            } else {
                                moments.get(likePosition).getLiker().add(liker);
                            }
                            adapter.notifyItemChanged(likePosition);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                    ChatUtil.checkAuth(response, getContext());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable error) {
                Log.d("####", error.toString());
                dismissDialog();
            }
        }, params);
    }

    //点赞视频
    private void likeDislikeNoFurtherInstruction(String mId, boolean ilLikedBefore) {
        // Video-grid variant. It uses the same two endpoints keyed by mId, but the success path
        // changes neither the list nor the adapter. Only failures are surfaced to the user.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        String url = "";
        if (ilLikedBefore) {
            url = "https://backend.example/authapi/discovery-dynamic/cancel-like";
        } else {
            url = "https://backend.example/authapi/discovery-dynamic/give-like";
        }
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();
                if (response.isSuccess()) {
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                    ChatUtil.checkAuth(response, getContext());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable error) {
                Log.d("####", error.toString());
                dismissDialog();
            }
        }, params);
    }


    /**
     * Fetches one page of 10 items for the current type and coordinates. A successful page 1
     * replaces the list, and any later page appends to it.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", mPage);
        params.put("pageSize", 10);
        params.put("latitude", mLatitude);
        params.put("longitude", mLongtitude);
        params.put("type", mType);
        String url = "";
        // For example, type 5 with the video flag uses the video endpoint, types 1 to 4 use the
        // general endpoint, and type 5 without the flag stops the spinner and returns without a
        // request.
        if (mType == 5 && isVideo) {
            url = "/discovery-home/video";
        } else if (mType < 5) {
            url = "/discovery-home/get";
        } else {
            swipeRefresh(false);
            return;
        }
        // On page 1 this starts the swipe spinner; on later pages it shows the blocking dialog
        // instead.
        swipeRefresh(true);
        OkHttpManger.getInstance().postJsonRx("https://backend.example/authapi" + url, new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialMoment>>>() {
            @Override
            public void onSuccess(AppResult2<List<SocialMoment>> response) {
                swipeRefresh(false);
                if (response.isSuccess()) {
                    // The list is cleared only after a successful page-1 response, so a failed
                    // refresh keeps the old items on screen.
                    if (mPage == 1) {
                        moments.clear();
                    }
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        // With a page size of 10, getting 10 items allows another load, while 7 or
                        // 0 items do not. A full final page therefore costs one extra request that
                        // returns empty.
                        if (response.getData().size() >= 10) {
                            canLoadMore = true;
                        } else {
                            canLoadMore = false;
                        }
                    } else {
                        canLoadMore = false;
                    }
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        moments.addAll(response.getData());
                    }
                    // Only on a non-video page 1 whose message contains ";". For a message such as
                    // "x;12", the second part must be numeric. A row with shareType 666 is then
                    // inserted at index 0, carrying 12 as its liker count and "x" as its avatar.
                    if (!isVideo && !TextUtils.isEmpty(response.getMessage()) && mPage == 1 && response.getMessage().contains(";")) {//message中拼接了头像和数量
                        String[] split = response.getMessage().split(";");//头像+“；”+数量
                        if (split.length > 1 && ToothUtil.isNumeric(split[1])) {
                            SocialMoment nullContent = new SocialMoment();
                            nullContent.setShareType(666);
                            nullContent.setLikerCount(Integer.parseInt(split[1]));
                            nullContent.setAvatar(split[0]);
                            moments.add(0, nullContent);
                        }
                    }
                    if (moments.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                        // On page 1 of type 2, the last item's relation flag (the header row sits at 0)
                        // lights the parent's red dot. This casts the parent, so the parent must be a SocialFragment.
                        if (SocialHomeMomentFragment.this.mType == 2 && mPage == 1 && moments.get(moments.size() - 1).isShowRelation() && getParentFragment() != null) {
                            //第一页数据时，只更新红点
                            ((SocialFragment) getParentFragment()).showDot(true);
                        }
                    }
                    // The whole data set is rebound because the list may have been cleared,
                    // appended to, or given a new first row.
                    if (isVideo) {
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                    ChatUtil.checkAuth(response, getContext());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                swipeRefresh(false);
                // Rolls back the load-more increment. For example, if page 3 fails, mPage returns
                // to 2 and the next bottom scroll requests 3 again. A failed page 1 stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable error) {
                swipeRefresh(false);
                if (mPage > 1) {
                    mPage--;
                }
                Log.d("####", error.toString());
                dismissDialog();
            }
        }, params);
    }

    /**
     * Picks the progress indicator by page: the dialog for pages above 1, and the swipe spinner
     * for page 1. The spinner change is posted through a Handler and made only when its state
     * differs.
     */
    private void swipeRefresh(final boolean refreshing) {
        if (mPage > 1) {
            if (refreshing) {
                showDialog();
            } else {
                dismissDialog();
            }
        } else {
            if (swipe != null && swipe.isRefreshing() != refreshing) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(refreshing);
                    }
                });
            }
        }
    }


    private SocialHomeVideoAdapter videoAdapter;

    /**
     * A coordinate of zero or below leaves the stored value unchanged. For example, (0, 0) reloads
     * with the previous location.
     */
    public void refrshLocation(double mLatitudeP, double mLongtitudeP) {
        if (mLatitudeP > 0) {
            mLatitude = mLatitudeP;
        }
        if (mLongtitudeP > 0) {
            mLongtitude = mLongtitudeP;
        }
        // The reload starts again from page 1.
        mPage = 1;
        getData();
    }

    /**
     * Does not fetch anything. For type 1 it clears isRequest, so the next
     * setUserVisibleHint(true) reloads, because isViewInitiated is already true by then. mPage is
     * left as it is.
     */
    public void refreshMyFollow() {
        if (mType==1){
            isRequest=false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any dialog still showing so that none outlives the fragment.
        if (dialogInput != null && dialogInput.isShowing()) {
            dialogInput.cancel();
        }
        if (dialogWarning != null && dialogWarning.isShowing()) {
            dialogWarning.cancel();
        }
    }

    /**
     * Builds a new confirmation dialog on every call. isComment chooses both the message and the
     * action: deleteComment for true, deleteMoment for false. The confirm button dismisses the
     * dialog before starting the request.
     */
    private void showDeleteDialog(boolean isComment) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_general, null);
        TextView txtTitle = layout.findViewById(R.id.txt_title);
        TextView txtCancle = layout.findViewById(R.id.txt_cancel);
        TextView txtConfirm = layout.findViewById(R.id.txt_confirm);
        TextView txtContent = layout.findViewById(R.id.txt_content);
        if (isComment) {
            txtContent.setText("确认删除此条评论吗？");
        } else {
            txtContent.setText("确认删除此条宠医圈吗？");
        }
        txtTitle.setText("温馨提示");
        txtCancle.setOnClickListener(new View.OnClickListener() {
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
        // Stored in dialogWarning before it is shown, so the button listeners and onDestroy act on
        // the most recently created dialog.
        Dialog dialog = new Dialog(getContext());
        dialogWarning = dialog;
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // The window wraps its content and is centred vertically. Touching outside the dialog
            // cancels it without any request.
            wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setAttributes(wlp);
        }
        dialog.show();
    }

    /**
     * Same reload as pull-to-refresh, triggered from code. swipeRefresh shows the swipe spinner
     * because mPage is 1.
     */
    public void refreshData() {
        mPage = 1;
        getData();
    }

    public void scrollToTop() {
        // recycler is assigned in setUpViewAndData, so this relies on the view having been set up.
        // It jumps to the first row without animating.
        recycler.scrollToPosition(0);
    }
}
