/*
 * Shows one card per sub-order, each with its own nested list of goods, a status line, a row
 * driven by getFpUrl and a button that opens the logistics screen. onBindViewHolder fills the card
 * and wires its click handlers, then setAdapter loads the goods into the holder's two lists and
 * picks which one the nested adapter shows. Each holder owns its nested AdapterMyOrderAdapter and
 * both lists, which are cleared and refilled on every bind. The expand button swaps the nested
 * adapter between the two lists and uses its own label text as the toggle state.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.CheckLogisticsActivity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.user.OrderDetail;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail_FirstAdapter extends RecyclerView.Adapter<OrderDetail_FirstAdapter.ViewHolder> {
    List<OrderDetail.ShardingPayOrderBean.GoodsBean> listGoods = new ArrayList<>();
    private Context context;
    private List<OrderDetail.ShardingPayOrderBean> dataList;
    private String orderNo;

    /**
     * dataList must not be null, because getItemCount reads its size. orderNo is only handed on to
     * each holder's nested adapter.
     */
    public OrderDetail_FirstAdapter(Context context, List<OrderDetail.ShardingPayOrderBean> dataList, String orderNo) {
        this.context = context;
        this.dataList = dataList;
        this.orderNo = orderNo;
    }

    /**
     * Only the reference is replaced; the caller has to call a notify method before rows redraw.
     */
    public void setDataList(List<OrderDetail.ShardingPayOrderBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public OrderDetail_FirstAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_first_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderDetail_FirstAdapter.ViewHolder holder, final int position) {
        if (dataList != null && dataList.size() > 0) {
            final OrderDetail.ShardingPayOrderBean bean = dataList.get(position);
            // The sub-order header appears only when there is more than one sub-order. With three,
            // every card shows it; with one, it is hidden.
            holder.rlOrderInfo.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);

            // Numbering starts at 1, so position 0 is shown as 1 followed by the bean's order
            // number.
            holder.tvOrderInfo.setText(position + 1 + "  子订单：" + bean.getOrderNo());
            holder.tvOrderState.setText(bean.getStatusString());
            // The row is hidden when getFpUrl is null or empty, so the copy and view handlers
            // below can only be reached when a URL exists.
            holder.llFp.setVisibility(TextUtils.isEmpty(bean.getFpUrl())?View.GONE:View.VISIBLE);
            holder.tvFpTt.setText(bean.getFptt());
            holder.etCopyPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the getFpUrl value on the system clipboard as plain text under the
                    // label "orderNo", then shows a toast.
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("orderNo", bean.getFpUrl());
                    cmb.setPrimaryClip(clip);
                    TT.show("发票链接复制成功");
                }
            });
            holder.tvLookFp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.invokeWeb(context,bean.getFpUrl());
                }
            });
            holder.tvLookAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label doubles as the expand state. While it reads 查看全部 the nested list
                    // holds two goods, so a tap switches to listAll and the collapse label; any
                    // other label switches back to listTwo.
                    if (TextUtils.equals("查看全部", holder.tvLookAll.getText().toString())) {
                        holder.tvLookAll.setText("点击收起");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_packup_all);
                        // Bounds are 9/16 of the icon's minimum size, using integer division, so a
                        // 48-pixel-wide icon is drawn 27 pixels wide. setCompoundDrawables draws
                        // with these bounds, so they must be set first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
                        holder.tvLookAll.setCompoundDrawables(drawable, null, null, null);

                        holder.secondAdapter.setDataList(holder.listAll);
                        holder.secondAdapter.notifyDataSetChanged();

                    } else {
                        holder.tvLookAll.setText("查看全部");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_look_all);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
                        holder.tvLookAll.setCompoundDrawables(drawable, null, null, null);

                        holder.secondAdapter.setDataList(holder.listTwo);
                        holder.secondAdapter.notifyDataSetChanged();
                    }
                }
            });
            // The tracking row appears only when getNuList has at least one entry.
            holder.rlTagAll.setVisibility(dataList.get(position).getNuList().size() > 0 ? View.VISIBLE : View.GONE);
            holder.tvOrderSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads dataList by the bound position at tap time, not through the bean
                    // captured above.
                    String mailno = dataList.get(position).getMailNo();
                    Intent intent = new Intent(context, CheckLogisticsActivity.class);
                    intent.putExtra("nu", mailno);
                    int size = dataList.get(position).getNuList().size();
                    // Any tracking number opens the logistics screen with at most the first two;
                    // with none the tag row above is hidden, so this is never tapped.
                    switch (size) {
                        case 1:
                            intent.putExtra("link_order_1", dataList.get(position).getNuList().get(0));
                            context.startActivity(intent);
                            break;
                        default:
                            intent.putExtra("link_order_1", dataList.get(position).getNuList().get(0));
                            intent.putExtra("link_order_2", dataList.get(position).getNuList().get(1));
                            context.startActivity(intent);
                            break;
                    }

                }
            });
            setAdapter(bean, holder);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * An inner class rather than a static one, because its constructor reads the adapter's context
     * and orderNo to build the nested adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_info)
        TextView tvOrderInfo;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.rv_goods_list)
        RecyclerView rvGoodsList;
        @BindView(R.id.tv_look_all)
        TextView tvLookAll;
        @BindView(R.id.rl_look_all)
        RelativeLayout rlLookAll;
        @BindView(R.id.tv_order_see)
        TextView tvOrderSee;
        @BindView(R.id.rl_tag_all)
        RelativeLayout rlTagAll;
        @BindView(R.id.tv_look_fp)
        TextView tvLookFp;
        @BindView(R.id.et_copy_pdf)
        TextView etCopyPdf;
        @BindView(R.id.tv_fp_tt)
        TextView tvFpTt;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_fp)
        LinearLayout llFp;
        @BindView(R.id.rl_order_info)
        RelativeLayout rlOrderInfo;
        /**
         * listTwo holds the first two goods for the collapsed view and listAll holds every good of
         * the bound sub-order. Both belong to this holder and are reused across binds.
         */
        List<OrderDetail.ShardingPayOrderBean.GoodsBean> listTwo = new ArrayList<>();
        List<OrderDetail.ShardingPayOrderBean.GoodsBean> listAll = new ArrayList<>();

        private AdapterMyOrderAdapter secondAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested adapter starts on listAll; setAdapter chooses the list to show on each
            // bind.
            secondAdapter = new AdapterMyOrderAdapter(context, listAll, orderNo);
            // With nested scrolling off, the goods list takes no part in nested scrolling and
            // scroll gestures go to the outer list.
            rvGoodsList.setNestedScrollingEnabled(false);
            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvGoodsList.setLayoutManager(manager);
            rvGoodsList.setAdapter(secondAdapter);
        }

    }

    /**
     * Rebuilds the holder's two lists from data.getGoods() and shows either all goods or only the
     * first two. Clearing first matters because a recycled holder still holds the previous row's
     * goods.
     */
    private void setAdapter(OrderDetail.ShardingPayOrderBean data, ViewHolder holder) {
        if (holder.listAll != null && holder.listAll.size() > 0)
            holder.listAll.clear();
        if (holder.listTwo != null && holder.listTwo.size() > 0)
            holder.listTwo.clear();

        holder.listAll.addAll(data.getGoods());
        // With 5 goods, the expand row is shown, reset to the collapsed label and icon, and
        // indices 0 and 1 are copied into listTwo. With 2 goods this branch is skipped and both
        // are shown. The reset matters because a recycled holder may still carry the collapse
        // label from an earlier tap.
        if (holder.listAll.size() > 2) {
            holder.rlLookAll.setVisibility(View.VISIBLE);
            holder.tvLookAll.setText("查看全部");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_look_all);
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
            holder.tvLookAll.setCompoundDrawables(drawable, null, null, null);
            for (int i = 0; i < 2; i++) {
                holder.listTwo.add(holder.listAll.get(i));
            }
            holder.secondAdapter.setDataList(holder.listTwo);
            holder.secondAdapter.notifyDataSetChanged();
        } else {
            // rlLookAll is hidden here; the branch above shows it again when a recycled holder
            // binds a row with more than two goods.
            holder.rlLookAll.setVisibility(View.GONE);
            holder.secondAdapter.setDataList(holder.listAll);
            holder.secondAdapter.notifyDataSetChanged();
        }
    }
}
