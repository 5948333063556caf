/*
 * Lists the devices of an order, followed by one footer row that expands or collapses the list.
 * The adapter shows whatever listCommit holds. The footer's click swaps listCommit between the
 * activity's listAll and listTwo and refreshes the whole list, so context must be a
 * PhoneMaintain_OrderInfoActivity. The footer is always the last position, which is why
 * getItemCount adds one. The expand or collapse state is kept only in the footer's label text.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_OrderInfoActivity;
import com.alvatix.mamiaomiao.entity.phone_maintain.DeviceBean;

import java.util.ArrayList;

public class PhoneMaintain_OrderInfo_Adapter extends RecyclerView.Adapter<PhoneMaintain_OrderInfo_Adapter.MyViewHolder> {
    private Context context;
    /**
     * Current rows. The footer click replaces this with one of the activity's lists, and it must
     * never be null.
     */
    private ArrayList<DeviceBean> listCommit;
    private static final int CONTENT_TYPE = 1;
    private static final int FOOT_TYPE = 2;

    public void setListCommit(ArrayList<DeviceBean> listCommit) {
        this.listCommit = listCommit;
    }

    public PhoneMaintain_OrderInfo_Adapter(Context context, ArrayList<DeviceBean> listCommit) {
        this.context = context;
        this.listCommit = listCommit;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        // Content rows and the footer use different layouts, and the holder looks up views to
        // match.
        if (viewType == CONTENT_TYPE) {
            itemView = LayoutInflater.from(context).inflate(R.layout.phone_maintain_order_info_item, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.phone_maintain_order_info_look_more, viewGroup, false);
        }
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (holder.getItemViewType() == CONTENT_TYPE) {
            // For content rows, position is always below listCommit.size(), so get cannot
            // overflow.
            DeviceBean bean = listCommit.get(position);
            holder.tvName.setText(bean.getDeviceName());
            holder.tvBrand.setText(bean.getDeviceBrand());
            holder.tvType.setText(bean.getDeviceType());
            // Appending "" turns the count into a String. A plain int passed to setText would be
            // read as a resource id.
            holder.tvCount.setText(bean.getDeviceCount() + "");
        }
        else {
            // This checks the activity's listCommit, not the adapter's current list. With 5
            // devices the footer link shows; with 2 or fewer it is hidden.
            if(((PhoneMaintain_OrderInfoActivity) context).listCommit.size() > 2){
                holder.tvLookAll.setVisibility(View.VISIBLE);
            }
            else {
                holder.tvLookAll.setVisibility(View.GONE);
            }

            // 在展开全部和只显示两项之间切换
            holder.tvLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the label reads "查看全部", the full list is loaded and the label switches
                    // to collapse. Otherwise the two-item list is restored.
                    if(TextUtils.equals("查看全部",holder.tvLookAll.getText().toString())){
                        holder.tvLookAll.setText("点击收起");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_packup_all);
                        // setCompoundDrawables draws nothing unless bounds are set. The icon is
                        // scaled to 9/16 with integer division, e.g. 32x32 becomes 18x18.
                        drawable.setBounds(0,0,drawable.getMinimumWidth()*9/16,drawable.getMinimumHeight()*9/16);
                        holder.tvLookAll.setCompoundDrawables(drawable,null,null,null);
                        setListCommit(((PhoneMaintain_OrderInfoActivity) context).listAll);
                        // A full refresh is needed because the row count changes and the footer
                        // moves to the new last position.
                        PhoneMaintain_OrderInfo_Adapter.this.notifyDataSetChanged();
                    }
                    else {
                        holder.tvLookAll.setText("查看全部");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_look_all);
                        drawable.setBounds(0,0,drawable.getMinimumWidth()*9/16,drawable.getMinimumHeight()*9/16);
                        holder.tvLookAll.setCompoundDrawables(drawable,null,null,null);
                        setListCommit(((PhoneMaintain_OrderInfoActivity) context).listTwo);
                        PhoneMaintain_OrderInfo_Adapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer. An empty list still yields the footer alone, at position 0.
        return listCommit.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部的查看全部
        if (position == listCommit.size()) {
            return FOOT_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBrand, tvType, tvCount,tvName,tvLookAll;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            // Only the views of the given type are looked up and the rest stay null, so binding
            // must check the view type first.
            if (viewType == CONTENT_TYPE) {
                tvBrand = itemView.findViewById(R.id.tv_brand);
                tvType = itemView.findViewById(R.id.tv_type);
                tvCount = itemView.findViewById(R.id.tv_count);
                tvName = itemView.findViewById(R.id.tv_name);
            } else {
                tvLookAll = itemView.findViewById(R.id.tv_look_all);
            }
        }
    }
}
