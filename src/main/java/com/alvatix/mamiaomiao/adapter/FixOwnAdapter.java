/*
 * Lists the user's own devices, each with a tick drawn from FixFacility.isSelect. Tapping a row
 * does not flip the tick here. It reports the row's current adapter position, and the listener
 * changes the flag and notifies the adapter so the tick redraws.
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
import com.alvatix.mamiaomiao.entity.FixFacility;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * The user's own devices with a tick each; a tap asks the listener to flip that device's tick.
 */
public class FixOwnAdapter extends RecyclerView.Adapter<FixOwnAdapter.ViewHolder> {
    private Context context;
    private List<FixFacility> list;
    /**
     * Required: the row click calls it without a null check.
     */
    private onChangeStateListener listener;

    public FixOwnAdapter(Context context, List<FixFacility> list, onChangeStateListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fix_own, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FixFacility facility = list.get(position);
        // The tick comes from the entity's flag, so it shows whatever the listener last set.
        holder.imgSelect.setImageResource(facility.isSelect() ? R.mipmap.selected1 : R.mipmap.selected1_no);
        holder.txtName.setText(facility.getName());
        // A null code or purchase time shows its label with nothing after it.
        holder.txtCode.setText("编号：" + (facility.getCode() == null ? "" : facility.getCode()));
        holder.txtTime.setText("购买时间：" + (facility.getCreateTime() == null ? "" : facility.getCreateTime()));
        // The picture path is appended as given, with no size placeholder replaced. R.mipmap.test
        // shows if loading fails.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + facility.getPicturePath(), holder.imgDevice, R.mipmap.test);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at click time, not at bind time, so the index matches the list
                // after earlier rows change. It can be RecyclerView.NO_POSITION (-1) while a
                // layout is pending.
                listener.onSelectStateChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the position only; the owner looks up the device in its own list.
     */
    public interface onChangeStateListener {
        void onSelectStateChanged(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSelect, imgDevice;
        TextView txtName, txtCode, txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            imgSelect = itemView.findViewById(R.id.img_select);
            imgDevice = itemView.findViewById(R.id.img_device);
            txtName = itemView.findViewById(R.id.txt_name);
            txtCode = itemView.findViewById(R.id.txt_code);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }
}
