/*
 * Shows a list of repair orders as one card per order and sends taps on a card to that order's
 * screens. Each bind fills the card's text from the order bean and picks a tag image from the
 * order type. It also shows or hides the action button, with a label chosen by status. The card's
 * nested item list is run by the holder's own item adapter, which gets the order number and that
 * order's items on every bind. Tapping the card opens the detail screen, and the action button
 * opens the deal or shipping screen or passes the order number to the listener given to the
 * constructor.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_gotoDeal_Activity;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_repair_OrderDetailActivity;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_repair_to_ship_Activity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.Repaire0rderBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneMaintain_Repaire_Order_Adapter extends RecyclerView.Adapter<PhoneMaintain_Repaire_Order_Adapter.MyViewHolder> {

    /**
     * Backing list for the rows. getItemCount reads its size directly, so it must not be null
     * while the adapter is attached.
     */
    private List<Repaire0rderBean.ListBean> tList;
    private Context context;
    /**
     * Scratch reference shared by all rows. Each bind points it at that order's items, and a new
     * holder seeds its item adapter with whatever it holds at that moment.
     */
    List<Repaire0rderBean.ListBean.ItemsBean> itemsBeanList = new ArrayList<>();
    private onActionListener listener;

    public PhoneMaintain_Repaire_Order_Adapter(Context context, List<Repaire0rderBean.ListBean> tList, onActionListener listener) {
        this.context = context;
        this.tList = tList;
        this.listener = listener;
    }

    /**
     * Only swaps the list reference. The RecyclerView shows the new rows after the caller triggers
     * one of its notify methods.
     */
    public void settList(List<Repaire0rderBean.ListBean> tList) {
        this.tList = tList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_maintain_repaier_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows are filled only when the list has entries. With an empty list getItemCount is zero,
        // so no bind happens anyway.
        if (tList != null && tList.size() > 0) {
            Repaire0rderBean.ListBean listBean = tList.get(position);
            holder.tvOrderId.setText(listBean.getOrderNo());
            holder.tvOrderName.setText(listBean.getConsignee());
            holder.tvOrderPhone.setText(listBean.getPhone());
            holder.tvOrderTime.setText(listBean.getCreateTime());
            holder.tvOrderType.setText(listBean.getStatusString());
            itemsBeanList = listBean.getItems();
            // A new layout manager is set on every bind, but the holder's item adapter is reused,
            // so the nested list is refilled rather than rebuilt.
            holder.rvPhoneInfo.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            holder.adapter.setOrderNo(listBean.getOrderNo());
            holder.adapter.settList(itemsBeanList);
            holder.rvPhoneInfo.setAdapter(holder.adapter);

            //设置标签的图片
            if (listBean.getOrderType() == 3) {
                holder.imgTag.setImageResource(R.mipmap.ic_fix_tag_install);
            } else if (listBean.getOrderType() == 4) {
                holder.imgTag.setImageResource(R.mipmap.ic_fix_tag_fix);

            } else {
                holder.imgTag.setImageResource(R.mipmap.ic_fix_tag_equip_fix);
            }
            //设置功能按钮显示
            switch (listBean.getStatus()) {
                case 0://申请
                    holder.tvOrderAction.setVisibility(View.GONE);
                    break;
                case 1://待发货
                    holder.tvOrderAction.setVisibility(View.VISIBLE);
                    holder.tvOrderAction.setText("去处理");
                    break;
                case 2://已发货
                    holder.tvOrderAction.setVisibility(View.VISIBLE);
                    holder.tvOrderAction.setText("去处理");
                    break;
                case 3:
                    holder.tvOrderAction.setVisibility(View.VISIBLE);
                    holder.tvOrderAction.setText("去寄件");
                    break;
                case 4://上门超时
                    holder.tvOrderAction.setVisibility(View.GONE);
                    break;
                case 5://完成
                    holder.tvOrderAction.setVisibility(View.GONE);
                    break;
                case 6://取消
                    holder.tvOrderAction.setVisibility(View.GONE);
                    break;
                case 7://退货
                    holder.tvOrderAction.setVisibility(View.GONE);
                    break;
                case 12://待上门
                    holder.tvOrderAction.setVisibility(View.VISIBLE);
                    holder.tvOrderAction.setText("去上门");
                    break;
                case 13://快递已签收
                    holder.tvOrderAction.setVisibility(View.VISIBLE);
                    holder.tvOrderAction.setText("去处理");
                    break;
                default:
                    holder.tvOrderAction.setVisibility(View.GONE);
                    break;
            }
            // Listeners are set again on each bind, so a recycled card acts on the bean captured
            // here and not on the order it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneMaintain_repair_OrderDetailActivity.ActionStart(context, listBean.getOrderNo());
                }
            });
            holder.tvOrderAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route is chosen from the status read at click time. For example, an
                    // order with status 12 shows the button, and the click passes its order number
                    // to listener.onToDoor instead of starting an activity. Statuses 1, 2 and 13
                    // share the deal screen, while status 3 and the default both open the shipping
                    // screen with the flag "1".
                    switch (listBean.getStatus()) {
                        case 1://待发货
                        case 2://已发货
                            PhoneMaintain_gotoDeal_Activity.ActionStart(context, listBean.getOrderNo());
                            break;
                        case 3://待寄件
                            PhoneMaintain_repair_to_ship_Activity.ActionStart(context, listBean.getOrderNo(), "1");
                            break;
                        case 12://待上门
                            listener.onToDoor(listBean.getOrderNo());
                            break;
                        case 13://快递已签收
                            PhoneMaintain_gotoDeal_Activity.ActionStart(context, listBean.getOrderNo());
                            break;
                        default:
                            PhoneMaintain_repair_to_ship_Activity.ActionStart(context, listBean.getOrderNo(), "1");
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tList.size();
    }

    /**
     * Holds the card's views plus one item adapter per card, created once and refilled on each
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderId;
        TextView tvOrderType;
        TextView tvOrderTime;
        TextView tvOrderName;
        TextView tvOrderPhone;
        TextView tvOrderAction;
        RecyclerView rvPhoneInfo;
        ImageView imgTag;
        private PhoneMaintain_Repair_Order_Item_Adapter adapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvOrderType = itemView.findViewById(R.id.tv_order_type);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            tvOrderName = itemView.findViewById(R.id.tv_order_name);
            tvOrderPhone = itemView.findViewById(R.id.tv_order_phone);
            tvOrderAction = itemView.findViewById(R.id.tv_order_action);
            rvPhoneInfo = itemView.findViewById(R.id.rv_phone_info);
            imgTag = itemView.findViewById(R.id.img_tag);
            adapter = new PhoneMaintain_Repair_Order_Item_Adapter(context, itemsBeanList, "");
        }
    }

    /**
     * Callback for the status handled outside this adapter. It receives the order number.
     */
    public interface onActionListener {
        void onToDoor(String orderSn);
    }

}
