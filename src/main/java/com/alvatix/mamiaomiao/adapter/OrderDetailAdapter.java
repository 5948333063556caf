/*
 * Shows one card per ShardingPayOrderBean of an order, with store name, status, freight, total, an
 * optional delivery row and two action buttons. Each card's goods are listed by a nested
 * OrderDetailGoodAdapter. onBindViewHolder fills the views from the bean at a position, then calls
 * holder.onItemCLick, which attaches listeners. Those listeners read the bean from the shared
 * orders list again at click time. The green button opens CheckLogisticsActivity, and the gray
 * button opens the bean's fpUrl through Utils.invokeWeb.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.CheckLogisticsActivity;
import com.alvatix.mamiaomiao.entity.OrderDetail;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.Utils;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, and getItemCount reads its size, so it must be non-null. Outside changes
     * to the list only show after the adapter is notified.
     */
    private List<OrderDetail.ShardingPayOrderBean> orders;
    /**
     * Passed unchanged into every nested goods adapter.
     */
    private String orderNo;
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public OrderDetailAdapter(Context context, List<OrderDetail.ShardingPayOrderBean> orders, String orderNo) {
        this.context = context;
        this.orders = orders;
        this.orderNo = orderNo;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetail.ShardingPayOrderBean bean = orders.get(position);

        // A fresh layout manager and goods adapter are set on every bind, since a recycled holder
        // may still show another card's goods.
        holder.recycler.setLayoutManager(new LinearLayoutManager(context));
        OrderDetailGoodAdapter adapter = new OrderDetailGoodAdapter(context, bean.getGoods(),orderNo);
        holder.recycler.setAdapter(adapter);

        holder.txtCargoName.setText(bean.getStoreName());

        holder.txtStatus.setText(bean.getStatusString());

        // Freight and total are each prefixed with a yen sign and formatted by
        // ToothUtil.getTwoPrice.
        holder.txtPostage.setText("¥ " + ToothUtil.getTwoPrice(bean.getFreight()));
        holder.txtPrice.setText("¥ " + ToothUtil.getTwoPrice(bean.getTotalPrice()));

        // A freight of zero or less gets the plain total label. Any positive freight, for example
        // 8, gets the label that says the total includes freight.
        if (bean.getFreight() <= 0) {
            holder.txtTotalPricePostage.setText("订单总价");
        } else {
            holder.txtTotalPricePostage.setText("订单总价(含运费)");

        }

        // The delivery row is hidden when expressName is null or empty, and otherwise shows it.
        if (!TextUtils.isEmpty(bean.getExpressName())) {
            holder.rlDeliverType.setVisibility(View.VISIBLE);
            holder.txtDeliveryType.setText(bean.getExpressName());
        } else {
            holder.rlDeliverType.setVisibility(View.GONE);
        }

        // The gray button is shown only when fpUrl is non-empty, the same check its click handler
        // repeats.
        if (TextUtils.isEmpty(bean.getFpUrl())) {
            holder.btnGray.setVisibility(View.GONE);
        } else {
            holder.btnGray.setVisibility(View.VISIBLE);

        }

        // The logistics button needs both a mail number and a non-empty nuList, the same as the
        // click handler needs to open the logistics screen.
        if (TextUtils.isEmpty(bean.getMailNo()) || bean.getNuList() == null || bean.getNuList().isEmpty()) {
            holder.btnGreen.setVisibility(View.GONE);
        } else {
            holder.btnGreen.setVisibility(View.VISIBLE);

        }


        // This must run after both button visibilities are set, because it reads them. For
        // example, a bean with a mailNo but an empty nuList and no fpUrl hides both buttons, so
        // the whole info row is hidden.
        if (holder.btnGreen.getVisibility() == View.VISIBLE || holder.btnGray.getVisibility() == View.VISIBLE) {
            holder.llShowInfo.setVisibility(View.VISIBLE);
        } else {
            holder.llShowInfo.setVisibility(View.GONE);
        }

        // Listeners are attached again on every bind so they use this bind's position.
        holder.onItemCLick(position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * An inner class, so its listeners can reach the adapter's orders and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_cargo_name)
        TextView txtCargoName;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.txt_delivery_type)
        TextView txtDeliveryType;
        @BindView(R.id.rl_deliver_type)
        RelativeLayout rlDeliverType;
        @BindView(R.id.txt_postage)
        TextView txtPostage;
        @BindView(R.id.txt_total_price_postage)
        TextView txtTotalPricePostage;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.btn_green)
        TextView btnGreen;
        @BindView(R.id.btn_gray)
        TextView btnGray;
        @BindView(R.id.ll_show_info)
        LinearLayout llShowInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        public void onItemCLick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            btnGreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is looked up again when clicked, and each guard below returns
                    // without launching anything.
                    String mailNo = orders.get(position).getMailNo();
                    if (TextUtils.isEmpty(mailNo))
                        return;

                    if (orders.get(position).getNuList() == null)
                        return;


                    // CheckLogisticsActivity receives the first two nuList entries as link_order_1
                    // and link_order_2, so an empty list means no launch. Any entries past the
                    // second are ignored.
                    if (orders.get(position).getNuList().isEmpty())
                        return;

                    Intent intent = new Intent(context, CheckLogisticsActivity.class);
                    // "nu" carries the mail number to the logistics screen.
                    intent.putExtra("nu", mailNo);
                    intent.putExtra("link_order_1", orders.get(position).getNuList().get(0));
                    if (orders.get(position).getNuList().size() > 1)
                        intent.putExtra("link_order_2", orders.get(position).getNuList().get(1));


                    context.startActivity(intent);

                }
            });

            btnGray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Repeats the bind-time check, so a click with no fpUrl does nothing.
                    if (TextUtils.isEmpty(orders.get(position).getFpUrl()))
                        return;

                    Utils.invokeWeb(context,orders.get(position).getFpUrl());
                }
            });
        }
    }
}
