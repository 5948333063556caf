/*
 * Shows category names as a single-choice list, highlighting the row at mCurrentPosition.
 * onBindViewHolder first resets a row to the unselected look, then applies the selected look and
 * divider visibility from mCurrentPosition. A tap moves mCurrentPosition, redraws all rows and
 * reports the position through the NoticeChangeData callback. The caller must set that callback
 * before any row can be tapped.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.product_classifical.ProductClassifical;

import java.util.List;

public class FgProductClassificationNameAdapter extends RecyclerView.Adapter<FgProductClassificationNameAdapter.ViewHolder> {
    /**
     * Index of the highlighted row; row 0 is highlighted until a tap or setmCurrentPosition
     * changes it.
     */
    private int mCurrentPosition = 0;
    private ViewHolder onClick;

    /**
     * Only stores the index; the caller must notify the adapter for rows to redraw.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    private Context context;
    private List<ProductClassifical.CategoriesBean> dataList;


    public FgProductClassificationNameAdapter(Context context, List<ProductClassifical.CategoriesBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fg_product_classification_name, parent, false);
        return new ViewHolder(view);

    }

    private void setOnClickListener(final ViewHolder holder, final int position) {
        holder.outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Styles the tapped row at once. The rebind that follows applies the same look
                // from mCurrentPosition.
                holder.tvName.setBackgroundResource(R.color.white);
                holder.tvName.setTextColor(Color.parseColor("#99cc33"));
                holder.vLineVertical.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.GONE);
                mCurrentPosition = position;
                notifyDataSetChanged();
                // Called after the redraw is requested. A null callback here throws, so
                // setNoticeChangeData must come first.
                noticeChangeData.noticeChangeData(position);
            }
        });
    }

    /**
     * 绑定holder和数据
     */
    @Override
    public void onBindViewHolder(@NonNull FgProductClassificationNameAdapter.ViewHolder holder, int position) {


        // Every row is reset to the unselected look first, because a recycled holder may still
        // show the previous selection.
        holder.tvName.setBackgroundResource(R.color.screenBackground);
        holder.tvName.setTextColor(Color.parseColor("#414141"));
        holder.vLine.setVisibility(View.VISIBLE);
        holder.vLineVertical.setVisibility(View.GONE);
        // Example: with mCurrentPosition 2, only row 2 gets the white background, green text and
        // vertical bar, and its bottom line is hidden.
        if (position == mCurrentPosition) {
            holder.tvName.setBackgroundResource(R.color.white);
            holder.vLineVertical.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(Color.parseColor("#99cc33"));
            holder.vLine.setVisibility(View.GONE);
        }
        // When the last row is selected, its bottom divider is hidden. Other rows show their
        // bottom divider.
        if (mCurrentPosition == dataList.size() - 1) {
            if (position == dataList.size() - 1) {
                holder.vLandLine.setVisibility(View.GONE);
            } else {
                holder.vLandLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.vLandLine.setVisibility(View.VISIBLE);
        }

        // The listener is set on each bind so its captured position matches the current row.
        setOnClickListener(holder, position);
        holder.tvName.setText(dataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //子项布局内容绑定
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_fg_product_classification_name_name)
        TextView tvName;
        @BindView(R.id.v_item_fg_product_classification_name_line)
        View vLine;
        @BindView(R.id.v_item_fg_product_classification_name_landLine)
        View vLandLine;
        @BindView(R.id.v_line_vertical)
        View vLineVertical;
        public View outerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is attached to the whole row, not just the name text.
            outerView = itemView;

        }
    }


    /**
     * Receives the tapped position. It stays null until setNoticeChangeData is called.
     */
    private FgProductClassificationNameAdapter.NoticeChangeData noticeChangeData;

    public interface NoticeChangeData {
        void noticeChangeData(int position);
    }

    public void setNoticeChangeData(FgProductClassificationNameAdapter.NoticeChangeData noticeChangeData) {
        this.noticeChangeData = noticeChangeData;
    }


}
