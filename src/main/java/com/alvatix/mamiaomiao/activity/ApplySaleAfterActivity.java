/*
 * Offers after-sale options for one order. ActionStart packs the order id and order type into the
 * intent, and onCreate reads them back. Based on the order type, setViewVisible shows or hides the
 * first two option rows and their dividers. Tapping a row opens the next step for the same order:
 * a choice dialog, the cargo selection screen, or the partial goods list.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.fragment.ChooseDialogFragment;

/**
 * 申请售后
 */
public class ApplySaleAfterActivity extends BaseActivity {
    @BindView(R.id.rl_after_sale_1)
    RelativeLayout rlAfterSale1;
    @BindView(R.id.rl_after_sale_2)
    RelativeLayout rlAfterSale2;
    @BindView(R.id.rl_after_sale_3)
    RelativeLayout rlAfterSale3;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;

    /**
     * Passed on to the next screens when a row is tapped.
     */
    public String orderId;
    private int orderType;

    /**
     * Starting this screen through this method keeps the extra keys in step with the ones onCreate
     * reads.
     */
    public static void ActionStart(Context context, String orderId, int orderType) {
        Intent intent = new Intent(context, ApplySaleAfterActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_TYPE", orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("ORDER_ID");
        // -9 matches no case, so a missing extra leaves every row as the layout defines it.
        orderType = intent.getIntExtra("ORDER_TYPE", -9);
        switch (orderType) {
            // Order types 2 and 6 show only the second row; types 3 and 4 show the first two.
            case 2:
                setViewVisible(View.GONE, View.VISIBLE, View.GONE);
                break;
            case 3:
                setViewVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                // falls through
            case 4:
                setViewVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case 6:
                setViewVisible(View.GONE, View.VISIBLE, View.GONE);
                break;
            default:
                break;
        }
    }

    private void setViewVisible(int visible1, int visible2, int visible3) {
        this.rlAfterSale1.setVisibility(visible1);
        this.rlAfterSale2.setVisibility(visible2);
        this.rlAfterSale3.setVisibility(visible3);
        // Each divider takes the same visibility as its row.
        this.view1.setVisibility(visible1);
        this.view2.setVisibility(visible2);
        this.view3.setVisibility(visible3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_after_sale_activity;
    }

    @OnClick({R.id.rl_after_sale_1, R.id.rl_after_sale_2, R.id.rl_after_sale_3, R.id.img_orderdetail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_orderdetail_back:
                finish();
                break;
            case R.id.rl_after_sale_1:
                // Uses the platform fragment manager, so ChooseDialogFragment has to be a platform
                // DialogFragment rather than a support one.
                new ChooseDialogFragment().show(getFragmentManager(), "dialog");
                break;
            case R.id.rl_after_sale_2:
                AfterSaleSelectCargoActivity.ActionStart(this, orderId);
                break;
            case R.id.rl_after_sale_3:
                PartGoodsListActivity.ActionStart(this, orderId, "3");
                break;
            default:
                break;
        }

    }
}
