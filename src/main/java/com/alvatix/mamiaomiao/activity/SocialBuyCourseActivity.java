/*
 * Sells one course: it shows the course price, posts an order request for the chosen payment
 * method, and hands the server's reply to Alipay or to the WeChat SDK. A click on either payment
 * row sets payType and calls paymentOrder. The reply then goes to alipay with the signData string
 * or to wechatPay with the reply map. Success comes back through the Alipay callback or through a
 * local "WX_PAY_SUCCESS" broadcast, and both call paySuccess, which opens
 * SocialBuyCourseSuccessActivity with request code 6666. When that screen returns RESULT_OK, this
 * activity passes RESULT_OK to its own caller and finishes.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.alvatix.mamiaomiao.entity.SimpleOrderBean;
import com.alvatix.mamiaomiao.utils.AlipayUtils;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialBuyCourseActivity extends BaseVideoActivity {

    private static final String TAG = "SocialBuyCourseActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.rl_payment_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_payment_alipay)
    RelativeLayout rlAlipay;
    /**
     * Filled from the "courseId" extra in onCreate and sent with every order request.
     */
    private String courseId = "";
    /**
     * Starts as the "orderPrice" extra, or 0 when the extra is absent; a 1350 reply overwrites it
     * with the price of the returned order.
     */
    private double orderPrice;
    /**
     * Set just before paymentOrder: 7 from the Alipay row, 4 from the WeChat row. onSuccess reads
     * this field, not a captured copy, to pick its branch.
     */
    private int payType;
    /**
     * Created by registerWX right before each WeChat request and then used on the worker thread in
     * wechatPay.
     */
    private IWXAPI wxapi;
    private String money;
    /**
     * Stored from the order that comes back with a 1350 reply.
     */
    private String orderNo;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Fires for any local broadcast with action "WX_PAY_SUCCESS", which is the WeChat path's only
     * route to paySuccess. It is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            paySuccess();
        }
    };


    /**
     * Starts the screen for a result, with the course id and price as extras. The context must be
     * an Activity because it is cast to one, and requestCode is what the caller gets back with
     * RESULT_OK after a completed purchase.
     */
    public static void ActionStart(Context context,String courseId,int requestCode,double orderPrice){
        Intent intent = new Intent(context,SocialBuyCourseActivity.class);
        intent.putExtra("courseId",courseId);
        intent.putExtra("orderPrice",orderPrice);
        ((Activity) context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        courseId = getIntent().getStringExtra("courseId");
        orderPrice = getIntent().getDoubleExtra("orderPrice",0);
        if(TextUtils.isEmpty(courseId)){
            finish();
        }

        txtPrice.setText("¥" + ToothUtil.getTwoPrice(orderPrice));

        // This registration pairs with the unregister in onDestroy.
        registerBroadcast();
    }

    /**
     * Registers the app id taken from the server reply, so the SDK handle depends on each order
     * response rather than on a fixed id.
     */
    private void registerWX(String appId) {
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(appId);
    }

    @OnClick({R.id.rl_payment_alipay, R.id.rl_payment_wechat})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_payment_alipay:
                // Clicks that FastClickUtil reports as fast are dropped, on top of the debouncing
                // listener installed by the view binding.
                if (!FastClickUtil.isFastClick()) {
                    payType = 7;
                    paymentOrder();
                }
                break;
            case R.id.rl_payment_wechat:
                if (!FastClickUtil.isFastClick()) {
                    payType = 4;
                    paymentOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts courseId and payType as JSON while a loading dialog is shown; every callback path
     * dismisses the dialog.
     */
    private void paymentOrder() {
        showDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        map.put("payType", payType);
        // Both error callbacks dismiss the dialog and show a message.
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/course/pay", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onSuccess(final AppResult result) {
                dismissDialog();
                if (result.isSuccess()) {
                    Object data = result.getData();
                    LogUtil.e(TAG, "onSuccess: " + data);
                    // Example: after the Alipay row payType is 7, so the "signData" string from
                    // the data object goes to alipay. After the WeChat row it is 4, and the whole
                    // data map goes to wechatPay.
                    if (payType == 7) {
                        String s = "";
                        // If the data is not JSON or has no "signData", the exception is printed
                        // and the initial value of s is passed on unchanged.
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            s = jsonObject.getString("signData");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        alipay(s);
                    } else if (payType == 4) {
                        Map map = result.getMapObject();
                        wechatPay(map);
                        LogUtils.i("wxpay-->" + JSON.toJSONString(map));
                    }
                    LogUtils.i("payment-->" + JSON.toJSONString(data));

                } else {
                    // Failed replies are handled on the UI thread. A 1340 opens PayErrorActivity
                    // with the message. A 1350 shows the message and keeps the price and order
                    // number parsed from data as a SimpleOrderBean. Any other id only shows the
                    // message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(result.getResultID() == 1340){
                                PayErrorActivity.ActionStart(SocialBuyCourseActivity.this,"",result.getMessage());
                            }else if (result.getResultID() == 1350){
                                TT.show(result.getMessage());
                                SimpleOrderBean order = new Gson().fromJson(result.getData().toString(), SimpleOrderBean.class);
                                orderPrice = order.getPrice();
                                orderNo = order.getOrderNo();
                            }else{
                                TT.show(result.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, map);
    }

    /**
     * Reads appId, partnerid, prepayid, nonceStr, timeStamp and sign from the map, with the key
     * case exactly as written, and sends a PayReq from a new thread. A missing key makes toString
     * throw a NullPointerException.
     */
    private void wechatPay(final Map<String, Object> dataMap) {
        LogUtils.i("sign" + dataMap.get("sign").toString());
        registerWX(dataMap.get("appId").toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = dataMap.get("appId").toString();//公众号的appid
                req.partnerId = dataMap.get("partnerid").toString();//微信支付分配的商户号
                req.prepayId = dataMap.get("prepayid").toString();//微信返回的支付交易会话ID
                req.packageValue = "Sign=WXPay";//固定值
                req.nonceStr = dataMap.get("nonceStr").toString();//随机字符串
                req.timeStamp = dataMap.get("timeStamp").toString();//时间戳
                req.sign = dataMap.get("sign").toString();//签名
                wxapi.sendReq(req);
            }
        }).start();
    }

    /**
     * Hands the signed order string to AlipayUtils; only its success callback leads on to
     * paySuccess.
     */
    private void alipay(Object data) {
        new AlipayUtils(this, new AlipayUtils.PaySuccessResult() {
            @Override
            public void successResult() {
                paySuccess();
            }
        }).alipay(data.toString());
    }

    /**
     * The request code 6666 is the one matched in onActivityResult.
     */
    private void paySuccess() {
        SocialBuyCourseSuccessActivity.ActionStart(SocialBuyCourseActivity.this,6666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the success screen closes this screen; any other result leaves it
        // open.
        if(requestCode == 6666){
            if(resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    private void registerBroadcast() {
        //注册本地广播监听，接收微信支付结果回调
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("WX_PAY_SUCCESS"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate, so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_buy_course;
    }
}
