/*
 * Renders a shopping cart as one flat RecyclerView list. Each ShopCartGoodsBean row becomes a
 * store header, a purchasable item, an invalid-goods header, an invalid item or a footer, chosen
 * from the row's header, footer and normal flags. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder to an
 * init method that fills the views and then wires click handlers through the holder's onItemCLick.
 * Handlers flip select flags on the shared goods list in place. Other changes, such as a new
 * amount, are only passed as requests to onShopCartChangeListener, which must apply them and
 * refresh the list.
 */
package com.alvatix.mamiaomiao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.ShopCart;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller by reference: select toggles write into these beans, and every bind
     * and click reads them by position.
     */
    private List<ShopCart.ShopCartGoodsBean> goods;
    private Context context;
    /**
     * Most click handlers call this without a null check, so the item and store-header actions
     * need a non-null listener; only the clear-all handler tests for null.
     */
    private onShopCartChangeListener listener;

    public ShopCartAdapter(Context context, List<ShopCart.ShopCartGoodsBean> goods, onShopCartChangeListener listener) {
        this.context = context;
        this.goods = goods;
        this.listener = listener;
    }

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any value
     * other than the first four gets the footer layout.
     */
    private static final int TYPE_NORMAL_HEADER = 1;
    private static final int TYPE_INVALID_HEADER = 2;
    private static final int TYPE_NORMAL = 3;
    private static final int TYPE_INVALID = 4;
    private static final int TYPE_FOOTER = 5;
    /**
     * Read only by the select handler on normal items: while true, rows whose amount exceeds stock
     * can still be toggled. Setting it does not rebind rows already on screen.
     */
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * The header flag is checked before the footer flag, and normal then decides between the two
     * kinds in both the header and item branches. For example, header=false, footer=false,
     * normal=false gives TYPE_INVALID, while header=true, normal=false gives TYPE_INVALID_HEADER.
     */
    @Override
    public int getItemViewType(int position) {
        if (goods.get(position).isHeader()) {
            if (goods.get(position).isNormal()) {
                return TYPE_NORMAL_HEADER;
            } else {
                return TYPE_INVALID_HEADER;
            }
        } else if (goods.get(position).isFooter()) {
            return TYPE_FOOTER;
        } else if (goods.get(position).isNormal()) {
            return TYPE_NORMAL;
        } else {
            return TYPE_INVALID;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_INVALID) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_invalid_item, parent, false);
            return new InvalidViewHolder(view);
        } else if (viewType == TYPE_NORMAL) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_normal_item, parent, false);
            return new NormalViewHolder(view);
        } else if (viewType == TYPE_NORMAL_HEADER) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.header_shopcar_normal, parent, false);
            return new NormalHeaderViewHolder(view);
        } else if (viewType == TYPE_INVALID_HEADER) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.header_shopcar_invalid, parent, false);
            return new InvalidHeaderViewHolder(view);
        } else {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.footer_shopcar, parent, false);
            return new FooterViewHolder(view);
        }
    }

    /**
     * Footer holders match no branch, so footer rows keep their inflated layout as is.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvalidViewHolder) {
            initInvalidView((InvalidViewHolder) holder, position);
        } else if (holder instanceof NormalViewHolder) {
            initNormalView((NormalViewHolder) holder, position);
        } else if (holder instanceof NormalHeaderViewHolder) {
            initNormalHeaderView((NormalHeaderViewHolder) holder, position);
        } else if (holder instanceof InvalidHeaderViewHolder) {
            initInvalidHeaderView((InvalidHeaderViewHolder) holder, position);
        }
    }

    /**
     * Recycled holders keep the previous row's state, so each branch below sets text, visibility,
     * background, enabled state and alpha in both outcomes.
     */
    private void initNormalView(NormalViewHolder holder, final int position) {
        ShopCart.ShopCartGoodsBean data = goods.get(position);
        holder.txtProduct.setText(data.getName());
        if (!TextUtils.isEmpty(data.getStandard())) {
            holder.txtStandard.setText("规格：" + data.getStandard());
        } else {
            holder.txtStandard.setText("");
        }
        holder.txtPrice.setText(ToothUtil.getTwoPrice(data.getUnitPrice()));
        holder.txtNum.setText(data.getAmount() + "");
        // The picture path carries a {0} size placeholder that becomes 200x200 and is appended to
        // a fixed image host; R.mipmap.test is shown if loading fails.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + data.getPicturePath().replace("{0}", "200x200"), holder.imgProduct, R.mipmap.test);
        // Only the first tag is shown here; the whole tag list goes to onShowDiscount when the
        // discount row is tapped.
        if (data.getTags() != null && !data.getTags().isEmpty()) {
            holder.rlDiscount.setVisibility(View.VISIBLE);
            holder.txtDiscountName.setText(data.getTags().get(0).getTagName());
            holder.txtDiscount.setText(data.getTags().get(0).getTagDesc());
        } else {
            holder.rlDiscount.setVisibility(View.GONE);
        }
        if (goods.get(position).isSelect()) {
            holder.imgSelect.setImageResource(R.mipmap.selected1);
        } else {
            holder.imgSelect.setImageResource(R.mipmap.selected1_no);
        }
        // Over stock, e.g. amount 10 with stock 8: the row is grayed, the warning text depends on
        // isBuyLimited, plus is disabled and reduce is enabled. The reduce handler still refuses
        // when the amount is at or below one sell-part step.
        if (data.getAmount() > data.getStock()) {
            holder.txtWarning.setVisibility(View.VISIBLE);
            holder.llItem.setBackgroundResource(R.color.grayF5);
            if (data.isBuyLimited()) {
                holder.txtWarning.setText("超出限购数");
            } else {
                holder.txtWarning.setText("库存不足");
            }
            holder.numPlus.setEnabled(false);
            holder.numPlus.setAlpha(0.4f);
            holder.numReduce.setEnabled(true);
            holder.numReduce.setAlpha(1f);
            holder.txtNum.setEnabled(true);
        } else {
            holder.txtNum.setEnabled(true);
            holder.txtWarning.setVisibility(View.INVISIBLE);
            holder.llItem.setBackgroundResource(R.color.white);
            // Plus is dimmed once one more step would take the amount above stock.
            if (data.getAmount() + data.getSellPartCount() > data.getStock()) {
                holder.numPlus.setEnabled(false);
                holder.numPlus.setAlpha(0.4f);
            } else {
                holder.numPlus.setEnabled(true);
                holder.numPlus.setAlpha(1f);
            }
            // Reduce stops at one step: amount 5 with step 5 is disabled, while amount 10 with
            // step 5 is enabled and would go to 5. This mirrors the guard in the reduce click
            // handler.
            if (data.getAmount() <= data.getSellPartCount()) {
                holder.numReduce.setEnabled(false);
                holder.numReduce.setAlpha(0.4f);
            } else {
                holder.numReduce.setEnabled(true);
                holder.numReduce.setAlpha(1f);
            }
        }
        // Listeners are reattached on every bind, so each one holds this row's position.
        holder.onItemCLick(position);
    }

    /**
     * Store header row: shows the store name and its select icon, and a tap anywhere on the row
     * toggles the flag.
     */
    private void initNormalHeaderView(NormalHeaderViewHolder holder, final int position) {
        ShopCart.ShopCartGoodsBean data = goods.get(position);
        holder.txtCargoName.setText(data.getStoreName());
        if (goods.get(position).isSelect()) {
            holder.imgSelect.setImageResource(R.mipmap.selected1);
        } else {
            holder.imgSelect.setImageResource(R.mipmap.selected1_no);
        }
        holder.onItemCLick(position);
    }

    /**
     * Invalid items show name, spec, price and image but have no quantity controls or select icon;
     * their only action is a long press.
     */
    private void initInvalidView(InvalidViewHolder holder, final int position) {
        ShopCart.ShopCartGoodsBean data = goods.get(position);
        holder.txtProduct.setText(data.getName());
        if (!TextUtils.isEmpty(data.getStandard())) {
            holder.txtStandard.setText("规格：" + data.getStandard());
        } else {
            holder.txtStandard.setText("");
        }
        holder.txtPrice.setText(ToothUtil.getTwoPrice(data.getUnitPrice()));
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + data.getPicturePath().replace("{0}", "200x200"), holder.imgProduct, R.mipmap.test);
        holder.onItemCLick(position);
    }

    /**
     * The count shown comes from the header bean itself, wrapped in the surrounding label text.
     */
    private void initInvalidHeaderView(InvalidHeaderViewHolder holder, int position) {
        ShopCart.ShopCartGoodsBean data = goods.get(position);
        holder.txtInvalidNum.setText("失效产品" + data.getInvalidNum() + "件");
        holder.onItemCLick(position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class InvalidHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtInvalidNum;
        TextView txtClear;

        public InvalidHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            txtInvalidNum = itemView.findViewById(R.id.txt_invalid_num);
            txtClear = itemView.findViewById(R.id.txt_clear);
        }

        /**
         * position is unused; the clear link does the same thing for any header.
         */
        public void onItemCLick(final int position) {
            txtClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                    listener.onClearAll();
                }
            });
        }
    }

    class NormalHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtCargoName;
        ImageView imgSelect;

        public NormalHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            imgSelect = itemView.findViewById(R.id.img_select);
            txtCargoName = itemView.findViewById(R.id.txt_cargo_name);
        }

        public void onItemCLick(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips only the header bean's own flag; applying it to the store's items is
                    // left to onChangeTotalState.
                    goods.get(position).setSelect(!goods.get(position).isSelect());
                    listener.onChangeTotalState(position);
                }
            });
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSelect;
        ImageView imgProduct;
        TextView numReduce;
        TextView txtProduct;
        TextView txtStandard;
        TextView txtPrice;
        TextView txtNum;
        TextView numPlus;
        TextView txtWarning;
        TextView txtDiscountName;
        TextView txtDiscount;
        RelativeLayout rlDiscount;
        LinearLayout llItem;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            imgSelect = itemView.findViewById(R.id.img_select);
            imgProduct = itemView.findViewById(R.id.img_product);
            txtWarning = itemView.findViewById(R.id.txt_warning);
            txtProduct = itemView.findViewById(R.id.txt_product);
            txtStandard = itemView.findViewById(R.id.txt_standard);
            txtPrice = itemView.findViewById(R.id.txt_price);
            numReduce = itemView.findViewById(R.id.num_reduce);
            txtNum = itemView.findViewById(R.id.txt_num);
            numPlus = itemView.findViewById(R.id.num_plus);
            txtDiscountName = itemView.findViewById(R.id.txt_discount_name);
            txtDiscount = itemView.findViewById(R.id.txt_discount);
            rlDiscount = itemView.findViewById(R.id.rl_discount);
            llItem = itemView.findViewById(R.id.ll_item);
        }

        /**
         * Handlers call goods.get(position) when clicked, not when bound, so they see the bean's
         * current amount, stock and select state.
         */
        public void onItemCLick(final int position) {
            imgProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items with an empty search product id open no detail page.
                    if (!TextUtils.isEmpty(goods.get(position).getSearchProductId())) {
                        NewCommodityDetailActivity.ActionStart(context, goods.get(position).getSearchProductId());
                    }
                }
            });
            txtProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(goods.get(position).getSearchProductId())) {
                        NewCommodityDetailActivity.ActionStart(context, goods.get(position).getSearchProductId());
                    }
                }
            });
            rlDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShowDiscount(goods.get(position).getTags());
                }
            });
            txtNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes stock, sell-part step and current amount, in that order, into the
                    // interface's num, total and original parameters.
                    listener.onEditNum(position, goods.get(position).getStock(), goods.get(position).getSellPartCount(), goods.get(position).getAmount());
                }
            });
            // A long press asks for amount 0, and what zero means is left to the listener.
            // Returning false leaves the event unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onChangeNum(position, 0);
                    return false;
                }
            });
            imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside edit mode an over-stock row can't be selected, while in edit mode
                    // any row toggles. The flag is flipped in place before the listener is told.
                    if (!editMode) {
                        if (goods.get(position).getAmount() > goods.get(position).getStock()) {
                            return;
                        }
                    }
                    goods.get(position).setSelect(!goods.get(position).isSelect());
                    listener.onChangeSelectState(position);
                }
            });
            numPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goods.get(position).getAmount() + goods.get(position).getSellPartCount() > goods.get(position).getStock()) {
                        return;
                    }
                    // The new amount moves by one sell-part step; amount 10, step 5 gives 15.
                    // The check above keeps the result at or below stock.
                    listener.onChangeNum(position, (goods.get(position).getAmount() + goods.get(position).getSellPartCount()));
                }
            });
            numReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same limit as the reduce button state: amount 10 with step 5 requests 5, and
                    // amount 5 with step 5 does nothing, so this button never takes the amount
                    // below one step.
                    if (goods.get(position).getAmount() <= goods.get(position).getSellPartCount()) {
                        return;
                    }
                    listener.onChangeNum(position, (goods.get(position).getAmount() - goods.get(position).getSellPartCount()));
                }
            });
        }
    }

    class InvalidViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView txtProduct;
        TextView txtStandard;
        TextView txtPrice;

        public InvalidViewHolder(@NonNull View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.img_product);
            txtProduct = itemView.findViewById(R.id.txt_product);
            txtStandard = itemView.findViewById(R.id.txt_standard);
            txtPrice = itemView.findViewById(R.id.txt_price);
        }

        public void onItemCLick(final int position) {
            // Same long-press request as on normal items: asks the listener for amount 0 and
            // leaves the event unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onChangeNum(position, 0);
                    return false;
                }
            });
        }
    }

    /**
     * Cart callbacks. Apart from the select flags flipped before onChangeSelectState and
     * onChangeTotalState, the adapter only requests changes through these methods.
     */
    public interface onShopCartChangeListener {
        void onChangeSelectState(int groupPosition);//修改选中状态

        void onChangeTotalState(int groupPosition);//修改店铺内全选状态

        void onChangeNum(int groupPosition, int num);//修改数量

        void onEditNum(int position, int num, int total, int original);//修改数量

        void onShowDiscount(List<ShopCart.TagBean> tags);//查看优惠详情

        void onClearAll();
    }
}
