/*
 * Lists the user's own transfer posts and hands the shared fields to SocialUnUsedAdapter.bindIdle,
 * adding edit and delete buttons on top. Its ViewHolder extends SocialUnUsedAdapter.ViewHolder,
 * which is what lets it be passed to bindIdle. Edit starts SocialPostUnUsedActivity with the item
 * id under Constant.PATIENTID. Delete only reports the id and position, so the row stays until the
 * host changes the list and notifies.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.SocialPostUnUsedActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialIdle;

import java.util.List;

/**
 * My transfers: as SocialUnUsedAdapter, plus 编辑 (opens the post screen on it) and 删除 (asks the
 * listener with its id and position).
 */
public class SocialMyUnUsedAdapter extends RecyclerView.Adapter<SocialMyUnUsedAdapter.ViewHolder> {

    /**
     * The adapter removes nothing itself; position is the row's position at the moment of the tap.
     */
    public interface onDeleteListener {
        void onDeleted(String id, int position);
    }

    private Context context;
    private List<SocialIdle> idles;
    private onDeleteListener listener;

    public SocialMyUnUsedAdapter(Context context, List<SocialIdle> idles, onDeleteListener listener) {
        this.context = context;
        this.idles = idles;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_my_unused, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SocialIdle idle = idles.get(position);
        // Fills every field except the two buttons, which are wired below.
        SocialUnUsedAdapter.bindIdle(context, holder, idle);
        holder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SocialPostUnUsedActivity.class);
                // Puts the item id under Constant.PATIENTID and starts the post screen from this
                // adapter's context.
                intent.putExtra(Constant.PATIENTID, idle.getId());
                context.startActivity(intent);
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it still points at this row after earlier
                // deletions have shifted the rows.
                listener.onDeleted(idle.getId(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return idles.size();
    }

    /**
     * The parent constructor runs on this item's view, so item_social_my_unused must contain every
     * view that constructor looks up, as well as the two buttons.
     */
    static class ViewHolder extends SocialUnUsedAdapter.ViewHolder {
        TextView txtEdit;
        TextView txtDelete;

        ViewHolder(View itemView) {
            super(itemView);
            txtEdit = itemView.findViewById(R.id.txt_edit);
            txtDelete = itemView.findViewById(R.id.txt_delete);
        }
    }
}
