/*
 * Lists after-sale groups in a RecyclerView, one row per AfterBean.ListBean, each row nesting its
 * own RecyclerView of goods. The int tag given at construction picks how rows are filled. With tag
 * 1 a row shows order number, freight, total price and creation time, and nests the bean's goods
 * list. With tag 2 it shows order number, reason, date, record number and a state label, and nests
 * one goods item built from the bean's product fields. Any other tag fills no text and nests an
 * empty list. Each bind creates a new child AdapterAfterSaleAdapter, which receives the same tag
 * and the row's order number.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.user.AfterBean;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleAdapter extends RecyclerView.Adapter<AfterSaleAdapter.ViewHolder> {

    private Context mContext;
    private List<AfterBean.ListBean> mDataList;
    private final LayoutInflater layoutInflater;
    /**
     * Fixed for the adapter's lifetime. It selects the branch in initInterface and is also handed
     * to every child adapter.
     */
    private int tag;

    public AfterSaleAdapter(Context mContext, List<AfterBean.ListBean> mDataList, int tag) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.tag = tag;
        // Created once from the context and reused for every row inflation.
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        View view = layoutInflater.inflate(R.layout.item_aftersale_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initInterface(holder,position);
    }

    private void initInterface(ViewHolder holder, int position) {

        // Starts empty, so tag 3 or an unmatched tag still passes a non-null, empty goods list to
        // the child adapter.
        List<AfterBean.ListBean.GoodsBean> list = new ArrayList<>();

        switch (tag){

            case 1:
                // Visibility is set explicitly in each branch, rather than left to the layout's
                // defaults, before the text is filled.
                holder.tvOrderNum.setVisibility(View.GONE);
                holder.tvTag.setVisibility(View.GONE);
                initTagOneInterface(holder,position);
                // The bean's own goods list is nested as is, so the child adapter shares that list
                // object.
                list = mDataList.get(position).getGoods();
                break;

            case 2:
                holder.tvOrderNum.setVisibility(View.VISIBLE);
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvMoney.setVisibility(View.GONE);
                holder.tvTotal.setVisibility(View.GONE);

                initTwoTag(holder,position);
                // A tag-2 record describes a single product. Its fields are copied into a new
                // GoodsBean so that the child adapter can use the same goods type as tag 1.
                list = new ArrayList<>();
                AfterBean.ListBean.GoodsBean goodBean = new AfterBean.ListBean.GoodsBean();
                String id = mDataList.get(position).getSearchProductId();
                String arName = mDataList.get(position).getProductName();
                String picPath = mDataList.get(position).getPicturePath();
                String standard = mDataList.get(position).getStandard();
                String oderNo = mDataList.get(position).getOrderNo();
                int applyStatus = mDataList.get(position).getApplyStatus();//申请状态
                goodBean.setSearchProductId(id);
                goodBean.setPicturePath(picPath);
                goodBean.setProductName(arName);
                goodBean.setStandard(standard);
                goodBean.setApplyStatus(applyStatus);
                list.add(goodBean);
                break;

            case 3:
                break;

        }
        // Runs for every tag. The order number reaches the child adapter as a separate argument,
        // not through the goods beans.
        initChildLayout(holder,list,mDataList.get(position).getOrderNo());
    }

    /**
     * Fills the tag-2 row text. Order number, reason, date and record number are concatenated
     * directly, so a null value shows as the text "null".
     */
    private void initTwoTag(ViewHolder holder, int position) {
        holder.tvNum.setText("订单编号 : " + mDataList.get(position).getOrderNo());
        holder.tvFee.setText("换货原因 : " + mDataList.get(position).getReason());
        holder.tvDate.setText(mDataList.get(position).getDate());
        holder.tvOrderNum.setText("退换货编号 :" + mDataList.get(position).getNo());

        // Only states 0 and 1 have a tag text; any other state clears the text.
        int state = mDataList.get(position).getState();
        if(state == 0){
            holder.tvTag.setText("待处理");
        }else if(state == 1){
            holder.tvTag.setText("已处理");
        }else{
            holder.tvTag.setText("");
        }

    }

    /**
     * A new layout manager is needed on every bind, because a LayoutManager can be attached to
     * only one RecyclerView at a time.
     */
    private void initChildLayout(ViewHolder holder, List<AfterBean.ListBean.GoodsBean> list,String num){
        holder.rvChildList.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        AdapterAfterSaleAdapter adapterAfterSale = new AdapterAfterSaleAdapter(mContext,list,tag,num);
        holder.rvChildList.setAdapter(adapterAfterSale);
    }

    private void initTagOneInterface(ViewHolder holder,int position) {

        holder.tvNum.setText("订单编号 : " + mDataList.get(position).getOrderNo());
        // Freight and total price are parsed with Double.valueOf, so a null or non-numeric value
        // throws while binding. For example, "12.5" is shown as "运费 : ¥12.50".
        holder.tvFee.setText("运费 : ¥" + String.format("%.2f", Double.valueOf(mDataList.get(position).getFreight())));
        holder.tvMoney.setText("¥" + String.format("%.2f", Double.valueOf(mDataList.get(position).getTotalPrice())));
        holder.tvDate.setText(mDataList.get(position).getCreateTime());

    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes the caller makes show up only after a notify
        // call on this adapter.
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_item_aftersale_group_list)
        RecyclerView rvChildList;

        @BindView(R.id.tv_item_aftersale_group_orderNum)
        TextView tvOrderNum;

        @BindView(R.id.tv_item_aftersale_group_date)
        TextView tvDate;

        @BindView(R.id.tv_item_aftersale_group_tag)
        TextView tvTag;

        @BindView(R.id.tv_item_aftersale_group_piece)
        TextView tvPiece;

        @BindView(R.id.tv_item_aftersale_group_money)
        TextView tvMoney;

        @BindView(R.id.tv_item_aftersale_group_fee)
        TextView tvFee;

        @BindView(R.id.tv_item_aftersale_group_num)
        TextView tvNum;

        @BindView(R.id.tv_item_aftersale_group_total)
        TextView tvTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void initChildTwoLayout(ViewHolder holder,int position) {
    }
}
