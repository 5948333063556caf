/*
 * Loads a temporary repair order by id, lists its items, and lets the user confirm payment for the
 * items marked for repair. onCreate hands the shared beanList to the adapter before initData
 * fetches the order, so the fetched items are copied into that same list and the adapter is
 * notified. The response also sets freight and isFreeFreight, which calculateTotalMoney later
 * reads to rebuild the price and count from each item's isRepair flag. Tapping pay sends the
 * positions of the flagged items with the order id; on success it opens
 * PhoneMaintain_PaymentActivity with the returned order number, total and remark, then closes this
 * screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_user_Pay_Adapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_OrderPayBean;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_PayResultBean;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PhoneMaintain_Pay_Activity extends BaseActivity {

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_freight_info) //包邮提示
            TextView tvFreightInfo;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.rv_phone_maintain_pay)
    RecyclerView rvPhoneMaintainPay;
    @BindView(R.id.tv_2) //运费说明
            TextView tvFreight;
    @BindView(R.id.tv_price) //价格
            TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Read from the "ORDER_ID" extra; sent as "id" when loading and as "orderNo" when creating the
     * pay order.
     */
    private String orderId;
    /**
     * The same list instance is passed to the adapter in onCreate, so it is refilled in place with
     * clear and addAll rather than reassigned.
     */
    private List<PhoneMaintain_OrderPayBean.ItemsBean> beanList = new ArrayList<>();
    private PhoneMaintain_user_Pay_Adapter adapter;
    /**
     * Boxed and null until the order loads, so it is only meaningful after a successful initData.
     */
    private Double freight;
    private boolean isFreeFreight;

    /**
     * Callers must pass the order id here, because onCreate reads it back from the "ORDER_ID"
     * extra.
     */
    public static void ActionStart(Context context, String orderId) {
        Intent intent = new Intent(context, PhoneMaintain_Pay_Activity.class);
        intent.putExtra("ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phone_maintain_pay_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("ORDER_ID");
        // The list is set up before initData so the adapter is attached when notifyDataSetChanged
        // runs.
        rvPhoneMaintainPay.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PhoneMaintain_user_Pay_Adapter(PhoneMaintain_Pay_Activity.this, beanList);
        rvPhoneMaintainPay.setAdapter(adapter);
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        showDialog();
        // Posts {"id": orderId}. The progress dialog shown just above is dismissed in every
        // callback, success or error.
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/rp/find-temp-order", new OKHttpUICallback2.ResultCallback<AppResult2<PhoneMaintain_OrderPayBean>>() {
            @Override
            public void onSuccess(AppResult2<PhoneMaintain_OrderPayBean> value) {
                dismissDialog();
                if (value.isSuccess()) {
                    // The bottom pay bar appears only after a successful load.
                    bottom.setVisibility(View.VISIBLE);
                    PhoneMaintain_OrderPayBean data = value.getData();
                    freight = data.getFreight();
                    isFreeFreight = data.isFreeFreight();
                    if (isFreeFreight) {
                        tvFreight.setText("（免运费）");
                    } else {
                        // Example: a freight of 8 shows "（含运费：¥8.00）", because %.2f keeps two
                        // decimals.
                        tvFreight.setText("（含运费：¥" + String.format("%.2f", freight) + "）");
                    }
                    // The tag view is hidden when the tag is null or empty, and shown otherwise.
                    tvTag.setVisibility(TextUtils.isEmpty(data.getTag()) ? View.GONE : View.VISIBLE);
                    tvTag.setText(data.getTag());
                    // Clearing first replaces any items from an earlier load instead of appending
                    // to them.
                    beanList.clear();
                    beanList.addAll(data.getItems());
                    adapter.notifyDataSetChanged();
                } else
                    if (!TextUtils.isEmpty(value.getMessage())) TT.show(value.getMessage());
            }

            // Failures close the progress dialog and show a short message; the bottom bar stays
            // hidden.
            @Override
            public void onError(Throwable what) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }

            @Override
            public void onError(Call request, Exception what) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }
        }, map);
    }

    @OnClick({R.id.img_fouroral_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fouroral_back:
                finish();
                break;
            case R.id.tv_pay:
                createPayOrder();
                break;
        }
    }

    private void createPayOrder() {
        // Collects the positions of flagged items as strings. Example: three items with isRepair
        // true at 0 and 2 give ["0", "2"]; with none flagged an empty list is still sent.
        List<String> indexs = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isIsRepair()) {
                indexs.add(String.valueOf(i));
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderId);
        map.put("repairIndexes", indexs);
        showDialog();

        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/rp/create-pay-order", new OKHttpUICallback2.ResultCallback<AppResult2<PhoneMaintain_PayResultBean>>() {
            @Override
            public void onSuccess(AppResult2<PhoneMaintain_PayResultBean> value) {
                dismissDialog();
                if (value.isSuccess()) {
                    PhoneMaintain_PayResultBean data = value.getData();
                    // The payment screen is opened with status false, and this screen finishes so
                    // back does not return here.
                    PhoneMaintain_PaymentActivity.ActionStart(PhoneMaintain_Pay_Activity.this,
                            data.getOrderNo(), data.getTotalPrice(), data.getRemark(), false);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(value.getMessage())) TT.show(value.getMessage());
                }
            }

            @Override
            public void onError(Throwable what) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }

            @Override
            public void onError(Call request, Exception what) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }
        }, map);
    }

    /**
     * Sums the prices of flagged items and adds freight unless it is free. Example: flagged prices
     * 10.00 and 5.50 with freight 8 and isFreeFreight false give ¥23.50 and "确认支付（2）".
     */
    public void calculateTotalMoney() {
        double money = 0;
        int count = 0;
        for (PhoneMaintain_OrderPayBean.ItemsBean bean : beanList) {
            if (bean.isIsRepair()) {
                money += bean.getPrice();
                count++;
            }
        }
        // With at least one item flagged, the free-shipping hint is hidden and the freight note is
        // shown instead.
        if (count > 0) {
            tvFreightInfo.setVisibility(View.GONE);
            tvFreight.setVisibility(View.VISIBLE);
            if (!isFreeFreight)
                money += freight;
        } else {
            // The free-shipping hint is shown only when freight is charged; otherwise it keeps its
            // current visibility.
            if (!isFreeFreight)
                tvFreightInfo.setVisibility(View.VISIBLE);
            tvFreight.setVisibility(View.GONE);
            // With nothing selected the total is the freight alone, or zero when freight is free.
            money = isFreeFreight ? 0 : freight;
        }
        tvPrice.setText("¥" + String.format("%.2f", money));
        tvPay.setText("确认支付（" + count + "）");
    }
}
