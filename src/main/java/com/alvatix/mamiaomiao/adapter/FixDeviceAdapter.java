/*
 * Lists the booked devices and routes their buttons to a listener. The delete button is always
 * shown. The edit button appears only when editable is true. Both buttons report the row's current
 * adapter position, and the listener owner changes the list and notifies.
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
import com.alvatix.mamiaomiao.entity.FixFacility;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Devices booked for repair or installation: picture, name and number, a delete button and, when
 * editable (others' devices), an edit button for the number.
 */
public class FixDeviceAdapter extends RecyclerView.Adapter<FixDeviceAdapter.ViewHolder> {
    private Context context;
    private List<FixFacility> list;
    /**
     * Required: both click handlers call it without a null check.
     */
    private onChangeDeviceListener listener;
    /**
     * Fixed at construction and applied on every bind.
     */
    private boolean editable;

    public FixDeviceAdapter(Context context, List<FixFacility> list, onChangeDeviceListener listener, boolean editable) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fix_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FixFacility facility = list.get(position);
        holder.txtName.setText(facility.getName());
        // A null or empty code shows the "编号：" label with nothing after it.
        holder.txtCode.setText("编号：" + (TextUtils.isEmpty(facility.getCode()) ? "" : facility.getCode()));
        String path = facility.getPicturePath() == null ? "" : facility.getPicturePath();
        // A path starting with "http" is used as is; any other path, or an empty one from null, is
        // appended to the base URL. "/d/1.png" becomes the base URL plus "/d/1.png", and
        // R.mipmap.test shows if loading fails.
        GlideManager.getInstance().loadImgError(context, path.startsWith("http") ? path : "https://image.shop.example/upload" + path, holder.imgDevice, R.mipmap.test);
        // GONE, not INVISIBLE, so a hidden edit button takes no space.
        holder.txtEdit.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so the index stays correct after earlier rows
                // are removed. While a layout is pending it can be RecyclerView.NO_POSITION (-1).
                listener.onEditStandard(holder.getAdapterPosition());
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener owner is expected to change the list and notify, since the adapter edits
     * nothing itself.
     */
    public interface onChangeDeviceListener {
        void onEditStandard(int position);

        void onDelete(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDevice, imgDelete;
        TextView txtName, txtCode, txtEdit;

        ViewHolder(View itemView) {
            super(itemView);
            imgDevice = itemView.findViewById(R.id.img_device);
            imgDelete = itemView.findViewById(R.id.img_delete);
            txtName = itemView.findViewById(R.id.txt_name);
            txtCode = itemView.findViewById(R.id.txt_code);
            txtEdit = itemView.findViewById(R.id.txt_edit);
        }
    }
}
