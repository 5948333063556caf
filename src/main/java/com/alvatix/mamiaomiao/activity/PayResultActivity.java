/*
 * Shows the outcome of a paid order: amount, payment method, consignee details, bank transfer
 * details when needed, and a two-column grid of recommended products. onCreate reads the ORDER_ID,
 * ORDER_MONEY and PAY_STYLE extras, builds the lottery dialog and adapter, then requests the order
 * detail. initView fills the screen from the response, stores payType and lotteryLink, and shows
 * the lottery dialog when the order carries a URL. payType later decides what the bottom button
 * does, and lotteryLink decides whether tapping the dialog opens the lottery page.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.dialog.DialogRotaryTable;
import com.alvatix.mamiaomiao.entity.OrderDetailBean_success;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ViewUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.tv_payment_money)
    TextView tvPaymentMoney;
    @BindView(R.id.tv_payment_style)
    TextView tvPaymentStyle;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.account_bank)
    TextView accountBank;
    @BindView(R.id.account_number)
    TextView accountNumber;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_security_alert)
    TextView tvSecurityAlert;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Raw generic type; initView fills it with the order's enjoy-product list.
     */
    private HomeFgRecommentAdapter recommentAdapter;
    private List<RecommendProductsBean> dataList = new ArrayList<>();
    private DialogRotaryTable dialogRotaryTable;
    /**
     * Stays empty unless the order detail carries a link. While empty, tapping the lottery dialog
     * only closes it.
     */
    private String lotteryLink = "";

    String orderId;
    String orderMoney;
    String payStyle;

    /**
     * orderNo is stored as ORDER_ID, and that id is what getOrderInfo queries. payStyle is only a
     * fallback label for unmapped pay types.
     */
    public static void ActionStart(Context context, String orderNo, String orderMoney, String payStyle) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("ORDER_ID", orderNo);
        intent.putExtra("ORDER_MONEY",orderMoney);
        intent.putExtra("PAY_STYLE", payStyle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        payStyle = intent.getStringExtra("PAY_STYLE");
        orderId = intent.getStringExtra("ORDER_ID");
        orderMoney = intent.getStringExtra("ORDER_MONEY");
        // The security notice is the app name directly followed by the alert_info string, with no
        // separator.
        tvSecurityAlert.setText(getResources().getString(R.string.app_name) + getResources().getString(R.string.alert_info));
        // Built up front but shown only by initView. Its click handler dismisses the dialog first,
        // then opens the lottery page titled "抽奖" if a link was received.
        dialogRotaryTable = new DialogRotaryTable(this, new DialogRotaryTable.onAdClickListener() {
            @Override
            public void onAdClicked() {
                dialogRotaryTable.dismiss();
                if (!TextUtils.isEmpty(lotteryLink)) {
                    Intent intent = new Intent(PayResultActivity.this, FourOralActivity.class);
                    intent.putExtra("title", "抽奖");
                    intent.putExtra("link", lotteryLink);
                    startActivity(intent);
                }
            }
        });
        // The adapter must exist before the response arrives, because initView writes into it.
        setAdapter();
        getOrderInfo(orderId);
    }

    private void setAdapter() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(gridLayoutManager);
        recommentAdapter = new HomeFgRecommentAdapter<>(this, dataList);
        rvList.addItemDecoration(new DividerGridItemDecoration(this));

        rvList.setAdapter(recommentAdapter);

    }

    private void getOrderInfo(String orderNo) {
        // Every callback branch below calls dismissDialog, so the progress dialog never outlives
        // the request.
        showDialog();
        String url = "https://api.shop.example/authapi/order/getPayOrderDetail?";
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);

        // Sends {"orderNo": id} as JSON. Only a successful result reaches initView; the other
        // branches just report or ignore the error.
        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<OrderDetailBean_success>>() {
            @Override
            public void onSuccess(AppResult2<OrderDetailBean_success> o) {
                dismissDialog();
                if (o.isSuccess()) {
                    initView(o.getData());
                } else {
                    // A failed result with no message closes the progress dialog silently.
                    if (o.getMessage() != null)
                        TT.show(o.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();

            }
        }, map);

    }
    /**
     * Holds the order's pay type code; it is 0 until initView runs, so an early tap on the bottom
     * button goes home.
     */
    private int payType;

    private void initView(OrderDetailBean_success orderDetailBeanSuccess) {
        // Auth is forced on here, unlike the failure screen, which reads it from MyApp.
        recommentAdapter.setAuth(true);
        recommentAdapter.setmDataList(orderDetailBeanSuccess.getEnjoyProducts());
        recommentAdapter.notifyDataSetChanged();

        dataList = orderDetailBeanSuccess.getEnjoyProducts();
        tvName.setText(orderDetailBeanSuccess.getConsignee());
        tvAddress.setText(orderDetailBeanSuccess.getAddress());
        tvPhone.setText(orderDetailBeanSuccess.getConsigneePhone());
        // Formats the total to two decimals, e.g. 12.5 becomes "订单金额：12.50".
        tvPaymentMoney.setText("订单金额：" + String.format("%.2f",orderDetailBeanSuccess.getTotalPrice()));

        payType = orderDetailBeanSuccess.getPayType();
        // The remittance list must hold at least three entries, in order account name, bank and
        // account number. A shorter list throws here even when the pay type is not 8.
        accountName.setText("账户名称：" + orderDetailBeanSuccess.getRemittanceConf().get(0));
        accountBank.setText("开户银行：" + orderDetailBeanSuccess.getRemittanceConf().get(1));
        accountNumber.setText("账         号：" + orderDetailBeanSuccess.getRemittanceConf().get(2));
        // Codes 7, 4, 8 and 9 map to fixed labels. Any other code keeps the PAY_STYLE extra, which
        // may be null and then shows as "null".
        if (payType == 7) {
            payStyle = "支付宝支付";
        } else if (payType == 4) {
            payStyle = "微信支付";
        } else if (payType == 8) {
            payStyle = "汇款支付";
        }else if (payType == 9) {
            payStyle = "余额支付";
        }
        tvPaymentStyle.setText("支付方式：" + payStyle);
        // Only code 8 shows the bank block and the extra info, and turns the bottom button into a
        // contact-service button.
        if (payType == 8) {
            tvInfo.setVisibility(View.VISIBLE);
            tvBackHome.setText("联系客服");
            llBankInfo.setVisibility(View.VISIBLE);
        }else {
            tvBackHome.setText("返回首页");
            tvInfo.setVisibility(View.GONE);
            llBankInfo.setVisibility(View.GONE);
        }

        // Show is called before setData, and only when the response carries a non-empty URL.
        if (!TextUtils.isEmpty(orderDetailBeanSuccess.getUrl())) {
            if (dialogRotaryTable != null) {
                dialogRotaryTable.show();
                dialogRotaryTable.setData(orderDetailBeanSuccess.getUrl());
            }
        }
        // An empty link keeps the previous value, which is the initial empty string.
        if (!TextUtils.isEmpty(orderDetailBeanSuccess.getLink()))
            lotteryLink = orderDetailBeanSuccess.getLink();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-showing lottery dialog so its window is not left attached to a finished
        // activity.
        if (dialogRotaryTable != null && dialogRotaryTable.isShowing())
            dialogRotaryTable.cancel();
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * ButterKnife.bind in onCreate attaches this method to the three ids.
     */
    @OnClick({R.id.img_aboutus_back, R.id.tv_look_order, R.id.tv_back_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_aboutus_back:
                finish();
                break;
            case R.id.tv_look_order:
                // Rapid repeat taps are dropped so the order page is not opened twice.
                if (FastClickUtil.isFastClick())
                    return;
                Intent intent = new Intent(this, OrderDetailActivity.class);
                // The order number is passed under the key "link", with stype 1 and the current
                // label. This screen then finishes, so back does not return here.
                intent.putExtra("link", orderId);
                intent.putExtra("stype", 1);
                intent.putExtra("PAY_STYLE", payStyle);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_back_home:
                if (FastClickUtil.isFastClick())
                    return;
                // For code 8 the button opens a contact popup with the stored PHONE_CONNECT
                // number, or "" if none is stored, and this screen stays open. Otherwise it opens
                // the main screen and finishes.
                if (payType == 8) {
                    ViewUtils.showPopupWindow(this, MySharedPreference.get("PHONE_CONNECT", "", this));
                } else {
                    Intent intent1 = new Intent(this, MainInterfaceActivity.class);
                    startActivity(intent1);
                    finish();
                }
                break;
        }
    }
}
