/*
 * Lists the factories with a single-choice mark kept in selectPos. A tap moves the mark and
 * redraws; nothing is reported, and the owner reads the choice through getSelectPos.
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
import com.alvatix.mamiaomiao.entity.ToothPlant;

import java.util.List;

/**
 * Factories listed in DialogSelectPlant; one can be picked, getSelectPos gives its row (-1 when
 * none).
 */
public class DialogPlantAdapter extends RecyclerView.Adapter<DialogPlantAdapter.ViewHolder> {
    private Context context;
    private List<ToothPlant> list;
    /**
     * Starts at -1, so no factory is marked until a tap.
     */
    private int selectPos = -1;

    public DialogPlantAdapter(Context context, List<ToothPlant> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelectPos() {
        // Returns -1 if the list has shrunk below the picked row. A pick of 4 with only 3 items
        // gives -1.
        return selectPos < list.size() ? selectPos : -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_plant, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtName.setText(list.get(position).getName());
        holder.imgSelect.setImageResource(position == selectPos ? R.mipmap.selected1 : R.mipmap.selected1_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marked row keeps it marked, because there is no toggle off.
                selectPos = position;
                // Redraws everything so the previous row loses its mark.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgSelect;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_plant_name);
            imgSelect = itemView.findViewById(R.id.img_plant_select);
        }
    }
}
