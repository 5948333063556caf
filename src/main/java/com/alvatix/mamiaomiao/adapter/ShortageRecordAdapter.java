/*
 * Lists shortage records in a swipe-menu RecyclerView, showing each product's name, spec, price,
 * image and stock label, and opens the product detail page on tap. SwipeMenuAdapter splits
 * creation in two: onCreateContentView inflates the row content, and onCompatCreateViewHolder
 * wraps the view it receives in a ViewHolder whose fields Butter Knife fills. Each bind sets the
 * views and then attaches a click handler for that position.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.ShortageRecord;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class ShortageRecordAdapter extends SwipeMenuAdapter<ShortageRecordAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; getItemCount and every bind read it directly.
     */
    private List<ShortageRecord> mDateList;
    private final LayoutInflater layoutInflater;


    public ShortageRecordAdapter(Context context, List<ShortageRecord> mDateList) {
        this.mContext = context;
        this.mDateList = mDateList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return layoutInflater.inflate(R.layout.item_shortage_record, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        initInterface(holder, position);
        outerViewListener(holder, position);
    }

    private void initInterface(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(mDateList.get(position).getName());
        // The price shows only when positive, as a yuan sign with two decimals, e.g. 12.5 becomes
        // ¥12.50; zero or negative leaves it blank.
        double pirce = mDateList.get(position).getUnitPrice();

        if (pirce > 0) {
            holder.tvPrice.setText("¥"+String.format("%.2f",pirce));
        } else {
            holder.tvPrice.setText("");
        }

        if (mDateList.get(position).getStandard() != null) {
            holder.tvSpec.setText(mDateList.get(position).getStandard().toString());
        } else {
            holder.tvSpec.setText("");
        }

        // 设置的图片大小
        String picturePath = mDateList.get(position).getPicturePath().replace("{0}", "200x200");
        // The {0} size placeholder in the path becomes 200x200 before the path is appended to the
        // fixed image host; R.mipmap.test is shown if loading fails.
        GlideManager.getInstance().loadImgError(mContext, "https://image.shop.example/upload" + picturePath, holder.imgIcon, R.mipmap.test);

        if (mDateList.get(position).isIsOutOfStock()) {
            holder.tvInverntroy.setText("缺货");
        } else {
            holder.tvInverntroy.setText("有货");
        }

        // Checked last, so a price exactly equal to 1000000.00 replaces the formatted price set
        // above with the 询价 label.
        if (pirce ==1000000.00) {
            holder.tvPrice.setText("询价");
        }

    }

    private void outerViewListener(ViewHolder holder, final int position) {
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("item");
                Intent intent = new Intent(mContext, NewCommodityDetailActivity.class);
                // The detail page receives the record's search product id under the extra key
                // link.
                intent.putExtra("link", mDateList.get(position).getSearchProductId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDateList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_shortage_record_outer)
        LinearLayout llOuter;
        @BindView(R.id.tv_item_shortage_record_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_shortage_record_spec)
        TextView tvSpec;
        @BindView(R.id.tv_item_shortage_record_price)
        TextView tvPrice;
        @BindView(R.id.img_item_shortage_record_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_item_shortage_record_inventroy)
        TextView tvInverntroy;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
