/*
 * Lists an order's goods so the user can pick some for return or exchange. ActionStart passes the
 * order id and a type code. onCreate sets the title from that code, attaches
 * BackGoodsPartListAdapter and calls initData, which posts the order id and hands the returned
 * goods to the adapter. The adapter receives this activity, and the select-all box and price label
 * are public. The confirm button forwards the adapter's infoBeanList, with the order number and
 * type, to BackGoodsActivity.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.BackGoodsPartListAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.entity.user.BackGoodsBean;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 功能：部分商品退换货
 */
public class PartGoodsListActivity extends BaseActivity {
    private static final String TAG = "PartGoodsListActivity";
    @BindView(R.id.img_orderdetail_back)
    ImageView imgOrderdetailBack;
    @BindView(R.id.rv_good_list)
    RecyclerView rvGoodList;
    /**
     * Replaced as a whole by the server list on success rather than appended to, and the adapter
     * is handed the new list.
     */
    private List<GoodsBean> listAll = new ArrayList<>();
    private BackGoodsPartListAdapter adapter;
    @BindView(R.id.cb_goods_all)
    public  CheckBox cbGoodsAll;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    private String orderNo;
    /**
     * Type code from the caller, passed on unchanged to BackGoodsActivity.
     */
    private String refundType;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void ActionStart(Context activity, String orderId,String type) {
        Intent intent = new Intent(activity, PartGoodsListActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("BACK_TYPE", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_part_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
       Intent intent = getIntent();
        orderNo = intent.getStringExtra("ORDER_ID");
        refundType = intent.getStringExtra("BACK_TYPE");
        // "1" gives the return title and "3" the exchange title; any other code leaves the title
        // from the layout.
        switch (refundType) {
            case "1":
                tvTitle.setText("退货清单");
                break;
            case "3":
                tvTitle.setText("换货清单");
                break;
        }
        adapter = new BackGoodsPartListAdapter(listAll,this);
        rvGoodList.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvGoodList.setAdapter(adapter);
        initData();
        // Each tap pushes the checkbox's new state to the adapter, selecting or clearing every
        // item.
        cbGoodsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setAllChoice(cbGoodsAll.isChecked());
            }
        });
    }

    /***
     * @方法作用：请求数据初始化界面
     **/
    private void initData() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // The order number is sent under the key id.
        params.put("id", orderNo);
        LogUtil.e(TAG,orderNo);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/afterSale/orderProductList", new OKHttpUICallback2.ResultCallback<AppResult2<BackGoodsBean>>() {
            @Override
            public void onSuccess(AppResult2<BackGoodsBean> response) {
                if (response.isSuccess()) {
                    // The adapter gets the new list reference before notifyDataSetChanged, since
                    // the old listAll is no longer the one displayed.
                    listAll = response.getData().getGoods();
                    adapter.setListAll(listAll);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(response.getMessage());
                }
                // Runs after both branches, so the loading dialog closes whether or not the server
                // reported success.
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                // The dialog is also closed on transport failure.
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, params);
    }




    @OnClick({R.id.img_orderdetail_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_orderdetail_back:
                finish();
                break;
            case R.id.tv_sure:
                // At least one selected item is required before moving on; otherwise only a prompt
                // is shown.
                if (adapter.infoBeanList.size()<1){
                    TT.show("请选择需要退货的商品");
                }else {
                    BackGoodsActivity.ActionStart(this,orderNo,refundType,adapter.infoBeanList);
                }
                break;
        }
    }

}
