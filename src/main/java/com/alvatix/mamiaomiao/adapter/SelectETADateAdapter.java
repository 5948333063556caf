/*
 * Lists visit dates and lets the user toggle each one. Dates flagged as not selectable show their
 * reason in grey and, when tapped, only call onToast. After every toggle, the adapter reports
 * through onChangeRight whether the first date in the list is selected.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.fix_time_date.FixDateBean;

import java.util.List;

/**
 * Visit dates of the ETA dialog; a tap ticks or unticks a date (several may be ticked), a date that
 * cannot be booked only shows its toast. While the first date is ticked the time list switches to
 * that day's (shorter) slots.
 */
public class SelectETADateAdapter extends RecyclerView.Adapter<SelectETADateAdapter.ViewHolder> {
    private Context context;
    private List<FixDateBean> list;
    /**
     * Called on every tap with no null check, so it must be supplied.
     */
    private onSelectDateListener listener;

    public SelectETADateAdapter(Context context, List<FixDateBean> list, onSelectDateListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_eta_date, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FixDateBean bean = list.get(position);
        holder.txtDate.setText(bean.getDateStr());
        // A date that cannot be selected shows its reason in place of the weekday.
        holder.txtWeek.setText(bean.isCantSelect() ? bean.getReason() : bean.getWeekStr());
        // Grey takes precedence over the selected color, so a date that cannot be selected never
        // looks selected, even if its flag is set.
        int color = bean.isCantSelect() ? Color.GRAY
                : context.getResources().getColor(bean.isSelect() ? R.color.colorPrimary : R.color.text_color_282828);
        holder.txtDate.setTextColor(color);
        holder.txtWeek.setTextColor(color);
        holder.itemView.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Such dates keep their flag untouched and are not redrawn.
                if (bean.isCantSelect()) {
                    listener.onToast(bean);
                    return;
                }
                bean.setSelect(!bean.isSelect());
                notifyItemChanged(position);
                // Checks index 0 after every toggle, not only taps on the first row; for example,
                // with the first date ticked, ticking a later date still reports true.
                listener.onChangeRight(list.get(0).isSelect());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public interface onSelectDateListener {
        void onToast(FixDateBean fixDateBean);

        void onChangeRight(boolean showLessData);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtWeek;

        ViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txt_date);
            txtWeek = itemView.findViewById(R.id.txt_week);
        }
    }
}
