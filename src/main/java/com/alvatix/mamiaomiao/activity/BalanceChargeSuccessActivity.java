/*
 * Success screen with two actions: the order text opens the order list with the extra "stype" set
 * to 0 and closes this screen, and the back image just closes it.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;

/**
 * 后台订单支付成功页: 返回或查看订单.
 */
public class BalanceChargeSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_charge_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.img_charge_success_back).setOnClickListener(this);
        findViewById(R.id.tv_charge_success_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_charge_success_order:
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("stype", 0);
                startActivity(intent);
                // Finishing after starting the order list removes this page from the back stack,
                // so going back from the orders does not return here.
                finish();
                break;
            case R.id.img_charge_success_back:
                finish();
                break;
        }
    }
}
