/*
 * Shows a balance-payment screen for one order and pays it with the user's pay password.
 * ActionStart packs the order number, amount, balance, phone and password flag into the intent.
 * onCreate reads them back, shows either the pay button or the set-password prompt, and fills the
 * amount rows through setView and setSpan. Tapping pay opens a password popup; a completed entry
 * stores payPwd and calls balancePayOrder, which on success opens the result page and closes this
 * screen. A SET_PWD local broadcast, registered in onCreate and unregistered in onDestroy, swaps
 * the prompt for the pay button.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.MyEditTest;
import com.alvatix.mamiaomiao.entity.SimpleOrderBean;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * @description: 余额支付
 */

public class PamentBalanceActivity extends BaseActivity {
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_have_balance)
    TextView tvHaveBalance;
    @BindView(R.id.tv_use_balance)
    TextView tvUseBalance;
    @BindView(R.id.tv_remain_balance)
    TextView tvRemainBalance;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    @BindView(R.id.tv_use_pay_pwd)
    TextView tvUsePayPwd;
    @BindView(R.id.ll_have_no_pwd)
    LinearLayout llHaveNoPwd;
    /**
     * Order number from the intent, shown in the header and sent as orderNo in the payment
     * request.
     */
    private String orderNo;
    /**
     * Read once in onCreate and used only by setView for the current and remaining balance rows.
     */
    double balancePrice;//可用金额
    /**
     * Order amount with the ¥ sign and two decimals, passed unchanged to the result page after a
     * successful payment.
     */
    private String strOrderPrice;
    /**
     * Written by the popup callback immediately before balancePayOrder reads it, so it always
     * holds the most recent entry.
     */
    private String payPwd;
    private boolean isHasPayPwd;
    private LocalBroadcastManager localBroadcastManager;
    private String phone;

    /**
     * The extra keys here must match the ones onCreate reads; the two amounts travel as doubles
     * and fall back to 0.0 if absent.
     */
    public static void ActionStart(Context activity, String orderId, double orderPrice, double balanecPrice, String phone, boolean isHasPayPwd) {
        Intent intent = new Intent(activity, PamentBalanceActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_MONEY", orderPrice);
        intent.putExtra("BALANCE_PRICE", balanecPrice);
        intent.putExtra("PHONE", phone);
        intent.putExtra("IS_HAS_PAY_PWD", isHasPayPwd);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before the rest of setup and removed in onDestroy, so the receiver lives
        // exactly as long as the activity.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("SET_PWD"));
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("ORDER_ID");
        double orderPrice = intent.getDoubleExtra("ORDER_MONEY", 0.0);
        balancePrice = intent.getDoubleExtra("BALANCE_PRICE", 0.0);
        phone = intent.getStringExtra("PHONE");
        // Locale.CHINA fixes the decimal separator to a dot, e.g. 12.5 becomes "¥12.50".
        strOrderPrice = "¥" + String.format(Locale.CHINA, "%.2f", orderPrice);
        isHasPayPwd = intent.getBooleanExtra("IS_HAS_PAY_PWD", false);
        // Exactly one of the two areas is visible: the pay button when a password exists,
        // otherwise the prompt to set one.
        if (isHasPayPwd) {
            llHaveNoPwd.setVisibility(View.GONE);
            tvPayNow.setVisibility(View.VISIBLE);
        } else {
            tvPayNow.setVisibility(View.GONE);
            llHaveNoPwd.setVisibility(View.VISIBLE);
        }
        tvOrder.setText("订单号：" + orderNo);
        setView(orderPrice);
    }

    //冒号后的金额部分标红
    private SpannableString setSpan(String content) {
        // Red used for the amount part of each row.
        int red = Color.parseColor("#F53737");
        SpannableString spannableString = new SpannableString(content);
        String[] split = content.split("：");
        ForegroundColorSpan setRed = new ForegroundColorSpan(red);
        // The span starts one character after the text before the first full-width colon, skipping
        // the colon itself. For "订单金额：¥30.00", split[0] has length 4, so the span covers indexes 5
        // to the end, i.e. "¥30.00". Every caller in setView includes that colon.
        spannableString.setSpan(setRed, split[0].length() + 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick({R.id.img_payment_back, R.id.tv_pay_now, R.id.tv_use_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_payment_back:
                finish();
                break;
            case R.id.tv_pay_now://立即支付
                showPopPwdWindow();
                break;
            case R.id.tv_use_pay_pwd://设置支付密码
                // The layout is not refreshed on return from that screen; it only switches when a
                // SET_PWD local broadcast reaches receiver.
                AuthenticationActivity.ActionStart(this);
                break;
        }
    }

    /***
     * @方法作用：弹出支付密码输入框
     **/
    private void showPopPwdWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_item_pwd, null);
        // Full width and only as tall as its content, so the password panel fills the bottom of
        // the screen.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the password field take keyboard input; with a background drawable set,
        // touches outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pw_bottom_animation);
        TextView tvForgetPwd = view.findViewById(R.id.tv_pw_forget_pwd);
        MyEditTest mMyPsdTopay = view.findViewById(R.id.my_pw_et_pwd);
        ImageView mCancel = view.findViewById(R.id.img_pw_cancel);
        KeyBoardUtils.openKeybord(mMyPsdTopay, this);
        // Fires with the finished password: it is stored, the payment request starts, and the
        // popup closes.
        mMyPsdTopay.setBackData(new MyEditTest.OnBackData() {
            @Override
            public void onDataBack(String pwd) {
                payPwd = pwd;
                balancePayOrder();
                popupWindow.dismiss();
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgotten password opens the same screen as setting a password, and closes the
                // popup.
                AuthenticationActivity.ActionStart(PamentBalanceActivity.this);
                popupWindow.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Shown at the bottom with a y offset of -200.
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_payment_balance, null), Gravity.BOTTOM, 0, -200);
        // Darkened here; the dismiss listener lightens the screen again, so every way of closing
        // the popup restores it (cancel, forgot password, outside touch or password entered).
        ScreenDarkenAndLight.screenDarken(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(PamentBalanceActivity.this);
            }
        });
    }

    /***
     * @方法作用：余额支付订单
     **/
    private void balancePayOrder() {
        // The loading dialog is closed in onSuccess or on a transport failure.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payPwd", payPwd);
        // Sends the order number and the password just entered.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/pay/payOrderByPwd?",
                new OKHttpUICallback2.ResultCallback<AppResult2<SimpleOrderBean>>() {
                    @Override
                    public void onSuccess(AppResult2<SimpleOrderBean> response) {
                        dismissDialog();
                        // On success the result page opens and this screen finishes, so back does
                        // not return to a paid order.
                        if (response.isSuccess()) {//支付成功跳去支付结果页面
                            PayResultActivity.ActionStart(PamentBalanceActivity.this, orderNo, strOrderPrice, "余额支付");
                            finish();
                        } else {
                            // On failure a toast appears only when the server gave a non-empty
                            // message.
                            if (!TextUtils.isEmpty(response.getMessage()))
                                toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissDialog();
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        // Transport failure shows the generic network-error string.
                        TT.showRes(R.string.net_exception);
                    }
                }, params);
    }


    /***
     * @方法作用：支付金额设置
     **/
    private void setView(double orderPrice) {
        String szOrders = "订单金额：¥" + String.format("%.2f", orderPrice);
        String szHaveBalance = "当前余额：¥" + String.format("%.2f", balancePrice);
        // The amount used always equals the full order price.
        String szUseBalance = "使用金额：¥" + String.format("%.2f", orderPrice);
        // The remainder is clamped at zero. Balance 100 and order 30 give "¥70.00"; balance 20 and
        // order 30 give "¥0.00".
        String szRemainBalance = "剩余金额：¥" + String.format("%.2f", balancePrice - orderPrice > 0 ? balancePrice - orderPrice : 0.00);
        // Each row goes through setSpan, so only the part after the colon is red.
        tvOrderPrice.setText(setSpan(szOrders));
        tvHaveBalance.setText(setSpan(szHaveBalance));
        tvUseBalance.setText(setSpan(szUseBalance));
        tvRemainBalance.setText(setSpan(szRemainBalance));
    }

    //设置支付密码后刷新界面
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tvPayNow.setVisibility(View.VISIBLE);
            llHaveNoPwd.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }

}
