/*
 * Shows the confirmation screen after a phone-repair order is placed. It reads the order id, the
 * submitted device list and the pickup time from the launching Intent. The device list is shown
 * with at most its first two entries, and a two-column grid is filled with products fetched from
 * the server. ActionStart packs the three extras under the same keys that initView reads back. The
 * three buttons close the screen, go to MainInterfaceActivity, or open the order detail for the
 * same order id.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_OrderInfo_Adapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.entity.phone_maintain.DeviceBean;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PhoneMaintain_OrderInfoActivity extends BaseActivity {
    /**
     * These bound views are null until ButterKnife.bind(this) in initView assigns them.
     */
    @BindView(R.id.tv_you_need)
    TextView tvYouNeed;
    @BindView(R.id.rv_center_enjoy)
    RecyclerView rvCenterEnjoy;
    @BindView(R.id.rv_choose_device)
    RecyclerView rvChooseDevice;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    private String orderId;

    /**
     * The extra keys must match the getStringExtra and getParcelableArrayListExtra calls in
     * initView, and DeviceBean must be Parcelable to travel in the list extra.
     */
    public static void ActionStart(Context context, String orderId, ArrayList<DeviceBean> listCommit, String time) {
        Intent intent = new Intent(context, PhoneMaintain_OrderInfoActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putParcelableArrayListExtra("ORDER_DATA",
                listCommit);
        intent.putExtra("PICK_TIME", time);
        context.startActivity(intent);
    }

    private PhoneMaintain_OrderInfo_Adapter adapter;
    /**
     * The initial empty list is replaced in initView by whatever list the Intent carries.
     */
    public ArrayList<DeviceBean> listCommit = new ArrayList<>();
    private HomeFgRecommentAdapter<RecommendProductsBean> recommentAdapter;
    private List<RecommendProductsBean> recommendProductsBeanList = new ArrayList<>();
    private String pickTime;

    /**
     * listTwo is the list the device adapter displays; listAll points at the full submitted list
     * after setAdapterData.
     */
    public ArrayList<DeviceBean> listTwo = new ArrayList<>();
    public ArrayList<DeviceBean> listAll = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_maintain_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        // Must run before any bound field below is used, or those fields are still null.
        ButterKnife.bind(this);

        rvChooseDevice.setNestedScrollingEnabled(false);
        orderId = getIntent().getStringExtra("ORDER_ID");
        listCommit = getIntent().getParcelableArrayListExtra("ORDER_DATA");
        pickTime = getIntent().getStringExtra("PICK_TIME");
        // The pickup time is inserted inside the full-width brackets of the message as it was
        // passed in, and a missing extra shows as "null".
        tvPickTime.setText("请于（" + pickTime + "）等待快递人员联系");
        // Must run before the adapter is built: the adapter receives the listTwo reference, and
        // setAdapterData may replace that reference with another list.
        setAdapterData();
        adapter = new PhoneMaintain_OrderInfo_Adapter(PhoneMaintain_OrderInfoActivity.this, listTwo);
        rvChooseDevice.setLayoutManager(new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false));
        rvChooseDevice.setAdapter(adapter);
        rvCenterEnjoy.setNestedScrollingEnabled(false);
        // The recommendation grid uses two columns, and nested scrolling is turned off because the
        // list sits inside the page's scrolling layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvCenterEnjoy.setLayoutManager(gridLayoutManager);
        recommentAdapter = new HomeFgRecommentAdapter<>(this, recommendProductsBeanList);
        rvCenterEnjoy.addItemDecoration(new DividerGridItemDecoration(this));
        rvCenterEnjoy.setAdapter(recommentAdapter);


        // The grid starts empty and is filled only when the request returns.
        getEnjoyProducts();
    }

    /**
     * Each id here must also be bound by the matching ViewBinding, or clicks on that view never
     * arrive.
     */
    @OnClick({R.id.img_fouroral_back, R.id.tv_back_home, R.id.tv_look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fouroral_back:
                finish();
                break;
            case R.id.tv_back_home:
                Intent intent = new Intent(this, MainInterfaceActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_look_order:
                // Passes the same orderId received in the Intent, then closes this screen so going
                // back skips the confirmation.
                PhoneMaintain_OrderDetailActivity.ActionStart(PhoneMaintain_OrderInfoActivity.this, orderId);
                finish();
                break;
        }
    }

    /**
     * Chooses what the device list shows. For example, with 5 submitted devices, listTwo gets
     * items 0 and 1; with 2 or fewer devices, listTwo becomes the same object as listAll and
     * listCommit, so every device is shown.
     */
    public void setAdapterData() {
        if (listAll != null && listAll.size() > 0) {
            listAll.clear();
        }
        if (listTwo != null && listTwo.size() > 0) {
            listTwo.clear();
        }
        listAll = listCommit;
        // Only more than two entries triggers truncation; exactly two takes the else branch with
        // the same visible result.
        if (listAll.size() > 2) {
            for (int i = 0; i < 2; i++) {
                listTwo.add(listAll.get(i));
            }
        } else {
            listTwo = listAll;
        }
    }

    /**
     * Posts for recommended products. On a success flag it swaps in the returned list, gives the
     * adapter the app's current isAuth value and redraws; otherwise it passes the server message
     * to TT.show.
     */
    private void getEnjoyProducts() {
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
            public void onError(Call request, Exception e) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        },null);
    }
}
