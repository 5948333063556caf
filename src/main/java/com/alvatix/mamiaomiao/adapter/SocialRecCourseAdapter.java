/*
 * Binds recommended courses from the study index to cells showing a cover, title and price, and a
 * tap opens SocialVideoDetailActivity with the course id. The cover path is appended to the study
 * image host prefix. The price text depends on the value: above zero it is ¥ followed by
 * ToothUtil.getTwoPrice of the price, and otherwise it is 免费. The list is only read here.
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
import com.alvatix.mamiaomiao.entity.SocialStudyIndex;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

/**
 * Recommended courses on the study home (cover, title, price or 免费); a tap opens the course.
 */
public class SocialRecCourseAdapter extends RecyclerView.Adapter<SocialRecCourseAdapter.ViewHolder> {

    private Context context;
    private List<SocialStudyIndex.RecommendCoursesBean> courses;

    public SocialRecCourseAdapter(Context context, List<SocialStudyIndex.RecommendCoursesBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_rec_course, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SocialStudyIndex.RecommendCoursesBean course = courses.get(position);
        // This is a different host prefix from the one the social lists above use for avatars and
        // photos.
        GlideManager.getInstance().loadImgError(context, "https://image.app.example/upload" + course.getCover(), holder.img, R.mipmap.test);
        holder.txtTitle.setText(course.getTitle());
        // A price of zero or below shows 免费. A price of 12 shows ¥ followed by whatever
        // getTwoPrice returns for 12.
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
        TextView txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtPrice = itemView.findViewById(R.id.txt_price);
        }
    }
}
