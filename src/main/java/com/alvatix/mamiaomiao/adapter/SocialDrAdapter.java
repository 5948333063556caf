/*
 * Lists the doctors offered for a case with avatar, name, title and company, and routes three
 * kinds of tap. The avatar starts SocialDrInfoActivity with the doctor's user id. The chat button
 * passes the user id, getAccid and name to the listener, and the confirm button passes only the
 * user id. Each handler captures the SocialDr that was bound at that moment, so a recycled row
 * answers for the doctor it last showed. The list is only read here.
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
import com.alvatix.mamiaomiao.activity.SocialDrInfoActivity;
import com.alvatix.mamiaomiao.entity.SocialDr;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Doctors who applied for a case: 聊天 chats with one about the case, 确认接诊 picks one, the
 * avatar opens the doctor's profile.
 */
public class SocialDrAdapter extends RecyclerView.Adapter<SocialDrAdapter.ViewHolder> {

    /**
     * The adapter only supplies values from the bound row; the chat and the confirmation
     * themselves are left to the host.
     */
    public interface onDrInteractListener {
        /**
         * drId receives getUserId() and drIm receives getAccid() of the same doctor.
         */
        void onChat(String drId, String drIm, String drName);

        void onConfirmDr(String drId);
    }

    private Context context;
    private List<SocialDr> drs;
    private onDrInteractListener listener;

    public SocialDrAdapter(Context context, List<SocialDr> drs, onDrInteractListener listener) {
        this.context = context;
        this.drs = drs;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_dr, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SocialDr dr = drs.get(position);
        // The stored avatar is a path that is appended to the image host prefix. R.mipmap.test is
        // passed as the error-image argument.
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + dr.getAvatar(), holder.imgAvatar, R.mipmap.test);
        holder.txtName.setText(dr.getName());
        holder.txtTitle.setText(dr.getTitlePost());
        holder.txtCompany.setText(dr.getCompanyName());
        // Listeners are set again on every bind, so they replace the ones left from the holder's
        // previous item and refer to the current dr.
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialDrInfoActivity.ActionStart(context, dr.getUserId());
            }
        });
        holder.txtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChat(dr.getUserId(), dr.getAccid(), dr.getName());
            }
        });
        holder.txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmDr(dr.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return drs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView txtName;
        TextView txtTitle;
        TextView txtCompany;
        TextView txtChat;
        TextView txtConfirm;

        ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtName = itemView.findViewById(R.id.txt_name);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtCompany = itemView.findViewById(R.id.txt_company);
            txtChat = itemView.findViewById(R.id.txt_chat);
            txtConfirm = itemView.findViewById(R.id.txt_confirm);
        }
    }
}
