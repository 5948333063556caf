/*
 * Runs an Alipay payV2 call on a background thread, then hands the resultStatus back on the UI
 * thread. There it becomes the success callback, a cancel toast or a failure toast.
 */
package com.alvatix.mamiaomiao.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.Map;

/**
 * Pays a signed order string through the Alipay SDK. Only Alipay's own "paid" answer
 * (resultStatus 9000) reaches successResult; anything else (cancel, failure, no Alipay) is unpaid.
 */
public class AlipayUtils {

    public interface PaySuccessResult {
        void successResult();
    }

    private Activity activity;
    private PaySuccessResult result;

    public AlipayUtils(Activity activity, PaySuccessResult result) {
        this.activity = activity;
        this.result = result;
    }

    public void alipay(final String orderInfo) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    // payV2 blocks until the payment flow returns, so it runs off the UI thread.
                    Map<String, String> map = new PayTask(activity).payV2(orderInfo, true);
                    status = map == null ? null : map.get("resultStatus");
                } catch (Throwable e) {
                    LogUtils.i("alipay " + e);
                }
                final String resultStatus = status;
                // The callback and the toasts touch the UI, so they are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            result.successResult();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            TT.show("支付已取消");
                        } else {
                            TT.show("支付失败");
                        }
                    }
                });
            }
        });
        // As a daemon thread, it does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }
}
