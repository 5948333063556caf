/*
 * Takes an order number, price, remark and status from its intent, shows the amount, and asks the
 * server to pay that order with the chosen payType. When the request succeeds, the response is
 * handled by payType: 7 passes the returned signData to AlipayUtils, 4 builds a WeChat PayReq, and
 * 0 goes straight to the result screen. The Alipay success callback and the local "WX_PAY_SUCCESS"
 * broadcast both end in toPayResultActivity, which opens FixPayResultActivity and finishes.
 * orderNo, orderPrice and payType are shared by the click handlers and the response callback, and
 * a server reply can replace orderNo and orderPrice.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SimpleOrderBean;
import com.alvatix.mamiaomiao.utils.AlipayUtils;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FixPaymentActivity extends BaseVideoActivity {

    private static final String TAG = "PaymentActivity";
    @BindView(R.id.tv_payment_amount)
    TextView tvAmount;
    @BindView(R.id.rl_payment_balance)
    RelativeLayout rlPaymentBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.img_payment_balance)
    ImageView imgPaymentBalance;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_pay_all)
    LinearLayout llPayAll;

    private String orderNo;//订单号
    private double orderPrice;//订单总金额
    private String remark;
    /**
     * Only chooses the label of btnPay in onCreate.
     */
    private boolean status;

    /**
     * Set by each pay click and read again when the response arrives, so the reply is handled
     * under whatever value it holds at that moment.
     */
    private int payType = 0; //支付类型
    /**
     * A new instance is created by registerWX on every WeChat payment.
     */
    private IWXAPI wxapi;
    /**
     * True when the remark equals Constant.FROMCART. It hides the remark and lets back press
     * behave normally.
     */
    private boolean goBack = false;
    LocalBroadcastManager localBroadcastManager;

    /**
     * The extra keys here must match the ones read in onCreate.
     */
    public static void ActionStart(Context mContext, String orderNo, double orderPrice, String remark, boolean status) {
        Intent intent = new Intent(mContext, FixPaymentActivity.class);
        intent.putExtra("ORDER_ID", orderNo);
        intent.putExtra("PRICE", orderPrice);
        intent.putExtra("REMARK", remark);
        intent.putExtra(Constant.STATUS, status);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_phone_maintain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        orderNo = intent.getStringExtra("ORDER_ID");
        // A missing price reads as 0, which takes the btnPay-only path below.
        orderPrice = intent.getDoubleExtra("PRICE", 0);
        remark = intent.getStringExtra("REMARK");
        status = intent.getBooleanExtra(Constant.STATUS, false);
        if (status) {
            btnPay.setText("免费定制");
        } else {
            btnPay.setText("确认");
        }
        // For example, 12.5 is shown as "¥12.50".
        tvAmount.setText("¥" + String.format("%.2f", orderPrice));
        tvMark.setText(remark);

        // A positive price shows the third-party pay group and hides btnPay. A price of 0 or less
        // shows only btnPay, which pays with payType 0.
        if (orderPrice > 0) {
            llPayAll.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
        } else {
            llPayAll.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
        }

        if(Constant.FROMCART.equals(remark)){
            goBack = true;
        }else {
            goBack = false;
        }
        // The remark line shows only when it has text and the screen was not opened from the cart.
        if(!TextUtils.isEmpty(remark)&&!goBack){
            tvMark.setVisibility(View.VISIBLE);
        } else {
            tvMark.setVisibility(View.GONE);
        }
        // Paired with the unregister in onDestroy. WeChat success arrives through this receiver,
        // not through a direct callback.
        registerBroadcast();
    }

    /**
     * The API is created with a null app id and then registered with the appId taken from the
     * server's pay response.
     */
    private void registerWX(String appId) {
        wxapi = WXAPIFactory.createWXAPI(FixPaymentActivity.this, null);
        wxapi.registerApp(appId);
    }


    @OnClick({R.id.rl_payment_balance, R.id.btn_pay, R.id.img_payment_back, R.id.rl_payment_wechat, R.id.rl_payment_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_payment_back:
                onBackPressed();
                break;
            case R.id.rl_payment_balance: //余额支付
                break;
            case R.id.btn_pay:
                // Each pay action is skipped when FastClickUtil reports a fast click, and no
                // request is sent without an order number.
                if (!FastClickUtil.isFastClick()) {
                    payType = 0;
                    if (!TextUtils.isEmpty(orderNo))
                        paymentOrder();
                }
                break;
            case R.id.rl_payment_wechat: //微信支付
                if (!FastClickUtil.isFastClick()) {
                    payType = 4;
                    if (!TextUtils.isEmpty(orderNo))
                        paymentOrder();
                }
                break;
            case R.id.rl_payment_zfb: //支付宝支付
                if (!FastClickUtil.isFastClick()) {
                    payType = 7;
                    if (!TextUtils.isEmpty(orderNo))
                        paymentOrder();
                }
                break;
        }
    }

    private void paymentOrder() {
        // The dialog is dismissed at the start of onSuccess.
        showDialog();
        HashMap<String, Object> val = new HashMap<>();
        val.put("orderNo", orderNo);
        val.put("payType", payType);
        // openId is always sent empty from this screen.
        val.put("openId", "");
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/rp/pay-order", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(final AppResult result) {
                dismissDialog();
                if (result.isSuccess()) {
                    LogUtil.e(TAG, "onSuccess: " + result.getData());
                    if (payType == 7) {
                        String prepayId = "";
                        try {
                            // signData is read from the response data. If parsing fails, prepayId
                            // stays "" and alipay is still called with the empty string.
                            prepayId = new JSONObject(result.getData().toString()).getString("signData");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        alipay(prepayId);
                    } else if (payType == 4) {
                        // The map must contain appId, partnerid, prepayid, nonceStr, timeStamp and
                        // sign, with that exact case, because wechatPay reads every one with
                        // toString.
                        Map<String, Object> dataMap = result.getMapObject();
                        wechatPay(dataMap);
                        LogUtils.i("wxpay-->" + JSON.toJSONString(dataMap));
                    } else {
                        //余额支付不用调第三方
                        toPayResultActivity(0);
                    }
                } else {
                    // The error handling touches views and starts activities, so it is posted to
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Result ID 1340 opens PayErrorActivity with the server message. 1350
                            // shows the message and adopts the order the server returns.
                            if (result.getResultID() == 1340) {
                                PayErrorActivity.ActionStart(FixPaymentActivity.this, "", result.getMessage());
                            } else if (result.getResultID() == 1350) {
                                TT.show(result.getMessage());

                                // The displayed amount and orderNo are replaced from the returned
                                // data, so the next pay tap sends the new order number. For
                                // example, a returned price of 30 shows "¥30.00".
                                SimpleOrderBean phoneMaintainOrderBean = new Gson().fromJson(result.getData().toString(), SimpleOrderBean.class);
                                orderPrice = phoneMaintainOrderBean.getPrice();
                                tvAmount.setText("¥" + String.format("%.2f", orderPrice));
                                orderNo = phoneMaintainOrderBean.getOrderNo();

                            } else {
                                TT.show(result.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                onPayRequestFailed();
            }

            @Override
            public void onError(Throwable throwable) {
                onPayRequestFailed();
            }
        }, val);
    }

    private void onPayRequestFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                TT.show("网络异常，请重试");
            }
        });
    }

    /**
     * The app is registered on the calling thread, then the request is built and sent on a new
     * thread. A missing key throws a NullPointerException at its toString.
     */
    private void wechatPay(final Map<String, Object> dataMap) {
        LogUtils.i("sign" + dataMap.get("sign").toString());


        registerWX(dataMap.get("appId").toString());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = dataMap.get("appId").toString();
                request.partnerId = dataMap.get("partnerid").toString();
                request.prepayId = dataMap.get("prepayid").toString();
                // WeChat app pay expects this fixed package value instead of a value from the
                // server.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = dataMap.get("nonceStr").toString();
                request.timeStamp = dataMap.get("timeStamp").toString();
                request.sign = dataMap.get("sign").toString();
                wxapi.sendReq(request);
            }
        });
        thread.start();
    }

    /**
     * Only the success callback moves on to the result screen. Any other outcome leaves the user
     * on this page.
     */
    private void alipay(Object signData) {
        new AlipayUtils(this, new AlipayUtils.PaySuccessResult() {
            @Override
            public void successResult() {
                toPayResultActivity(7);
            }
        }).alipay(signData.toString());
    }

    /**
     * Uses the current orderNo, which a 1350 reply may have changed. Finishing removes the payment
     * page from the back stack.
     */
    private void toPayResultActivity(int payType) {
        FixPayResultActivity.ActionStart(this, orderNo);
        finish();
    }

    /**
     * Any local broadcast with the "WX_PAY_SUCCESS" action is taken as a completed WeChat payment.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            toPayResultActivity(4);
        }
    };

    private void registerBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("WX_PAY_SUCCESS"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so no broadcast reaches this finished
        // activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // When not opened from the cart, back leads to the order list and closes this page. From
        // the cart, the normal back behaviour returns to the previous screen.
        if (!goBack) {
            PhoneMaintain_MyOrderActivity.ActionStart(this, "SELLES_ORDER");
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
