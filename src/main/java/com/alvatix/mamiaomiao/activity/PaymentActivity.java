/*
 * Runs the order payment screen. onCreate reads the order number and amount from the intent, shows
 * the amount, and starts getPayOrder, whose response fills the price, balance, expiry and
 * balance-row fields. A click on a payment row sets payType (4 WeChat, 7 Alipay) and
 * selectPeriods, and paymentOrder posts them. Its response then goes to the Alipay helper or to a
 * WeChat PayReq. These fields are shared and rewritten by clicks and server callbacks, so each
 * request uses their values at send time. WeChat success comes back as a local "WX_PAY_SUCCESS"
 * broadcast, registered in onCreate and removed in onDestroy, while Alipay success comes through a
 * callback.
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
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.dialog.DialogLeavePay;
import com.alvatix.mamiaomiao.dialog.DialogSelectHuabei;
import com.alvatix.mamiaomiao.entity.HuabeiPayment;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PaymentActivity extends BaseVideoActivity {

    private static final String TAG = "PaymentActivity";

    @BindView(R.id.tv_payment_amount)
    TextView tvAmount;

    @BindView(R.id.rl_payment_balance)
    RelativeLayout rlPaymentBalance;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.txt_remain_1)
    TextView txtRemain1;

    @BindView(R.id.txt_remain_2)
    TextView txtRemain2;

    @BindView(R.id.txt_remain_3)
    TextView txtRemain3;

    private IWXAPI wxapi;

    /**
     * 4 selects WeChat and 7 selects Alipay, including Huabei installments. It is set before
     * paymentOrder and read again when its response arrives, to choose which SDK to call.
     */
    private int payType;
    private String orderNo;
    /**
     * Kept as received and passed unchanged to the result screen; only the copy shown in onCreate
     * is parsed.
     */
    private String money;// 你所要支付的金额
    /**
     * Both prices stay 0 until getPayOrder succeeds, so a balance click before then shows the
     * insufficient-balance toast, and a Huabei lookup sends price 0.
     */
    private double balancePrice;
    private double orderPrice;
    private String phone;
    private boolean isHasPwd;

    @BindView(R.id.rl_huabei)
    RelativeLayout rlHuabei;

    /**
     * 0 means no installments, and paymentOrder adds "periods" only when this is above 0.
     */
    private int selectPeriods = 0;

    private DialogSelectHuabei dialogSelectHuabei;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        money = intent.getStringExtra("money");
        // The Huabei row is shown whatever the server later reports.
        rlHuabei.setVisibility(View.VISIBLE);

        // The request is asynchronous, so the intent amount set below is what the label shows
        // until the response overwrites it with the server's total price.
        getPayOrder();
        // money must be non-null and numeric after its first character, or substring or
        // parseDouble throws. For example "¥12.5" gives "12.5", which is shown as "¥12.50".
        String substring = money.substring(1, money.length());
        double f = Double.parseDouble(substring);
        tvAmount.setText("\u00A5" + String.format("%.2f", f));
        // wechatPay replaces this instance with one registered under the appId the server returns.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        // Confirming the leave dialog opens the order list with stype 0 and closes this screen.
        dialogLeavePay = new DialogLeavePay(this, new DialogLeavePay.onLeaveAndGoOrderListListener() {
            @Override
            public void onConfirmLeave() {
                Intent intent = new Intent(PaymentActivity.this, MyOrderActivity.class);
                intent.putExtra("stype", 0);
                startActivity(intent);
                finish();
            }
        });
        // Registered during creation so a WeChat success broadcast is caught whenever the payment
        // finishes.
        registerBroadcast();
    }

    /**
     * These stay 0 until getPayOrder succeeds; while all three are 0, the leave dialog shows an
     * empty message.
     */
    private int expiredDay;//过期天数
    private int expiredHour;//过期时
    private int expiredMinute;//过期分
    private DialogLeavePay dialogLeavePay;

    @Override
    public void onBackPressed() {
        // super is never called, so back only opens the leave dialog, and a press while it is
        // already showing does nothing.
        if (null != dialogLeavePay && !dialogLeavePay.isShowing()) {
            dialogLeavePay.show();
            // Days appear only when above 0. For example 0 days, 2 hours, 15 minutes gives the
            // hours-and-minutes message, and 1 day, 0 hours, 5 minutes gives the full one.
            if (expiredDay > 0 || expiredHour > 0 || expiredMinute > 0) {

                if (expiredDay > 0) {
                    dialogLeavePay.setMSg("该订单需在" + expiredDay + "天" + expiredHour + "小时" + expiredMinute + "分钟内完成支付，超时将自动取消");
                } else {
                    dialogLeavePay.setMSg("该订单需在" + expiredHour + "小时" + expiredMinute + "分钟内完成支付，超时将自动取消");
                }
            } else {
                dialogLeavePay.setMSg("");
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_huabei, R.id.rl_payment_balance,
            R.id.rl_payment_wechat, R.id.rl_payment_zfb, R.id.img_payment_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_payment_back://返回上一页
                onBackPressed();
                break;
            case R.id.rl_huabei:   //花呗支付
                findHuabeiPay();
                break;
            case R.id.rl_payment_balance: //余额支付
                if (!FastClickUtil.isFastClick()) {
                    if (isPreOrder) {
                        TT.show("余额支付暂时不支持预购");
                        return;
                    } else {
                        // Balance pay needs a positive price the balance fully covers. Order 50
                        // with balance 60 opens the balance screen; with balance 40 it shows the
                        // toast.
                        if (orderPrice > 0 && orderPrice <= balancePrice) {
                            PamentBalanceActivity.ActionStart(PaymentActivity.this, orderNo, orderPrice, balancePrice, phone, isHasPwd);
                        } else {
                            TT.show("余额不足,请选择其他支付方式");
                        }
                    }

                }
                break;
            case R.id.rl_payment_wechat:  //微信支付
                // Reset so installments picked earlier in the Huabei dialog are not sent with a
                // WeChat payment.
                selectPeriods = 0;
                if (!FastClickUtil.isFastClick()) {
                    payType = 4;
                    if (!TextUtils.isEmpty(orderNo)) {
                        paymentOrder();
                    }
                }
                break;
            case R.id.rl_payment_zfb:        //支付宝支付
                // Reset so a plain Alipay payment is not sent as a Huabei installment plan.
                selectPeriods = 0;
                if (!FastClickUtil.isFastClick()) {
                    payType = 7;
                    if (!TextUtils.isEmpty(orderNo)) {
                        paymentOrder();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the server which Huabei plans fit the order price. On success a new dialog lists them,
     * and choosing one stores its period count, sets Alipay, and submits the order. Each call
     * replaces dialogSelectHuabei, so onDestroy can cancel only the latest dialog.
     */
    private void findHuabeiPay() {
        showDialog();
        Map<String, Object> params = new HashMap<>();

        params.put("type", "al");//支付类型  al 支付宝
        // Sent in cents as the full order price, since installments charge the whole order, e.g.
        // 120.50 -> 12050. The value is rounded, so 0.29*100 = 28.999... becomes 29.
        params.put("price", Math.round(orderPrice * 100));//支付金额 实际支付的折合为分的金额
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/findPayment", new OKHttpUICallback2.ResultCallback<AppResult2<List<HuabeiPayment>>>() {
            @Override
            public void onSuccess(final AppResult2<List<HuabeiPayment>> result) {
                dismissDialog();
                // On failure a toast appears only when the server sent a non-empty message.
                if (result.isSuccess()) {
                    dialogSelectHuabei = new DialogSelectHuabei(PaymentActivity.this, new DialogSelectHuabei.onSelectPaymentListener() {
                        @Override
                        public void onPaymentSelected(int periods) {//选择花呗期数
                            selectPeriods = periods;
                            payType = 7;
                            if (!TextUtils.isEmpty(orderNo)) {
                                paymentOrder();
                            }
                        }
                    });

                    dialogSelectHuabei.show();
                    dialogSelectHuabei.setDatas(result.getData());
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                toast(e.toString());

            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                toast(throwable.toString());

            }
        }, params);
    }

    private boolean isPreOrder;//是否预购订单

    /**
     * Fetches payment details for orderNo and copies them into the fields that the balance check,
     * Huabei price, leave dialog and labels read.
     */
    private void getPayOrder() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderNo);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/pay/getPayOrder?", new OKHttpUICallback2.ResultCallback<AppResult2<PaymentInfo>>() {
            @Override
            public void onSuccess(final AppResult2<PaymentInfo> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    PaymentInfo paymentInfo = result.getData();
                    // The server's order number replaces the intent's, so later requests use it.
                    orderNo = paymentInfo.getOrderNo();

                    balancePrice = paymentInfo.getQuota();
                    orderPrice = paymentInfo.getTotalPrice();

                    tvAmount.setText("\u00A5" + String.format("%.2f", orderPrice));
                    phone = paymentInfo.getPhone();
                    isHasPwd = paymentInfo.isHasPayPwd();
                    isPreOrder = paymentInfo.isPreOrder();
                    expiredDay = paymentInfo.getExpiredDay();//过期天数
                    expiredHour = paymentInfo.getExpiredHour();//过期时
                    expiredMinute = paymentInfo.getExpiredMinutes();//过期分
                    boolean isCanUseQuota = paymentInfo.isCanUseQuota();                  //判断是否支持余额支付
                    if (isCanUseQuota) {
                        rlPaymentBalance.setVisibility(View.VISIBLE);
                        // The three "remaining" labels are written only when the balance is
                        // positive but below the total. For example total 100 and balance 30 give
                        // "还需支付 ¥70.00" on each. In other cases they keep their layout text.
                        if (balancePrice > 0) {
                            tvBalance.setText("\u00A5" + String.format("%.2f", paymentInfo.getQuota()));
                            if (balancePrice < orderPrice) {
                                double remainPrice = orderPrice - balancePrice;
                                txtRemain1.setText("还需支付 \u00A5" + String.format("%.2f", remainPrice));
                                txtRemain2.setText("还需支付 \u00A5" + String.format("%.2f", remainPrice));
                                txtRemain3.setText("还需支付 \u00A5" + String.format("%.2f", remainPrice));
                            }
                        } else {
                            tvBalance.setText("余额不足");
                        }
                    } else {
                        rlPaymentBalance.setVisibility(View.GONE);
                    }
                } else {
                    // On 1350 the order number from the response data replaces orderNo and the
                    // details are fetched again; this repeats for as long as the server answers
                    // 1350.
                    if (result.getResultID() == 1350) {
                        TT.show(result.getMessage());
                        orderNo = result.getData().getOrderNo();
                        getPayOrder();
                    } else {
                        TT.show(result.getMessage());
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            // This failure path, like both paymentOrder error paths, dismisses the progress dialog
            // and reports a network error.
            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }
        }, params);
    }

    /**
     * Submits the order with the current orderNo, payType and selectPeriods; "bank" is always sent
     * empty. The response is routed by payType as it stands when the response arrives.
     */
    private void paymentOrder() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);


        params.put("payType", payType);
        params.put("bank", "");
        if (selectPeriods > 0) {
            params.put("periods", selectPeriods);
        }
        LogUtils.i("params" + JSON.toJSONString(params));
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/pay/payOrder", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(final AppResult result) {
                dismissDialog();
                if (result.isSuccess()) {
                    Object oData = result.getData();
                    LogUtil.e(TAG, "onSuccess: " + oData);
                    // Alipay takes the response data as an order string, while WeChat needs the
                    // response as a key/value map.
                    if (payType == 7) {
                        alipay(oData);
                    } else if (payType == 4) { //微信支付
                        Map<String, Object> dataMap = result.getMapObject();
                        wechatPay(dataMap);
                        LogUtils.i("wxpay-->" + JSON.toJSONString(dataMap));
                    }
                    LogUtils.i("payment-->" + JSON.toJSONString(oData));
                } else {
                    // Failure handling touches views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 1340 opens the error screen with the server message. 1350 replaces
                            // the price and order number from the response, so the next attempt
                            // uses them without calling getPayOrder again.
                            if (result.getResultID() == 1340) {
                                PayErrorActivity.ActionStart(PaymentActivity.this, "", result.getMessage());
                            } else {
                                if (result.getResultID() == 1350) {
                                    TT.show(result.getMessage());
                                    Gson gson = new Gson();
                                    // The response data's string form is parsed as JSON into
                                    // SimpleOrderBean.
                                    SimpleOrderBean simpleOrderBean = gson.fromJson(result.getData().toString(), SimpleOrderBean.class);
                                    orderPrice = simpleOrderBean.getPrice();

                                    tvAmount.setText("\u00A5" + String.format("%.2f", orderPrice));
                                    orderNo = simpleOrderBean.getOrderNo();
                                } else {
                                    TT.show(result.getMessage());
                                }
                            }

                        }
                    });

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
                TT.showRes(R.string.net_exception);
            }
        }, params);

    }

    /**
     * Builds the WeChat request from the keys appId, partnerid, prepayid, nonceStr, timeStamp and
     * sign. If any key is missing, toString throws on the background thread. packageValue is fixed
     * to "Sign=WXPay".
     */
    private void wechatPay(final Map<String, Object> dataMap) {
        // Recreated with no app id and then registered under the server's appId, so the request
        // matches the app the order was signed for.
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(dataMap.get("appId").toString());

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
     * On Alipay success, the result screen opens and this screen closes.
     */
    private void alipay(Object payData) {
        AlipayUtils alipayUtils = new AlipayUtils(PaymentActivity.this, new AlipayUtils.PaySuccessResult() {
            @Override
            public void successResult() {
                toPayResultActivity("支付宝支付");
                finish();
            }
        });
        alipayUtils.alipay(payData.toString());
    }


    private void toPayResultActivity(String payStyle) {
        // Sends the intent's original money string, not orderPrice as updated by the server.
        PayResultActivity.ActionStart(PaymentActivity.this, orderNo, money, payStyle);
    }

    LocalBroadcastManager localBroadcastManager;
    /**
     * Any "WX_PAY_SUCCESS" local broadcast opens the result screen; the broadcast's extras are
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            toPayResultActivity("微信支付");

        }
    };

    private void registerBroadcast() {
        //注册微信支付成功的广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("WX_PAY_SUCCESS");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate, so success broadcasts stop reaching this
        // destroyed screen.
        localBroadcastManager.unregisterReceiver(receiver);
        if (null != dialogSelectHuabei && dialogSelectHuabei.isShowing()) {
            dialogSelectHuabei.cancel();
        }
        if (null != dialogLeavePay && dialogLeavePay.isShowing()) {
            dialogLeavePay.cancel();
        }
    }
}
