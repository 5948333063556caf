/*
 * The WeChat SDK starts this activity with a result in the intent. handleIntent parses it and
 * calls onResp, which reports a payment outcome and finishes. The activity sets no layout of its
 * own.
 */
package com.alvatix.mamiaomiao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页: 只转达微信给出的结果, errCode 0 时发本地广播 WX_PAY_SUCCESS, 其余提示后关闭.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, null);
        // An intent the SDK cannot handle closes the screen at once, since onResp would never run
        // to finish it.
        if (!wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running activity receives a later result.
        setIntent(intent);
        if (!wxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // A local broadcast only: receivers must be registered with LocalBroadcastManager
                // in this process for the action WX_PAY_SUCCESS.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("WX_PAY_SUCCESS"));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                TT.show("支付已取消");
            } else {
                TT.show("支付失败");
            }
        }
        finish();
    }
}
