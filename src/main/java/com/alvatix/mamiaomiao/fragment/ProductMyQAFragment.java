/*
 * Shows one paged list of the user's product Q&A entries; pageType from the arguments picks
 * questions, answers or likes. The list supports pull-to-refresh and load-more at the bottom, and
 * on the answers page an answer can be deleted after confirmation. The first request runs once,
 * when both the view exists and the fragment is visible, whichever of onViewCreated and
 * setUserVisibleHint comes last; isViewInitiated and isRequest guard this. getData posts pageIndex
 * and pageSize 10 to a path chosen by pageType. Page 1 replaces qaList, later pages append, and a
 * page shorter than 10 turns load-more off; on failure the page counter steps back so the same
 * page is asked for again.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ProductMyQAActivity;
import com.alvatix.mamiaomiao.adapter.ProductMyQAAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.ProductMyQABean;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ProductMyQAFragment extends BaseFragment {

    /**
     * These three views are found by id in setUpViewAndData, not bound by annotation.
     */
    RecyclerView recycler;
    LinearLayout llEmpty;
    SwipeRefreshLayout swipe;

    // 视图是否已初始化
    private boolean isViewInitiated;
    // 是否已请求数据
    private boolean isRequest;
    /**
     * True only when the last page came back full (10 items); the scroll listener checks it before
     * asking for more.
     */
    private boolean canLoadMore = false;
    /**
     * Page index sent as pageIndex; reset to 1 for refresh and first load, and incremented for
     * load-more.
     */
    private int mPage = 1;
    private int pageType = 0;   // 0：我的提问  1：我的回答  2：我的点赞

    private ProductMyQAAdapter mAdapter;
    private List<ProductMyQABean> qaList = new ArrayList<>();
    /**
     * Row index of the answer awaiting deletion, recorded before the dialog opens and used when
     * the delete succeeds.
     */
    private int adapterPosition;
    private Dialog dialogWarning;


    public static ProductMyQAFragment newInstance(int pageType) {
        ProductMyQAFragment productMyQAFragment = new ProductMyQAFragment();
        Bundle bundle = new Bundle();
        // pageType travels under Constant.STATUS; onCreate reads it back with 0 (questions) as the
        // default.
        bundle.putInt(Constant.STATUS, pageType);
        productMyQAFragment.setArguments(bundle);
        return productMyQAFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt(Constant.STATUS, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and kept; later calls return the same hierarchy, and isViewInitiated stops
        // onViewCreated from setting it up a second time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 标识【可见】 【初始化控件】 之后才可以加载数据
        if (!isViewInitiated) {
            isViewInitiated = true;
            setUpViewAndData(); // 初始化控件
            // 3.第一次加载
            if (!isRequest && getUserVisibleHint()) {
                // 标识已请求
                isRequest = true;
                // Covers the case where setUserVisibleHint(true) arrived before the view existed
                // and so could not load then.
                mPage = 1;
                getData();
            }
        }
    }

    /**
     * Set in onCreateView; setUpViewAndData finds the child views through it.
     */
    private View rootView;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_product_my_qa;
    }

    /**
     * Left empty; this fragment does its setup in setUpViewAndData, called from onViewCreated.
     */
    @Override
    protected void setViewAndData() {

    }

    private void setUpViewAndData() {

        recycler = rootView.findViewById(R.id.recycler);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        swipe = rootView.findViewById(R.id.swipe);
        // init recycler
        mAdapter = new ProductMyQAAdapter(getContext(), qaList, pageType, new ProductMyQAAdapter.onDeleteAnswerListener() {
            @Override
            public void onAnswerDelted(String answerId, int adapterPosition) {
                // 只有 回答 才能删除
                if (pageType != 1) {
                    return;
                }
                if (TextUtils.isEmpty(answerId)) {
                    return;
                }
                ProductMyQAFragment.this.adapterPosition = adapterPosition;

                showDeleteDialog(answerId);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        // init swipe
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, and getData's success then clears qaList.
                mPage = 1;
                getData();
            }
        });
        // recycler scroll listener
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No load-more while the refresh spinner is showing.
                if (swipe.isRefreshing()) {
                    return;
                }
                // canScrollVertically(1) false means the list cannot move further down;
                // isVisBottom must agree before the next page is requested.
                if (!recyclerView.canScrollVertically(1)) {
                    if (RecycleUtils.isVisBottom(recycler)) {
                        if (canLoadMore) {
                            // The page is bumped before the request, and getData's failure paths
                            // step it back.
                            mPage++;
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top of the first attached child, or 0 when there are none; swipe is enabled only
                // when that row is not cut off at the top, so a pull starts a refresh only at the
                // head of the list.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    private void showDeleteDialog(final String answerId) {
        // Without a context (fragment detached) no dialog is shown.
        if (getContext() == null) {
            return;
        }
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_general, null);
        TextView txt_title = dialog_view.findViewById(R.id.txt_title);
        TextView txt_cancel = dialog_view.findViewById(R.id.txt_cancel);
        TextView txt_confirm = dialog_view.findViewById(R.id.txt_confirm);
        TextView txt_content = dialog_view.findViewById(R.id.txt_content);
        txt_content.setText("删除后不可恢复，确定要删除吗？");
        txt_title.setText("温馨提示");
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogWarning != null && dialogWarning.isShowing()) {
                    dialogWarning.dismiss();
                }
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog; only confirm sends the delete.
                if (dialogWarning != null && dialogWarning.isShowing()) {
                    dialogWarning.dismiss();
                }
                deleteAnswer(answerId);
            }
        });
        // A new Dialog is built on each call and stored in dialogWarning, which the button
        // handlers dismiss.
        dialogWarning = new Dialog(getContext());
        dialogWarning.setContentView(dialog_view);
        dialogWarning.setCanceledOnTouchOutside(true);
        // Window attributes are applied only when the dialog has a window: wrap-content size,
        // centred vertically.
        WindowManager.LayoutParams windowLayoutParams = null;
        Window win = dialogWarning.getWindow();
        if (win != null) {
            windowLayoutParams = win.getAttributes();
        }
        if (windowLayoutParams != null) {
            windowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setGravity(Gravity.CENTER_VERTICAL);
            win.setAttributes(windowLayoutParams);
        }
        dialogWarning.show();
    }

    private void deleteAnswer(String answerId) {
        if (TextUtils.isEmpty(answerId)) {
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The answer id is sent under the key "id".
        map.put("id", answerId);
        String url = "https://service.shop.example/authapi/product-discuss/delete-answer";
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // 删除
                    qaList.remove(adapterPosition);
                    mAdapter.notifyItemRemoved(adapterPosition);
                    if (adapterPosition != qaList.size()) {
                        mAdapter.notifyItemRangeChanged(adapterPosition, qaList.size() - adapterPosition);
                    }
                    // The empty view shows only when nothing is left; INVISIBLE keeps its space in
                    // the layout.
                    if (qaList.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    // Lets the host lower its count, only when the host is ProductMyQAActivity.
                    if (getActivity() instanceof ProductMyQAActivity) {
                        ((ProductMyQAActivity) getActivity()).subtractCount();
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当视图已经初始化 且未加载 且当前可见，则加载数据
        if (isVisibleToUser && !isRequest && isViewInitiated) {
            // 标识已请求
            isRequest = true;
            mPage = 1;
            getData();
        }
    }

    private void swipeRefresh(final boolean isRefresh) {
        // Acts only when the state would change; the Handler posts setRefreshing to the calling
        // thread's looper, so it runs as a later message.
        if (swipe != null && swipe.isRefreshing() != isRefresh)
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(isRefresh);
                }
            });
    }


    private void getData() {
        String path;
        // pageType picks the endpoint; any value other than 0, 1 or 2 shows a toast and sends
        // nothing.
        if (pageType == 0) {
            path = "/product-discuss/my-question";
        } else if (pageType == 1) {
            path = "/product-discuss/my-answer";
        } else if (pageType == 2) {
            path = "/product-discuss/my-like";
        } else {
            toast("data error");
            return;
        }
        // start refresh anim
        swipeRefresh(true);
        Map<String, Object> param = new HashMap<>();
        // Example: after the first page and three load-mores this sends pageIndex 4 with pageSize
        // 10.
        param.put("pageIndex", mPage);
        param.put("pageSize", 10);
        String url = "https://service.shop.example/authapi" + path;
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<List<ProductMyQABean>>>() {
            @Override
            public void onSuccess(AppResult2<List<ProductMyQABean>> result) {
                // end refresh anim
                swipeRefresh(false);
                if (result.isSuccess()) {
                    // Only page 1 clears, so later pages append.
                    if (ProductMyQAFragment.this.mPage == 1) {
                        // clear data
                        qaList.clear();
                    }
                    // A page with fewer than 10 items, or none, is the last; exactly 10 allows
                    // another request, which may come back empty and then turns load-more off.
                    if (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 10) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        qaList.addAll(result.getData());
                    }
                    if (qaList.isEmpty()) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Undo the increment from the scroll listener so the next load-more asks for
                    // the same page again; page 1 stays at 1.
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
        }, param);
    }


}
