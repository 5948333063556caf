/*
 * Renders each comment of a moment as a single text line and turns a tap on that line into a reply
 * request. The replied-to name is inserted only when getToName is non-empty. The tap passes the
 * commenter's user id, name, isMine flag and current position, and the reply itself is left to the
 * listener.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.SocialMoment;

import java.util.List;

/**
 * Comments under a moment, "name: text" or "name回复other: text". A tap hands on the commenter's
 * user id (the reply-to id), name, whether the comment is one's own, and its position.
 */
public class SocialMomentCommentAdapter extends RecyclerView.Adapter<SocialMomentCommentAdapter.ViewHolder> {

    /**
     * commentId receives the commenter's user id, not an id of the comment itself; isComment
     * receives isMine().
     */
    public interface onReplyCommentListener {
        void onReplyed(String commentId, String name, boolean isComment, int listPosition);
    }

    private Context context;
    private List<SocialMoment.CommentsBean> comments;
    private onReplyCommentListener listener;

    public SocialMomentCommentAdapter(Context context, List<SocialMoment.CommentsBean> comments, onReplyCommentListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_moment_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SocialMoment.CommentsBean comment = comments.get(position);
        String who = comment.getName();
        // TextUtils.isEmpty treats null and the empty string alike. A plain comment reads A：hi,
        // and a reply reads A回复B：hi.
        if (!TextUtils.isEmpty(comment.getToName())) {
            who += "回复" + comment.getToName();
        }
        // The separator is the full-width colon, not an ASCII one.
        holder.txt.setText(who + "：" + comment.getContent());
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches the list even if rows have
                // shifted since this bind.
                listener.onReplyed(comment.getUserId(), comment.getName(), comment.isMine(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;

        ViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
