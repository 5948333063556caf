/*
 * Shows the outcome after an order is paid, with a two-column grid of recommended products below
 * it. onCreate reads the price, order id, status flag and optional UPDATE_INFO text from the
 * intent and picks the wording. When UPDATE_INFO is present the screen shows bank-transfer
 * wording; otherwise it shows the amount and one of two waiting messages chosen by status. The
 * adapter is created before the recommendation request so the response has a target. Leaving by
 * the back key or the back icon opens the sales order list first.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Phone_Maintain_Pay_Result_Activity extends BaseActivity {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.img_aboutus_back)
    ImageView imgAboutusBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * status is also read by the view order button, which does nothing when it is true. This
     * launcher never sets UPDATE_INFO, so screens started through it always take the plain-amount
     * branch.
     */
    public static void ActionStart(Context activity, double price, String orderId, boolean status) {
        Intent intent = new Intent(activity, Phone_Maintain_Pay_Result_Activity.class);
        intent.putExtra("PRICE", price);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra(Constant.STATUS,status);//判断是定制
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_maintain_pay_result;
    }

    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt_info)
    TextView txtInfo;

    double price;
    private String orderId, infos;
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing PRICE reads as 0 and is shown as "¥0.00".
        price = getIntent().getDoubleExtra("PRICE", 0);
        orderId = getIntent().getStringExtra("ORDER_ID");
        status = getIntent().getBooleanExtra(Constant.STATUS,false);
        infos = getIntent().getStringExtra(Constant.UPDATE_INFO);
        // In the transfer branch the amount goes into txtInfo and tvPrice is blanked. For example,
        // info "X" and price 12.5 give "X\n订单金额：¥12.50".
        if (!TextUtils.isEmpty(infos)) {
            txtInfo.setVisibility(View.VISIBLE);
            txt.setText("请在付款后联系客服，我们确认后，安排给你发货");
            txtInfo.setText(infos + "\n" + "订单金额：¥" + String.format("%.2f", price));
            tvPrice.setText("");
            tv1.setText("支付方式：对公转账");
        } else {
            tv1.setText("订单金额：");
            txtInfo.setVisibility(View.GONE);
            tvPrice.setText("¥" + String.format("%.2f", price));
            if (status){//判断是不是定制
                txt.setText("您的义齿正在定制中，请耐心等待！");
            }else {
                txt.setText("您的设备正在维修中，请耐心等待！");
            }
        }

        rvList.setNestedScrollingEnabled(false);
        // Must run before getEnjoyProducts, whose success callback uses recommentAdapter.
        setAdapter();
        getEnjoyProducts();
    }

    @OnClick({R.id.img_aboutus_back, R.id.tv_back_home, R.id.tv_look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_aboutus_back:
                onBackPressed();
                break;
            case R.id.tv_back_home:
                // Opens the main screen and closes this one.
                startActivity(new Intent(this, MainInterfaceActivity.class));
                finish();
                break;
            case R.id.tv_look_order:
                // The order detail only opens when status is false; for customized orders the tap
                // has no effect.
                if (!status){
                    PhoneMaintain_OrderDetailActivity.ActionStart(Phone_Maintain_Pay_Result_Activity.this, orderId);
                }
                break;
        }
    }

    /**
     * 为你推荐
     */
    private HomeFgRecommentAdapter recommentAdapter;
    private List<RecommendProductsBean> dataList = new ArrayList<>();

    /**
     * Two-column grid with dividers, starting from the empty dataList; results later arrive
     * through setmDataList.
     */
    private void setAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Phone_Maintain_Pay_Result_Activity.this, 2);
        rvList.setLayoutManager(gridLayoutManager);
        recommentAdapter = new HomeFgRecommentAdapter(this, dataList);
        rvList.addItemDecoration(new DividerGridItemDecoration(this));
        rvList.setAdapter(recommentAdapter);
    }

    /**
     * 获取推荐产品
     */
    private void getEnjoyProducts() {
        // On success the adapter gets the new list and the auth flag from MyApp before it is
        // refreshed. A failed result shows its message; both error callbacks do nothing, leaving
        // the grid empty.
        OkHttpManger.getInstance().postRx(this, "https://api.shop.example/api/product/enjoyProducts", new OKHttpUICallback2.ResultCallback<AppResult2<List<RecommendProductsBean>>>() {
            @Override
            public void onSuccess(AppResult2<List<RecommendProductsBean>> response) {
                if (response.isSuccess()) {
                    recommentAdapter.setmDataList(response.getData());
                    recommentAdapter.setAuth(MyApp.getInstance().isAuth());
                    recommentAdapter.notifyDataSetChanged();
                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, null);
    }

    /**
     * 重写手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key through onBackPressed, so it opens the order list as the back icon
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Opens the sales order list before super.onBackPressed closes this screen.
        PhoneMaintain_MyOrderActivity.ActionStart(Phone_Maintain_Pay_Result_Activity.this, "SELLES_ORDER");
        super.onBackPressed();
    }
}
