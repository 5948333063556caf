/*
 * Shows the screen that follows a paid repair order and sends the user on from there. The toolbar
 * arrow, the system back key and the order button all open PhoneMaintain_MyOrderActivity with
 * "SELLES_ORDER" and close this screen. The back button returns to MainInterfaceActivity instead.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;

public class FixPayResultActivity extends BaseVideoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_order)
    Button btnOrder;
    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_pay_result;
    }


    /**
     * FixPaymentActivity calls this once a payment succeeds. The extra key must match the one read
     * in onCreate.
     */
    public static void ActionStart(Context context, String orderId) {
        Intent intent = new Intent(context, FixPayResultActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the toolbar listener is set, because the @BindView fields stay
        // null until bound.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, so the empty default is replaced
        // by null in that case.
        orderId = getIntent().getStringExtra("ORDER_ID");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOrderList();
            }
        });

    }

    /**
     * Finishing after the launch keeps this result screen from remaining under the order list.
     */
    private void toOrderList() {
        PhoneMaintain_MyOrderActivity.ActionStart(FixPayResultActivity.this, "SELLES_ORDER");
        finish();
    }

    /**
     * super is not called, so back never just pops this screen. It always goes through
     * toOrderList.
     */
    @Override
    public void onBackPressed() {
        toOrderList();
    }


    @OnClick({R.id.btn_back, R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Intent intent = new Intent(this, MainInterfaceActivity.class);
                // With CLEAR_TOP, if MainInterfaceActivity is already in the task, the activities
                // stacked above it are removed and it comes to the top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_order:
                toOrderList();
                break;
        }
    }
}
