/*
 * Lists a user's maintenance and repair orders as RecyclerView rows. onBindViewHolder fills each
 * row from its order and chooses the amount text, the type tag and tooth image, and the contact
 * row. A switch on status and order type then uses setVisible to decide which action buttons and
 * amount views appear. A single click listener, rebuilt on every bind, routes button taps by view
 * id. Those taps open logistics, payment, invoice or dialer screens, or call back into a
 * ListennerToFragment that the host supplies. Each row holder owns a nested item adapter that
 * shows the order's line items in a horizontal list.
 */
package com.alvatix.mamiaomiao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FixPaymentActivity;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_OrderDetailActivity;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_Pay_Activity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.User_Order_Phone_Maintain_bean;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhoneMaintain_My_Order_Adapter extends RecyclerView.Adapter<PhoneMaintain_My_Order_Adapter.MyViewHolder> {
    /**
     * Shared scratch field. Each bind overwrites it with the bound order's items, and the
     * MyViewHolder constructor reads whatever it holds at that moment.
     */
    List<User_Order_Phone_Maintain_bean.ListBean.ItemsBean> list = new ArrayList<>();
    private List<User_Order_Phone_Maintain_bean.ListBean> tList;
    /**
     * Rebuilt on every bind and attached to the six action buttons of that row, so it always
     * refers to the order last bound to that holder.
     */
    private View.OnClickListener listenner;
    private String orderNo;
    int toStatus;
    private Context context;
    /**
     * Handlers for buy (tooth orders), cancel, delete and confirm-receipt call this without a null
     * check. It must be set through setListennerToFragment before any of those buttons is tapped.
     */
    private ListennerToFragment listennerToFragment;

    public PhoneMaintain_My_Order_Adapter(Context context, List<User_Order_Phone_Maintain_bean.ListBean> tList) {
        this.context = context;
        this.tList = tList;
    }

    /**
     * Only swaps the reference and sends no change notification. The caller must notify the
     * adapter for the rows to redraw.
     */
    public void settList(List<User_Order_Phone_Maintain_bean.ListBean> tList) {
        this.tList = tList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fragment_myorder_maintain, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // With a null or empty list getItemCount returns 0, so this guard only matters if a bind
        // arrives after the list was swapped.
        if (tList != null && tList.size() > 0) {
            final User_Order_Phone_Maintain_bean.ListBean listBean = tList.get(position);
            // Shows the first ten characters of the creation time. A createTime shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            holder.tvOrderTime.setText(listBean.getCreateTime().substring(0,10));
            holder.tvOrderName.setText(listBean.getOrderNo());
            // In status 2 with a positive front money, the row shows the deposit label and amount
            // instead of the total, and the fee line is blanked.
            if (listBean.getStatus() == 2 && listBean.getFrontMoney()>0){
                // This visibility is provisional. The status switch below runs later and its last
                // argument sets tvTotal and tvMoney again.
                holder.tvTotal.setVisibility(View.VISIBLE);
                holder.tvTotal.setText("定金：");
                holder.tvMoney.setText("¥" + ToothUtil.getTwoPrice(listBean.getFrontMoney()));
                holder.tvFee.setText("");
            }else {
                holder.tvTotal.setVisibility(View.VISIBLE);
                // Two decimals in the default locale, so a total of 12.5 shows as "¥12.50". A
                // freight of 8 gives "(含运费:¥8.00)", and a freight of 0 gives the free-shipping
                // text.
                holder.tvMoney.setText("¥" + String.format("%.2f", listBean.getTotalPrice()));
                if (listBean.getFreight()>0.00){
                    holder.tvFee.setText("(含运费:¥" + String.format("%.2f", listBean.getFreight())+")");
                }else {
                    holder.tvFee.setText("(免运费)");
                }

            }

            // Order type 1 shows the tooth image and takes its piece count from getCount. All
            // other types show the line-item list and count its entries. Types 3 and 4 get their
            // own tags, and every remaining type shares one tag.
            if (listBean.getOrderType() == 1) {
                holder.imgTag.setImageResource(R.mipmap.ic_fix_tag_tooth);
                holder.tvPiece.setText("共计商品" + listBean.getCount() + "件");
                holder.imgTeeth.setVisibility(View.VISIBLE);
                holder.rvList.setVisibility(View.GONE);
            } else {
                if (listBean.getOrderType() == 3) {
                    holder.imgTag.setImageResource(R.mipmap.ic_fix_tag_install);
                } else if (listBean.getOrderType() == 4) {
                    holder.imgTag.setImageResource(R.mipmap.ic_fix_tag_fix);
                } else {
                    holder.imgTag.setImageResource(R.mipmap.ic_fix_tag_equip_fix);
                }
                // Reads getItems() directly, so a non-type-1 order with null items throws here.
                holder.tvPiece.setText("共计商品" + listBean.getItems().size() + "件");
                holder.rvList.setVisibility(View.VISIBLE);
                holder.imgTeeth.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(listBean.getRepairPhone())){
                holder.llContact.setVisibility(View.VISIBLE);
                holder.txtContactName.setText("联系"+ listBean.getRepairName());
            } else {
                // INVISIBLE rather than GONE keeps the contact row's space, so rows with and
                // without a contact keep the same height.
                holder.llContact.setVisibility(View.INVISIBLE);
            }

            holder.tvFp.setVisibility(!TextUtils.isEmpty(listBean.getFphm())?View.VISIBLE:View.GONE);

            holder.tvOrderState.setText(listBean.getStatusString());

            // A new horizontal layout manager is set on every bind.
            holder.rvList.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            list = listBean.getItems();
            // The holder's single inner adapter is reconfigured with this order's number, status
            // and items before being set on the list. Recycled holders therefore never show a
            // previous order's items.
            holder.adapter.setOrderId(listBean.getOrderNo());
            holder.adapter.setStatus(listBean.getStatus());
            holder.adapter.settList(list);
            holder.rvList.setAdapter(holder.adapter);

            // Arguments to setVisible map by position to cancel, see, buy, delete, get and amount
            // (money plus total). The parameter names do not match these views. For example,
            // status 2 with type 1 shows cancel, buy and the amount and hides the rest. Any status
            // not listed, such as 9, leaves the buttons as the layout or an earlier bind left
            // them.
            switch (listBean.getStatus()) {
                case 12:
                    setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    break;
                case 0:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                    break;
                case 1:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                    break;
                case 2:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                    }
                    break;
                case 3:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    }
                    break;
                case 4:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                    }
                    break;
                case 5:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    } else if (listBean.getOrderType() == 0){
                        setVisible(holder, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                    break;
                case 6:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                    }
                    break;
                case 7:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                    break;
                case 8:
                    if (listBean.getOrderType() == 1) {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                        // This later call overrides the one above, so for status 8 every button
                        // and the amount end up hidden whatever the order type.
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    } else {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                    break;
                case 13:
                    // Status 13 shows only the buy button, and only for types 3 and 4. The amount
                    // is hidden either way.
                    if (listBean.getOrderType()==3|| listBean.getOrderType()==4){
                        setVisible(holder, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                    }else {
                        setVisible(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // The anonymous listener captures this bind's listBean and position. The position
            // handed to the fragment callbacks is the one from when the row was bound.
            listenner = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_item_fg_myorder_see://查看物流
                            Intent intent = new Intent(context, FourOralActivity.class);
                            intent.putExtra("title", "查看物流");
                            // The logistics path embeds the order number, so order "A1" opens
                            // "/order/logistics/A1/1" in FourOralActivity.
                            intent.putExtra("link", "/order/logistics/" + listBean.getOrderNo() + "/1");
                            context.startActivity(intent);
                            break;
                        case R.id.tv_item_fg_myorder_buy://购买

                            // Tooth orders are paid through the fragment. Types 3 and 4 in status
                            // 2 with a deposit go to FixPaymentActivity with the front money.
                            // Every other case opens PhoneMaintain_Pay_Activity.
                            if (listBean.getOrderType() == 1) {
                                listennerToFragment.payToothOrder(listBean.getOrderNo());
                            }else {
                                if (listBean.getOrderType() == 3|| listBean.getOrderType() == 4){
                                    if (listBean.getFrontMoney() > 0 && listBean.getStatus() == 2){
                                        FixPaymentActivity.ActionStart(context,listBean.getOrderNo(),listBean.getFrontMoney(), "", false);
                                    }else {
                                        PhoneMaintain_Pay_Activity.ActionStart(context, listBean.getOrderNo());
                                    }
                                }else {
                                    PhoneMaintain_Pay_Activity.ActionStart(context, listBean.getOrderNo());
                                }
                            }

                            break;
                        case R.id.tv_item_fg_myorder_cancel://取消
                            // Cancel, delete and confirm-receipt pass the codes "0", "1" and "2"
                            // as the status argument, along with the order number and bound
                            // position.
                            listennerToFragment.cancel("0", listBean.getOrderNo(), position);
                            break;
                        case R.id.tv_item_fg_myorder_fp://查看发票
                            if (listBean != null){
                                // The invoice is opened only when a URL is present. Otherwise the
                                // tap does nothing.
                                if (!TextUtils.isEmpty(listBean.getFpUrl())){
                                    Utils.invokeWeb(context, listBean.getFpUrl());
                                }
                            }
                            break;
                        case R.id.tv_item_fg_myorder_delete://删除
                            listennerToFragment.delete("1", listBean.getOrderNo(), position);
                            break;
                        case R.id.tv_item_fg_myorder_get://确认收货
                            listennerToFragment.get("2", listBean.getOrderNo(), position);
                            break;
                    }
                }
            };
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row opens order details for every type except 1, so tooth-order
                    // rows do nothing when tapped.
                    if (listBean.getOrderType() != 1){
                        PhoneMaintain_OrderDetailActivity.ActionStart(context,listBean.getOrderNo());
                    }
                }
            });
            holder.llContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(listBean.getRepairPhone())) {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. NEW_TASK allows starting it from a context that is not
                        // an Activity.
                        Intent lIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + listBean.getRepairPhone()));
                        lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(lIntent);
                    }

                }
            });

            // One listener serves all six buttons and tells them apart by view id in its switch.
            holder.tvCancel.setOnClickListener(listenner);
            holder.tvSee.setOnClickListener(listenner);
            holder.tvBuy.setOnClickListener(listenner);
            holder.tvDelete.setOnClickListener(listenner);
            holder.tvGet.setOnClickListener(listenner);
            holder.tvFp.setOnClickListener(listenner);
        }
    }

    /**
     * Applies six visibility values to five buttons plus the amount pair. The last value drives
     * both tvMoney and tvTotal, so the amount and its label always show or hide together.
     */
    private void setVisible(MyViewHolder viewHolder, int see, int delete, int buy, int cancel, int get, int mamey) {
        viewHolder.tvCancel.setVisibility(see);
        viewHolder.tvSee.setVisibility(delete);
        viewHolder.tvBuy.setVisibility(buy);
        viewHolder.tvDelete.setVisibility(cancel);
        viewHolder.tvGet.setVisibility(get);
        viewHolder.tvMoney.setVisibility(mamey);
        viewHolder.tvTotal.setVisibility(mamey);
    }

    @Override
    public int getItemCount() {
        // Counts rows from tList, returning 0 for a null list, which keeps onBindViewHolder from
        // ever being asked for a missing position.
        return tList == null ? 0 : tList.size();
    }

    public void setListennerToFragment(ListennerToFragment listennerToFragment) {
        this.listennerToFragment = listennerToFragment;
    }

    /**
     * Actions the row delegates to the host. status carries the action code, tag the order number,
     * and position the bound adapter position.
     */
    public interface ListennerToFragment {
        void cancel(String status, String tag, final int position);

        void see(String status, String tag, final int position);

        void payToothOrder(String tag);

        void delete(String status, String tag, final int position);

        void get(String status, String tag, final int position);

    }

    /**
     * Declared as a non-static inner class so its constructor can read the adapter's context,
     * list, orderNo and toStatus fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_item_fg_myorder_list)
        RecyclerView rvList;
        @BindView(R.id.tv_item_fg_myorder_fee)
        TextView tvFee;
        @BindView(R.id.tv_item_fg_myorder_money)
        TextView tvMoney;
        @BindView(R.id.tv_item_fg_myorder_piece)
        TextView tvPiece;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.tv_item_fg_myorder_buy)
        TextView tvBuy;
        @BindView(R.id.tv_item_fg_myorder_see)
        TextView tvSee;
        @BindView(R.id.tv_item_fg_myorder_delete)
        TextView tvDelete;
        @BindView(R.id.tv_item_fg_myorder_get)
        TextView tvGet;
        @BindView(R.id.tv_item_fg_myorder_cancel)
        TextView tvCancel;
        @BindView(R.id.rl_item_fg_myorder_bottom)
        RelativeLayout rlBottom;
        @BindView(R.id.img_teeth)
        ImageView imgTeeth;
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_my_order_state)
        TextView tvOrderState;
        @BindView(R.id.tv_item_fg_myorder_total)
        TextView tvTotal;
        @BindView(R.id.tv_item_fg_myorder_fp)
        TextView tvFp;
        @BindView(R.id.ll_contact)
        LinearLayout llContact;
        @BindView(R.id.txt_contact_name)
        TextView txtContactName;
        /**
         * Created once per holder and reused on each bind, with its order, status and items
         * replaced in onBindViewHolder.
         */
        private PhoneMaintain_My_Order_item_Adapter adapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Built from whatever the shared list field holds when the holder is created. The
            // correct items are supplied on each bind through settList.
            adapter = new PhoneMaintain_My_Order_item_Adapter(context, list, orderNo, toStatus);
        }
    }

    /**
     * Using the position as the view type gives each row its own type. RecyclerView then never
     * hands a holder created for one position to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
