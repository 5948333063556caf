/*
 * Shows delivery options in a RecyclerView and lets the user pick one. Each row shows the option's
 * name, a freight message, and a tick image chosen from its isDefault flag. Selection state lives
 * only in the beans of the list given to the constructor, which is kept as is, so the caller sees
 * changed flags. A tap clears every flag, sets the tapped one and redraws all rows. After a tap at
 * most one tick shows.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

public class DeliveryTypeAdapter  extends RecyclerView.Adapter<DeliveryTypeAdapter.ViewHolder> {
    private Context context;
    private List<OrderBean.ExpressPriceBean> expressPriceList;

    public DeliveryTypeAdapter(Context context, List<OrderBean.ExpressPriceBean> expressPriceList) {
        this.context = context;
        this.expressPriceList = expressPriceList;
    }

    /**
     * 提供子项布局
     */
    @NonNull
    @Override
    public DeliveryTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取子项布局view
        View view = LayoutInflater.from(context).inflate(R.layout.popup_delivery_item, parent, false);
        // //初始化ViewHolder  对子项的view中的控件进行绑定
        return new DeliveryTypeAdapter.ViewHolder(view);
    }

    /**
     * 绑定holder和数据
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //获取数据
        OrderBean.ExpressPriceBean bean = expressPriceList.get(position);
        holder.tvDeliveryName.setText(bean.getExpressName());
        // A free price of exactly 99999.0 picks a message that quotes only the freight. Any other
        // value quotes both the free threshold and the freight, each passed through
        // ToothUtil.getIntVal4Double.
        if (bean.getFreePrice()==99999.0){
            holder.tvDeliveryMessage.setText("（含有特殊商品，需支付"+ToothUtil.getIntVal4Double(bean.getFreight())+"元运费）");
        }else {
            holder.tvDeliveryMessage.setText("（订单不满" + ToothUtil.getIntVal4Double(bean.getFreePrice()) + "元，需支付" + ToothUtil.getIntVal4Double(bean.getFreight()) + "元运费）");
        }
        // Both branches set an image, so a recycled holder never keeps the previous row's tick.
        if (bean.isDefault()){
            holder.imgChooseDelivery.setImageResource(R.mipmap.selected1);
        }else {
            holder.imgChooseDelivery.setImageResource(R.mipmap.selected1_no);
        }
        // The listener is set again on every bind, so the captured position always matches the row
        // shown.
        holder.onItemCLick(position);

    }

    /**
     * 获取返回项的条数
     */
    @Override
    public int getItemCount() {
        // An empty list gives zero rows; the list must not be null.
        return expressPriceList.size();
    }

    //子项布局内容绑定
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delivery_name)
        TextView tvDeliveryName;
        @BindView(R.id.tv_delivery_message)
        TextView tvDeliveryMessage;
        @BindView(R.id.img_choose_delivery)
        ImageView imgChooseDelivery;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the companion class named after this holder plus _ViewBinding
            // and fills the three annotated fields.
            ButterKnife.bind(this, itemView);
        }
        public void onItemCLick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: three options with option 0 default. Tapping row 2 sets options 0
                    // and 1 to false and option 2 to true. notifyDataSetChanged then rebinds every
                    // row, so only row 2 shows selected1.
                    for (OrderBean.ExpressPriceBean bean: expressPriceList) {
                        bean.setDefault(false);
                    }
                    expressPriceList.get(position).setDefault(true);
                    notifyDataSetChanged();
                }
            });
        }

    }
}
