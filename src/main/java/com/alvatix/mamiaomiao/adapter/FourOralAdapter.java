/*
 * Shows FourOral product items in a RecyclerView. initInterface fills a row's prices, name, tags
 * and picture from the item at the bound position, and onBindViewHolder adds two tap handlers. A
 * tap on the row opens NewCommodityDetailActivity with the item's link. A tap on the cart icon
 * goes to the TransferEvent given to setTransferEvent, which must be set before any such tap.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.home_bean.FourOral;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FourOralAdapter extends RecyclerView.Adapter<FourOralAdapter.ViewHolder> {
    private List<FourOral.ListBean> mDataList;
    private Context mContext;
    private static final String TAG = "FourOralAdapter";

    public FourOralAdapter(Context mContext, List<FourOral.ListBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, using the parent only for
        // its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_four_oral_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        initInterface(holder, position);
        holder.outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When tapped, the item is looked up by the position captured at bind time.
                FourOral.ListBean listBean = mDataList.get(position);
                String link = listBean.getLink();
                Intent intent = new Intent(mContext, NewCommodityDetailActivity.class);
                intent.putExtra("link", link);
                mContext.startActivity(intent);
            }
        });
        holder.newCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // transferEvent is used without a null check, so a tap before setTransferEvent
                // throws.
                transferEvent.carClick(holder, position);
            }
        });
    }

    private void initInterface(ViewHolder holder, int position) {
        FourOral.ListBean listBean = mDataList.get(position);
        // When the two prices are equal the struck original price is hidden; otherwise it is
        // shown, so a price of 12.5 reads "原价：¥12.50".
        if (listBean.getDiscountPrice() == listBean.getPrice()) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText("原价：¥" + String.format("%.2f", listBean.getPrice()));
            // Strikethrough is added to the paint's other flags.
            holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.tvDiscountprice.setText("¥" + String.format("%.2f", listBean.getDiscountPrice()));
        holder.tvTitle.setText(mDataList.get(position).getName());

        // With no tags the tag views left from the previous item are removed from a recycled row.
        if (listBean.getTags() != null && listBean.getTags().size() > 0) {
            List<FourOral.TagsBean> tagsBeanList = listBean.getTags();

            // A new tag adapter is built from the item's tag list on each bind.
            holder.tagFlowLayout.setAdapter(new TagFlowAdapterList(tagsBeanList, mContext));
        } else {
            holder.tagFlowLayout.removeAllViews();
        }

        // "{0}" in the picture path is replaced by the size text, so "/p/a_{0}.jpg" becomes
        // "/p/a_400x400.jpg"; a null path throws here.
        String link = mDataList.get(position).getPicturePath().replace("{0}", "400x400");
        LogUtil.e(TAG, "initInterface: " + "https://image.shop.example/upload"+link);
        // R.mipmap.test is passed as the extra drawable argument of loadImgError.
        GlideManager.getInstance().loadImgError(mContext,"https://image.shop.example/upload"+link,holder.imgIcon,
                R.mipmap.test);

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_fouroral_icon_1)
        ImageView imgIcon;
        @BindView(R.id.tv_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_price)
        TextView tvPrice;
        @BindView(R.id.tv_item_discount_price)
        TextView tvDiscountprice;
        @BindView(R.id.tfl_commodity_detail_color)
        TagFlowLayout tagFlowLayout;
        @BindView(R.id.img_new_car)
        ImageView newCar;
        /**
         * Root view of the row, kept so that a tap anywhere on the row opens the detail page.
         */
        public View outerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            outerView = itemView;
        }


    }

    /**
     * Stays null until setTransferEvent is called, and is read only by the cart icon listener.
     */
    private TransferEvent transferEvent;

    public void setTransferEvent(TransferEvent transferEvent) {
        this.transferEvent = transferEvent;
    }

    /**
     * Callback for cart icon taps, given the tapped row's holder and the position it was bound at.
     */
    public interface TransferEvent {


        void carClick(ViewHolder holder, final int position);
    }
}
