/*
 * Runs the payment page for an order that already exists on the server, paid through WeChat or
 * Alipay. onCreate takes orderNo from the intent, loads the pay order to show its amount and
 * registers a local receiver for "WX_PAY_SUCCESS". A tap on a payment row sets payType and posts
 * payOrder. A successful reply goes to alipay() as an order string, or to wechatPay() as a map
 * that becomes a PayReq. Either SDK's success leads to BalanceChargeSuccessActivity. orderNo is
 * shared state: the server's replies may replace it, so each later payOrder request uses the
 * latest value.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.PaymentInfo;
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

/**
 * 后台订单的支付页
 */
public class BalanceChargePaymentActivity extends BaseActivity {
    /**
     * Used only as the tag for the payOrder success log line.
     */
    private static final String TAG = "PaymentActivity";
    @BindView(R.id.tv_payment_amount)
    TextView tvAmount;
    @BindView(R.id.rl_payment_balance)
    RelativeLayout rlPaymentBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Starts as the "orderNo" intent extra. getPayOrder and the failure branch of paymentOrder can
     * overwrite it, and the empty check in onClick reads it.
     */
    private String orderNo;
    private boolean isPreOrder;//是否是预约
    private String money;
    private double orderPrice;
    private double balancePrice;
    /**
     * paymentOrder reads it again when the response arrives, to choose between the Alipay and
     * WeChat branches.
     */
    private int payType;//4：微信，7：支付宝
    /**
     * A new instance is created by registerWX on every WeChat payment, before the send thread
     * starts.
     */
    private IWXAPI wxapi;
    /**
     * Assigned in registerBroadcast and used again in onDestroy, so onDestroy relies on onCreate
     * having reached registerBroadcast.
     */
    LocalBroadcastManager localBroadcastManager;
    private boolean isHasPwd;
    private String phone;//手机号
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // orderNo must be read before getPayOrder, because that request sends it as "id".
        orderNo = getIntent().getStringExtra("orderNo");
        getPayOrder();
        // The receiver is registered at creation, so it is already in place when a WeChat payment
        // reports success.
        registerBroadcast();
    }

    /**
     * Builds the WeChat API with a null app id, then registers the app id that the payOrder reply
     * supplied.
     */
    private void registerWX(String wxAppID) {
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(wxAppID);
    }

    /**
     * Only the WeChat and Alipay rows start a payment; the balance row has no case and reaches
     * default.
     */
    @OnClick({R.id.img_payment_back, R.id.rl_payment_wechat, R.id.rl_payment_zfb, R.id.rl_payment_balance})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_payment_wechat:
                // A tap that FastClickUtil reports as too quick returns before payType is touched.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                payType = 4;
                // An empty orderNo, from a missing extra or a failed load, means no payment
                // request is sent.
                if (!TextUtils.isEmpty(orderNo)) {
                    paymentOrder();
                }
                break;

            case R.id.rl_payment_zfb:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                payType = 7;
                if (!TextUtils.isEmpty(orderNo)) {
                    paymentOrder();
                }
                break;

            case R.id.img_payment_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    //获取支付订单
    private void getPayOrder() {
        // Every callback path below calls dismissDialog, so the loading dialog never stays up.
        showDialog();
        Map<String, Object> parms = new HashMap<>();
        parms.put("id", orderNo);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/pay/getPayOrder?", new OKHttpUICallback2.ResultCallback<AppResult2<PaymentInfo>>() {
            @Override
            public void onSuccess(AppResult2<PaymentInfo> appResult) {
                dismissDialog();
                if (appResult.isSuccess()) {
                    PaymentInfo paymentInfo = appResult.getData();
                    // The server's order number replaces the intent value, and paymentOrder later
                    // sends that one.
                    orderNo = paymentInfo.getOrderNo();
                    balancePrice = paymentInfo.getQuota();
                    orderPrice = paymentInfo.getTotalPrice();
                    // Formats to two decimals, e.g. 12.5 is shown as "¥12.50".
                    tvAmount.setText("¥" + String.format("%.2f", orderPrice));
                    phone = paymentInfo.getPhone();
                    isHasPwd = paymentInfo.isHasPayPwd();
                    isPreOrder = paymentInfo.isPreOrder();
                    // The balance row is hidden whenever the load succeeds, whatever the quota is.
                    rlPaymentBalance.setVisibility(View.GONE);
                } else if (appResult.getResultID() == 1350) {
                    TT.show(appResult.getMessage());
                    orderNo = appResult.getData().getOrderNo();
                    getPayOrder();
                } else {
                    TT.show(appResult.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The loading dialog is dismissed on this path.
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            // The Throwable overload behaves the same as the Call/Exception overload.
            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }
        }, parms);
    }

    //支付签名
    private void paymentOrder() {
        showDialog();
        Map<String, Object> parms = new HashMap<>();
        parms.put("orderNo", orderNo);
        parms.put("payType", payType);
        parms.put("bank", "");
        LogUtils.i("params" + JSON.toJSONString(parms));
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/pay/payOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(final AppResult appResult) {
                dismissDialog();
                if (appResult.isSuccess()) {

                    // On the Alipay path this data is passed on and turned into the order string
                    // by toString in alipay().
                    Object result = appResult.getData();
                    LogUtil.e(TAG, "onSuccess: " + result);

                    //如果是使用支付宝
                    if (payType == 7) {
                        alipay(result);//调用支付宝支付
                    } else if (payType == 4) {
                        // On the WeChat path the payload comes from getMapObject and is cast
                        // unchecked. wechatPay reads the keys appId, partnerid, prepayid,
                        // nonceStr, timeStamp and sign from it.
                        Object data = appResult.getMapObject();
                        wechatPay((Map<String, Object>) data);
                        LogUtils.i("wxpay-->" + JSON.toJSONString(data));
                    }
                    LogUtils.i("payment-->" + JSON.toJSONString(result));

                } else {
                    // All failure handling runs through runOnUiThread, because it updates views
                    // and starts activities.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Result 1340 opens PayErrorActivity with the server message and an
                            // empty first argument.
                            if (appResult.getResultID() == 1340) {
                                PayErrorActivity.ActionStart(BalanceChargePaymentActivity.this, "", appResult.getMessage());
                            } else if (appResult.getResultID() == 1350) {
                                TT.show(appResult.getMessage());
                                Gson gson = new Gson();
                                SimpleOrderBean bean = gson.fromJson(appResult.getData().toString(), SimpleOrderBean.class);
                                orderPrice = bean.getPrice();
                                tvAmount.setText("¥" + String.format("%.2f", orderPrice));
                                orderNo = bean.getOrderNo();
                            } else {
                                TT.show(appResult.getMessage());
                            }

                        }
                    });


                }
            }

            // Network errors here dismiss the loading dialog and show a message; the user can tap again.
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }
        }, parms);

    }

    //调用微信支付
    private void wechatPay(final Map<String, Object> dataMap) {
        // Every key is read with toString, so a key missing from the map throws a
        // NullPointerException.
        LogUtils.i("sign" + dataMap.get("sign").toString());
        // registerWX runs on the calling thread before the worker starts, so wxapi is set before
        // sendReq uses it.
        registerWX(dataMap.get("appId").toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = dataMap.get("appId").toString();//返回的 app id
                payReq.partnerId = dataMap.get("partnerid").toString();
                payReq.prepayId = dataMap.get("prepayid").toString();
                // This value is fixed here and not taken from the server map.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = dataMap.get("nonceStr").toString();//随机
                payReq.timeStamp = dataMap.get("timeStamp").toString();
                payReq.sign = dataMap.get("sign").toString();
                // The result does not come back through this call. Success is handled by the
                // receiver when a "WX_PAY_SUCCESS" local broadcast arrives.
                wxapi.sendReq(payReq);
            }
        }).start();
    }

    //调用支付宝支付
    private void alipay(Object result) {
        // AlipayUtils calls back only through successResult, so a failed or cancelled Alipay
        // payment leaves this page open.
        AlipayUtils alipayUtils = new AlipayUtils(this, new AlipayUtils.PaySuccessResult() {
            @Override
            public void successResult() {

                toPayResultActivity("支付宝支付");
                finish();
            }
        });
        // The payOrder data's string form is handed over as the Alipay order info.
        alipayUtils.alipay(result.toString());
    }

    //跳转至支付结果页面
    private void toPayResultActivity(String payStyle) {

        Intent intent = new Intent(this, BalanceChargeSuccessActivity.class);
        startActivity(intent);
        finish();
    }


    //兼容支付成功
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            toPayResultActivity("微信支付");
        }
    };

    private void registerBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // This action string must match the one the WeChat result sender broadcasts.
        IntentFilter intentFilter = new IntentFilter("WX_PAY_SUCCESS");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to the order list and consumed here; other keys go to the super call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * super is not called: Back always opens MyOrderActivity with "stype" 0 and finishes this
     * page. The back image and the Back key both end up here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("stype",0);

        startActivity(intent);
        finish();
    }

    /**
     * Layout resource whose view ids the binding class looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }
}
