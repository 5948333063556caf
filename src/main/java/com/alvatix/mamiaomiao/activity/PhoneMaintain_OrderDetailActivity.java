/*
 * Shows one repair order's details and lets the user act on it. onCreate reads the order id from
 * the launching intent and calls initData, which posts that id to the find-order endpoint. On
 * success the response is stored in data, and initInterface, setDataVisible and setAdapter fill
 * the views, choose the action buttons from the status and load the item list. The cancel, delete
 * and confirm-receipt buttons go through a confirmation popup (showHitPw) into operateOrder. That
 * call then either opens the order list and finishes, or reloads through initData. The clipboard
 * listeners and the pay button read the shared field data, which stays null until the first
 * successful load.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_OrderDetail_item_Adapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_Order_Detail_bean;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The screen's layout comes from getLayoutId, and the annotated views are bound in onCreate by
 * ButterKnife.bind. That call must run before any bound field is used.
 */
public class PhoneMaintain_OrderDetailActivity extends BaseActivity {

    @BindView(R.id.img_orderdetail_back)
    ImageView imgBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_orderdetail_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_orderdetail_phone)
    TextView tvPhone;
    @BindView(R.id.tv_orderdetail_address)
    TextView tvAddress;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_item_fg_myorder_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_item_fg_myorder_see)
    TextView tvSee;
    @BindView(R.id.tv_item_fg_myorder_buy)
    TextView tvBuy;
    @BindView(R.id.tv_item_fg_myorder_delete)
    TextView tvDelete;
    @BindView(R.id.tv_item_fg_myorder_get)
    TextView tvGet;
    @BindView(R.id.rl_tag_all)
    RelativeLayout rlTagAll;
    @BindView(R.id.rv_orderdetail_list)
    RecyclerView rvList;
    @BindView(R.id.tv_look_all)
    TextView tvLookAll;
    @BindView(R.id.rl_look_all)
    RelativeLayout rlLookAll;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_top_1)
    RelativeLayout rlTop1;
    @BindView(R.id.ll_fp)
    LinearLayout llFp;
    @BindView(R.id.tv_look_fp)
    TextView tvLookFp;
    @BindView(R.id.sv_parent)
    NestedScrollView svParent;
    @BindView(R.id.tv_fp_tt)
    TextView tvFpTt;
    @BindView(R.id.tv_orderdetail_fee)
    TextView tvFee;
    @BindView(R.id.et_copy)
    EditText etCopy;
    @BindView(R.id.et_copy_pdf)
    EditText etCopyPdf;
    @BindView(R.id.tv_show_leave_message)
    TextView tvShowMessage;
    @BindView(R.id.tv_orderdetail_totalSum)
    TextView tvTotalSum;
    @BindView(R.id.tv_orderdetail_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_orderdetail_totalFeeLocation)
    TextView tvOrderdetailTotalFeeLocation;
    @BindView(R.id.tv_orderdetail_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_orderdetail_place)
    TextView tvPlace;
    @BindView(R.id.tv_orderdetail_payType)
    TextView tvOrderPayType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.rl_delivery_type)
    RelativeLayout rlDeliveryType;
    @BindView(R.id.tv_orderdetail_order_buyer)
    TextView tvOrderdetailOrderBuyer;
    @BindView(R.id.tv_orderdetail_express_Name)
    TextView tvOrderdetailExpressName;
    @BindView(R.id.rl_orderdetail_address)
    RelativeLayout rlOrderdetailAddress;
    @BindView(R.id.tv_orderdetail_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.tv_orderdetail_deliverLayOut)
    RelativeLayout tvDeliverLayOut;
    @BindView(R.id.ll_message_leave)
    LinearLayout linearLayoutMessageLeave;

    /**
     * Taken from the "orderId" extra. It is the id sent to both endpoints and used in the
     * logistics link and the pay screen.
     */
    private String orderId;
    private PhoneMaintain_OrderDetail_item_Adapter adapter;
    /**
     * listTwo holds only the first two items when an order has more than two, so the list can show
     * in collapsed form. listAll points at the full item list of the latest response.
     */
    List<PhoneMaintain_Order_Detail_bean.ItemsBean> listTwo = new ArrayList<>();
    List<PhoneMaintain_Order_Detail_bean.ItemsBean> listAll = new ArrayList<>();
    /**
     * Payload of the latest successful find-order response. Each successful reload replaces it.
     */
    private PhoneMaintain_Order_Detail_bean data;

    /**
     * Puts the id under the "orderId" key, which is the key onCreate reads back.
     */
    public static void ActionStart(Context context, String orderId) {
        Intent intent = new Intent(context, PhoneMaintain_OrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_maintain_user_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With no input type and, below, no key listener, the field can be touched but not typed
        // into. Its touches only drive the copy listener.
        etCopy.setInputType(InputType.TYPE_NULL);
        orderId = getIntent().getStringExtra("orderId");
        // The request is asynchronous, and its success handler uses adapter, which is assigned
        // below. adapter must be set before that handler runs.
        initData();
        Drawable drawable2 = this.getResources().getDrawable(R.mipmap.icon_look_all);
        // Scales the icon to 9/16 of its minimum size with integer division. For example, a 32×32
        // drawable becomes 18×18, and a 30-pixel side becomes 16 (270/16 truncated).
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth() * 9 / 16, drawable2.getMinimumHeight() * 9 / 16);
        tvLookAll.setCompoundDrawables(drawable2, null, null, null);
        // 初始化条目
        rvList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        adapter = new PhoneMaintain_OrderDetail_item_Adapter(this, listAll);
        rvList.setAdapter(adapter);

        etCopy.setKeyListener(null);
        // The counter rises on every MotionEvent, not on every tap. A plain tap sends DOWN then
        // UP, so the copy happens on the UP and the counter resets to 0. Any MOVE events in
        // between shift that count.
        etCopy.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    touch_flag = 0;
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the order number of the loaded order under the clip label "orderNo".
                    // Returning false lets the EditText still receive the event.
                    ClipData mClipData = ClipData.newPlainText("orderNo", data.getOrderNo());
                    cm.setPrimaryClip(mClipData);
                    TT.show("订单号复制成功");
                    return false;
                }
                return false;
            }
        });
        etCopyPdf.setKeyListener(null);
        // Same two-event counter as the order-number field, but this one copies the invoice URL.
        // It reuses the clip label "orderNo".
        etCopyPdf.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    touch_flag = 0;
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("orderNo", data.getFpUrl());
                    cm.setPrimaryClip(mClipData);
                    TT.show("发票链接复制成功");
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Nothing is reloaded here, so the screen keeps its last loaded state when the user comes back
     * from the pay or logistics screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends {"id": orderId} with a loading dialog shown. Every callback path dismisses the dialog.
     * The two network-error overloads show the same toast.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id",orderId);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp/find-order", new OKHttpUICallback2.ResultCallback<AppResult2<PhoneMaintain_Order_Detail_bean>>() {
            @Override
            public void onSuccess(AppResult2<PhoneMaintain_Order_Detail_bean> result) {
                dismissDialog();
                // The page is revealed even when the server reports failure. Only the linear block
                // waits for a successful result.
                svParent.setVisibility(View.VISIBLE);
                llGone.setVisibility(View.VISIBLE);
                if (result.isSuccess()) {
                    data = result.getData();
                    linear.setVisibility(View.VISIBLE);
                    // Views and buttons are filled first. The adapter then gets the status before
                    // its items arrive, so rows bind with the current status.
                    initInterface(data);
                    adapter.setStatus(data.getStatus());
                    setAdapter(data);
                } else {
                    // A failed result with an empty message shows no feedback at all.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        TT.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }

            @Override
            public void onError(Throwable errorMsg) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }
        }, map);
    }

    /**
     * Fills every text and visibility from the order. The final parameter lets the invoice click
     * listener read the same order later.
     */
    private void initInterface(final PhoneMaintain_Order_Detail_bean data) {
        tvReceiver.setText("收货人 : " + data.getConsignee());
        tvPhone.setText(data.getPhone());
        tvAddress.setText(data.getAddress());
        tvOrderType.setText(data.getStatusString());
        //发票Visible
        llFp.setVisibility(TextUtils.isEmpty(data.getFphm()) ? View.GONE : View.VISIBLE);
        tvLookFp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.invokeWeb(PhoneMaintain_OrderDetailActivity.this, data.getFpUrl());
            }
        });
        tvFpTt.setText(data.getFptt());

        setDataVisible(data);
        // Codes 0 through 7 all show the 在线支付 label, 8 shows 汇款支付 and 9 shows 余额支付. Any other code
        // hides the pay-type row.
        switch (data.getPayType()) {
            case 0:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 1:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 2:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 3:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 4:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 5:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 6:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 7:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.在线支付);
                break;
            case 8:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.汇款支付);
                break;
            case 9:
                tvOrderPayType.setText("支付方式：" + OrderDetailActivity.payType.余额支付);
                break;
            default:
                rlPayType.setVisibility(View.GONE);
                break;
        }

        if (TextUtils.isEmpty(data.getRemark())) {
            linearLayoutMessageLeave.setVisibility(View.GONE);
        } else {
            linearLayoutMessageLeave.setVisibility(View.VISIBLE);
            tvShowMessage.setText(data.getRemark());
        }
        // The count is the number of item entries in the list, not the sum of their quantities.
        tvTotalSum.setText("共计商品" + data.getItems().size() + "件");
        // For statuses 0 and 1 the total line and its label are hidden. Every other status shows
        // them.
        if(data.getStatus()==0||data.getStatus()==1){
            tvTotalFee.setVisibility(View.GONE);
            tvOrderdetailTotalFeeLocation.setVisibility(View.GONE);
        }else {
            tvTotalFee.setVisibility(View.VISIBLE);
            tvOrderdetailTotalFeeLocation.setVisibility(View.VISIBLE);
        }
        // Status 2 with a positive deposit shows the deposit amount instead of the total and
        // blanks the freight text. For example, a deposit of 50 shows "定金：" followed by a ¥
        // amount, and the total is not shown.
        if(data.getStatus()==2&&data.getFrontMoney()>0){
            tvOrderdetailTotalFeeLocation.setText("定金：");
            tvFee.setText("");
            tvTotalFee.setText("¥" + ToothUtil.getTwoPrice(data.getFrontMoney()));
        }else {
            tvOrderdetailTotalFeeLocation.setText("合计：");
            // The total is formatted to two decimals using the default locale, so 128.5 becomes
            // "¥128.50".
            tvTotalFee.setText("¥" + String.format("%.2f", data.getTotalPrice()));
            // An exact freight of 0 shows free shipping. Any other value is shown as included
            // freight, so 12 becomes "(含运费 : ¥12.00)".
            if (data.getFreight() == 0) {
                tvFee.setText("运费 : 包邮");
            } else {
                tvFee.setText("(含运费 : ¥" + String.format("%.2f", data.getFreight()) + ")");
            }
        }

        tvOrderNum.setText("订单编号 : " + data.getOrderNo());
        tvPlace.setText("下单时间 : " + data.getCreateTime());
        //快递方式
        if (TextUtils.isEmpty(data.getExpressName())) {
            rlDeliveryType.setVisibility(View.GONE);
        } else {
            rlDeliveryType.setVisibility(View.VISIBLE);
        }
        tvOrderdetailExpressName.setText("配送方式：" + data.getExpressName());
        tvOrderdetailOrderBuyer.setText("预约时间：" + data.getHopeTakeTime());
        // The ship-time row is shown only once a ship time exists.
        tvDeliverLayOut.setVisibility(TextUtils.isEmpty(data.getShipTime()) ? View.GONE : View.VISIBLE);
        tvDeliverTime.setText("发货时间：" + data.getShipTime());
    }

    //根据当前状态设置可控按钮
    private void setDataVisible(PhoneMaintain_Order_Detail_bean data) {
        switch (data.getStatus()) {
            case 1:
                setView(R.mipmap.icon_bg_wait_to_pay);
                setVisible(8, 0, 8, 8, 8, 0);
                break;
            case 0:
                setView(R.mipmap.icon_bg_wait_to_pay);
                setVisible(0, 8, 8, 8, 8, 0);
                break;
            case 4:
                setView(R.mipmap.icon_bg_finish);
                setVisible(8, 0, 8, 8, 0, 0);
                break;
            case 5:
                setView(R.mipmap.icon_bg_wait_to_delivier_goods);
                // Order types 3 and 4 in status 5 hide every button, including the row container.
                if(data.getOrderType()==3||data.getOrderType()==4){
                    setVisible(8,8,8,8,8,8);
                }else{
                    setVisible(8, 0, 8, 8, 8, 0);
                }
                break;
            case 6:
                setView(R.mipmap.icon_bg_close);
                setVisible(8, 8, 8, 0, 8, 0);
                break;
            case 12:
                setView(R.mipmap.icon_bg_wait_to_take_goods);
                setVisible(8, 8, 8, 8, 8, 8);
                break;
            case 13:
                setView(R.mipmap.icon_bg_wait_to_take_goods);
                setVisible(8, 8, 0, 8, 8, 0);
                break;
            case 2:
                setView(R.mipmap.icon_bg_wait_to_pay);
                setVisible(8, 8, 0, 8, 8, 0);
                break;
            case 3:
                setView(R.mipmap.icon_bg_wait_to_take_goods);
                setVisible(8, 8, 8, 8, 8, 8);
                break;

        }
    }

    /**
     * Arguments are, in order, cancel, logistics, pay, delete, confirm-receipt and the container
     * holding them. Each int is passed straight to setVisibility, so only View constants are
     * valid.
     */
    private void setVisible(int cancel, int see, int buy, int delete, int get, int all) {

        tvCancel.setVisibility(cancel);
        tvSee.setVisibility(see);
        tvBuy.setVisibility(buy);
        tvDelete.setVisibility(delete);
        tvGet.setVisibility(get);
        rlTagAll.setVisibility(all);

    }


    /**
     * Empties both lists and then points listAll at the new items. On a reload, clear() empties
     * whichever list listAll referred to before: the one given to the adapter's constructor, or
     * the previous response's items.
     */
    private void setAdapter(PhoneMaintain_Order_Detail_bean data) {

        List<PhoneMaintain_Order_Detail_bean.ItemsBean> items = data.getItems();

        if (listAll != null && listAll.size() > 0) {
            listAll.clear();
        }
        if (listTwo != null && listTwo.size() > 0) {
            listTwo.clear();
        }

        listAll = items;
        // More than two items shows the collapsed two-item view with the toggle. For example, 5
        // items puts items 0 and 1 into listTwo. Two or fewer items shows them all and hides the
        // toggle.
        if (items.size() > 2) {
            for (int i = 0; i < 2; i++) {
                listTwo.add(listAll.get(i));
            }
            adapter.setDataList(listTwo);
            adapter.notifyDataSetChanged();

        } else {
            rlLookAll.setVisibility(View.GONE);
            adapter.setDataList(listAll);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes every bound click by view id. The chat entry opens Utils.gotoChat with an empty
     * argument.
     */
    @OnClick({R.id.img_orderdetail_back, R.id.rl_look_all, R.id.tv_chat_order_detail, R.id.tv_item_fg_myorder_cancel,
            R.id.tv_item_fg_myorder_see, R.id.tv_item_fg_myorder_buy, R.id.tv_item_fg_myorder_delete, R.id.tv_item_fg_myorder_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_orderdetail_back:
                finish();
                break;
            case R.id.rl_look_all:
                // The current label text decides the direction. It must match "查看全部" exactly to
                // expand to listAll, and any other text collapses back to listTwo. The icon is
                // swapped at the same 9/16 scale.
                if (TextUtils.equals("查看全部", tvLookAll.getText().toString())) {
                    tvLookAll.setText("点击收起");
                    Drawable drawable2 = this.getResources().getDrawable(R.mipmap.icon_packup_all);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth() * 9 / 16, drawable2.getMinimumHeight() * 9 / 16);
                    tvLookAll.setCompoundDrawables(drawable2, null, null, null);
                    adapter.setDataList(listAll);
                    adapter.notifyDataSetChanged();
                } else {
                    tvLookAll.setText("查看全部");
                    Drawable drawable2 = this.getResources().getDrawable(R.mipmap.icon_look_all);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth() * 9 / 16, drawable2.getMinimumHeight() * 9 / 16);
                    tvLookAll.setCompoundDrawables(drawable2, null, null, null);
                    adapter.setDataList(listTwo);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_chat_order_detail:
                Utils.gotoChat(this,"");
                break;
            case R.id.tv_item_fg_myorder_cancel:
                // The action codes "0" (cancel), "1" (delete) and "2" (confirm receipt) pick the
                // popup title and are sent unchanged as the server's action value.
                showHitPw("0", orderId);
                break;
            case R.id.tv_item_fg_myorder_see:
                Intent intent = new Intent(this, FourOralActivity.class);
                intent.putExtra("title", "查看物流");
                // The logistics page path is built from the order id with a fixed trailing "/1".
                // For example, id 88 gives "/order/logistics/88/1".
                intent.putExtra("link", "/order/logistics/" + orderId + "/1");
                startActivity(intent);

                break;
            case R.id.tv_item_fg_myorder_buy:
                // Deposit orders go to the deposit payment screen with the order number and
                // deposit amount. These are order types 3 or 4 in status 2 with a positive
                // deposit. Every other case opens the normal pay screen with the order id.
                if(data!=null&&(data.getOrderType()==3||data.getOrderType()==4)&&data.getFrontMoney()>0&&data.getStatus()==2){
                    FixPaymentActivity.ActionStart(this, data.getOrderNo(), data.getFrontMoney(), "",false);
                }else {
                    PhoneMaintain_Pay_Activity.ActionStart(this,orderId);
                }

                break;
            case R.id.tv_item_fg_myorder_delete:
                showHitPw("1", orderId);
                break;
            case R.id.tv_item_fg_myorder_get:
                showHitPw("2", orderId);
                break;
        }
    }

    /**
     * Posts the action code and id. The parameter named orderNo receives the order id from every
     * caller in this class. After success, a delete opens the order list with "SELLES_ORDER" and
     * closes this screen. Cancel and confirm-receipt reload the details through initData instead,
     * which shows its own loading dialog.
     */
    private void operateOrder(final String action, String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("id", orderNo);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp/operate-order", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                dismissDialog();
                if (result.isSuccess()) {
                    if (TextUtils.equals("1", action)) {
                        PhoneMaintain_MyOrderActivity.ActionStart(PhoneMaintain_OrderDetailActivity.this,"SELLES_ORDER");
                        finish();
                    } else {
                        initData();
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        TT.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("网络异常，操作未完成");
            }

            @Override
            public void onError(Throwable errorMsg) {
                dismissDialog();
                TT.show("网络异常，操作未完成");
            }
        }, map);
    }

    //确认后操作订单
    private void showHitPw(final String action, final String orderNo) {
        ScreenDarkenAndLight.screenDarken(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_general_two_title, null);
        TextView tvTitle = view.findViewById(R.id.tv_popup_general_two_title);
        TextView tvCancel = view.findViewById(R.id.tv_popup_genral_two_cancel);
        TextView tvSure = view.findViewById(R.id.tv_popup_genral_two_sure);
        switch (action) {
            case "0":
                tvTitle.setText("是否确认取消订单");
                break;
            case "1":
                tvTitle.setText("是否确认删除订单");
                break;
            case "2":
                tvTitle.setText("确认收货？");
                break;
        }

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        View rootView = getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // Every dismissal, from either button or otherwise, restores the brightness that
        // screenDarken lowered.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(PhoneMaintain_OrderDetailActivity.this);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so the screen is lit again before operateOrder
                // shows its loading dialog.
                popupWindow.dismiss();
                operateOrder(action, orderNo);
            }
        });
    }


    /**
     * Sets the status header image chosen in setDataVisible.
     */
    private void setView(int resource) {
        imgState.setImageResource(resource);
    }
}
