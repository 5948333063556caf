/*
 * Shows a paged list of after-sale orders or exchange records, and two tabs switch between the two
 * endpoints. onCreate binds the views, sets up pull-to-refresh, builds the list and adapter,
 * requests page 1 and subscribes to an RxBus refresh message. Each reload path ends in initData,
 * which posts the shared page fields to the current path and appends the returned items to
 * mDataList. Tab clicks, pull-to-refresh, the bus message and the bottom-scroll listener each
 * reset or advance mPage before calling it. totalPage from the last successful response limits how
 * far scrolling can page.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.AfterSaleAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.TextViewDrawLine;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.entity.user.AfterBean;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

public class AfterSaleManagerActivity extends BaseActivity {

    @BindView(R.id.tv_aftersale_exchange)
    TextViewDrawLine tvExchange;
    @BindView(R.id.tv_aftersale_record)
    TextViewDrawLine tvRecord;
    @BindView(R.id.rv_aftersale_list)
    RecyclerView rvList;
    @BindView(R.id.srl_aftersale_manager_refresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * Backing list shared with every adapter built here: tab switches clear it and hand the same
     * list to the new adapter, and successful responses append to it.
     */
    private List<AfterBean.ListBean> mDataList;
    private AfterSaleAdapter adapter;


    private Subscription mSubscription;
    /**
     * Passed to AfterSaleAdapter; onClick always sets 1 together with the orderList path and 2
     * together with the records path.
     */
    private int tag = 1;//1.售后 2.换货记录
    /**
     * Endpoint for the next request; initData captures it so that a reply for a path the user has
     * since switched away from is ignored.
     */
    private String path;
    /**
     * 1-based page index sent as pageIndex; it is reset to 1 on every tab switch and refresh.
     */
    private int mPage = 1;
    private int mPageCount = 10;
    /**
     * Copied from the last successful response and 0 before any, so the scroll listener's mPage <
     * totalPage test blocks paging until the first page arrives.
     */
    private int totalPage;
    /**
     * Set only by the RxBus refresh message, so the next successful response clears the old items
     * just before appending and the list stays on screen while reloading.
     */
    private boolean isRefresh = false;
    /**
     * Stops the scroll listener from asking for the same next page twice; onSuccess (after its
     * path check) and both onError overloads reset it.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersale_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Start on the exchange tab: only its underline shows, matching tag 1 and the orderList
        // path set below.
        tvRecord.setShowLine(false);


        refreshListener();

        path = "https://api.shop.example/authapi/afterSale/orderList";
        // setAdapter must run before initData, because the success callback appends to the
        // mDataList it creates and notifies its adapter.
        setAdapter();
        initData();
        waitRefreshListener();

    }



    /**
     * Receives every RxbusMessage on the bus, but only the text "refresh" reloads page 1 of the
     * current tab; the subscription is kept so onDestroy can end it.
     */
    private void waitRefreshListener() {

        mSubscription = RxBus.getInstance()
                .toObserverable(RxbusMessage.class)
                .subscribe(new Action1<RxbusMessage>() {
                    @Override
                    public void call(RxbusMessage rxbusMessage) {

                        if (TextUtils.equals(rxbusMessage.getMessage(),"refresh")){
                            isRefresh = true;
                            mPage = 1;
                            initData();
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the subscription stops the bus from calling initData on a destroyed activity and
        // from holding a reference to it.
        if (!mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
    }

    private void refreshListener() {
        srlRefresh.setColorSchemeResources(R.color.arruySendCodeBg);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike the bus refresh, pull-to-refresh empties the list at once, then reloads
                // page 1; initData's callbacks stop the spinner.
                mDataList.clear();
                mPage = 1;
                initData();
            }
        });
    }

    @OnClick({R.id.tv_aftersale_exchange, R.id.tv_aftersale_record,R.id.img_aftersale_manager_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_aftersale_exchange:
                tag = 1;
                tvRecord.setShowLine(false);
                tvExchange.setShowLine(true);
                // Changing path before initData makes any reply still pending for the records tab
                // fail the path check in onSuccess.
                path = "https://api.shop.example/authapi/afterSale/orderList";
                mPage = 1;
                mDataList.clear();
                // A new adapter is needed because the tag is given only at construction; it shares
                // the cleared mDataList.
                adapter = new AfterSaleAdapter(this,mDataList,tag);
                rvList.setAdapter(adapter);
                initData();
                break;
            case R.id.tv_aftersale_record:
                tag = 2;
                tvRecord.setShowLine(true);
                tvExchange.setShowLine(false);
                path = "https://api.shop.example/authapi/afterSale/records";
                mPage = 1;
                mDataList.clear();
                adapter = new AfterSaleAdapter(this,mDataList,tag);
                rvList.setAdapter(adapter);
                initData();
                break;
                case R.id.img_aftersale_manager_back:
                    finish();
                    break;

        }
    }

    /**
     * Posts an empty keyword, pageIndex and pageSize as JSON to the current path and shows the
     * loading dialog until a callback dismisses it. On success the page is appended, e.g.
     * pageIndex 2 with pageSize 10 adds items 11 to 20 after the first ten.
     */
    private void initData() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", "");
        map.put("pageIndex", mPage);
        map.put("pageSize", mPageCount);
        // Captured at call time; if a tab switch changes path before the reply arrives, onSuccess
        // returns at once and leaves the list to the newer request.
        final String requestPath = path;
        OkHttpManger.getInstance().postJsonRx(path, new OKHttpUICallback2.ResultCallback<AppResult2<AfterBean>>() {
            @Override
            public void onSuccess(AppResult2<AfterBean> result) {
                if (!TextUtils.equals(requestPath, path)) {
                    return;
                }
                isLoadingMore = false;
                if (result.isSuccess()) {
                    // A bus-triggered refresh drops the old items only now, after the new page 1
                    // has arrived.
                    if (isRefresh){
                        mDataList.clear();
                        isRefresh = false;
                    }

                    AfterBean data = result.getData();
                    // Read by the scroll listener, which stops paging once mPage reaches this
                    // value.
                    totalPage = data.getTotalPage();
                    List<AfterBean.ListBean> datalist = data.getList();
                    LogUtils.i("datalist-->" + JSON.toJSONString(datalist));
                    mDataList.addAll(datalist);
                    adapter.notifyDataSetChanged();
                    srlRefresh.setRefreshing(false);
                } else {
                    // On a server-reported failure its message is shown and mDataList is left
                    // unchanged.
                    AfterSaleManagerActivity.this.toast(result.getMessage());
                    srlRefresh.setRefreshing(false);
                }
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                isLoadingMore = false;
                TT.showRes(R.string.net_exception);
                dismissDialog();
                srlRefresh.setRefreshing(false);
            }

            // This overload handles the error the same way as the one above.
            @Override
            public void onError(Throwable e) {
                isLoadingMore = false;
                TT.showRes(R.string.net_exception);
                dismissDialog();
                srlRefresh.setRefreshing(false);
            }
        }, map);
    }

    /**
     * Builds the vertical list with a tag-1 adapter and adds the scroll listener that loads the
     * following pages.
     */
    private void setAdapter() {
        mDataList = new ArrayList<>();
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        adapter = new AfterSaleAdapter(this, mDataList, tag);
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when no page request is in flight, the list is at its bottom and
                // pages remain: with totalPage 3, scrolling fetches pages 2 and 3, then 3 < 3
                // fails and paging stops.
                if (!isLoadingMore && RecycleUtils.isSlideToBottom(rvList) && mPage < totalPage) {
                    isLoadingMore = true;
                    mPage++;
                    initData();
                }
            }
        });
    }
}
