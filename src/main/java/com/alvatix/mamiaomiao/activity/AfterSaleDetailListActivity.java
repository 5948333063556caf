/*
 * Shows a paged list of after-sale records, loading pages from a server endpoint into one list
 * that a RecyclerView adapter renders. Loading restarts at page 1, with the list cleared first, on
 * every resume and on pull-to-refresh. Scrolling to the bottom requests the next page until the
 * server's total page count is reached. The SwipeRefreshLayout's refreshing state doubles as a
 * busy flag that blocks further load-more triggers until a response arrives, and pulling is
 * enabled only while the list sits at its top. An empty result swaps the list for a placeholder
 * layout.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.BackGoodsListDetailAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.AfterSaleDetailListBean;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AfterSaleDetailListActivity extends BaseActivity {

    @BindView(R.id.img_orderdetail_back)
    ImageView imgOrderdetailBack;
    @BindView(R.id.rv_detail_list)
    RecyclerView rvDetailList;
    @BindView(R.id.srl_after_sale_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_fg_mycollect_noOrder)
    RelativeLayout rlFgMycollectNoOrder;
    /**
     * 1-based page requested next; load-more increments it before the request, and a network error
     * rolls it back.
     */
    private int pageIndex = 1;
    private int pageSize = 5;
    /**
     * Total page count from the last successful response; it stays 0 until then, so a load-more
     * attempt before any response only shows the end-of-list toast (pageIndex 1 >= 0).
     */
    private int totalPage;
    private BackGoodsListDetailAdapter adapter;
    /**
     * Single list instance shared with the adapter; pages are appended in request order, and the
     * list is cleared only before page 1 is reloaded.
     */
    private List<AfterSaleDetailListBean.ListBean> listAll = new ArrayList<>();


    public static void ActionStart(Context mContext) {
        Intent intent = new Intent(mContext, AfterSaleDetailListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_detail_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        refreshLayout.setColorSchemeResources(R.color.arruySendCodeBg);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before resetting to page 1 makes the reload replace the old rows
                // instead of appending to them.
                if (listAll != null && listAll.size() > 0) {
                    listAll.clear();
                }
                pageIndex = 1;
                initData();
            }
        });
        adapter = new BackGoodsListDetailAdapter(listAll, this);
        rvDetailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.e("aa", "onScrollStateChanged:newState  " + newState);
                // Load-more runs only when no request is in flight (the refreshing state doubles
                // as that flag) and the list cannot scroll further down.
                if (!refreshLayout.isRefreshing() && !recyclerView.canScrollVertically(1)) {

                    if (RecycleUtils.isVisBottom(rvDetailList)) {
                        //加载更多
                        if (pageIndex >= totalPage) {
                            // Example: with totalPage 3, a bottom scroll at pageIndex 2 loads page
                            // 3, and at pageIndex 3 further scrolls only show this end-of-list
                            // toast.
                            TT.show("已经到底了");
                        } else {
                            // Set before the request so later scroll events see a request in
                            // flight and do not ask for the same page twice.
                            refreshLayout.setRefreshing(true);
                            pageIndex++;
                            initData();
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top edge of the first laid-out child; it is 0 when there are no children, so an
                // empty list still allows pull-to-refresh.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0
                        : recyclerView.getChildAt(0).getTop();
                //列表滚动到顶部时才允许下拉刷新
                refreshLayout.setEnabled(top >= 0);
            }
        });
        rvDetailList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDetailList.setAdapter(adapter);

    }

    @OnClick(R.id.img_orderdetail_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen's first load starts here, because onCreate requests no data; returning to
        // this screen also reloads from page 1.
        if (listAll != null && listAll.size() > 0) {
            listAll.clear();
        }
        pageIndex = 1;
        initData();
    }

    /*
     * 退货商品列表
     * */
    private void initData() {
        // Sends pageIndex and pageSize as JSON; each callback below stops the refresh spinner and
        // dismisses the dialog shown here.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/afterSale/afterSaleRecords", new OKHttpUICallback2.ResultCallback<AppResult2<AfterSaleDetailListBean>>() {
            @Override
            public void onSuccess(AppResult2<AfterSaleDetailListBean> response) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (response.isSuccess()) {
                    List<AfterSaleDetailListBean.ListBean> listBeans = response.getData().getList();
                    // Appends, so with pageSize 5 a load of page 2 after page 1 gives up to 10
                    // rows; visibility depends on the combined list, not on this page alone.
                    listAll.addAll(listBeans);
                    if (listAll != null && listAll.size() > 0) {
                        rvDetailList.setVisibility(View.VISIBLE);
                        rlFgMycollectNoOrder.setVisibility(View.GONE);
                    } else {
                        rlFgMycollectNoOrder.setVisibility(View.VISIBLE);
                        rvDetailList.setVisibility(View.GONE);
                    }
                    totalPage = response.getData().getTotalPage();
                    // Passes the same list back to the adapter and redraws all rows.
                    adapter.setListAll(listAll);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Undoes the increment made by load-more so the next bottom scroll retries the
                // same page; for example, if the request for page 3 fails, pageIndex returns to 2.
                // Page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception exception) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, params);
    }
}
