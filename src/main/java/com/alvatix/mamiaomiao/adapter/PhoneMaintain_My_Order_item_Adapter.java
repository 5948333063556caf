/*
 * Lists the items of one repair order, each row showing the product name and its amount. Tapping
 * any row opens PhoneMaintain_OrderDetailActivity for that order. The adapter holds one order
 * number shared by all rows. The setters replace the item list, order number and status without
 * notifying, so they must be called before the adapter is attached or be followed by a refresh.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_OrderDetailActivity;
import com.alvatix.mamiaomiao.entity.phone_maintain.User_Order_Phone_Maintain_bean;

import java.util.List;

/**
 * Items of one of the customer's repair orders (name and count); a tap opens that order's detail.
 */
public class PhoneMaintain_My_Order_item_Adapter extends RecyclerView.Adapter<PhoneMaintain_My_Order_item_Adapter.MyViewHolder> {

    private Context context;
    private List<User_Order_Phone_Maintain_bean.ListBean.ItemsBean> tList;
    /**
     * One order number serves every row, so all taps open the same order's detail.
     */
    private String orderNo;
    private int status;

    public PhoneMaintain_My_Order_item_Adapter(Context context, List<User_Order_Phone_Maintain_bean.ListBean.ItemsBean> tList, String orderNo, int status) {
        this.context = context;
        this.tList = tList;
        this.orderNo = orderNo;
        this.status = status;
    }

    /**
     * Does not notify; the caller sets the adapter again afterwards.
     */
    public void settList(List<User_Order_Phone_Maintain_bean.ListBean.ItemsBean> tList) {
        this.tList = tList;
    }

    /**
     * Sets orderNo; later taps use the new value, because the click listener reads the field when
     * it fires.
     */
    public void setOrderId(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_phone_maintain_my_order_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        User_Order_Phone_Maintain_bean.ListBean.ItemsBean bean = tList.get(position);
        holder.tvPhoneName.setText(bean.getProductName());
        // The amount is prefixed with a multiplication sign; for example, amount 2 shows "×2".
        holder.tvPhoneCount.setText("×" + bean.getAmount());
        // The third text view is hidden on every bind in this list.
        holder.tvPhoneRepire.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads orderNo when the tap happens, not when the row was bound.
                PhoneMaintain_OrderDetailActivity.ActionStart(context, orderNo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return tList == null ? 0 : tList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvPhoneName, tvPhoneCount, tvPhoneRepire;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPhoneName = itemView.findViewById(R.id.tv_phone_name);
            tvPhoneCount = itemView.findViewById(R.id.tv_phone_count);
            tvPhoneRepire = itemView.findViewById(R.id.tv_phone_repair);
        }
    }
}
