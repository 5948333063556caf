/*
 * Shows the items of a repair order as RecyclerView rows, each with a picture, product name,
 * serial number, unit price, quantity, a repair or no-repair tag and an optional problem text.
 * Rows come from dataList, and binding happens in onBindViewHolder, which calls initInterface.
 * Binding also reaches into the hosting activity, so context must be a
 * PhoneMaintain_repair_OrderDetailActivity. Its look-all control is shown when the activity's
 * detail bean holds more than two items. The divider line is hidden only on the last row.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_repair_OrderDetailActivity;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_repaire_OrderDetail_Bean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

public class PhoneMaintain_OrderDetail_Repair_item_Adapter extends RecyclerView.Adapter<PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder> {
    /**
     * 数据列表
     */
    private List<PhoneMaintain_repaire_OrderDetail_Bean.ItemsBean> dataList;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Replaces the list without notifying RecyclerView, so the caller must request a refresh
     * afterwards.
     */
    public void setDataList(List<PhoneMaintain_repaire_OrderDetail_Bean.ItemsBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 构造方法
     */
    public PhoneMaintain_OrderDetail_Repair_item_Adapter(Context context, List<PhoneMaintain_repaire_OrderDetail_Bean.ItemsBean> dataList) {
        // The same context is used for inflating, image loading and the activity cast during
        // binding, so it has to be that activity.
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_order_detail_phone_maintain, parent, false);
        return new PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder holder, final int position) {
        initInterface(holder, position);
        // This counts the activity's own detail bean, not dataList. If the bean has 3 items and
        // the adapter shows 2, the control stays visible. The cast throws ClassCastException for
        // any other Context. The same state is set again on every bind.
        if (((PhoneMaintain_repair_OrderDetailActivity) context).detailBean.getItems().size() > 2) {
            ((PhoneMaintain_repair_OrderDetailActivity) context).tvLookAll.setVisibility(View.VISIBLE);
        } else {
            ((PhoneMaintain_repair_OrderDetailActivity) context).tvLookAll.setVisibility(View.GONE);
        }
        // With 3 rows, position 2 hides the line and positions 0 and 1 show it. Both branches are
        // needed because recycled holders keep the old visibility.
        if (position == dataList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面
     */
    private void initInterface(PhoneMaintain_OrderDetail_Repair_item_Adapter.ViewHolder holder, final int position) {
        //图片路径
        String picturesPath = dataList.get(position).getPicturePath();
        // The path is concatenated as-is onto a fixed base address. A null path becomes the text
        // "null" inside the URL.
        GlideManager.getInstance().loadImgError(context, "https://img.shop.example/upload" + picturesPath, holder.imgIcon, R.mipmap.test);
        //设备名称
        holder.tvTitle.setText("设    备:" + dataList.get(position).getProductName());
        // The text is set even when the serial number is null or empty, but the next lines hide
        // the view in that case.
        String serialNume = dataList.get(position).getSerialNum();
        holder.tvDescribe.setText("序列号:" + serialNume);
        holder.tvDescribe.setVisibility(TextUtils.isEmpty(serialNume) ? View.GONE : View.VISIBLE);
        // The price is formatted with two decimals using the default locale, e.g. 12.5 becomes
        // "¥12.50".
        holder.tvPiece.setText("¥" + String.format("%.2f", dataList.get(position).getPrice()));
        // The quantity gets a leading x, e.g. 3 becomes "x3".
        holder.tvSum.setText("x" + dataList.get(position).getAmount());
        // Always shown here. The other order detail adapter hides this tag for some statuses.
        holder.tvIsRepair.setVisibility(View.VISIBLE);
        // Each branch sets background, text size and text, so a recycled row from the other state
        // is fully reset.
        if (dataList.get(position).isIsRepair()) {
            holder.tvIsRepair.setBackgroundColor(Color.parseColor("#99cc33"));
            holder.tvIsRepair.setTextSize(13f);
            holder.tvIsRepair.setText("维修");
        } else {
            holder.tvIsRepair.setBackgroundColor(Color.parseColor("#555555"));
            holder.tvIsRepair.setTextSize(13f);
            holder.tvIsRepair.setText("不维修");
        }
        String problem = dataList.get(position).getProblem();
        holder.tvProblem.setText(problem);
        // The whole problem container is hidden when the text is null or empty, not just the
        // TextView.
        holder.rlProblem.setVisibility(TextUtils.isEmpty(problem) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null. A null list from the constructor or setDataList makes this
        // throw NullPointerException.
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 外部视图
         */
        public View outerView;
        /**
         * 图标
         */
        @BindView(R.id.img_item_adapter_myorder_icon)
        ImageView imgIcon;
        /**
         * 标题
         */
        @BindView(R.id.tv_item_adapter_myorder_title)
        TextView tvTitle;
        /**
         * 序列号
         */
        @BindView(R.id.tv_serial_num)
        TextView tvDescribe;
        /**
         * 单价
         */
        @BindView(R.id.tv_item_adapter_myorder_piece)
        TextView tvPiece;
        /**
         * 数量
         */
        @BindView(R.id.tv_item_adapter_myorder_sum)
        TextView tvSum;
        /**
         * 线条
         */
        @BindView(R.id.v_item_adapter_myorder_line)
        View line;
        /**
         * 是否维修
         */
        @BindView(R.id.tv_is_repair)
        TextView tvIsRepair;
        /**
         * 问题描述
         */
        @BindView(R.id.tv_problem)
        TextView tvProblem;
        /**
         * 问题描述的父控件
         */
        @BindView(R.id.rl_problem)
        RelativeLayout rlProblem;

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class.
         * outerView keeps the row root for later use.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            outerView = itemView;
        }
    }
}
