/*
 * Shows a list of points-usage records in a RecyclerView. Each row inflates item_integral_record,
 * and ButterKnife binds the row's views in the ViewHolder. onBindViewHolder passes each row to
 * initInterface, which reads the PointsBean.ListBean at that position, fills the texts and loads
 * the product picture. The sign of the used points then sets the amount colour and the tag
 * background. The list is held by reference, so getItemCount always reflects whatever list was set
 * last.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.PointsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.LogUtil;

import java.util.List;

public class IntegralRecordAdapter extends RecyclerView.Adapter<IntegralRecordAdapter.ViewHolder> {


    private static final String TAG = "IntegralRecordAdapter";
    private Context context;
    private List<PointsBean.ListBean> dataList;

    public List<PointsBean.ListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<PointsBean.ListBean> dataList) {
        // This only swaps the reference and makes no notify call, so the caller has to tell the
        // RecyclerView to refresh.
        this.dataList = dataList;
    }

    public IntegralRecordAdapter(Context context, List<PointsBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot uses parent only for layout params, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        initInterface(holder, position);
    }

    private void initInterface(ViewHolder holder, int position) {
        // position indexes dataList directly, so the list must be non-null and still hold the row
        // RecyclerView was told about.
        PointsBean.ListBean listBean = dataList.get(position);
        //订购日期
        holder.tvDate.setText(listBean.getUsedTime());
        //运单编号
        holder.tvOrder.setText(listBean.getOrderNo());
        //抵扣商品名称
        holder.tvName.setText(listBean.getProductName());
        //抵扣积分
        holder.tvTag.setText(listBean.getTag());
        //积分金额
        String usedPoints = listBean.getUsedPoints();
        //图片地址
        String picturePath = listBean.getPicturePath();
        // The stored path contains a "{0}" placeholder, which is filled with "200x200" before the
        // fixed image-host prefix is prepended. A null path would throw here.
        picturePath = picturePath.replace("{0}", "200x200");
        // If loading fails, the logo mipmap is shown instead.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + picturePath, holder.imgLeft, R.mipmap.logo);
        // This logs the raw path, still holding the placeholder, at error level.
        LogUtil.e(TAG, "initInterface: https://image.shop.example/upload" + listBean.getPicturePath());

        // The sign selects the style. "-50" is shown as is, with the first colour and the
        // bg_commodity_detail_chu background. "50" becomes "+50", with the second colour and
        // bg_commodity_detail_buy. Both branches set all three properties, so recycled rows never
        // keep the old style. A null usedPoints would throw.
        if (usedPoints.startsWith("-")) {
            holder.tvMoney.setTextColor(Color.parseColor("#f44545"));
            holder.tvMoney.setText(usedPoints);
            holder.tvTag.setBackgroundResource(R.drawable.bg_commodity_detail_chu);
        } else {
            holder.tvMoney.setTextColor(Color.parseColor("#26b4b3"));
            holder.tvMoney.setText("+" + usedPoints);
            holder.tvTag.setBackgroundResource(R.drawable.bg_commodity_detail_buy);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The fields are package-private so that the binding class can assign them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_points_date)
        TextView tvDate;
        @BindView(R.id.tv_points_money)
        TextView tvMoney;
        @BindView(R.id.tv_points_name)
        TextView tvName;
        @BindView(R.id.tv_points_order)
        TextView tvOrder;
        @BindView(R.id.tv_points_tag)
        TextView tvTag;
        @BindView(R.id.img_points_left)
        ImageView imgLeft;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding must finish here, before onBindViewHolder reads any of the six fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
