/*
 * Lets the user pick one of their delivery addresses and returns it to the caller. The list is
 * reloaded in every onResume, so an address added in AddReceiveAddressActivity appears when the
 * user comes back. The adapter is built on addressList. A tap reads that same list by position,
 * puts the id and the bean into the result Intent, and finishes with RESULT_OK.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ChoiceReceiveAddressAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择收货地址: 列出用户的收货地址, 点选后以 "addressId" 和 "ADDREESS_BEAN" 返回 RESULT_OK.
 */
public class ChoiceReceiveAddressActivity extends BaseActivity {
    private RecyclerView rvAddress;
    /**
     * Filled in place and never reassigned. The adapter is constructed with this list and is
     * notified after each reload.
     */
    private final List<OrderBean.AddressesBean> addressList = new ArrayList<>();
    private ChoiceReceiveAddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_receive_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.img_choice_address_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_choice_address_add).setOnClickListener(v ->
                startActivity(new Intent(this, AddReceiveAddressActivity.class)));
        rvAddress = findViewById(R.id.rv_choice_address);
        rvAddress.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ChoiceReceiveAddressAdapter(this, addressList);
        // The position indexes addressList directly, so it depends on the adapter showing the list
        // in the same order.
        adapter.setOnItemClickListener(position -> {
            OrderBean.AddressesBean address = addressList.get(position);
            Intent data = new Intent();
            // Returns both the id and the whole bean, under the keys "addressId" and
            // "ADDREESS_BEAN".
            data.putExtra("addressId", address.getId());
            data.putExtra("ADDREESS_BEAN", address);
            setResult(RESULT_OK, data);
            finish();
        });
        rvAddress.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on creation. Each resume shows the dialog
        // and fetches the list again.
        initData();
    }

    private void initData() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/searchDeliveryAddress", new OKHttpUICallback2.ResultCallback<AppResult2<List<OrderBean.AddressesBean>>>() {
            @Override
            public void onSuccess(AppResult2<List<OrderBean.AddressesBean>> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // On success the list is cleared even when the data is null. An empty result
                    // therefore empties the screen and shows the hint below.
                    addressList.clear();
                    if (result.getData() != null) {
                        addressList.addAll(result.getData());
                    }
                    adapter.notifyDataSetChanged();
                    if (addressList.isEmpty()) {
                        TT.show("暂无收货地址，请先添加");
                    }
                } else {
                    // On failure the previous addresses stay listed and only the message is shown.
                    TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }
        }, null);
    }
}
