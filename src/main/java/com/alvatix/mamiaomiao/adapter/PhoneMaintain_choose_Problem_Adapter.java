/*
 * Lists the problems of a repair item with their prices and lets the user tick any number of them.
 * Check state is stored on each ProblemsBean, not in the adapter. gettList returns that same list,
 * so the caller can collect the ticked problems afterwards.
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
import com.alvatix.mamiaomiao.entity.phone_maintain.RepaireDealBean;

import java.util.List;

/**
 * Problems of one repair item in the choose-problem popup, with their price; a tap toggles the
 * problem's check flag.
 */
public class PhoneMaintain_choose_Problem_Adapter extends RecyclerView.Adapter<PhoneMaintain_choose_Problem_Adapter.MyViewHolder> {

    private Context context;
    private List<RepaireDealBean.ItemsBean.ProblemsBean> tList;

    public PhoneMaintain_choose_Problem_Adapter(Context context, List<RepaireDealBean.ItemsBean.ProblemsBean> tList) {
        this.context = context;
        this.tList = tList;
    }

    /**
     * Returns the held list itself, whose beans carry the check flags set by taps.
     */
    public List<RepaireDealBean.ItemsBean.ProblemsBean> gettList() {
        return tList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RepaireDealBean.ItemsBean.ProblemsBean bean = tList.get(position);
        holder.tvName.setText(bean.getName());
        // Price is shown to two decimals; for example, 59.5 becomes "¥59.50".
        holder.tvPrice.setText("¥" + String.format("%.2f", bean.getPrice()));
        holder.imgCheck.setImageResource(bean.isCheck() ? R.mipmap.selected1 : R.mipmap.selected1_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this bean's flag, so several problems can be checked at once; only
                // this row is redrawn.
                bean.setCheck(!bean.isCheck());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return tList == null ? 0 : tList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCheck;
        TextView tvName, tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgCheck = itemView.findViewById(R.id.img_problem_check);
            tvName = itemView.findViewById(R.id.tv_problem_name);
            tvPrice = itemView.findViewById(R.id.tv_problem_price);
        }
    }
}
