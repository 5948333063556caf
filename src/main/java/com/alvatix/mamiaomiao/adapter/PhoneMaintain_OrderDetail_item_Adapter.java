/*
 * Shows the items of a phone maintenance order as RecyclerView rows, switching between two display
 * modes by the order status. For status 0 or 1 a row shows a fixed detection icon and hides the
 * price and repair tag. For any other status it loads the item picture and shows both. Rows come
 * from dataList. Neither setDataList nor setStatus notifies RecyclerView, so callers must refresh
 * after changing either. The divider line is hidden only on the last row.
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
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_Order_Detail_bean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

public class PhoneMaintain_OrderDetail_item_Adapter extends RecyclerView.Adapter<PhoneMaintain_OrderDetail_item_Adapter.ViewHolder> {
    /**
     * 数据列表
     */
    private List<PhoneMaintain_Order_Detail_bean.ItemsBean> dataList;
    /**
     * 上下文
     */
    private Context context;
    /**
     * Order status that picks the display mode. It defaults to 0, so rows use the detection mode
     * until setStatus is called.
     */
    private int status;


    public void setDataList(List<PhoneMaintain_Order_Detail_bean.ItemsBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Rows already bound keep their old mode until they are bound again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 构造方法
     */
    public PhoneMaintain_OrderDetail_item_Adapter(Context context, List<PhoneMaintain_Order_Detail_bean.ItemsBean> dataList) {
        this.context = context;
        this.dataList = dataList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_order_detail_phone_maintain, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        initInterface(holder, position);
        if (position == dataList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面
     */
    private void initInterface(PhoneMaintain_OrderDetail_item_Adapter.ViewHolder holder, final int position) {
        //图片路径
        String picturesPath = dataList.get(position).getPicturePath();

        // 状态 0、1 时显示检测图标，隐藏价格和维修标记
        if (status == 0  || status == 1)
        {
            // Picasso loads a local mipmap resource, so the item's picture path plays no part in
            // this mode.
            Picasso.with(context).load(R.mipmap.icon_maintain_detection).into(holder.imgIcon);
            holder.tvPiece.setVisibility(View.GONE);
            holder.tvIsRepair.setVisibility(View.GONE);
        } else {
            // Both branches set visibility explicitly, so a recycled holder from the other mode is
            // reset.
            holder.tvPiece.setVisibility(View.VISIBLE);
            holder.tvIsRepair.setVisibility(View.VISIBLE);
            GlideManager.getInstance().loadImgError(context, "https://img.shop.example/upload" + picturesPath, holder.imgIcon, R.mipmap.test);
        }



        // Tag text and colour are set even when the tag is hidden, so the row is complete if the
        // status later changes and it is rebound.
        if (dataList.get(position).isIsRepair()) {
            holder.tvIsRepair.setBackgroundColor(Color.parseColor("#99cc33"));
            holder.tvIsRepair.setTextSize(13f);
            holder.tvIsRepair.setText("维修");
        } else {
            holder.tvIsRepair.setBackgroundColor(Color.parseColor("#555555"));
            holder.tvIsRepair.setTextSize(13f);
            holder.tvIsRepair.setText("不维修");
        }


        //设备名称
        holder.tvTitle.setText("设   备：" + dataList.get(position).getProductName());
        // The serial text is set before the visibility check at the next step, which hides the
        // view for a null or empty value.
        holder.tvDescribe.setText("序列号：" + dataList.get(position).getSerialNum());
        // Two decimals in the default locale, e.g. 8.0 becomes "¥8.00".
        holder.tvPiece.setText("¥" + String.format("%.2f",dataList.get(position).getPrice()));
        holder.tvSum.setText("x" + dataList.get(position).getAmount());
        holder.tvDescribe.setVisibility(TextUtils.isEmpty(dataList.get(position).getSerialNum()) ? View.GONE : View.VISIBLE);

        String problem = dataList.get(position).getProblem();
        holder.tvProbelm.setText(problem);

        // The problem container is hidden for a null or empty problem. Both branches are needed
        // because holders are reused.
        if (TextUtils.isEmpty(problem)) {
            holder.rlProblem.setVisibility(View.GONE);
        } else {
            holder.rlProblem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if dataList was set to null.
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

        @BindView(R.id.tv_is_repair)
        TextView tvIsRepair;
        @BindView(R.id.tv_problem)
        TextView tvProbelm;
        @BindView(R.id.rl_problem)
        RelativeLayout rlProblem;
        /**
         * ButterKnife.bind assigns the annotated fields through the matching ViewBinding class
         * before outerView is stored.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            outerView = itemView;
        }
    }
}
