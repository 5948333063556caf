/*
 * Applies the same cell logic as the recommended-course list, but to SocialCourse items and with a
 * view count added. Each bind loads the cover from the study host prefix plus its path, then sets
 * the title, views and price; a tap opens SocialVideoDetailActivity with the course id. The
 * adapter only reads the list, so new pages or search results appear once the host changes it and
 * notifies.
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
import com.alvatix.mamiaomiao.activity.SocialVideoDetailActivity;
import com.alvatix.mamiaomiao.entity.SocialCourse;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

/**
 * Course list and search results (cover, title, views, price or 免费); a tap opens the course.
 */
public class SocialStudyAdapter extends RecyclerView.Adapter<SocialStudyAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the host's changes to this list are what the adapter
     * shows.
     */
    private List<SocialCourse> courses;

    public SocialStudyAdapter(Context context, List<SocialCourse> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_study, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SocialCourse course = courses.get(position);
        GlideManager.getInstance().loadImgError(context, "https://image.app.example/upload" + course.getCover(), holder.img, R.mipmap.test);
        holder.txtTitle.setText(course.getTitle());
        // String concatenation turns the number into text, so 120 becomes 120人观看.
        holder.txtViews.setText(course.getViewNum() + "人观看");
        // Above zero the text is ¥ plus ToothUtil.getTwoPrice of the value; zero or below shows
        // 免费.
        holder.txtPrice.setText(course.getPrice() > 0 ? "¥ " + ToothUtil.getTwoPrice(course.getPrice()) : "免费");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the course captured at bind, so a recycled cell opens the course it
                // currently shows.
                SocialVideoDetailActivity.ActionStart(context, course.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txtTitle;
        TextView txtViews;
        TextView txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtViews = itemView.findViewById(R.id.txt_views);
            txtPrice = itemView.findViewById(R.id.txt_price);
        }
    }
}
