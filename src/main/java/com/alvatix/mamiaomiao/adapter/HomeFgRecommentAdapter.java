/*
 * Shows recommended products in a RecyclerView from a list of generic entries, and binds only
 * those entries that are RecommendProductsBean instances. For such entries, onBindViewHolder fills
 * the name, price and picture through initInterface. It then attaches a tap handler that opens the
 * detail screen with the product link, and a look-price handler that goes to login or to an
 * identification popup. Entries of any other type leave the holder with whatever views and
 * listeners it had from its last bind.
 */
package com.alvatix.mamiaomiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ViewUtils;

import java.util.List;

public class HomeFgRecommentAdapter<T> extends RecyclerView.Adapter<HomeFgRecommentAdapter<T>.ViewHolder> {

    private Context mContext;
    private List<T> mDataList;
    private boolean isAuth;

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    /**
     * Replaces only the reference and sends no change notification, so the caller must notify the
     * RecyclerView itself.
     */
    public void setmDataList(List<T> mDataList) {
        this.mDataList = mDataList;
    }

    public HomeFgRecommentAdapter(Context context, List<T> recommendProducts) {
        this.mContext = context;
        this.mDataList = recommendProducts;
    }

    @Override
    public HomeFgRecommentAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homefg_recomment, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeFgRecommentAdapter<T>.ViewHolder holder, int position) {
        // The type test lets a list of any element type be passed; a non-matching entry gets no
        // content and no fresh listeners.
        if( mDataList.get(position) instanceof RecommendProductsBean ){
            final RecommendProductsBean recommendProductsBean = (RecommendProductsBean) mDataList.get(position);
            initInterface(holder, recommendProductsBean);
            holder.outerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // When the list sits inside a detail screen, that screen finishes before the
                    // next one starts, so tapping a recommendation replaces the current detail
                    // page instead of stacking on top of it.
                    if (mContext instanceof NewCommodityDetailActivity) {
                        NewCommodityDetailActivity newCommodityDetailActivity = (NewCommodityDetailActivity) mContext;
                        newCommodityDetailActivity.finish();
                    }

                    String link = recommendProductsBean.getLink();
                    Intent intent = new Intent(mContext, NewCommodityDetailActivity.class);
                    intent.putExtra("link", link);
                    mContext.startActivity(intent);
                }
            });

            holder.rlLookPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty stored token means the user must log in. Otherwise the context must
                    // be an Activity, because of the cast for the popup.
                    String token = MySharedPreference.get("token", "", mContext);
                    if (TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        ViewUtils.showPopupWindow_identification((Activity) mContext);
                    }
                }
            });
        }

    }

    private void initInterface(HomeFgRecommentAdapter<T>.ViewHolder holder, RecommendProductsBean recommendProductsBean) {

        holder.tvName.setText(recommendProductsBean.getName());

        // The old-price view is hidden for every item of this list, whatever the bean holds.
        holder.tvOldPiece.setVisibility(View.GONE);

        // Mirrors the look-price rule: a price of 0 or below shows rlLookPrice in place of the
        // price text.
        if (recommendProductsBean.getPrice() > 0) {
            holder.rlLookPrice.setVisibility(View.GONE);
            holder.tvPiece.setVisibility(View.VISIBLE);
        } else {
            holder.rlLookPrice.setVisibility(View.VISIBLE);
            holder.tvPiece.setVisibility(View.GONE);
        }
        // The price text is set even when tvPiece is hidden; a price of 3 gives ¥3.00 with the
        // two-decimal format.
        holder.tvPiece.setText("¥" + String.format("%.2f", recommendProductsBean.getPrice()));
        // A price of exactly 1000000 replaces the formatted text with a fixed label; because that
        // price is above 0, the label stays visible.
        if (recommendProductsBean.getPrice() == 1000000) {
            holder.tvPiece.setText("询价");
        }

        String iconPath = recommendProductsBean.getPicturePath();
        // With a null path no load starts, so the recycled holder's previous image is cleared.
        if (iconPath != null) {
            // The {0} placeholder is filled with the 400x400 size before the path is joined to the
            // fixed image-host prefix.
            iconPath = iconPath.replace("{0}", "400x400");
            GlideManager.getInstance().loadImg(mContext, "https://image.shop.example/upload" + iconPath, holder.imgIcon);
        } else {
            holder.imgIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * outerView keeps the item root, so the tap handler set in onBindViewHolder covers the whole
     * card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_homefg_recomment_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_item_homefg_recomment_name)
        TextView tvName;
        @BindView(R.id.tv_item_homefg_recomment_piece)
        TextView tvPiece;
        @BindView(R.id.tv_item_homefg_recoomment_oldPiece)
        TextView tvOldPiece;
        @BindView(R.id.rl_look_price)
        RelativeLayout rlLookPrice;

        public View outerView;

        public ViewHolder(View itemView) {
            super(itemView);
            outerView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
