/*
 * Lists instalment payment options in a RecyclerView and keeps one of them marked as selected.
 * Each row shows the option's content text, or its period count when the content is empty, plus
 * the per-period price. The select flag lives on each HuabeiPayment, so the caller reads the
 * chosen option back from the same list it passed in.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.HuabeiPayment;

import java.util.List;

/**
 * Huabei instalment options; a tap selects that option and clears the others, so exactly one is
 * selected.
 */
public class HuabeiAdapter extends RecyclerView.Adapter<HuabeiAdapter.ViewHolder> {
    private Context context;
    private List<HuabeiPayment> list;

    public HuabeiAdapter(Context context, List<HuabeiPayment> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_huabei, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HuabeiPayment payment = list.get(position);
        // Falls back to the period count with the 期 suffix when content is null or empty; for
        // example, periods 6 shows "6期".
        holder.tvContent.setText(TextUtils.isEmpty(payment.getContent()) ? payment.getPeriods() + "期" : payment.getContent());
        // Price is shown to two decimals; for example, price 33.333 and periods 3 give "¥33.33 x
        // 3期".
        holder.tvPrice.setText("¥" + String.format("%.2f", payment.getPrice()) + " x " + payment.getPeriods() + "期");
        holder.imgSelect.setImageResource(payment.isSelect() ? R.mipmap.selected1 : R.mipmap.selected1_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag on every entry, true only for the tapped one, so after a tap
                // exactly one option is selected; all rows are redrawn because the old selection
                // may sit in any row.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvPrice;
        ImageView imgSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_huabei_content);
            tvPrice = itemView.findViewById(R.id.tv_huabei_price);
            imgSelect = itemView.findViewById(R.id.img_huabei_select);
        }
    }
}
