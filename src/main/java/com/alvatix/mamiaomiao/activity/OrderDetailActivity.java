/*
 * Shows one order's details and the actions allowed on it. Each resume posts the order number,
 * taken from the launching intent's "link" extra, to the order-details endpoint. On success the
 * response is stored in data and mAllData, initInterface fills the text fields, and
 * byStypeSureBottomBtn uses the returned status in stype to pick the header image and which bottom
 * buttons show with which labels. Button clicks go through onViewClicked to handlers that switch
 * on the same stype, some via the confirmation popup in showHitPw, whose tag picks the request
 * sent. A successful receipt or cancel rewrites stype and redraws the buttons locally, while a
 * delete closes the screen and posts a refresh message on RxBus.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.OrderDetail_FirstAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.MaxRecyclerView;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.entity.user.OrderDetail;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Screen holding the loaded order and the status code that every action button handler switches
 * on.
 */
public class OrderDetailActivity extends BaseActivity {
    private static final String TAG = "OrderDetailActivity";
    @BindView(R.id.tv_orderdetail_address)
    TextView tvAddress;
    @BindView(R.id.tv_orderdetail_order_buyer)
    TextView tvOrderdetailOrderBuyer;
    @BindView(R.id.tv_orderdetail_c)
    TextView tvOrderdetailC;
    @BindView(R.id.tv_orderdetail_express_Name)
    TextView tvOrderdetailExpressName;
    @BindView(R.id.rl_orderdetail_address)
    RelativeLayout rlOrderdetailAddress;
    @BindView(R.id.rv_orderdetail_list)
    MaxRecyclerView rvList;
    @BindView(R.id.tv_orderdetail_payType)
    TextView tvOrderPayType;
    @BindView(R.id.tv_orderdetail_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_orderdetail_totalFeeLocation)
    TextView tvOrderdetailTotalFeeLocation;
    @BindView(R.id.tv_orderdetail_totalSum)
    TextView tvTotalSum;
    @BindView(R.id.tv_orderdetail_fee)
    TextView tvFee;
    @BindView(R.id.tv_orderdetail_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderdetail_place)
    TextView tvPlace;
    @BindView(R.id.rl_orderdetail_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_orderdetail_left)
    TextView tvLeft;
    @BindView(R.id.tv_orderdetail_right)
    TextView tvRight;
    @BindView(R.id.tv_orderdetail_deliver)
    TextView tvDeliver;
    @BindView(R.id.tv_orderdetail_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_orderdetail_phone)
    TextView tvPhone;
    @BindView(R.id.tv_orderdetail_deliverLayOut)
    RelativeLayout tvDeliverLayOut;
    @BindView(R.id.tv_orderdetail_realLeft)
    TextView tvRealLeft;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    /**
     * True when the order still has time left before it closes. It is first read from the intent
     * extra, then recomputed from the loaded order's hours and minutes, and in status 0 it decides
     * whether the countdown and the pay button show.
     */
    private boolean overTime;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.img_orderdetail_back)
    ImageView imgBack;
    @BindView(R.id.tv_orderdetail_bank)
    TextView tvOrderBank;
    @BindView(R.id.tv_orderdetail_bankNo)
    TextView tvOrderBankNo;
    @BindView(R.id.tv_orderdetail_account)
    TextView tvOrderAccount;
    @BindView(R.id.tv_orderdetail_ll)
    LinearLayout tvOrderll;
    @BindView(R.id.tv_orderdetail_over_time)
    TextView tvOverTime;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_top_1)
    RelativeLayout rlTop1;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    @BindView(R.id.ll_message_leave)
    LinearLayout linearLayoutMessageLeave;
    @BindView(R.id.tv_show_leave_message)
    TextView tvShowMessage;
    @BindView(R.id.tv_apply_after_sale)
    TextView tvApplyAfterSale;
    @BindView(R.id.et_copy)
    TextView etCopy;
    /**
     * Latest order returned by the details request. It is null until the first successful load, so
     * the copy button and the status rendering both need that load to have finished.
     */
    OrderDetail data;
    /**
     * Tag of the last confirmation popup opened; the popup's confirm button acts on its own pwTag
     * parameter, not on this field.
     */
    private String mPwTag;
    /**
     * Same object as data after a load; the buy-again, logistics and popup confirm paths read
     * goods and sub-orders from it.
     */
    private OrderDetail mAllData;
    /**
     * Order number from the intent's "link" extra. It is the key sent in the details, receipt,
     * delete and close requests, and it is also handed to the adapter and the payment screen.
     */
    private String orderNo;
    /**
     * Order status code. It is -9 from onCreate when the intent has no "stype" extra, is replaced
     * by the server status on each load, and becomes 4 or 5 after a successful receipt or cancel.
     */
    private int stype;
    private String payStype;
    private OrderDetail_FirstAdapter adapter;
    private String tag = "orderdetail";
    /**
     * Initial backing list for the adapter; after a load the adapter is given the order's
     * sub-orders instead.
     */
    List<OrderDetail.ShardingPayOrderBean> dataList = new ArrayList<>();
    /**
     * Whether the server allows an after-sale request; it controls the after-sale button unless an
     * after-sale record already exists.
     */
    private boolean canBack;
    /**
     * Existing after-sale number. When it is non-empty, the after-sale button is forced visible
     * and opens that record instead of a new application.
     */
    private String afterSaleNo;

    /**
     * Labels for the three payment-method groups. The constant names themselves are printed,
     * because string concatenation calls the enum's toString, which returns the name.
     */
    public enum payType {
        在线支付,
        汇款支付,
        余额支付
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Only wires views and reads extras here; the order itself is loaded in onResume, which runs
     * after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("link");
        stype = getIntent().getIntExtra("stype", -9);
        overTime = getIntent().getBooleanExtra("overTime", false);
        // Nested scrolling is turned off so the list does not run its own nested scroll inside the
        // page.
        rvList.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        // The adapter starts on the empty dataList; initData later swaps in the loaded sub-orders
        // and notifies it.
        adapter = new OrderDetail_FirstAdapter(this, dataList, orderNo);
        rvList.setAdapter(adapter);
        etCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the loaded order number to the clipboard under the label "orderNo". It
                // reads data, so it relies on a finished load.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("orderNo", data.getOrderNo());
                cm.setPrimaryClip(mClipData);
                TT.show("订单号复制成功");
            }
        });
    }


    /**
     * Redraws the header and the bottom buttons from stype, overTime, canBack and afterSaleNo,
     * reading the loaded order in data. Each case sets only the views it names, so other views
     * keep whatever an earlier call left, including when this runs again after a local status
     * change from 3 to 4 or from 0 to 5.
     */
    private void byStypeSureBottomBtn() {
        // The canBack choice is made first and then overridden: an existing after-sale number
        // shows the button with the pending label whatever canBack holds.
        tvApplyAfterSale.setVisibility(canBack ? View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(afterSaleNo)) {
            tvApplyAfterSale.setVisibility(View.VISIBLE);
            tvApplyAfterSale.setText("售后待处理");
        } else {
            tvApplyAfterSale.setText("申请售后");
        }
        // Cases 0 to 6 are status codes; any other value, including the -9 default, leaves the
        // status views untouched.
        switch (stype) {
            //待付款
            case 0:
                rlBottom.setVisibility(View.VISIBLE);
                tvRealLeft.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                tvRealLeft.setText("立即支付");
                tvLeft.setText("取消订单");
                tvRight.setText("删除订单");
                // With time left, the countdown shows hours and minutes; for example, 2 hours and
                // 15 minutes gives "2小时15分钟后订单自动关闭". Without time left, the pay button tvRealLeft
                // is hidden, leaving only cancel and delete.
                if (overTime) {
                    setView(data.getStatusString(), R.mipmap.icon_bg_wait_to_pay);
                    tvOrderDetailTime.setVisibility(View.VISIBLE);
                    tvOrderDetailTime.setText(data.getExpiredHour() + "小时" + data.getExpiredMinutes() + "分钟后订单自动关闭");
                } else {
                    tvOrderDetailTime.setVisibility(View.GONE);
                    setView(data.getStatusString(), R.mipmap.icon_bg_wait_to_pay);
                    tvRealLeft.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Pay type 8 is the remittance group in initInterface. For it, the remittance
                // config is read as account name, bank and account number at indexes 0, 1 and 2,
                // and a countdown is shown.
                if (data.getPayType() == 8) {
                    tvOrderll.setVisibility(View.VISIBLE);
                    List<String> list = data.getRemittanceConf();
                    tvOrderAccount.setText("对公账户 ：" + list.get(0));
                    tvOrderBank.setText("开户银行 ：" + list.get(1));
                    tvOrderBankNo.setText("账       号 ：" + list.get(2));
                    tvOrderDetailTime.setVisibility(View.VISIBLE);
                    // Days appear only when positive. For example, 1 day, 3 hours and 0 minutes
                    // gives the day form, and 0 days, 0 hours and 5 minutes gives the hour form.
                    // When all three are zero, the text is left as it was while the view stays
                    // visible.
                    if (data.getExpiredDay() > 0) {
                        tvOrderDetailTime.setText(data.getExpiredDay() + "天" + data.getExpiredHour() + "小时" + data.getExpiredMinutes() + "分钟后订单自动关闭");
                    } else if (data.getExpiredHour() > 0 || data.getExpiredMinutes() > 0) {
                        tvOrderDetailTime.setText(data.getExpiredHour() + "小时" + data.getExpiredMinutes() + "分钟后订单自动关闭");
                    }
                }
                setView(data.getStatusString(), R.mipmap.icon_bg_wait_to_pay);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            case 2:
                // More than one sub-order means the goods were split by warehouse, and the message
                // states the count; for example, 3 sub-orders gives "故拆分为3个订单".
                if (data.getShardingPayOrder().size() > 1) {
                    tvOrderDetailTime.setVisibility(View.VISIBLE);
                    tvOrderDetailTime.setText("您订单中的商品在不同库房，故拆分为" + data.getShardingPayOrder().size() + "个订单");
                }
                setView(data.getStatusString(), R.mipmap.icon_bg_wait_to_delivier_goods);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                break;
            case 3:
                setView(data.getStatusString(), R.mipmap.icon_bg_wait_to_take_goods);
                rlBottom.setVisibility(View.VISIBLE);
                tvDeliverLayOut.setVisibility(View.VISIBLE);
                // The shipping time is read from mAllData, which after a load is the same object
                // as data.
                if (mAllData != null) {
                    tvDeliver.setText("发货时间 : " + mAllData.getShippedTime());
                }
                if (data.getShardingPayOrder().size() > 1) {
                    tvOrderDetailTime.setVisibility(View.VISIBLE);
                    tvOrderDetailTime.setText("您订单中的商品在不同库房，故拆分为" + data.getShardingPayOrder().size() + "个订单");
                }
                // The left button is relabelled but stays hidden, so confirm receipt on the right
                // is the only action shown here; leftListener still maps status 3 to logistics if
                // that view is made visible.
                tvLeft.setText("查看物流");
                tvLeft.setVisibility(View.GONE);
                tvRight.setText("确认收货");

                break;
            //已完成
            case 4:
                setView(data.getStatusString(), R.mipmap.icon_bg_finish);
                tvDeliverLayOut.setVisibility(View.VISIBLE);
                if (mAllData != null) {
                    tvDeliver.setText("发货时间 : " + mAllData.getShippedTime());
                }
                rlBottom.setVisibility(View.VISIBLE);
                tvLeft.setText("查看物流");
                tvLeft.setVisibility(View.GONE);
                tvRight.setText("再次购买");
                // Status 4 reuses tvRealLeft as a delete button; realLeftListener checks for stype
                // 4 and opens the delete popup instead of payment.
                tvRealLeft.setVisibility(View.VISIBLE);
                tvRealLeft.setText("删除订单");
                break;
            //已取消
            case 5:
                // Cancelled orders offer buy-again on the left, which leftListener routes to the
                // cart, and delete on the right.
                tvOrderDetailTime.setVisibility(View.GONE);
                setView(data.getStatusString(), R.mipmap.icon_bg_close);
                rlBottom.setVisibility(View.VISIBLE);
                tvRealLeft.setVisibility(View.GONE);
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("再次购买");
                tvRight.setText("删除订单");
                break;
            //待发货
            case 6:
                // No actions in this status: every bottom button and the bar itself are hidden.
                setView(data.getStatusString(), R.mipmap.icon_bg_wait_to_delivier_goods);
                rlBottom.setVisibility(View.GONE);
                tvRealLeft.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the header status text and its background image together, so the two always change as a
     * pair.
     */
    private void setView(String text, int ids_big) {
        tvOrderType.setText(text);
        imgState.setImageResource(ids_big);
    }

    @Override
    protected void onResume() {
        // Every resume, including the first one after onCreate, reloads the order, so changes made
        // on screens opened from here are shown on return.
        super.onResume();
        initData();
    }

    private void initData() {
        // The progress dialog opened here is dismissed on each of the three callback paths.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/getOrderDetails", new OKHttpUICallback2.ResultCallback<AppResult2<OrderDetail>>() {

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onSuccess(AppResult2<OrderDetail> result) {
                // llGone is shown even for a failed result; the main content in linear is shown
                // only on success.
                llGone.setVisibility(View.VISIBLE);
                if (result.isSuccess()) {
                    linear.setVisibility(View.VISIBLE);
                    // The order of steps matters: data, canBack and afterSaleNo must be set before
                    // byStypeSureBottomBtn reads them, and stype and overTime are replaced with
                    // server values just before it runs.
                    data = result.getData();
                    canBack = data.isCanBack();
                    afterSaleNo = data.getAfterSaleNo();
                    //全局记录
                    mAllData = data;
                    //订单信息
                    initInterface(data);
                    stype = data.getStatus();
                    // Time counts as left when either the hour or the minute value is positive;
                    // the day count is not part of this test.
                    overTime = data.getExpiredHour() > 0 || data.getExpiredMinutes() > 0 ? true : false;
                    //根据状态确定底部按钮
                    byStypeSureBottomBtn();
                    // The list shows the sub-orders, not the flat goods list that initInterface
                    // uses for the item count.
                    adapter.setDataList(data.getShardingPayOrder());
                    adapter.notifyDataSetChanged();
                } else {
                    toast(result.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, map);
    }

    /**
     * Fills the receiver, address, delivery, invoice, payment, remark, count, number, time and
     * price fields. An invoice or pay type outside the listed cases leaves that text as it was.
     */
    private void initInterface(OrderDetail data) {
        tvReceiver.setText("收货人 : " + data.getConsignee());
        tvPhone.setText(data.getConsigneePhone());
        tvAddress.setText(data.getAddress());
        tvOrderdetailExpressName.setText("配送方式：" + data.getExpressName());
        tvOrderdetailOrderBuyer.setText("下单账号：" + data.getBuyer());
        // Invoice types 1 and 3 print the same electronic ordinary invoice text, and type 2 prints
        // the special invoice text.
        switch (data.getInvoiceType()) {
            case 1:
                tvOrderdetailC.setText("发票信息：增值税电子普通发票");
                break;
            case 2:
                tvOrderdetailC.setText("发票信息：增值税专用发票");
                break;
            case 3:
                tvOrderdetailC.setText("发票信息：增值税电子普通发票");
                break;
        }
        // Pay types 0 to 7 all show the online group, 8 shows remittance and 9 shows balance.
        switch (data.getPayType()) {
            case 8:
                tvOrderPayType.setText("支付方式 ：" + payType.汇款支付);
                break;
            case 9:
                tvOrderPayType.setText("支付方式 ：" + payType.余额支付);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                tvOrderPayType.setText("支付方式 ：" + payType.在线支付);
                break;
        }
        // The remark row is hidden when the remark is null or empty, and shown with the text
        // otherwise.
        if (TextUtils.isEmpty(data.getRemark())) {
            linearLayoutMessageLeave.setVisibility(View.GONE);
        } else {
            linearLayoutMessageLeave.setVisibility(View.VISIBLE);
            tvShowMessage.setText(data.getRemark());
        }
        // The count is the size of the top-level goods list, not the sum of amounts; for example,
        // 3 entries gives "共计商品3件" even if one entry has an amount of 5.
        tvTotalSum.setText("共计商品" + data.getGoods().size() + "件");
        tvOrderNum.setText("订单编号 : " + data.getOrderNo());
        tvPlace.setText("下单时间 : " + data.getCreateTime());
        // The price is formatted to two decimals, so 12.5 becomes "¥12.50"; String.format uses the
        // default locale.
        tvTotalFee.setText("¥" + String.format("%.2f", data.getTotalPrice()));

        // Freight of exactly 0 shows free shipping; any other value is printed with two decimals
        // as included in the total.
        if (data.getFreight() == 0) {
            tvFee.setText("运费 : 包邮");
        } else {
            tvFee.setText("(含运费 : ¥" + String.format("%.2f", data.getFreight()) + ")");
        }

    }

    /**
     * Routes the bound clicks. The three action buttons hand off to handlers that switch on stype,
     * so the same view does different things for each status.
     */
    @OnClick({R.id.img_orderdetail_back, R.id.tv_chat_order_detail, R.id.tv_orderdetail_left, R.id.tv_orderdetail_realLeft, R.id.tv_orderdetail_right, R.id.tv_apply_after_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_orderdetail_back:
                finish();
                break;
            case R.id.tv_orderdetail_realLeft://左边实线下面的按钮  立即支付 删除
                realLeftListener();
                break;
            case R.id.tv_orderdetail_left://点下最左边的
                leftListener();
                break;
            case R.id.tv_orderdetail_right:
                rightListener();
                break;
            case R.id.tv_chat_order_detail:
                //订单详情联系客服
                Utils.gotoChat(this, "");
                break;
            case R.id.tv_apply_after_sale:
                // With no after-sale number, this starts a new application with the order number
                // and status; with one, it opens that existing record.
                if (TextUtils.isEmpty(afterSaleNo)) {
                    ApplySaleAfterActivity.ActionStart(this, orderNo, stype);
                } else {
                    AfterSaleDetailActivity.ActionStart(this, afterSaleNo);
                }
                break;
        }
    }


    /**
     * Right button for each status: 0 and 5 ask to delete, 3 asks to confirm receipt, and 4 buys
     * again straight to order confirmation. Other statuses do nothing.
     */
    private void rightListener() {
        switch (stype) {
            case 0://删除
                mPwTag = "delete";
                showHitPw("delete");
                break;
            case 3://去确认收货
                mPwTag = "receive";
                showHitPw(mPwTag);
                break;
            case 4://再次购买
                againBuyListener();
                break;
            case 5://删除
                mPwTag = "delete";
                showHitPw(mPwTag);
                break;
        }

    }

    /**
     * Shows a two-button confirmation popup whose title and confirm action both depend on pwTag:
     * delete2 and delete delete the order, receive confirms receipt, and cancel closes the order.
     * Any other tag keeps the layout's own title, and confirm then only dismisses.
     */
    private void showHitPw(final String pwTag) {
        //弹窗显示时屏幕变暗
        ScreenDarkenAndLight.screenDarken(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_general_two_title, null);
        TextView tv_title = view.findViewById(R.id.tv_popup_general_two_title);
        TextView tv_cancel = view.findViewById(R.id.tv_popup_genral_two_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_popup_genral_two_sure);
        switch(pwTag) {
            case "delete2":
                tv_title.setText("删除之后可以从电脑订单回收站恢复");
                break;
            case "delete":
                tv_title.setText("是否确认删除订单");
                break;
            case "receive":
                tv_title.setText("确认收货？");
                break;
            case "cancel":
                tv_title.setText("是否确认取消订单");
                break;
        }

        // A separately inflated layout is used as the anchor view passed to showAtLocation, and
        // the popup is centred with no offset.
        View rootjkView = LayoutInflater.from(this).inflate(R.layout.fragment_my_order, null);
        final PopupWindow popupWindow = new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup takes input, while touches outside it do not dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(rootjkView, Gravity.CENTER, 0, 0);
        //popupWindow消失的时候调用恢复屏幕亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(OrderDetailActivity.this);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the screen brightness before any request starts.
                popupWindow.dismiss();
                switch (pwTag) {
                    // delete2 has no statements and falls through to delete, so both send the same
                    // delete request.
                    case "delete2":

                    case "delete":
                        // The first top-level goods id is passed along, but the delete request
                        // body carries only orderNo.
                        deleteOrderListener(mAllData.getGoods().get(0).getSearchProductId());
                        break;
                    case "receive":
                        sureReceiveListener();
                        break;
                    case "cancel":
                        // As with delete, the close request is keyed by orderNo.
                        cancelOrderListener(mAllData.getGoods().get(0).getSearchProductId());
                        break;
                }
            }
        });

    }

    /**
     * Adds the goods of the first sub-order only to the cart and, on success, opens the cart with
     * the added product ids.
     */
    private void againBuyListenerToCar() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("isDeleteStockRegistration", false);
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        List<OrderDetail.ShardingPayOrderBean.GoodsBean> goods = mAllData.getShardingPayOrder().get(0).getGoods();
        final ArrayList<String> listIds = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            // 带标签且价格为0的商品不加入购物车
            if (!TextUtils.isEmpty(goods.get(i).getTag()) && goods.get(i).getPrice() == 0) {
                continue;
            }
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("searchProductId", goods.get(i).getSearchProductId());
            map1.put("count", goods.get(i).getAmount());
            // The id list is deduplicated for the cart screen, but the request keeps one entry for
            // each goods line, so a product listed twice is sent twice.
            if (!listIds.contains(goods.get(i).getSearchProductId())) {
                listIds.add(goods.get(i).getSearchProductId());
            }
            list.add(map1);
        }
        map.put("goods", list);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/shoppingcart/addShoppingCart?", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    Intent intent = new Intent(OrderDetailActivity.this, ShoppingCartActivity.class);
                    // The cart screen receives the product id list under
                    // Constant.SEARCH_PRODUCT_ID_LIST.
                    intent.putStringArrayListExtra(Constant.SEARCH_PRODUCT_ID_LIST, listIds);
                    startActivity(intent);
                } else {
                    TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, map);
    }

    /**
     * Builds a temporary order from all top-level goods with their amounts and opens order
     * confirmation; unlike the cart path, no goods are skipped.
     */
    private void againBuyListener() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("isFromShoppingCart", false);
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        List<OrderDetail.GoodsBeanX> goods = mAllData.getGoods();
        for (int i = 0; i < goods.size(); i++) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("count", goods.get(i).getAmount());
            map1.put("searchProductId", goods.get(i).getSearchProductId());
            list.add(map1);
        }
        map.put("goods", list);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/createTempOrder?", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                    // The confirm intent is started through context with the NEW_TASK and
                    // EXCLUDE_FROM_RECENTS flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                } else {
                    // Result ids 1351 and 1352 open the error screen with different mode
                    // arguments; any other failure just shows the message.
                    if (result.getResultID() == 1351) {
                        PayErrorActivity.ActionStart(context, "UPDATE", result.getMessage());
                    } else if (result.getResultID() == 1352) {
                        PayErrorActivity.ActionStart(context, Constant.UPDATE_INFO, result.getMessage());
                    } else {
                        TT.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, map);
    }


    /**
     * Confirms receipt by order number. On success the status is set to 4 locally and the buttons
     * are redrawn without reloading the order.
     */
    private void sureReceiveListener() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderNo);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/receiptOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    toast("操作成功");
                    // Setting 4 switches to the completed layout, with buy-again on the right and
                    // delete on tvRealLeft.
                    stype = 4;
                    byStypeSureBottomBtn();
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, map);
    }


    /**
     * Deletes the order by number. On success the screen closes and a refreshOrders message is
     * posted on RxBus.
     */
    private void deleteOrderListener(String searchProductId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderNo);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/deleteOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    TT.show("操作成功");
                    // finish is called before the post, and onDestroy posts the same message again
                    // once the activity is destroyed.
                    finish();
                    RxBus.getInstance().post(new RxbusMessage("refreshOrders", "orderDetail"));
                } else {
                    TT.show(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, map);
    }

    /**
     * Left button for each status: 0 asks to cancel, 3 and 4 open logistics for the first
     * sub-order, and 5 adds the goods to the cart.
     */
    private void leftListener() {
        switch (stype) {
            case 0://这个是取消
                mPwTag = "cancel";
                showHitPw(mPwTag);
                break;
            case 3://查看物流
                // Logistics receives the first sub-order's mail number and the first two entries
                // of its nu list, so that list must hold at least two entries.
                String link = mAllData.getShardingPayOrder().get(0).getMailNo();
                Intent intent = new Intent(this, CheckLogisticsActivity.class);
                intent.putExtra("nu", link);
                intent.putExtra("link_order_1", mAllData.getShardingPayOrder().get(0).getNuList().get(0));
                intent.putExtra("link_order_2", mAllData.getShardingPayOrder().get(0).getNuList().get(1));
                startActivity(intent);
                break;
            case 4://查看物流
                String link2 = mAllData.getShardingPayOrder().get(0).getMailNo();
                Intent intent2 = new Intent(this, CheckLogisticsActivity.class);
                intent2.putExtra("nu", link2);
                intent2.putExtra("link_order_1", mAllData.getShardingPayOrder().get(0).getNuList().get(0));
                intent2.putExtra("link_order_2", mAllData.getShardingPayOrder().get(0).getNuList().get(1));
                startActivity(intent2);
                break;
            case 5://去确认再次购买
                againBuyListenerToCar();
                break;
        }
    }

    /**
     * Closes the order by number. On success the status becomes 5 locally and the cancelled layout
     * is drawn.
     */
    private void cancelOrderListener(String searchProductId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderNo);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/closeOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    TT.show("操作成功");
                    stype = 5;
                    byStypeSureBottomBtn();
                } else {
                    TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, map);
    }

    /**
     * tvRealLeft means delete in status 4 and pay otherwise. Payment receives the displayed total
     * text with its symbol, such as "¥12.50", plus the order number.
     */
    private void realLeftListener() {
        if (stype == 4) {
            mPwTag = "delete2";
            showHitPw("delete2");
        } else {//去支付
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("money", tvTotalFee.getText().toString());
            intent.putExtra("orderNo", orderNo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroy, including the one after a delete, posts refreshOrders on RxBus with the
        // source orderDetail.
        RxBus.getInstance().post(new RxbusMessage("refreshOrders", "orderDetail"));
    }
}
