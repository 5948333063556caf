/*
 * Shows one after-sale request. onResume reads the request id from the launching intent, and
 * initData posts it to the detail endpoint. The reply fills the status, the return address or
 * review result, shipping and refund lines, bank details and two horizontal goods lists. The
 * buttons open the goods list, the original order, a new application or the shipping screen.
 * Cancelling first asks through a centered popup, then calls cancelAfterSale, which reloads
 * through initData when the server accepts.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.BackGoodsAdapterImg;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.AfterSaleDetailBean;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 售后申请详情界面
 */
public class AfterSaleDetailActivity extends BaseActivity {
    /**
     * Read from the intent on every resume, then replaced by the after-sale number in each
     * successful reply. It is the id sent when cancelling and shipping, and an empty value blocks
     * the goods-list and cancel clicks.
     */
    public String afterSaleOrderId;
    /**
     * Order number from the last successful reply; it is null before any reply arrives, and the
     * order-detail click is ignored until then.
     */
    public String orderId;
    private static String _afterSaleOrderId;
    @BindView(R.id.tv_refund_tip)
    TextView tvRefundTip;
    @BindView(R.id.img_orderdetail_back)
    ImageView imgOrderdetailBack;
    @BindView(R.id.tv_after_sale_mailNo)
    TextView tvMailNo;
    @BindView(R.id.tv_back_state)
    TextView tvBackState;
    @BindView(R.id.tv_back_time)
    TextView tvBackTime;
    @BindView(R.id.rl_after_sale)
    RelativeLayout rlAfterSale;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_after_sale_num)
    TextView tvAfterSaleNum;
    @BindView(R.id.tv_after_sale_type)
    TextView tvAfterSaleType;
    @BindView(R.id.tv_after_sale_time)
    TextView tvAfterSaleTime;
    @BindView(R.id.tv_after_sale_expressName)
    TextView tvExpressName;
    @BindView(R.id.tv_after_sale_reason)
    TextView tvAfterSaleReason;
    @BindView(R.id.tv_after_sale_fund)
    TextView tvAfterSaleFund;
    @BindView(R.id.tv_change_request)
    TextView tvChangeRequest;
    @BindView(R.id.tv_cancel_request)
    TextView tvCancelRequest;
    @BindView(R.id.tv_after_sale_info)
    TextView tvAfterSaleInfo;
    @BindView(R.id.tv_after_sale_order_num)
    TextView tvAfterSaleOrderNum;
    @BindView(R.id.rv_after_goods)
    RecyclerView rvAfterGoods;
    @BindView(R.id.rv_order_goods)
    RecyclerView rvOrderGoods;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.sv_visible)
    ScrollView svVisible;
    @BindView(R.id.tv_count_sale_after)
    TextView tvCountSaleAfter;
    @BindView(R.id.tv_count_order)
    TextView tvCountOrder;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.tv_after_sale_way)
    TextView tvAfterSaleWay;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_bank_branch)
    TextView tvBankBranch;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_back_title)
    TextView tvBackTitle;
    @BindView(R.id.tv_ship)
    TextView tvShip;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    /**
     * These start empty and are replaced by the reply's lists in initData, which hands the new
     * lists to the adapters through setListAll.
     */
    private ArrayList<GoodsBean> listAfterGoods = new ArrayList<>();
    private ArrayList<GoodsBean> listOrderGoods = new ArrayList<>();
    private BackGoodsAdapterImg adapterAfterSale;
    private BackGoodsAdapterImg adapterOrder;
    /**
     * Order status from the reply, passed on when a new application is started from this screen.
     */
    private int orderState;

    /**
     * The id travels as the ORDER_ID extra, which onResume reads back.
     */
    public static void ActionStart(Context context, String afterSaleOrderId) {
        Intent intent = new Intent(context, AfterSaleDetailActivity.class);
        _afterSaleOrderId = afterSaleOrderId;
        intent.putExtra("ORDER_ID", afterSaleOrderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed by hand. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run before the adapter setup below, because that setup uses the bound
        // RecyclerViews.
        ButterKnife.bind(this);
        adapterAfterSale = new BackGoodsAdapterImg(listAfterGoods, this);
        adapterOrder = new BackGoodsAdapterImg(listOrderGoods, this);
        // Both goods lists scroll sideways.
        rvAfterGoods.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOrderGoods.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAfterGoods.setAdapter(adapterAfterSale);
        rvOrderGoods.setAdapter(adapterOrder);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after the user returns from the shipping
        // or application screens opened here.
        afterSaleOrderId = getIntent().getStringExtra("ORDER_ID");
        initData();
    }

    private void initData() {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", afterSaleOrderId);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/afterSale/afterSaleDetail", new OKHttpUICallback2.ResultCallback<AppResult2<AfterSaleDetailBean>>() {
            @Override
            public void onSuccess(AppResult2<AfterSaleDetailBean> changeAfterSaleBean) {
                // The content is shown even when the server reports failure; in that case only the
                // toast below runs.
                svVisible.setVisibility(View.VISIBLE);
                if (changeAfterSaleBean.isSuccess()) {
                    AfterSaleDetailBean bean = changeAfterSaleBean.getData();
                    orderId = bean.getOrderNo();
                    afterSaleOrderId = bean.getAfterSaleNo();
                    // A return address takes priority over the review result. When both are set,
                    // the address, contact and reminder are shown with the ship button and refund
                    // tip. When only a check result is set, its text is shown alone and those two
                    // views are hidden.
                    if (TextUtils.isEmpty(bean.getCheckResult()) && TextUtils.isEmpty(bean.getBackAddr())) {
                        llResult.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(bean.getBackAddr())) {
                        llResult.setVisibility(View.VISIBLE);
                        tvRefundTip.setVisibility(View.VISIBLE);
                        tvShip.setVisibility(View.VISIBLE);
                        tvResult.setText("退货地址：" + bean.getBackAddr() + "\n" + "联系人：" + bean.getBackPhone() + "\n" + "温馨提示：" + bean.getBackRemark());
                    } else if (!TextUtils.isEmpty(bean.getCheckResult())) {
                        llResult.setVisibility(View.VISIBLE);
                        tvRefundTip.setVisibility(View.GONE);
                        tvShip.setVisibility(View.GONE);
                        tvResult.setText(bean.getCheckResult());
                    }
                    // Status "0" shows the change row with its cancel action. Status "2" shows the
                    // row but hides the cancel action. Any other status hides the whole row.
                    if (TextUtils.equals("0", bean.getStatus()) || TextUtils.equals("2", bean.getStatus())) {
                        rlChange.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("2", bean.getStatus()))
                            tvCancelRequest.setVisibility(View.GONE);
                    } else {
                        rlChange.setVisibility(View.GONE);
                    }
                    // Status "1" on any type other than refund-only offers shipping. If a waybill
                    // number is already recorded, the button label switches to editing it.
                    if ("1".equals(bean.getStatus()) && !"仅退款".equals(bean.getAfterSaleType())) {
                        if (!TextUtils.isEmpty(bean.getMailNo())) {
                            tvShip.setText("修改运单号");
                        }
                        tvShip.setVisibility(View.VISIBLE);
                    }
                    orderState = bean.getOrderStatus();
                    tvBackState.setText(bean.getStatusText());
                    tvBackTime.setText(bean.getTime());
                    // The waybill and carrier lines appear only when the reply has a value for
                    // them.
                    if (!TextUtils.isEmpty(bean.getMailNo())) {
                        tvMailNo.setText("退货运单号：" + bean.getMailNo());
                        tvMailNo.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(bean.getExpressName())) {
                        tvExpressName.setText("物流公司：" + bean.getExpressName());
                        tvExpressName.setVisibility(View.VISIBLE);
                    }
                    tvAfterSaleNum.setText("售后编号：" + bean.getAfterSaleNo());
                    tvAfterSaleType.setText("售后类型：" + bean.getAfterSaleType());
                    tvAfterSaleTime.setText("售后时间：" + bean.getCreateTime());
                    tvAfterSaleReason.setText("售后原因：" + bean.getReason());
                    tvAfterSaleOrderNum.setText("订单号: " + bean.getOrderNo());
                    if (TextUtils.isEmpty(bean.getRemark())) {
                        tvAfterSaleInfo.setVisibility(View.GONE);
                    } else {
                        tvAfterSaleInfo.setVisibility(View.VISIBLE);
                        tvAfterSaleInfo.setText("售后说明：" + bean.getRemark());
                    }
                    // An exchange has no refund, so the amount and method lines are hidden and
                    // their text is reset to bare labels.
                    if (TextUtils.equals(bean.getAfterSaleType(), "换货")) {
                        tvAfterSaleFund.setVisibility(View.GONE);
                        tvAfterSaleWay.setVisibility(View.GONE);
                        tvAfterSaleFund.setText("退款金额：");
                        tvAfterSaleWay.setText("退款方式：");
                    } else {
                        tvAfterSaleFund.setVisibility(View.VISIBLE);
                        tvAfterSaleWay.setVisibility(View.VISIBLE);
                        // Formatted to two decimals; for example, a total of 12.5 shows as ￥12.50.
                        tvAfterSaleFund.setText("退款金额：￥" + String.format("%.2f", bean.getTotalPrice()));
                        tvAfterSaleWay.setText("退款方式：" + bean.getRefundType());
                    }
                    // Bank details appear only for bank-transfer refunds and are read from the
                    // reply's back-account object.
                    if (TextUtils.equals("银行转账", bean.getRefundType())) {
                        llBank.setVisibility(View.VISIBLE);
                        tvBankType.setText("银行类型：" + bean.getBackAccount().getBankName());
                        tvBankBranch.setText("开户支行：" + bean.getBackAccount().getSubbranch());
                        tvBankNum.setText("银行卡号：" + bean.getBackAccount().getBankAccount());
                        tvBankName.setText("真实姓名：" + bean.getBackAccount().getRealName());
                    } else {
                        llBank.setVisibility(View.GONE);
                    }
                    // The casts need the reply's lists to be ArrayList instances. The counts
                    // follow the list sizes; for example, three goods show as 共3件.
                    listAfterGoods = (ArrayList<GoodsBean>) bean.getGoods();
                    listOrderGoods = (ArrayList<GoodsBean>) bean.getOrderGoods();
                    tvCountSaleAfter.setText("共" + listAfterGoods.size() + "件");
                    tvCountOrder.setText("共" + listOrderGoods.size() + "件");
                    adapterAfterSale.setListAll(listAfterGoods);
                    adapterOrder.setListAll(listOrderGoods);
                    // Each adapter is given its own tag before the redraw: 1 for the after-sale
                    // goods and 2 for the order goods.
                    adapterAfterSale.setWhere(1);
                    adapterOrder.setWhere(2);
                    adapterAfterSale.notifyDataSetChanged();
                    adapterOrder.notifyDataSetChanged();
                } else {
                    toast(changeAfterSaleBean.getMessage());
                }
                // The loading dialog closes for both success and failure replies.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A failed network call shows the generic network-error message and closes the
                // dialog.
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Call request, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

        }, params);
    }

    /**
     * A single handler serves the back image, the two goods rows and the three action texts.
     */
    @OnClick({R.id.img_orderdetail_back, R.id.rl_after_sale, R.id.rl_order, R.id.tv_change_request, R.id.tv_ship, R.id.tv_cancel_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_orderdetail_back:
                onBackPressed();
                break;
            case R.id.rl_after_sale:
                // Each navigation case first returns early on a repeated fast tap, so one tap
                // cannot open two screens.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Opens the list of goods in this request. It does nothing while no after-sale id
                // is held.
                if (TextUtils.isEmpty(afterSaleOrderId)) {
                    return;
                }
                GoodsListActivity.ActionStart(this, listAfterGoods);
                break;
            case R.id.rl_order: {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                // Passes the order number under the link extra.
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("link", orderId);
                startActivity(intent);
                break;
            }
            case R.id.tv_change_request:
                if(FastClickUtil.isFastClick()){
                    return;
                }
                // Starts a new application for the same order and passes the order status saved
                // from the last reply.
                ApplySaleAfterActivity.ActionStart(this,orderId, orderState);
                break;
            case R.id.tv_ship:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Opens the shipping screen for this request with the fixed argument "0".
                PhoneMaintain_repair_to_ship_Activity.ActionStart(this, afterSaleOrderId, "0");
                break;
            case R.id.tv_cancel_request:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(afterSaleOrderId)) {
                    return;
                }
                // Cancelling needs confirmation in the popup before any request is sent.
                showExitPw();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the held after-sale id to the close endpoint. On success it shows a toast and calls
     * initData, so the status and buttons reflect the closed request; on failure it shows the
     * server's message.
     */
    private void cancelAfterSale() {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", afterSaleOrderId);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/afterSale/closeAfterSale", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult appResult) {
                if (!appResult.isSuccess()) {
                    TT.show(appResult.getMessage());
                } else {
                    TT.show("撤销成功");
                    initData();
                }
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog opened above is closed here when the request throws.
                dismissDialog();
            }

            @Override
            public void onError(Call request, Exception e) {

            }
        }, params);
    }

    //撤销售后申请的确认弹窗
    private void showExitPw() {
        // Darkens the screen first. Every dismissal restores it, so no path leaves the
        // screen dimmed.
        ScreenDarkenAndLight.screenDarken(this);
        // Reuses the contact-us popup layout with a new title. The view held as tvSure only
        // dismisses the popup, and tvQuit confirms the cancellation.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_service_center_contact_us, null);
        TextView tvTitle = view.findViewById(R.id.tv_popup_general_title);
        TextView tvSure = view.findViewById(R.id.tv_popup_general_cancel);
        TextView tvQuit = view.findViewById(R.id.tv_popup_general_sure);
        tvTitle.setText("是否撤销申请");
        tvSure.setText(R.string.cancel);
        // With focusable set to true, the popup takes key input, so the back key closes it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_after_sale_detail, null);
        // Dismissing the popup in any way lights the screen again through this listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(AfterSaleDetailActivity.this);
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        //取消
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ScreenDarkenAndLight.screenLight(AfterSaleDetailActivity.this);
            }
        });
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts, and the request then shows its
                // own loading dialog.
                popupWindow.dismiss();
                ScreenDarkenAndLight.screenLight(AfterSaleDetailActivity.this);
                cancelAfterSale();
            }
        });
    }
}
