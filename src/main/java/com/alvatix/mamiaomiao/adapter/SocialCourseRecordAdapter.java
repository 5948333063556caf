/*
 * Lists course purchase records with cover, title, price and payment time. Tapping a row opens
 * SocialVideoDetailActivity for the record's course. The records list is held as passed in, so
 * changes appear once the caller notifies.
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
import com.alvatix.mamiaomiao.entity.SocialCoursePayRecord;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

/**
 * Courses I bought: cover, title, amount paid and time; a tap opens the course.
 */
public class SocialCourseRecordAdapter extends RecyclerView.Adapter<SocialCourseRecordAdapter.ViewHolder> {

    private Context context;
    private List<SocialCoursePayRecord> records;

    public SocialCourseRecordAdapter(Context context, List<SocialCoursePayRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_course_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SocialCoursePayRecord record = records.get(position);
        // The cover URL is a fixed upload prefix joined directly to the stored cover path, with no
        // separator added.
        GlideManager.getInstance().loadImgError(context, "https://image.app.example/upload" + record.getCover(), holder.img, R.mipmap.test);
        holder.txtTitle.setText(record.getTitle());
        // Unlike the other price rows in this package, this one formats through
        // ToothUtil.getTwoPrice and puts a space after the yen sign.
        holder.txtPrice.setText("¥ " + ToothUtil.getTwoPrice(record.getPrice()));
        // The payment time is shown as stored.
        holder.txtTime.setText(record.getPayTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens by course id, not by record, so two purchases of the same course lead to
                // the same page.
                SocialVideoDetailActivity.ActionStart(context, record.getCourseId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txtTitle;
        TextView txtPrice;
        TextView txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }
}
