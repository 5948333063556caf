/*
 * Lists the delivery options for an order and marks one of them as chosen with a check icon. Until
 * the user taps, the chosen row is the option flagged isDefault. The first tap turns that off
 * through the isDefault field and moves the choice to the tapped row. Each tap rebinds every row
 * and reports the holder and position through DeliveryClick. setDeliveryClick must be called
 * before any tap, because the handler is called without a null check.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.OrderBean;

import java.util.List;

/**
 * @description: 配送方式
 */
public class DeliveryStyleAdapter extends RecyclerView.Adapter<DeliveryStyleAdapter.ViewHolder> {

    private Context context;
    private List<OrderBean.ExpressPriceBean> expressPriceList;
    private DeliveryClick deliveryClick;
    /**
     * Index of the checked row; -1 means none yet. While isDefault is true it is set during
     * binding, and after that only taps change it.
     */
    private int choosePosition = -1;
    /**
     * Public and also exposed through accessors. Setting it back to true lets the default option
     * take the check again on the next rebind.
     */
    public boolean isDefault = true;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Only replaces the reference; the RecyclerView redraws only after the caller notifies the
     * adapter.
     */
    public void setExpressPriceList(List<OrderBean.ExpressPriceBean> expressPriceList) {
        this.expressPriceList = expressPriceList;
    }

    public DeliveryStyleAdapter(Context context, List<OrderBean.ExpressPriceBean> expressPriceList) {
        this.context = context;
        this.expressPriceList = expressPriceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_delivery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (expressPriceList != null && expressPriceList.size() > 0) {
            OrderBean.ExpressPriceBean priceBean = expressPriceList.get(position);

            // Formats both amounts with two decimals. For example, freePrice 99 and freight 10
            // give a message saying that orders under 99.00 yuan pay 10.00 yuan freight.
            holder.tvMessage.setText("（订单不满" + String.format("%.2f", priceBean.getFreePrice()) + "元，需支付" + String.format("%.2f", priceBean.getFreight()) + "元运费）");
            holder.tvName.setText(priceBean.getExpressName());
            // Binding order matters: choosePosition is taken from the default option when its row
            // is bound. Rows bound earlier in the same pass are drawn unchecked, which is correct
            // when there is a single default.
            if (isDefault) {
                if (priceBean.isDefault()) {
                    choosePosition = position;
                }
            }
            // Every row sets one of the two icons, so a recycled holder never shows a stale check.
            if (position == choosePosition) {
                holder.imgChoose.setImageResource(R.mipmap.icon_choose);
            } else {
                holder.imgChoose.setImageResource(R.mipmap.icon_not_choose);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isDefault first stops the next rebind from moving the check back to the
                // default option.
                isDefault = false;
                choosePosition = position;
                // A full rebind is needed because the row that was checked before must switch to
                // the unchecked icon too.
                notifyDataSetChanged();
                deliveryClick.onClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, which matches the null guard in onBindViewHolder.
        return expressPriceList == null ? 0 : expressPriceList.size();
    }

    public void setDeliveryClick(DeliveryClick deliveryClick) {
        this.deliveryClick = deliveryClick;
    }

    public interface DeliveryClick {
        void onClick(ViewHolder holder, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvMessage;
        ImageView imgChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_delivery_name);
            tvMessage = itemView.findViewById(R.id.tv_delivery_message);
            imgChoose = itemView.findViewById(R.id.img_choose_delivery);
        }
    }
}
