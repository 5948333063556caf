/*
 * Shows the products of one repair order inside an order list as RecyclerView rows. Each row has
 * the product name, the quantity and a repair or no-repair tag. Tapping any row opens
 * PhoneMaintain_repair_OrderDetailActivity for orderNo, which is shared by every row of this
 * adapter. settList and setOrderNo only replace the fields and do not notify RecyclerView.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_repair_OrderDetailActivity;
import com.alvatix.mamiaomiao.entity.phone_maintain.Repaire0rderBean;

import java.util.List;

public class PhoneMaintain_Repair_Order_Item_Adapter extends RecyclerView.Adapter<PhoneMaintain_Repair_Order_Item_Adapter.MyViewHolder> {


    private Context context;
    private List<Repaire0rderBean.ListBean.ItemsBean> tList;
    /**
     * Order number that every row opens on click. It is read when the click happens, not when the
     * row is bound.
     */
    private String orderNo;

    public void settList(List<Repaire0rderBean.ListBean.ItemsBean> tList) {
        this.tList = tList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PhoneMaintain_Repair_Order_Item_Adapter(Context context, List<Repaire0rderBean.ListBean.ItemsBean> tList, String orderNo) {
        this.context = context;
        this.tList = tList;
        this.orderNo = orderNo;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context rather than the stored field, and attachToRoot is
        // false because RecyclerView attaches the row.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_phone_maintain_my_order_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty, which leaves the row's views
        // untouched.
        if (tList != null && tList.size() > 0) {
            Repaire0rderBean.ListBean.ItemsBean bean = tList.get(position);
            holder.tvPhoneName.setText(bean.getProductName());
            // The quantity gets a leading ×, e.g. 2 becomes "×2".
            holder.tvPhoneCount.setText("×" + bean.getAmount());
            // Each branch sets text, background drawable and text size, so a recycled row shows
            // the correct tag.
            if (bean.isIsRepair()) {
                holder.tvPhoneRepire.setText("维修");
                holder.tvPhoneRepire.setBackground(context.getResources().getDrawable(R.drawable.bg_three_small_radiu_maintain));
                holder.tvPhoneRepire.setTextSize(13f);
            } else {
                holder.tvPhoneRepire.setText("不维修");
                holder.tvPhoneRepire.setBackground(context.getResources().getDrawable(R.drawable.bg_three_small_radiu_maintain_1));
                holder.tvPhoneRepire.setTextSize(13f);
            }
            // Every row opens the same order, so a setOrderNo call after binding changes where
            // existing rows lead.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneMaintain_repair_OrderDetailActivity.ActionStart(context, orderNo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // tList must be non-null here, otherwise NullPointerException is thrown.
        return tList.size();
    }

    /**
     * Static nested holder, so it keeps no reference to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvPhoneName, tvPhoneCount;
        TextView tvPhoneRepire;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPhoneName = itemView.findViewById(R.id.tv_phone_name);
            tvPhoneCount = itemView.findViewById(R.id.tv_phone_count);
            tvPhoneRepire = itemView.findViewById(R.id.tv_phone_repair);
        }
    }
}
