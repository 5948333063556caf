/*
 * Shows one tab of a paged list of repair orders inside the ViewPager of
 * PhoneMaintain_MyOrderActivity, with the tab's status read from the "FRAGMENT_TYPE" argument. A
 * load starts when this tab's page is selected, on resume when the activity's recorded position
 * matches the status, on pull-to-refresh, or on reaching the bottom of the list. initData posts
 * the paging fields and appends each page to listBeans, which the adapter shares. Adapter actions
 * go through a confirmation popup into operateOrder, and pay goes to findPayOrder, which opens the
 * payment screen. The page listener and view bindings made here are released in onDestroyView.
 */
package com.alvatix.mamiaomiao.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_MyOrderActivity;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_PaymentActivity;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_My_Order_Adapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_PayResultBean;
import com.alvatix.mamiaomiao.entity.phone_maintain.User_Order_Phone_Maintain_bean;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PhoneMaintain_Myorder_Fragment extends BaseFragment {

    private static final String TAG = "PhoneMaintain_Myorder_F";
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.rl_fg_no_order)
    RelativeLayout rlFgNoOrder;
    @BindView(R.id.srl_maintain_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * One-based page number: it is set back to 1 before every full reload and raised by one for
     * each bottom-of-list load.
     */
    int pageIndex = 1;
    int pageSize = 20;

    Unbinder unbinder;
    /**
     * Tab index, sent as the server's status filter and compared with ViewPager positions, so it
     * must equal this fragment's page position.
     */
    int status;
    /**
     * Page count from the last successful response; it stays 0 until then.
     */
    int totalPage;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the adapter shows.
     */
    private List<User_Order_Phone_Maintain_bean.ListBean> listBeans = new ArrayList<>();
    private PhoneMaintain_My_Order_Adapter adapter;
    /**
     * Kept so onDestroyView can remove exactly this listener from the activity's pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    protected void setViewAndData() {
        // getArguments() must not be null here; Bundle.getInt returns 0 when the key is missing.
        status = getArguments().getInt("FRAGMENT_TYPE");
        refreshLayout.setColorSchemeResources(R.color.arruySendCodeBg);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows are cleared before page 1 is requested, because onSuccess appends
                // rather than replaces.
                if (listBeans != null && listBeans.size() > 0) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                initData();
            }
        });
        ((PhoneMaintain_MyOrderActivity) getActivity()).viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position + "===" + status);
                // Only the fragment whose status equals the new page reloads and records the
                // position, while the others hide their content until their next successful load
                // makes it visible again.
                if (position == status) {
                    if (listBeans.size() > 0) {
                        listBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    pageIndex = 1;
                    ((PhoneMaintain_MyOrderActivity) getActivity()).position = position;
                    initData();
                } else {
                    llParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listeners above use adapter only when they fire, which is after this assignment has
        // run.
        adapter = new PhoneMaintain_My_Order_Adapter(getActivity(), listBeans);
        // Cancel, get and delete all ask for confirmation first, see does nothing, and
        // payToothOrder goes straight to findPayOrder.
        adapter.setListennerToFragment(new PhoneMaintain_My_Order_Adapter.ListennerToFragment() {
            @Override
            public void cancel(String s, String orderNo, int position) {
                showHitPw(s, orderNo, position);
            }

            @Override
            public void get(String s, String orderNo, int position) {
                showHitPw(s, orderNo, position);
            }

            @Override
            public void see(String s, String orderNo, int position) {
            }

            @Override
            public void delete(String s, String orderNo, int position) {
                showHitPw(s, orderNo, position);
            }

            @Override
            public void payToothOrder(String orderNo) {
                findPayOrder(orderNo);
            }
        });
        rvOrderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the top edge of the first attached child, taken as 0 when there is none,
                // so pull-to-refresh is enabled only while that child is not scrolled above the
                // list's top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                //下拉滑动刷新
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a refresh or page load is showing its spinner, further bottom hits are
                // ignored so the same page is not requested twice.
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    //滚动到底部时加载下一页
                    if (!recyclerView.canScrollVertically(1) && RecycleUtils.isVisBottom(rvOrderList)) {
                        // For example, with totalPage 3, pageIndex 3 only shows the end message,
                        // while pageIndex 2 becomes 3 and page 3 is requested.
                        if (pageIndex >= totalPage) {
                            TT.show("已经到底了");
                        } else {
                            // The spinner doubles as the in-progress flag checked above, and
                            // onSuccess or onLoadFailed turns it off.
                            refreshLayout.setRefreshing(true);
                            pageIndex++;
                            initData();
                        }
                    }
                }
            }
        });
        rvOrderList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvOrderList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_maintain_order;
    }

    /**
     * Posts the current pageIndex, pageSize 20, status and empty keywords, so callers set
     * pageIndex, and clear the list for page 1, before calling.
     */
    public void initData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("status", status);
        map.put("keywords", "");
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp/find-orders", new OKHttpUICallback2.ResultCallback<AppResult2<User_Order_Phone_Maintain_bean>>() {
            @Override
            public void onSuccess(AppResult2<User_Order_Phone_Maintain_bean> response) {
                dismissDialog();
                // A null binding means onDestroyView has already unbound the views, so a late
                // response is dropped.
                if (llParent == null) {
                    return;
                }
                llParent.setVisibility(View.VISIBLE);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (response.isSuccess()) {
                    User_Order_Phone_Maintain_bean data = response.getData();
                    totalPage = data.getTotalPage();
                    // A page beyond the reported total is not appended. For example, totalPage 0
                    // adds nothing, the list stays empty, and the no-order view is shown.
                    if (pageIndex <= totalPage) {
                        listBeans.addAll(data.getList());
                    }
                    if (listBeans.size() > 0) {
                        rlFgNoOrder.setVisibility(View.GONE);
                        rvOrderList.setVisibility(View.VISIBLE);
                    } else {
                        rvOrderList.setVisibility(View.GONE);
                        rlFgNoOrder.setVisibility(View.VISIBLE);
                    }
                    adapter.settList(listBeans);
                    adapter.notifyDataSetChanged();
                } else if (response.getMessage() != null) {
                    TT.show(response.getMessage());
                }
            }

            // On failure the dialog is closed, the refresh spinner is stopped and a next-page
            // increment is undone so the same page can be requested again.
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                onLoadFailed();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                onLoadFailed();
            }
        }, map);
    }

    /**
     * Only a page above 1 is stepped back; for example, a failed load of page 3 leaves pageIndex
     * at 2.
     */
    private void onLoadFailed() {
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The order number is posted as "id", and a successful reply supplies the order number and
     * total price passed to the payment activity together with an empty string and true.
     */
    private void findPayOrder(String data) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", data);
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/tooth/find-pay-order", new OKHttpUICallback2.ResultCallback<AppResult2<PhoneMaintain_PayResultBean>>() {
            @Override
            public void onSuccess(AppResult2<PhoneMaintain_PayResultBean> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    PhoneMaintain_PayResultBean data = response.getData();
                    PhoneMaintain_PaymentActivity.ActionStart(getContext(), data.getOrderNo(), data.getTotalPrice(), "", true);
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        toast(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            // This path only logs and closes the dialog; the other error path also shows the
            // network-error string.
            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, map);
    }

    /**
     * s is the action code posted with the order id: on success code "1" removes just the tapped
     * row, and any other code reloads from page 1.
     */
    private void operateOrder(final String s, String   id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", s);
        map.put("id", id);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp/operate-order", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onSuccess(AppResult response) {
                dismissDialog();
                if (response.isSuccess()) {

                    if (TextUtils.equals("1", s)) {
                        // position is the index captured when the popup was opened, and
                        // List.remove(int) removes by that index.
                        listBeans.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        pageIndex = 1;
                        listBeans.clear();
                        adapter.notifyDataSetChanged();
                        initData();
                    }

                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        TT.show(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("网络异常，操作未完成");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("网络异常，操作未完成");
            }
        }, map);
    }

    /**
     * Removing the listener keeps later page changes from reaching this fragment's destroyed
     * views, and unbind sets the bound view fields to null, which onSuccess checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((PhoneMaintain_MyOrderActivity) getActivity()).viewPager.removeOnPageChangeListener(pageChangeListener);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list stays hidden until onSuccess finds rows, and only the tab matching the
        // activity's recorded position requests data again.
        rvOrderList.setVisibility(View.GONE);
        if (listBeans.size() > 0) {
            listBeans.clear();
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        if (status == ((PhoneMaintain_MyOrderActivity) getActivity()).position) {
            initData();
        }
    }

    /**
     * Darkens the screen and shows a centered popup whose title depends on the action code: "0",
     * "1" and "2" each set a title, and any other code keeps the layout's default text.
     */
    private void showHitPw(final String s, final String  id, final int position) {
        ScreenDarkenAndLight.screenDarken(getActivity());                                                        //屏幕变暗
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_general_two_title, null);
        TextView tv_title = view.findViewById(R.id.tv_popup_general_two_title);                         //提示的标题内容
        TextView tv_cancel = view.findViewById(R.id.tv_popup_genral_two_cancel);                        //取消
        TextView tv_sure = view.findViewById(R.id.tv_popup_genral_two_sure);                            //确定
        switch (s) {
            case "0":
                tv_title.setText("是否确认取消订单");
                break;
            case "1":
                tv_title.setText("是否确认删除订单");
                break;
            case "2":
                tv_title.setText("确认收货？");
                break;
        }
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);                                                                           //设置焦点
        popupWindow.setOutsideTouchable(false);                                                                    //外部不可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable());                 //背景
        popupWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order, null), Gravity.CENTER, 0, 0);  //显示窗口和位置
        // Brightness is restored in the dismiss listener, so both buttons restore it by
        // dismissing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(getActivity());
            }
        });

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the popup and restores brightness before the request's
                // dialog is shown.
                popupWindow.dismiss();
                operateOrder(s, id, position);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept for onDestroyView, which must run unbind exactly once.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
}
