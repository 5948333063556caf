/*
 * Shows the amount due for a repair order and lets the user pay by balance, Alipay or WeChat.
 * onCreate reads the order number, price, remark and free flag from intent extras; a positive
 * price shows the payment options, and otherwise a single button is shown. Each payment tap sets
 * payType and then calls paymentOrder, whose response branches on that field: Alipay sign data
 * goes to AlipayUtils, WeChat parameters go into a PayReq sent through IWXAPI, and a balance
 * payment goes straight to the result screen. WeChat success comes back as the local broadcast
 * "WX_PAY_SUCCESS", registered in onCreate and unregistered in onDestroy.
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
import com.alvatix.mamiaomiao.base.BaseActivity;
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

public class PhoneMaintain_PaymentActivity extends BaseActivity {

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

    /**
     * A response with result id 1350 can replace orderNo, so later taps pay the order number the
     * server returned.
     */
    private String orderNo, remark;
    /**
     * Also replaced on a 1350 response, and shown in tvAmount with two decimals.
     */
    private double orderPrice;
    /**
     * Read inside the request callback when the response arrives, so each click handler sets it
     * before calling paymentOrder.
     */
    private int payType = 0;            //0：余额  4：微信    7:支付宝
    LocalBroadcastManager localBroadcastManager;
    /**
     * Created in registerWX each time a WeChat payment starts, using the appId from the server
     * response.
     */
    private IWXAPI wxapi;
    private static final String TAG = "PaymentActivity";
    private boolean status;       //true 免费   false 不免费
    /**
     * Set in onCreate from the remark, and read by onBackPressed to choose where back goes.
     */
    private boolean goBack = false;       //false 不返回  true 返回购物车

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_phone_maintain;
    }

    /**
     * The extra keys written here are the same ones onCreate reads; status is stored under
     * Constant.STATUS.
     */
    public static void ActionStart(Context context, String orderId, double orderPrice, String remark, boolean status) {
        Intent intent = new Intent(context, PhoneMaintain_PaymentActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("PRICE", orderPrice);
        intent.putExtra("REMARK", remark);
        intent.putExtra(Constant.STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("ORDER_ID");
        // A missing price extra defaults to 0, which hides the payment options and shows the
        // single button.
        orderPrice = intent.getDoubleExtra("PRICE", 0);
        remark = intent.getStringExtra("REMARK");
        status = intent.getBooleanExtra(Constant.STATUS, false);
        if (status) {
            btnPay.setText("免费定制");
        } else {
            btnPay.setText("确认");
        }
        tvAmount.setText("¥" + String.format("%.2f", orderPrice));
        tvMark.setText(remark);
        // Example: a price of 0 gives ¥0.00 with only btnPay visible; a price of 12.5 shows the
        // options list and hides btnPay.
        if (orderPrice > 0) {
            llPayAll.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
        } else {
            llPayAll.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
        }
        // goBack is true only when the remark equals Constant.FROMCART.
        if (remark.equals(Constant.FROMCART)) {
            goBack = true;
        } else {
            goBack = false;
        }
        // The remark is shown only when it is non-empty and is not the cart marker.
        if (!TextUtils.isEmpty(remark) && !goBack) {
            tvMark.setVisibility(View.VISIBLE);
        } else {
            tvMark.setVisibility(View.GONE);
        }
        // Registered here so the receiver is active for the screen's whole life; onDestroy removes
        // it.
        registerBroadcast();
    }

    /**
     * Must run before sendReq, since wechatPay uses the wxapi field that is set here.
     */
    private void registerWX(String appId) {
        wxapi = WXAPIFactory.createWXAPI(this, null); //初始化微信api
        wxapi.registerApp(appId); //注册appid
    }

    @OnClick({R.id.btn_pay, R.id.rl_payment_zfb, R.id.rl_payment_wechat, R.id.img_payment_back, R.id.rl_payment_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                //确认支付
                if (!FastClickUtil.isFastClick()) {
                    // Taps inside FastClickUtil's window are ignored, and nothing is sent while
                    // orderNo is empty; the same pattern is used for each payment choice.
                    payType = 0;
                    if (!TextUtils.isEmpty(orderNo)) {
                        paymentOrder();
                    }
                }
                break;
            case R.id.rl_payment_zfb:
                if (!FastClickUtil.isFastClick()) {
                    //选择支付宝
                    payType = 7;
                    if (!TextUtils.isEmpty(orderNo)) {
                        paymentOrder();
                    }
                }
                break;
            case R.id.rl_payment_wechat:
                if (!FastClickUtil.isFastClick()) {
                    //选择微信
                    payType = 4;
                    if (!TextUtils.isEmpty(orderNo)) {
                        paymentOrder();
                    }
                }
                break;
            case R.id.img_payment_back:
                //返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void paymentOrder() {
        // Posts orderNo, payType and openId to the pay endpoint. The dialog is dismissed on
        // success and in onPayRequestError.
        showDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderNo", orderNo);
        hashMap.put("payType", payType);
        hashMap.put("openId", "");

        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/rp/pay-order", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(final AppResult result) {
                dismissDialog();
                if (result.isSuccess()) {
                    LogUtil.e(TAG, "onSuccess: " + result.getData());
                    // The branch follows the payType stored by the latest click.
                    if (payType == 7) {  //支付宝
                        String signData = "";
                        try {
                            // signData is read from the data's string form parsed as JSON; if
                            // parsing fails it stays empty and alipay is still called with it.
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            signData = jsonObject.getString("signData");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        alipay(signData);
                    } else if (payType == 4) { //微信
                        // The map comes from getMapObject and supplies every field that wechatPay
                        // reads.
                        final Map map = result.getMapObject();
                        wechatPay(map);
                        LogUtils.i("wxpay-->" + JSON.toJSONString(map));
                    } else {
                        //余额支付
                        Phone_Maintain_Pay_Result_Activity.ActionStart(PhoneMaintain_PaymentActivity.this, orderPrice, orderNo, status);
                    }
                } else {
                    // UI updates for a failed result are posted to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Result id 1340 opens PayErrorActivity with the server message; 1350
                            // shows the message and loads a SimpleOrderBean from the data to
                            // update the displayed price and the order number; any other id only
                            // shows the message.
                            if (result.getResultID() == 1340) {
                                PayErrorActivity.ActionStart(PhoneMaintain_PaymentActivity.this, "", result.getMessage());
                            } else if (result.getResultID() == 1350) {
                                TT.show(result.getMessage());
                                SimpleOrderBean simpleOrderBean = new Gson().fromJson(result.getData().toString(), SimpleOrderBean.class);
                                orderPrice = simpleOrderBean.getPrice();
                                tvAmount.setText("¥" + String.format("%.2f", orderPrice));
                                orderNo = simpleOrderBean.getOrderNo();
                            } else {
                                TT.show(result.getMessage());
                            }
                        }
                    });
                }
            }

            // Network errors close the progress dialog and show a short message.
            @Override
            public void onError(Throwable what) {
                onPayRequestError();
            }

            @Override
            public void onError(Call request, Exception what) {
                onPayRequestError();
            }
        }, hashMap);
    }


    /**
     * Shared by both error callbacks; it runs on the main thread, so it can close the dialog and
     * show the toast.
     */
    private void onPayRequestError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 调用微信支付
     */
    private void wechatPay(final Map<String, Object> dataMap) {
        // Each key read here (sign, appId, partnerid, prepayid, nonceStr, timeStamp) must be
        // present, since every value is converted with toString.
        LogUtils.i("sign" + dataMap.get("sign").toString());
        registerWX(dataMap.get("appId").toString());
        // The PayReq is built and sent on a new background thread after registerWX has set wxapi.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = dataMap.get("appId").toString();
                request.partnerId = dataMap.get("partnerid").toString();
                request.prepayId = dataMap.get("prepayid").toString();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = dataMap.get("nonceStr").toString();
                request.timeStamp = dataMap.get("timeStamp").toString();
                request.sign = dataMap.get("sign").toString();
                wxapi.sendReq(request);
            }
        }).start();
    }

    /**
     * 调用支付宝支付
     */
    private void alipay(Object data) {
        // On success the result screen opens with the current price, order number and status, and
        // this screen finishes.
        AlipayUtils alipayUtils = new AlipayUtils(this, new AlipayUtils.PaySuccessResult() {
            @Override
            public void successResult() {
                Phone_Maintain_Pay_Result_Activity.ActionStart(PhoneMaintain_PaymentActivity.this, orderPrice, orderNo, status);
                finish();
            }
        });

        alipayUtils.alipay(data.toString());
    }

    /**
     * Formats the price with two decimals (23.5 becomes "23.50"), opens PayResultActivity, and
     * closes this screen.
     */
    private void toPayResultActivity(String payStyle) {
        String amount = String.format("%.2f", orderPrice);
        PayResultActivity.ActionStart(this, orderNo, amount, payStyle);
        finish();
    }

    private void registerBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("WX_PAY_SUCCESS");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * WeChat success opens the result screen but, unlike the Alipay path, does not finish this
     * activity.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Phone_Maintain_Pay_Result_Activity.ActionStart(PhoneMaintain_PaymentActivity.this,orderPrice, orderNo, status);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate, so onDestroy relies on localBroadcastManager
        // having been set there.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Orders that did not come from the cart go to the order list with "SELLES_ORDER" and
        // close this screen; cart orders use the default back behaviour.
        if (!goBack) {
            PhoneMaintain_MyOrderActivity.ActionStart(this, "SELLES_ORDER");
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and consumed, so onBackPressed runs once per key press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
