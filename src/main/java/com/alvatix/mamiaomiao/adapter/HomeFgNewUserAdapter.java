/*
 * Shows the home screen's new-user products in a RecyclerView, one item per entry of the list
 * passed to the constructor. onCreateViewHolder inflates item_homefg_newuser, and the ViewHolder
 * binds its child views. onBindViewHolder then fills the item and attaches its click handlers. An
 * item with a positive price shows a discount price and a struck-through original price. Otherwise
 * it shows a look-price area that routes to login or to an identification popup, depending on
 * whether a token is stored. Tapping the item opens the product detail screen with the product's
 * search id.
 */
package com.alvatix.mamiaomiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.HomeData;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ViewUtils;

import java.util.List;

public class HomeFgNewUserAdapter extends RecyclerView.Adapter<HomeFgNewUserAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference; the item count and every bind read it directly.
     */
    private List<HomeData.NewProductsBean> mDataList;
    private boolean isAuth;

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public HomeFgNewUserAdapter(Context context, List<HomeData.NewProductsBean> newProducts) {
        this.context = context;
        this.mDataList = newProducts;
    }

    @Override
    public HomeFgNewUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homefg_newuser, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeFgNewUserAdapter.ViewHolder holder, final int position) {
        // Content is set before the click listener, and both run on every bind because the holder
        // may be recycled from another position.
        initInterface(holder, position);
        itemListener(holder, position);
    }

    private void itemListener(ViewHolder holder, final int position) {
        holder.outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry when tapped, using the position captured at bind time, and
                // passes its search product id under the "link" extra.
                String link = mDataList.get(position).getSearchProductId();
                Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                intent.putExtra("link", link);
                context.startActivity(intent);
            }
        });
    }

    private void initInterface(ViewHolder holder, int position) {
        // Items are wider when there are three or fewer of them
        ViewGroup.LayoutParams layoutParams = holder.ll.getLayoutParams();
        // Both branches set a width, so a recycled holder never keeps the size chosen for an
        // earlier list length.
        if( mDataList.size() <= 3 ) {
            layoutParams.width = (int) context.getResources().getDimension( R.dimen.m110 );
        }else {
            layoutParams.width = (int) context.getResources().getDimension( R.dimen.m100 );
        }
        holder.ll.setLayoutParams( layoutParams );

        HomeData.NewProductsBean bean = mDataList.get(position);

        // The two price areas are exclusive. A price of 0 or below, for example 0.0, shows
        // rlLookPrice and hides llPrice; any positive price does the reverse.
        if (bean.getPrice() > 0) {
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.rlLookPrice.setVisibility(View.GONE);
        } else {
            holder.rlLookPrice.setVisibility(View.VISIBLE);
            holder.llPrice.setVisibility(View.GONE);
        }

        // The listener is reattached on every bind. An empty stored token sends the user to login.
        // Otherwise the context is cast to Activity for the popup, so the adapter must be built
        // with an Activity context.
        holder.rlLookPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = MySharedPreference.get("token", "", context);
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    ViewUtils.showPopupWindow_identification((Activity) context);
                }
            }
        });

        // The picture path is appended to a fixed image-host prefix, and any {0} placeholder is
        // replaced by the 200x200 size; R.mipmap.test is passed as the error image.
        String icon = "https://image.shop.example/upload" + bean.getPicturePath();
        icon = icon.replace("{0}", "200x200");
        GlideManager.getInstance().loadImgError(context, icon, holder.imgIcon,R.mipmap.test);

        holder.tvName.setText(bean.getName());
        // Follows the same rule as the visibility switch above: with no positive price, both texts
        // are blanked. With a discount price of 12.5 and a price of 20, the %.2f format gives
        // ¥12.50 and ¥20.00.
        if (bean.getPrice() <= 0) {
            holder.tvPiece.setText("");
            holder.tvOldPiece.setText("");
        } else {
            holder.tvPiece.setText("¥" + String.format("%.2f", bean.getDiscountPrice()));
            holder.tvOldPiece.setText("¥" + String.format("%.2f", bean.getPrice()));
            // Strikethrough is added to the paint's other flags.
            holder.tvOldPiece.getPaint().setFlags(holder.tvOldPiece.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Its annotated fields are filled during the constructor, and outerView keeps the whole item
     * view as the tap target for the item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_homefg_newuser_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_item_homefg_newuser_name)
        TextView tvName;
        @BindView(R.id.tv_item_homefg_newuser_piece)
        TextView tvPiece;
        @BindView(R.id.tv_item_homefg_newuser_oldPiece)
        TextView tvOldPiece;
        @BindView(R.id.rl_look_price)
        RelativeLayout rlLookPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.ll)
        LinearLayout ll;

        public View outerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.outerView = itemView;
        }
    }
}
