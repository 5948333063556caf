/*
 * Shows the orders matching one keyword, taken from the content extra, in a paged list with
 * pull-to-refresh. initData posts the keyword and current page to the order list endpoint and
 * appends each returned page to mDataList, the list the adapter draws. Scrolling to the bottom
 * requests the next page until totalPage is reached; swipe refresh and the adapter's refresh
 * callback both restart at page 1. Row actions from the adapter open a centred confirm popup;
 * confirming receipt posts the order number and drops the row on success.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.FragmentMyOrderAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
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

public class SearchOrderResultActivity extends BaseActivity {

    @BindView(R.id.img_searchresult_back)
    ImageView imgSearchresultBack;
    @BindView(R.id.tv_searchresult_ly)
    LinearLayout tvSearchresultLy;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_searchresult_input)
    TextView tvSearchresultInput;
    @BindView(R.id.img_search_icon)
    ImageView imgSearchIcon;
    @BindView(R.id.img_fg_myorder_noOrder)
    ImageView imgFgMyorderNoOrder;
    /**
     * Page count from the last successful reply; it is 0 until one arrives, so scrolling requests
     * no further page before then.
     */
    private int totalPage;
    LinearLayoutManager linearLayoutManager;
    private FragmentMyOrderAdapter adapter;
    private String name = "";
    /**
     * 1-based page index sent as pageIndex.
     */
    private int mPage = 1;
    private int mPageCount = 10;//每页数量
    /**
     * Set by a swipe refresh so the next page 1 reply replaces the list instead of adding to it.
     */
    private boolean isRefresh = false;// 是否下拉刷新
    /**
     * True from the start of initData until one of its callbacks runs, so bottom-scroll paging
     * waits for the reply.
     */
    private boolean isLoading = false;// 是否正在请求
    /**
     * Shared with FragmentMyOrderAdapter, which draws from this list; every change must be
     * followed by a notify call.
     */
    private List<MyOrder.ListBean> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // An empty keyword finishes the activity and skips the setup below.
        name = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(name)) {
            finish();
            return;
        }
        // The keyword is shown with a trailing X; tapping it goes back through onClick.
        tvSearchresultInput.setText(name + " " + "X");
        refreshListener();
        linearLayoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        setAdapter();
        // Unlike a swipe refresh, this callback empties the list at once before reloading page 1.
        adapter.setRefreshData(new FragmentMyOrderAdapter.RefreshData() {
            @Override
            public void reFreshData() {
                mDataList.clear();
                mPage = 1;
                initData();
            }
        });
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order_result;
    }

    /**
     * 获取订单数据
     */
    private void initData() {
        String url = "https://api.shop.example/authapi/order/getOrders";
        HashMap<String, Object> map = new HashMap<>();
        // The fixed status value -1 is sent with every query; only the keyword and page change.
        map.put("status", -1);
        map.put("keyword", name);
        map.put("pageIndex", mPage);
        map.put("pageSize", mPageCount);
        // The dialog and isLoading are reset in each of the three callbacks.
        showDialog();
        isLoading = true;
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<MyOrder>>() {
            @Override
            public void onSuccess(AppResult2<MyOrder> response) {
                dismissDialog();
                isLoading = false;
                if (response.isSuccess()) {
                    // On refresh the old rows stay on screen until new data arrives, then are
                    // replaced; only a page 1 reply clears.
                    if (isRefresh && mPage == 1) {
                        mDataList.clear();
                        isRefresh = false;
                    }
                    MyOrder myOrder = response.getData();
                    // Example: with totalPage 3 and ten rows per page, page 1 gives 10 rows. Two
                    // bottom scrolls fetch pages 2 and 3 for 30 rows, then mPage < totalPage fails
                    // and paging stops.
                    totalPage = myOrder.getTotalPage();
                    List<MyOrder.ListBean> list = myOrder.getList();
                    // Rows are appended, so pages accumulate in request order.
                    mDataList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Visibility follows the whole accumulated list, not just this page, so an
                    // empty later page keeps earlier rows shown.
                    if (mDataList.isEmpty()) {
                        rlEmpty.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    }
                } else {
                    toast(response.getMessage());
                }
                // Stops the pull-to-refresh spinner whether or not the reply reported success.
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                isLoading = false;
                // A network failure shows a generic message and leaves the list as it was.
                TT.showRes(R.string.net_exception);
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // The dialog and swipe spinner are dismissed here; the toast is left as it is.
                dismissDialog();
                isLoading = false;
                swipe.setRefreshing(false);
            }
        }, map);
    }

    /**
     * 下拉刷新订单列表
     */
    private void refreshListener() {
        // Sets the spinner colour and attaches the refresh listener; onCreate calls this before
        // the first load.
        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(onRefreshListenner);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListenner = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // isRefresh is set before the request so that its page 1 reply clears the old rows.
            isRefresh = true;
            mPage = 1;
            initData();
        }
    };

    private void setAdapter() {
        adapter = new FragmentMyOrderAdapter(this, mDataList, 1);
        recycler.setAdapter(adapter);
        // Registers the popup callback on this adapter, so it has to run after the adapter is
        // created.
        showPopup(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked whenever the scroll state changes with the list at its bottom;
                // the isLoading check stops a second request for the same page.
                if (RecycleUtils.isSlideToBottom(recycler)) {
                    if (!isLoading && mPage < totalPage) {
                        mPage++;
                        initData();
                    }
                }

                if (swipe != null) {
                    // Pull-to-refresh is allowed only while the first row is fully visible, so a
                    // downward drag mid-list scrolls instead of refreshing.
                    int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    swipe.setEnabled(position == 0);
                }
            }
        });
    }

    /**
     * 弹出窗口，删除，取消
     */
    private void showPopup(FragmentMyOrderAdapter adapter) {
        adapter.setShowPopupWindow(new FragmentMyOrderAdapter.ShowPopupWindow() {
            @Override
            public void showRightPopup(int stype, int position) {
                // Dims the screen; the dismiss listener and the button handlers restore it.
                ScreenDarkenAndLight.screenDarken(SearchOrderResultActivity.this);
                View popupView = LayoutInflater.from(SearchOrderResultActivity.this).inflate(R.layout.popup_general_two_title, null);
                TextView tvTitle = popupView.findViewById(R.id.tv_popup_general_two_title);
                TextView tvCancel = popupView.findViewById(R.id.tv_popup_genral_two_cancel);
                TextView tvSure = popupView.findViewById(R.id.tv_popup_genral_two_sure);

                // stype picks the question shown: 0 and 4 delete, 1 cancel, 2 exchange, 3 receipt
                // confirmation.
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
                    default:
                        break;
                }

                final PopupWindow popupWindow = new PopupWindow(popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Focusable lets the popup take focus and key input while it is shown.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ScreenDarkenAndLight.screenLight(SearchOrderResultActivity.this);
                    }
                });
                // 设置PopupWindow弹出窗体的背景
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // PopupWindow窗体弹出位置
                popupWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        ScreenDarkenAndLight.screenLight(SearchOrderResultActivity.this);
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming for 0, 1 and 4 only closes the popup; 2 opens
                        // ExchangeApplyActivity; 3 sends the receipt request for the row at
                        // position.
                        switch (stype) {
                            case 0:
                            case 4:
                                //删除订单
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(SearchOrderResultActivity.this);
                                break;
                            case 1:
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(SearchOrderResultActivity.this);
                                break;
                            case 2:
                                //申请兑取
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(SearchOrderResultActivity.this);
                                Intent intent = new Intent(SearchOrderResultActivity.this, ExchangeApplyActivity.class);
                                startActivity(intent);
                                break;
                            case 3:
                                //确认收货
                                sureReceiveListener(position);
                                popupWindow.dismiss();
                                ScreenDarkenAndLight.screenLight(SearchOrderResultActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * 确认收货按钮
     */
    private void sureReceiveListener(int position) {
        showDialog();
        // The row object is captured now, so the success handler removes this exact order even if
        // positions shift while the request is pending.
        String orderNo = mDataList.get(position).getOrderNo();
        final MyOrder.ListBean receivedBean = mDataList.get(position);
        String url = "https://api.shop.example/authapi/order/receiptOrder";
        HashMap<String, Object> map = new HashMap<>();
        // The order number is sent under the key id.
        map.put("id", orderNo);
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                dismissDialog();
                // The row is removed only on a successful reply; a failed reply leaves the list
                // unchanged.
                if (response.isSuccess()) {
                    LogUtils.i("receive---success");
                    //处理完成后将子项删除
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
            public void onError(Throwable e) {
                dismissDialog();
            }
        }, map);
    }

    @OnClick({R.id.img_searchresult_back,
            R.id.tv_searchresult_input
    })
    public void onClick(View view) {
        // Both the back icon and the keyword text leave this screen through onBackPressed.
        switch (view.getId()) {
            case R.id.img_searchresult_back:
            case R.id.tv_searchresult_input:
            case R.id.tv_searchresult_ly:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
