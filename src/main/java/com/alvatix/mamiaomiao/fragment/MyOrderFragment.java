/*
 * Shows one status tab of the user's orders inside MyOrderActivity's ViewPager; the status comes
 * from the FRAGMENT_TYPE argument. The list reloads from page 1 in four cases: on resume when this
 * tab is the activity's current stype, when this tab is selected, on swipe refresh, and when the
 * adapter asks for a refresh. Scrolling to the bottom appends the next page, and isLoadingMore
 * blocks a second scroll load until a callback clears it. Row actions open a confirmation popup,
 * and confirming receipt posts to receiptOrder and removes that order on success.
 */
package com.alvatix.mamiaomiao.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ExchangeApplyActivity;
import com.alvatix.mamiaomiao.activity.MyOrderActivity;
import com.alvatix.mamiaomiao.adapter.FragmentMyOrderAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.user.MyOrder;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyOrderFragment extends BaseFragment {


    private static final String TAG = "MyOrderFragment";

    @BindView(R.id.rv_fg_myorder_list)
    RecyclerView rvList;
    @BindView(R.id.rl_fg_myorder_noOrder)
    RelativeLayout rlNoOrder;
    @BindView(R.id.srl_fg_myorder_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    private FragmentMyOrderAdapter adapter;
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * Kept so onDestroyView can unregister it from the activity's pager.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Set just before a scroll-triggered load and cleared in all three load callbacks.
     */
    private boolean isLoadingMore = false;
    private int stype;

    LinearLayoutManager linearLayoutManager;


    /**
     * Status value sent to the server, set from stype by byStypeSureStatus.
     */
    private int mStatus;
    /**
     * Stays 0 until the first successful response, so scroll loading cannot start before then.
     */
    private int totalPage;


    private List<MyOrder.ListBean> mDataList = new ArrayList<>();
    private int mPage = 1;
    private int mPageCount = 10;
    /**
     * With swipe refresh, old rows stay visible until a successful response clears them; if the
     * request fails, the flag stays set for the next success.
     */
    private boolean isRefresh = false;



    private SwipeRefreshLayout.OnRefreshListener onRefreshListenner = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            mPage = 1;
            initData();
        }
    };

    @Override
    protected void setViewAndData() {
        // Kept in a field because the scroll listener asks it for the first fully visible item.
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        // The host must be MyOrderActivity, since its viewPager and stype fields are used
        // directly.
        stype = this.getArguments().getInt("FRAGMENT_TYPE");
        byStypeSureStatus();
        ((MyOrderActivity) getActivity()).viewPager.addOnPageChangeListener(onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the tab whose stype equals the selected position reloads. For example,
                // selecting position 2 reloads tab 2 and hides llParent in the other tabs until
                // their next successful load.
                if (position == stype) {
                    if (mDataList.size() > 0) {
                        mDataList.clear();
                    }
                    mPage = 1;
                    ((MyOrderActivity) getActivity()).stype = position;
                    initData();
                } else {
                    llParent.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setAdapter();
        // Unlike swipe refresh, this clears the rows at once before reloading page 1.
        adapter.setRefreshData(new FragmentMyOrderAdapter.RefreshData() {
            @Override
            public void reFreshData() {
                mDataList.clear();
                mPage = 1;
                initData();
            }
        });
        refreshListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hidden until a successful response sets visibility; a tab that is not current stays
        // hidden.
        rvList.setVisibility(View.GONE);
        if (mDataList.size() > 0) {
            mDataList.clear();
        }
        mPage = 1;
        if (((MyOrderActivity) getActivity()).stype == stype) {
            initData();
        }

    }

    @Override
    public void onDestroyView() {
        // Without this, page changes after the view is gone would still reach this fragment's
        // listener.
        if (getActivity() != null && onPageChangeListener != null) {
            ((MyOrderActivity) getActivity()).viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
      
    }

    private void refreshListener() {
        srlRefresh.setColorSchemeResources(R.color.arruySendCodeBg);
        srlRefresh.setOnRefreshListener(onRefreshListenner);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }


    private void byStypeSureStatus() {
        // Tab 0 sends -1 and tab 1 sends 0; tabs 2 to 4 send their own number. Any other stype
        // leaves mStatus at 0.
        switch (stype) {
            case 0:
                mStatus = -1;
                break;
            case 1:
                mStatus = 0;
                break;
            case 2:
                mStatus = 2;
                break;
            case 3:
                mStatus = 3;
                break;
            case 4:
                mStatus = 4;
                break;
        }
    }

    private void setAdapter() {
        adapter = new FragmentMyOrderAdapter(getActivity(), mDataList, stype);
        rvList.setAdapter(adapter);
        // Registers the popup callback before any row can be clicked.
        showPopup(adapter);
        rvList.addOnScrollListener(onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with mPage 1 and totalPage 3, reaching the bottom loads page 2, and
                // no further load starts until this one ends.
                if (!isLoadingMore && RecycleUtils.isSlideToBottom(rvList) && mPage < totalPage) {
                    isLoadingMore = true;
                    mPage++;
                    initData();
                }
                if(srlRefresh != null){
                    // Swipe refresh is allowed only while the first item is fully visible at the
                    // top, so a downward drag elsewhere scrolls the list.
                    srlRefresh.setEnabled(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
            }
        });
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", mStatus);
        params.put("pageIndex", mPage);
        params.put("pageSize", mPageCount);
        // Every load here shows the dialog, including the first and refresh loads.
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/" + "order/getOrders", new OKHttpUICallback2.ResultCallback<AppResult2<MyOrder>>() {
            @Override
            public void onSuccess(AppResult2<MyOrder> response) {
                dismissDialog();
                isLoadingMore = false;
                if (response.isSuccess()) {
                    // Restores the parent that onPageSelected may have hidden while another tab
                    // was selected.
                    llParent.setVisibility(View.VISIBLE);
                    if (isRefresh) {
                        mDataList.clear();
                        isRefresh = false;
                    }

                    MyOrder data = response.getData();
                    totalPage = data.getTotalPage();
                    List<MyOrder.ListBean> list = data.getList();
                    // Appends; the triggers that reload page 1 clear the list beforehand, except
                    // swipe refresh, which relies on isRefresh.
                    mDataList.addAll(list);

                    // The adapter was built with mDataList, so notifying it is enough.
                    adapter.notifyDataSetChanged();
                    if (mDataList.isEmpty()) {
                        rlNoOrder.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    } else {
                        rlNoOrder.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    }
                } else {
                    toast(response.getMessage());
                }
                // Stops the spinner on both success and server failure; the error paths below
                // stop it as well.
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                isLoadingMore = false;
                TT.showRes(R.string.net_exception);
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                // This error path also shows the network message, unlike the coupon fragment's
                // equivalent.
                isLoadingMore = false;
                TT.showRes(R.string.net_exception);
                srlRefresh.setRefreshing(false);
            }
        }, params);

    }

    /**
     * 点击显示对应stype的pop
     *
     * @param adapter 传递过来的adpter
     */
    private void showPopup(FragmentMyOrderAdapter adapter) {
        // The stype passed in comes from the clicked row's action, not from this tab's stype, and
        // position is that row's adapter index.
        adapter.setShowPopupWindow(new FragmentMyOrderAdapter.ShowPopupWindow() {
            @Override
            //stype:0和4是删除订单,1是取消订单,2是申请换货,3是确认收货
            public void showRightPopup(final int stype, final int position) {
                ScreenDarkenAndLight.screenDarken(getActivity());
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popup_general_two_title, null);
                TextView tvTitle = inflate.findViewById(R.id.tv_popup_general_two_title);
                TextView tvCancel = inflate.findViewById(R.id.tv_popup_genral_two_cancel);
                TextView tvSure = inflate.findViewById(R.id.tv_popup_genral_two_sure);
                switch (stype) {
                    case 0:
                        tvTitle.setText(R.string.whether_delete_order);
                        break;
                    case 1:
                        tvTitle.setText(R.string.whether_cancel_order);
                        break;
                    case 2:
                        tvTitle.setText(R.string.whether_apply_exchange);
                        break;
                    case 3:
                        tvTitle.setText("是否确认收货");
                        break;
                    case 4:
                        tvTitle.setText(R.string.whether_delete_order);
                        break;
                }
                final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);// 取得焦点
                //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // A separate inflation of the fragment layout serves only as the view passed to
                // showAtLocation.
                View inflate1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order, null);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores brightness however the popup closes, including with the back
                        // key, since the popup is focusable.
                        ScreenDarkenAndLight.screenLight(getActivity());
                    }
                });
                popupWindow.showAtLocation(inflate1, Gravity.CENTER, 0, 0);
                //添加pop窗口关闭事件
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        ScreenDarkenAndLight.screenLight(getActivity());
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (stype) {
                            case 0://删除订单
                            case 1:
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(getActivity());
                                break;
                            case 2:
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(getActivity());
                                Intent intent = new Intent(getActivity(), ExchangeApplyActivity.class);
                                startActivity(intent);
                                break;
                            case 3:
                                // The receipt request starts before the popup closes and uses the
                                // position captured when the row was clicked.
                                sureReceiveListener(position);
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(getActivity());
                                break;
                            case 4:
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(getActivity());
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * 确认收货接口
     *
     * @param position 要删除的position
     */
    private void sureReceiveListener(final int position) {
        showDialog();
        // position must be a valid index into mDataList; the order number is sent as the "id"
        // parameter.
        String orderId = mDataList.get(position).getOrderNo();
        final MyOrder.ListBean receivedBean = mDataList.get(position);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/" + "order/receiptOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                dismissDialog();
                if (response.isSuccess()) {
                    LogUtils.i("receive---success");
                    // Removes the order the request was sent for, even if the list changed while
                    // the request was in flight.
                    mDataList.remove(receivedBean);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                // This error path dismisses the dialog without a message.
                dismissDialog();
            }
        }, params);
    }
}
