/*
 * Lets the user choose which child orders of one after-sale order to return, then opens
 * BackGoodsActivity with them. ActionStart passes the order id as an extra. onCreate closes the
 * screen if the id is empty, and otherwise builds the list and fetches the child orders for that
 * id. Row taps and the select-all row both change the select flag on entries of orders and
 * recompute the total price of the selected ones. The confirm button joins the selected order
 * numbers for the next screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.AfterSaleSelectCargoAdapter;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.dialog.DialogConfirmOrderSpec;
import com.alvatix.mamiaomiao.entity.AfterSaleOrder;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择货物
 */
public class AfterSaleSelectCargoActivity extends BaseVideoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_all)
    ImageView imgAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_discount_price)
    TextView txtDiscountPrice;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AfterSaleSelectCargoAdapter mAdapter;
    /**
     * Child orders shared with the adapter; the click handlers change the select flag on these
     * same objects, and that flag is the only record of what the user chose.
     */
    private List<AfterSaleOrder> orders = new ArrayList<>();
    /**
     * True when every order is selected; recomputed on each row toggle and flipped by the
     * select-all row.
     */
    private boolean allSelect = false;
    /**
     * Created on the first spec tap and reused for later taps.
     */
    private DialogConfirmOrderSpec dialogOrderSpec;
    private String orderId;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_select_cargo;
    }

    /**
     * Starts this screen with orderId under the ORDER_ID extra that onCreate reads.
     */
    public static void ActionStart(Context ctx,String orderId){
        Intent intent = new Intent(ctx, AfterSaleSelectCargoActivity.class);
        intent.putExtra("ORDER_ID",orderId);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("ORDER_ID");
        // With a null or empty id nothing can be loaded, so a toast is shown and the screen
        // closes; the return skips all view setup.
        if (TextUtils.isEmpty(orderId)){
            toast("empty orderId");
            finish();
            return;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        mAdapter = new AfterSaleSelectCargoAdapter(this, orders, new AfterSaleSelectCargoAdapter.onSelectCargoListener() {
            @Override
            public void onShowCargo(int position) {
                if (dialogOrderSpec==null){
                    dialogOrderSpec = new DialogConfirmOrderSpec(AfterSaleSelectCargoActivity.this);
                }

                // The dialog is shown only if hidden, and its data is set on every tap, so tapping
                // another row replaces the goods in a dialog that is already open.
                if (!dialogOrderSpec.isShowing()){
                    dialogOrderSpec.show();
                }
                dialogOrderSpec.setData(orders.get(position).getGoods());
            }

            @Override
            public void onChangeSelect(int position) {
                // Flips this row's flag, then rescans all orders: the total sums the selected
                // prices and allSelect stays true only if none is unselected, e.g. prices 10.5 and
                // 4 both selected pass 14.5 to getTwoPrice and check the select-all icon.
                orders.get(position).setSelect(!orders.get(position).isSelect());
                mAdapter.notifyItemChanged(position);

                double priceTotal = 0;
                allSelect = true;
                for (AfterSaleOrder order : orders) {
                    if (order.isSelect()){
                        priceTotal += order.getTotalPrice();
                    }else {
                        allSelect = false;
                    }
                }
                if (allSelect) {
                    imgAll.setImageResource(R.mipmap.selected1);
                } else {
                    imgAll.setImageResource(R.mipmap.selected1_no);
                }

                txtTotalPrice.setText(ToothUtil.getTwoPrice(priceTotal));
            }
        });
        recycler.setAdapter(mAdapter);
        getData();
    }


    /**
     * Posts the order id to the child-orders endpoint and replaces the list with the reply; on
     * failure or null data the old list stays and any non-empty server message is toasted.
     */
    private void getData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        OkHttpManger.getInstance()
                .postJsonRx("https://api.shop.example/authapi/afterSale/childOrders", new OKHttpUICallback2.ResultCallback<AppResult2<List<AfterSaleOrder>>>() {
                    @Override
                    public void onSuccess(AppResult2<List<AfterSaleOrder>> result) {
                        dismissDialog();
                        if (result.isSuccess() && result.getData()!=null) {
                            orders.clear();
                            orders.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())){
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("####",e.toString());
                        dismissDialog();
                        TT.showRes(R.string.net_exception);
                    }

                    // This overload logs and closes the dialog but shows no network-error toast.
                    @Override
                    public void onError(Throwable e) {
                        Log.d("####",e.toString());
                        dismissDialog();
                    }
                }, map);
    }


    @OnClick({R.id.ll_all, R.id.txt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                // Select-all applies the new state to every order, so the total is either the sum
                // of all prices or zero, and the zero case is written directly as "0.00".
                allSelect = !allSelect;
                if (allSelect) {
                    imgAll.setImageResource(R.mipmap.selected1);
                } else {
                    imgAll.setImageResource(R.mipmap.selected1_no);
                }

                double priceTotal = 0;
                for (AfterSaleOrder order : orders) {
                    order.setSelect(allSelect);
                    if (order.isSelect()){
                        priceTotal += order.getTotalPrice();
                    }
                }
                mAdapter.notifyDataSetChanged();

                if (allSelect){
                    txtTotalPrice.setText(ToothUtil.getTwoPrice(priceTotal));
                }else {
                    txtTotalPrice.setText("0.00");
                }
                break;
            case R.id.txt_confirm:
                // Joins the selected order numbers with colons; selected orders A1 and B2 give
                // "A1:B2:", and the trailing colon is trimmed below to "A1:B2".
                StringBuilder sb = new StringBuilder("");
                for (AfterSaleOrder order : orders) {
                    if (order.isSelect()){
                        sb.append(order.getOrderNo()).append(":");
                    }
                }
                String ids = sb.toString();
                // An empty string means no order is selected; a single selected order with an
                // empty number, which gives just ":", is rejected the same way.
                if (ids.length()<2){
                    toast("请至少选择一个仓库的订单");
                    return;
                }

                if (ids.endsWith(":")){
                    ids = ids.substring(0,ids.length()-1);
                }
                // The parent order id, BACK_TYPE "2" and the joined numbers in GOODS_ID go to
                // BackGoodsActivity, and this screen stays open beneath it.
                Intent intent = new Intent(this, BackGoodsActivity.class);
                intent.putExtra("ORDER_ID",orderId);
                intent.putExtra("BACK_TYPE","2");
                intent.putExtra("GOODS_ID",ids);
                startActivity(intent);


                break;
        }
    }
}
