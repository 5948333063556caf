/*
 * Shows the user's wallet: points, coupon count and red-envelope count, fetched once from the
 * server in onCreate. A progress dialog covers the request, and the results fill three text views.
 * They are also kept in fields so that tapping a row can open MyCouponActivity with that balance
 * through PersonalCenter.intoCouponActivity. The back image closes the screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.fragment.PersonalCenter;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.Map;

import okhttp3.Call;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.img_mywallet_back)
    ImageView imgBack;
    @BindView(R.id.tv_mywallet_intergal)
    TextView tvIntergal;
    @BindView(R.id.tv_mywallet_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_mywallet_envelope)
    TextView tvEnvelope;
    /**
     * Set only by a successful wallet response. Until then these stay null, and the row clicks
     * pass 0.
     */
    private String points;
    private String couponCount;
    private String redPacketCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getMyWalletInfo();
    }

    /**
     * Opens this screen from any Context. If the Context is not an Activity, whether the launch
     * succeeds depends on its intent flags.
     */
    public static void ActionStart(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取我的钱包信息
     */
    private void getMyWalletInfo() {
        // The dialog shown here is dismissed on every callback path: success, a server-side
        // failure and both error kinds.
        showDialog();
        OkHttpManger.getInstance()
                .postJsonRx("https://api.shop.example/authapi/user/mywallet", new OKHttpUICallback2.ResultCallback<AppResult>() {
                    @Override
                    public void onSuccess(AppResult result) {

                        // On success the three counts are read from the result map by key and
                        // converted with toString(), so numbers are shown as the server sent them.
                        if (result.isSuccess()) {
                            Map mapObject = result.getMapObject();
                            points = mapObject.get("points").toString();
                            couponCount = mapObject.get("couponCount").toString();
                            redPacketCount = mapObject.get("redPacketCount").toString();

                            tvIntergal.setText(points);
                            tvCoupon.setText(couponCount);
                            tvEnvelope.setText(redPacketCount);
                        } else {
                            // When the server reports failure, its message is toasted only if it
                            // is non-empty. The balances are left unchanged.
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                toast(result.getMessage());
                            }
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        // A transport error shows the generic network message. The Throwable
                        // overload only closes the dialog.
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismissDialog();
                    }
                }, null);

    }

    @OnClick({R.id.img_mywallet_back, R.id.layLL_mywallet_integral, R.id.layLL_mywallet_coupon, R.id.layLL_mywallet_envelope, R.id.tv_mywallet_rule, R.id.tv_mywallet_envelopeRule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_mywallet_back:
                finish();
                break;
            case R.id.layLL_mywallet_integral:
                // Each row passes the key that MyCouponActivity switches on, plus display text.
                // Coupons and envelopes get a unit suffix appended, so couponCount "3" becomes "3"
                // plus that suffix, while points are passed without one.
                PersonalCenter.intoCouponActivity(this, "POINTS", points == null ? "0" : points);
                break;
            case R.id.layLL_mywallet_coupon:
                PersonalCenter.intoCouponActivity(this, "COUPON", (couponCount == null ? "0" : couponCount) + "张");
                break;
            case R.id.layLL_mywallet_envelope:
                PersonalCenter.intoCouponActivity(this, "ENVELOPE", (redPacketCount == null ? "0" : redPacketCount) + "个");
                break;
            case R.id.tv_mywallet_rule:
                break;
            case R.id.tv_mywallet_envelopeRule:
                break;
        }
    }
}
