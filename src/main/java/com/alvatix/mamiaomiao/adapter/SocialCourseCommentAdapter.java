/*
 * Binds a list of course comments to rows showing the commenter's avatar, name, text and time.
 * Rows have no click handling.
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
import com.alvatix.mamiaomiao.entity.SocialCourseComment;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Comments on a course: avatar, name, text and time.
 */
public class SocialCourseCommentAdapter extends RecyclerView.Adapter<SocialCourseCommentAdapter.ViewHolder> {

    private Context context;
    /**
     * Held as passed in and read on every bind, so appending to it and notifying shows new
     * comments.
     */
    private List<SocialCourseComment> comments;

    public SocialCourseCommentAdapter(Context context, List<SocialCourseComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_course_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SocialCourseComment comment = comments.get(position);
        // The avatar URL is a fixed upload prefix joined directly to the stored path; the load and
        // its fallback image are left to GlideManager.
        GlideManager.getInstance().loadImgError(context, "https://image.app.example/upload" + comment.getAvatar(), holder.imgAvatar, R.mipmap.test);
        holder.txtName.setText(comment.getName());
        holder.txtContent.setText(comment.getContent());
        // The creation time is shown as stored, with no formatting here.
        holder.txtTime.setText(comment.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView txtName;
        TextView txtContent;
        TextView txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtName = itemView.findViewById(R.id.txt_name);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }
}
