/*
 * Shows a paged list of coupons, red envelopes or points history, chosen by the "from" argument
 * and filtered by the "stype" argument. setViewAndData reads both arguments, builds the matching
 * adapter, turns stype into request values and from into an endpoint path, then loads the first
 * page. Each load posts paging parameters as JSON. On success, page 1 replaces the list and later
 * pages are appended, then either the list or the empty view is shown. Scrolling to the bottom
 * requests the next page while pages remain, and a failed load steps mPage back so that page can
 * be requested again.
 */
package com.alvatix.mamiaomiao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.FgMyCouponAndEnvelopeAdapter;
import com.alvatix.mamiaomiao.adapter.IntegralRecordAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.PointsBean;
import com.alvatix.mamiaomiao.entity.RedPacketsBean;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyCouponAndEnvolopeFragment extends BaseFragment {


    /**
     * Set in onCreateView and released in onDestroyView; it owns the two bound view fields below.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_fg_mycoupon_andenvelope_list)
    RecyclerView rvList;
    @BindView(R.id.rl_have_no_data)
    RelativeLayout rlHaveNoData;
    private FgMyCouponAndEnvelopeAdapter adapter;
    private IntegralRecordAdapter adapterPoints;

    /**
     * Only 0, 1 and 2 are mapped in byStypeSureParams; any other value leaves isUsed and isValid
     * true and type null.
     */
    private int stype;
    private String from;
    private String type;
    private boolean isUsed = true;
    private boolean isValid = true;
    private String path;
    private List<RedPacketsBean.ListBean> mDataList = new ArrayList<>();
    private List<PointsBean.ListBean> mDataListPoints = new ArrayList<>();
    /**
     * One-based page index sent as pageIndex; it only grows through the scroll listener and only
     * drops on a failed load.
     */
    private int mPage = 1;
    private int mPageCount = 10;
    /**
     * Stays 0 until the first successful response, so the scroll listener cannot request more
     * pages before then.
     */
    private int totalPage;

    @Override
    protected void setViewAndData() {
        // The fragment must be created with an arguments bundle holding "stype" and "from"; the
        // bundle is read without a null check.
        Bundle bundle = getArguments();
        stype = bundle.getInt("stype");
        from = bundle.getString("from");
        // The order matters: setAdapter reads from to pick the adapter, and path and the request
        // values must be set before initData builds the request.
        setAdapter();
        byStypeSureParams();
        byFromSurePath();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_my_coupon_and_envelope;
    }

    private void byFromSurePath() {
        if (TextUtils.equals(from, "COUPON")) {
            path = "user/searchUserCoupon";
        } else if (TextUtils.equals(from, "ENVELOPE")) {
            path = "user/searchUserRedPackets";
        } else if(TextUtils.equals(from, "POINTS")){
            path = "user/searchUserPointsHistory";
        }
    }

    private void byStypeSureParams() {
        // Points requests use only type, and coupon or envelope requests use only the two flags.
        // For example, stype 2 sends isUsed=false and isValid=false for coupons, or type "reduce"
        // for points.
        switch (stype) {
            case 0:
                isUsed = false;
                isValid = true;
                type = "total";
                break;
            case 1:
                isUsed = true;
                isValid = true;
                type = "plus";
                break;
            case 2:
                isUsed = false;
                isValid = false;
                type = "reduce";
                break;
        }
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        if(TextUtils.equals(from, "POINTS")){
            params.put("type", type);
            params.put("pageIndex", mPage);
            params.put("pageSize", mPageCount);
            // Only appended pages show the dialog, but every callback dismisses it, including
            // after the first load.
            if (mPage > 1) {
                showDialog();
            }
            OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/" + path, new OKHttpUICallback2.ResultCallback<AppResult2<PointsBean>>() {
                @Override
                public void onSuccess(AppResult2<PointsBean> response) {
                    dismissDialog();
                    if (response.isSuccess()) {
                        // Page 1 replaces the list; later pages append, so with pageSize 10, page
                        // 3 brings the list to at most 30 rows.
                        if (mPage == 1) {
                            mDataListPoints.clear();
                        }
                        mDataListPoints.addAll(response.getData().getList());
                        totalPage = response.getData().getTotalPage();
                        // The adapter already holds this same list instance from setAdapter, so
                        // this mainly forces the refresh.
                        adapterPoints.setDataList(mDataListPoints);
                        adapterPoints.notifyDataSetChanged();
                        changeView(mDataListPoints.size() > 0);
                    } else {
                        toast(response.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    dismissDialog();
                    // Undoes the increment from the scroll listener, so the next bottom scroll
                    // asks for the same page; page 1 never goes below 1.
                    if (mPage > 1) mPage--;
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Unlike the other error path, this one shows no message.
                    dismissDialog();
                    if (mPage > 1) mPage--;
                }
            },params);
        } else{
            params.put("isUsed", isUsed);
            params.put("isValid", isValid);
            params.put("pageIndex", mPage);
            params.put("pageSize", mPageCount);
            if (mPage > 1) {
                showDialog();
            }
            OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/" + path, new OKHttpUICallback2.ResultCallback<AppResult2<RedPacketsBean>>() {
                @Override
                public void onSuccess(AppResult2<RedPacketsBean> response) {
                    dismissDialog();
                    if (response.isSuccess()) {
                        if (mPage == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(response.getData().getList());
                        totalPage = response.getData().getTotalPage();
                        adapter.setDataList(mDataList);
                        adapter.notifyDataSetChanged();
                        changeView(mDataList.size() > 0);
                    } else {
                        toast(response.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    dismissDialog();
                    if (mPage > 1) mPage--;
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Throwable throwable) {
                    dismissDialog();
                    if (mPage > 1) mPage--;
                }
            },params);
        }
    }

    private void changeView(boolean has){
        // The bound views are null once onDestroyView has unbound them, and a response can still
        // arrive after that.
        if (rvList == null || rlHaveNoData == null) return;
        if(has){
            rvList.setVisibility(View.VISIBLE);
            rlHaveNoData.setVisibility(View.GONE);
        } else{
            rvList.setVisibility(View.GONE);
            rlHaveNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapter() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        rvList.setLayoutManager(wrapContentLinearLayoutManager);
        if(TextUtils.equals(from, "POINTS")){
            adapterPoints = new IntegralRecordAdapter(getActivity(), mDataListPoints);
            rvList.setAdapter(adapterPoints);
        } else{
            adapter = new FgMyCouponAndEnvelopeAdapter(getActivity(), mDataList, stype, from);
            rvList.setAdapter(adapter);
        }
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every scroll-state change. For example, with mPage 2 and totalPage 3,
                // reaching the bottom loads page 3, and after that the check fails.
                if (RecycleUtils.isVisBottom(rvList) && mPage < totalPage) {
                    mPage++;
                    initData();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvList and rlHaveNoData; they are null until this runs, and setViewAndData depends
        // on them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
