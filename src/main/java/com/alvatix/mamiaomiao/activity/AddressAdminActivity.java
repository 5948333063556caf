/*
 * Lists the user's delivery addresses with the default one first and opens the add-address screen
 * from a button. The list is fetched again on every onResume, so returning from the add screen
 * shows the new address without any result being passed back. Each fetch builds a new adapter
 * instead of updating the existing one.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.AddressAdminAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.user.Address;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class AddressAdminActivity extends BaseActivity {
    @BindView(R.id.img_addressAdmin_back)
    ImageView imgBack;
    @BindView(R.id.rv_addressadmin_address)
    RecyclerView rvAddress;
    @BindView(R.id.btn_addressadmin_add)
    Button btnAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //默认垂直方向
        WrapContentLinearLayoutManager linearLayoutManagerNew;
        // Vertical and not reversed; this layout manager is set once here and kept for every
        // adapter set later.
        linearLayoutManagerNew = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(linearLayoutManagerNew);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_admin;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list whenever a screen opened from
        // here closes.
        initData();
    }

    /**
     * 联网请求
     */
    private void initData(){
        showDialog();
        // Posts with a null body; a non-success response leaves the current list as it is, and the
        // dialog is dismissed on every path.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/searchDeliveryAddress?", new OKHttpUICallback2.ResultCallback<AppResult2<List<Address>>>() {
            @Override
            public void onSuccess(AppResult2<List<Address>> response) {

                if (response.isSuccess()) {
                    List<Address> addressList = response.getData();
                    LogUtils.i("address--->" + JSON.toJSONString(addressList));
                    setAdapter(addressList);
                }
                dismissDialog();
            }

            @Override
            public void onError(Call request, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }
        }, null);


    }

    /**
     * 设置适配器
     */
    private void setAdapter(List<Address> addressList) {
        // 默认地址排到第一位
        for (int i = 0; i < addressList.size(); i++) {
            // Each entry marked default is swapped into index 0, mutating the list in place; for
            // example [A, B*, C] becomes [B*, A, C]. If several are marked, the last one ends up
            // first: [A*, B, C*] becomes [C*, B, A].
            if (addressList.get(i).isIsDefault()) {
                Collections.swap(addressList, 0, i);
            }
        }
        // A new adapter is created and set on each load.
        AddressAdminAdapter addressAdminAdapter = new AddressAdminAdapter(this, addressList);
        rvAddress.setAdapter(addressAdminAdapter);
    }

    @OnClick({R.id.img_addressAdmin_back, R.id.btn_addressadmin_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_addressAdmin_back:
                finish();
                break;
            case R.id.btn_addressadmin_add:
                // Opens the add screen only when isFastClick returns false.
                if (!FastClickUtil.isFastClick()) {
                    startActivity(new Intent(AddressAdminActivity.this, AddReceiveAddressActivity.class));
                }
                break;
        }
    }
}
