/*
 * Shows a grid of picture paths and, when editable, one trailing add cell. getItemCount adds that
 * slot while the adapter is not display-only and holds fewer than maxSize pictures.
 * onBindViewHolder treats any position past the last picture as the slot. A delete tap removes the
 * path from the caller's list and redraws the grid. An add tap only calls the listener, so a new
 * picture appears once the host adds it to the same list and notifies.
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
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Uploaded pictures (server paths) with a delete mark each, and an add cell while fewer than the
 * maximum (setMaxSize, 9 by default) are there. With onlyShow set the pictures are only shown.
 */
public class SocialPatientPicAdapter extends RecyclerView.Adapter<SocialPatientPicAdapter.ViewHolder> {

    public interface onAddPicListener {
        void onAddPic();
    }

    private Context context;
    private List<String> pics;
    private onAddPicListener listener;
    private boolean onlyShow;
    /**
     * Counts pictures only, not the add cell. With a maximum of 9, eight pictures give 9 cells
     * including the add cell, and nine pictures give 9 cells with no add cell.
     */
    private int maxSize = 9;

    public SocialPatientPicAdapter(Context context, List<String> pics, onAddPicListener listener, boolean onlyShow) {
        this.context = context;
        this.pics = pics;
        this.listener = listener;
        this.onlyShow = onlyShow;
    }

    /**
     * Redraws at once, because the new limit can add or remove the add cell.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_patient_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only index pics.size() can be an add cell, since getItemCount allows at most one extra
        // slot.
        boolean isAdd = position >= pics.size();
        holder.txtAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.img.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            // Hidden explicitly so that a recycled picture cell doesn't carry its delete mark into
            // the add slot.
            holder.imgDelete.setVisibility(View.GONE);
            holder.txtAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddPic();
                }
            });
            // Returns before the image load and the delete wiring, which apply to picture cells
            // only.
            return;
        }
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + pics.get(position), holder.img, R.mipmap.test);
        // In display-only mode the delete mark is hidden.
        holder.imgDelete.setVisibility(onlyShow ? View.GONE : View.VISIBLE);
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The range check ensures that remove only ever gets an index inside the list,
                // even when the holder has no current position.
                if (pos >= 0 && pos < pics.size()) {
                    pics.remove(pos);
                    // Redraws everything, because a removal can also bring back the add cell: nine
                    // of nine pictures become eight pictures plus the slot.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures in an editable grid with a maximum of 9 give 4 cells, while
        // onlyShow gives 3 cells.
        return !onlyShow && pics.size() < maxSize ? pics.size() + 1 : pics.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView imgDelete;
        TextView txtAdd;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgDelete = itemView.findViewById(R.id.img_delete);
            txtAdd = itemView.findViewById(R.id.txt_add);
        }
    }
}
