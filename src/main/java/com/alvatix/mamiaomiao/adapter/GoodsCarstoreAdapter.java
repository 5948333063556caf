/*
 * Shows a list of product specifications in a RecyclerView, with an optional header view at
 * adapter position 0. Each normal row shows a name, a price, a stock or purchase-limit label and a
 * quantity editor. Quantity changes come from the add and reduce buttons, the focus listener and a
 * per-row TextWatcher. The TextWatcher rounds the count to the row's part size, caps it at stock,
 * stores it on the bean and reports it through BackChange. Row selection lives in isCheck and
 * positionChooseId, and every row writes to the shared buyCount and isScroll fields. setListBeans
 * must run before any normal row is bound, and setBackChange before the user touches a row.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.SpecificationDetailBean;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

public class GoodsCarstoreAdapter extends RecyclerView.Adapter<GoodsCarstoreAdapter.MyViewHolder> {

    public final int TYPE_HEADER = 0; //第一樓
    public final int TYPE_NORMAL = 2; //其它
    private static final String TAG = "GoodsCarstoreAdapter";
    private Context context;
    private View mHeaderView; //需要傳進來
    private List<SpecificationDetailBean.ListBean> listBeans;
    /**
     * One flag per entry of listBeans, indexed by list index rather than adapter position. A true
     * flag marks the selected row. Only setListBeans fills it.
     */
    private List<Boolean> isCheck = new ArrayList<>();
    /**
     * Search product ids of the last list passed to setListBeans. Only its emptiness is read, to
     * tell whether an earlier list existed.
     */
    private List<String> specificationIDs = new ArrayList<>();
    /**
     * Shared by every row. Each click, text change and bind of an empty-stock row overwrites it,
     * so it only holds the count of whichever row changed last.
     */
    private int buyCount;
    private BackChange backChange;
    /**
     * Set true during bind, so the watcher ignores the field fill that bind performs. Set false by
     * clicks and focus changes, so their setText calls are processed.
     */
    private boolean isScroll;
    /**
     * Chooses which stock-display branch onBindViewHolder takes. The watcher instead reads the
     * bean's own isCanPreOrder flag.
     */
    private boolean isCanPreOrder;
    boolean isDefaultChange = true;
    /**
     * Product id of the row last chosen through changeTextColor. setListBeans uses it to keep that
     * row selected when a new list arrives.
     */
    String positionChooseId;

    public boolean isCanPreOrder() {
        return isCanPreOrder;
    }

    public void setCanPreOrder(boolean canPreOrder) {
        isCanPreOrder = canPreOrder;
    }

    public View getmHeaderView() {
        return mHeaderView;
    }

    /**
     * The insert notice shifts every normal row down by one, which matches the offset applied in
     * onBindViewHolder.
     */
    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Rebuilds isCheck to the new list's size. The previous selection carries over only if an
     * earlier list existed, by matching positionChooseId. For example, with an earlier list and a
     * chosen id of B, a new list [A, B, C] gives [false, true, false]. On the first call every
     * flag is false. No change notice is sent, so the caller must refresh the view.
     */
    public void setListBeans(List<SpecificationDetailBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        this.isCheck.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            if (specificationIDs.size() > 0) {
                if(TextUtils.equals(positionChooseId,listBeans.get(i).getSearchProductId())){
                    isCheck.add(i, true);
                }else{
                    isCheck.add(i, false);
                }
            } else {
                isCheck.add(i, false);
            }
        }
        // The ids are replaced only after the loop above, so that check still sees the previous
        // list.
        specificationIDs.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            specificationIDs.add(listBeans.get(i).getSearchProductId());
        }
    }

    /**
     * isCheck stays empty here, so binding a normal row before setListBeans makes isCheck.get
     * throw IndexOutOfBoundsException.
     */
    public GoodsCarstoreAdapter(List<SpecificationDetailBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @Override
    public GoodsCarstoreAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the single view passed to setmHeaderView and looks up only
        // tvStandHeader.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new MyViewHolder(mHeaderView, viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_specification, null);
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Normal rows are offset by one for the header row, so list index = adapter position -
            // 1. Without a header no offset is applied.
            final int mPosition = mHeaderView == null ? position : position - 1;
            final SpecificationDetailBean.ListBean listBean = listBeans.get(mPosition);
            holder.txtUnit.setText(listBean.getUnit());
            String standard = listBean.getStandard();
            // INVISIBLE keeps the price's space in the layout when the row has no standard text.
            if (TextUtils.isEmpty(standard)) {
                holder.tvItemGoodPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvItemGoodPrice.setVisibility(View.VISIBLE);
            }
            holder.tvSpecificationName.setText(standard);
            // A discount price of exactly 1000000 shows a fixed text label. Any other price is
            // shown with two decimals, so 12.5 becomes ¥12.50.
            if (listBean.getDiscountPrice() == 1000000) {
                holder.tvItemGoodPrice.setText("询价");
            } else {
                holder.tvItemGoodPrice.setText("¥" + String.format("%.2f", listBean.getDiscountPrice()));
            }
            // This must be set before editTextChanged at the end of bind, so its setText only
            // moves the cursor and does not rewrite the model.
            isScroll = true;
            // Focus moves to the row container and away from the quantity field. Every bind
            // repeats this, so focus ends on the last bound row.
            holder.linearLayout.setFocusable(true);
            holder.linearLayout.setFocusableInTouchMode(true);
            holder.linearLayout.requestFocus();
            // The selection color wins over stock. Unselected rows get one color when stock is
            // above 0 and another color otherwise.
            if (isCheck.get(mPosition)) {
                holder.tvSpecificationName.setTextColor(Color.parseColor("#F53737"));
                holder.tvItemGoodPrice.setTextColor(Color.parseColor("#F53737"));
            } else {
                if (listBean.getStock() > 0) {
                    holder.tvSpecificationName.setTextColor(Color.parseColor("#282828"));
                    holder.tvItemGoodPrice.setTextColor(Color.parseColor("#282828"));
                } else {
                    holder.tvSpecificationName.setTextColor(Color.parseColor("#999999"));
                    holder.tvItemGoodPrice.setTextColor(Color.parseColor("#999999"));
                }
            }
            // These are captured for the listeners and the watcher, which keep the values from
            // this bind until the row is bound again.
            final int stock = listBean.getStock();
            final int sellPartCount = listBean.getSellPartCount();
            // In pre-order mode the quantity controls are enabled, whatever an earlier bind of this
            // row in the normal sheet left. Only the limit and register labels change.
            if (isCanPreOrder()) {
                holder.tvItemGoodsAdd.setEnabled(true);
                holder.tvItemGoodsReduce.setEnabled(true);
                holder.etItemGoodsSum.setEnabled(true);
                if (stock <= 0) {
                    // When stock is zero or less, only beans flagged out of stock get the limit
                    // text and the register button here.
                    if (listBean.isOutOfStock()) {
                        holder.tvStoreNotEnough.setText("超出限购数");
                        holder.tvStoreNotEnough.setVisibility(View.VISIBLE);
                        holder.tvRegisterNoGoods.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listBean.isBuyLimited()) {
                        holder.tvStoreNotEnough.setText("限购" + stock + listBean.getUnit());
                        holder.tvStoreNotEnough.setVisibility(View.VISIBLE);
                        holder.tvRegisterNoGoods.setVisibility(View.GONE);
                    } else {
                        holder.tvStoreNotEnough.setVisibility(View.GONE);
                        holder.tvRegisterNoGoods.setVisibility(View.GONE);
                    }
                }
            } else {
                // Buy-limited rows with no stock get all three quantity controls disabled and the
                // register button shown. The label text depends on isOutOfStock. With stock left,
                // the controls are enabled and the label shows the limit.
                if (listBean.isBuyLimited()) {
                    if (stock <= 0) {
                        if (!listBean.isOutOfStock()) {
                            holder.tvStoreNotEnough.setVisibility(View.VISIBLE);
                            holder.tvStoreNotEnough.setText("超出限购数");
                            holder.tvRegisterNoGoods.setVisibility(View.VISIBLE);
                            buyCount = 0;
                        } else {
                            holder.tvStoreNotEnough.setText("库存不足");
                            holder.tvRegisterNoGoods.setVisibility(View.VISIBLE);
                            buyCount = 0;
                        }
                        holder.tvItemGoodsAdd.setEnabled(false);
                        holder.tvItemGoodsReduce.setEnabled(false);
                        holder.etItemGoodsSum.setEnabled(false);
                    } else {
                        holder.tvItemGoodsAdd.setEnabled(true);
                        holder.tvItemGoodsReduce.setEnabled(true);
                        holder.etItemGoodsSum.setEnabled(true);
                        holder.tvRegisterNoGoods.setVisibility(View.GONE);
                        holder.tvStoreNotEnough.setText("限购" + stock + listBean.getUnit());
                    }
                } else {
                    // Unlimited rows follow the same rule on stock alone. This is the only branch
                    // in bind that also sets the label's text color.
                    if (stock <= 0) {
                        holder.tvStoreNotEnough.setText("库存不足");
                        holder.tvStoreNotEnough.setTextColor(Color.parseColor("#999999"));
                        holder.tvItemGoodsAdd.setEnabled(false);
                        holder.tvItemGoodsReduce.setEnabled(false);
                        holder.etItemGoodsSum.setEnabled(false);
                        holder.tvRegisterNoGoods.setVisibility(View.VISIBLE);
                        buyCount = 0;
                    } else {
                        holder.tvItemGoodsAdd.setEnabled(true);
                        holder.tvItemGoodsReduce.setEnabled(true);
                        holder.etItemGoodsSum.setEnabled(true);
                        holder.tvRegisterNoGoods.setVisibility(View.GONE);
                        holder.tvStoreNotEnough.setText("库存充足");
                        holder.tvStoreNotEnough.setTextColor(Color.parseColor("#282828"));
                    }
                }
            }
            Glide.with(context).load("https://images.shop.example/upload" + listBean.getPicturePath()
                    .replace("{0}", "200x200"));
            holder.tvItemGoodsReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field counts as 0. Reduce never goes below 0.
                    if (TextUtils.isEmpty(holder.etItemGoodsSum.getText().toString())) {
                        buyCount = 0;
                    } else {
                        buyCount = Integer.parseInt(holder.etItemGoodsSum.getText().toString());
                    }
                    // Steps down by one part. With a part size of 5, a field of 7 becomes 2, and a
                    // field of 3 becomes 0 through the max.
                    if (buyCount != 0)
                        buyCount = Math.max(0, buyCount - sellPartCount);
                    // isScroll is cleared so the setText below goes through the watcher, which
                    // rounds, caps and reports the count. changeTextColor then marks this row and
                    // refreshes every row.
                    isScroll = false;
                    holder.etItemGoodsSum.setText(String.valueOf(buyCount));
                    changeTextColor(mPosition);
                    backChange.selectStand(holder, mPosition, 0);
                }
            });
            holder.tvItemGoodsAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field is first filled with 0. The add step below then makes
                    // it one part.
                    if (TextUtils.equals(holder.etItemGoodsSum.getText().toString(), "")) {
                        holder.etItemGoodsSum.setText("0");
                    }
                    if (TextUtils.isEmpty(holder.etItemGoodsSum.getText().toString())) {
                        buyCount = 0;
                    } else {
                        buyCount = Integer.parseInt(holder.etItemGoodsSum.getText().toString());
                    }
                    // Adds one part only while the count is at or below stock. With stock 10 and a
                    // part size of 5, a field of 10 becomes 15, and the watcher then caps it back
                    // to 10 and shows the limit message.
                    if (buyCount<=stock) {
                        buyCount += sellPartCount;
                    }
                    isScroll = false;
                    holder.etItemGoodsSum.setText(String.valueOf(buyCount));
                    // Unlike reduce, selectStand is called before changeTextColor here.
                    backChange.selectStand(holder, mPosition, 0);
                    changeTextColor(mPosition);
                }
            });
            // Tapping the row body selects it with type 1 and leaves the quantity unchanged.
            holder.rlSpecification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backChange.selectStand(holder, mPosition, 1);
                    changeTextColor(mPosition);
                }
            });
            holder.tvRegisterNoGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the product id of the bean from this bind.
                    backChange.addNotEnoughRegister(listBean.getSearchProductId());
                }
            });
            holder.etItemGoodsSum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // isScroll is cleared so these setText calls reach the watcher. Clearing a
                    // lone 0 on focus lets typing replace it. Refilling an empty field with 0 on
                    // blur makes the watcher store a count of 0.
                    isScroll = false;
                    if (!hasFocus) {
                        if (TextUtils.equals("", holder.etItemGoodsSum.getText().toString().trim())) {
                            holder.etItemGoodsSum.setText("0");
                        }
                    }else {
                        if(TextUtils.equals("0",holder.etItemGoodsSum.getText().toString())){
                            holder.etItemGoodsSum.setText("");
                        }
                    }
                }
            });
            // Runs last, after isScroll was set true, so the initial fill from the bean's buyCount
            // does not trigger a report.
            editTextChanged(holder, mPosition, stock, sellPartCount,listBean);
        } else {
            // The header text is set only when there is exactly one specification row, and it
            // depends on whether that row's standard is empty. With more rows the header keeps its
            // current text.
            if (listBeans.size() == 1) {
                if (TextUtils.isEmpty(listBeans.get(0).getStandard())) {
                    holder.tvStandHeader.setText("购买数量");
                } else {
                    holder.tvStandHeader.setText("规格型号");
                }
            }
        }
    }

    /**
     * position is a list index. All flags are cleared first, so at most one row is selected. An
     * index outside isCheck leaves every flag false and sends no refresh. notifyDataSetChanged
     * rebinds every row, which sets isScroll back to true and refills each field from its bean's
     * buyCount.
     */
    private void changeTextColor(int position) {
        for(int i=0;i<isCheck.size();i++){
            isCheck.set(i,false);
        }
        if (isCheck.size()>position) {
            isCheck.set(position, true);
            positionChooseId=listBeans.get(position).getSearchProductId();
            isDefaultChange = false;
            notifyDataSetChanged();
        }
    }

    /**
     * The watcher is kept in the field's tag so a recycled holder can drop the watcher tied to its
     * previous row's bean and stock. Without that step, one field would carry several watchers and
     * report changes to old rows. The field is then filled from the model.
     */
    private void editTextChanged(final MyViewHolder holder, final int position, int stock, int sellPartCount, final SpecificationDetailBean.ListBean listBean) {
        if (holder.etItemGoodsSum.getTag() instanceof TextWatcher) {
            holder.etItemGoodsSum.removeTextChangedListener((TextWatcher) holder.etItemGoodsSum.getTag());
        }
        TextWatcher textWatcher = getTextWatcher(holder, stock, sellPartCount, position, listBean);
        holder.etItemGoodsSum.addTextChangedListener(textWatcher);
        holder.etItemGoodsSum.setTag(textWatcher);
        holder.etItemGoodsSum.setText(String.valueOf(listBean.getBuyCount()));
    }

    @Override
    public int getItemCount() {
        // One extra position is counted for the header when it is set.
        if (mHeaderView == null) {
            return listBeans.size();
        } else {
            return listBeans.size() + 1;
        }
    }

    public List<SpecificationDetailBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setBackChange(BackChange backChange) {
        this.backChange = backChange;
    }

    /**
     * Builds a watcher tied to one bind's stock, part size, list index and bean. beforeText keeps
     * the text from before each change so afterTextChanged can tell a no-op rewrite from a real
     * edit.
     */
    private TextWatcher getTextWatcher(final MyViewHolder holder, final int stock, final int sellPartCount, final int position, final SpecificationDetailBean.ListBean listBean) {
        return new TextWatcher() {
            private String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.e("GoodsCarstoreAdapter--before",s.toString());
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("GoodsCarstoreAdapter--on",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("GoodsCarstoreAdapter--after",s.toString());
                // While isScroll is true, as during bind, the change is not processed and only the
                // cursor is moved.
                if (!isScroll) {
                    int t = 0;
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        t = 0;
                    } else {
                        // A count too large for an int is above any stock, so it is clamped below.
                        try {
                            t = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            t = Integer.MAX_VALUE;
                        }
                    }
                    // Input is rounded down to a multiple of sellPartCount. With a part count of
                    // 5, typing 12 gives 10. When t is below one part, buyCount takes t as
                    // typed. sellPartCount must be non-zero, or this division throws.
                    if ((t / sellPartCount) != 0) {
                        buyCount = (t / sellPartCount) * sellPartCount;
                    } else {
                        buyCount = t;
                    }
                    // buyCount holds the value just entered in this row, which is compared
                    // against this row's stock.
                    if (buyCount > stock) {
                        buyCount = stock;
                        // This branch reads the bean's pre-order flag, not the adapter's
                        // isCanPreOrder.
                        if (listBean.isCanPreOrder()){
                            holder.tvStoreNotEnough.setText("限购" + stock + listBean.getUnit());
                            holder.tvRegisterNoGoods.setVisibility(View.GONE);
                            // Each of these setText calls re-enters afterTextChanged with the
                            // clamped value, which buyCount now holds too. That value is no longer
                            // above stock, so the second pass goes to the else branch and reports
                            // it.
                            holder.etItemGoodsSum.setText(String.valueOf(stock));
                            TT.show("限购" + stock + listBean.getUnit());
                        }else {
                            // For a buy-limited bean, stock 0 disables the controls and shows the
                            // register button. Otherwise the controls are re-enabled and the limit
                            // is shown. In both cases stock is then written into the field, which
                            // re-enters this watcher.
                            if (listBean.isBuyLimited()) {
                                if(stock==0){
                                    TT.show("库存不足");
                                    holder.tvRegisterNoGoods.setVisibility(View.VISIBLE);
                                    holder.tvItemGoodsAdd.setEnabled(false);
                                    holder.tvItemGoodsReduce.setEnabled(false);
                                    holder.etItemGoodsSum.setEnabled(false);
                                }else {
                                    holder.tvItemGoodsAdd.setEnabled(true);
                                    holder.tvItemGoodsReduce.setEnabled(true);
                                    holder.etItemGoodsSum.setEnabled(true);
                                    TT.show("限购" + stock + listBean.getUnit());
                                    holder.tvStoreNotEnough.setText("限购" + stock + listBean.getUnit());
                                    holder.tvRegisterNoGoods.setVisibility(View.GONE);
                                }
                                holder.etItemGoodsSum.setText(String.valueOf(stock));
                            } else {
                                // For a bean without a limit, the out-of-stock message always
                                // appears. The controls are then disabled or enabled depending on
                                // whether stock is 0, and the field is reset to stock.
                                TT.show("库存不足");
                                if (stock == 0) {
                                    holder.tvStoreNotEnough.setText("库存不足");
                                    holder.tvRegisterNoGoods.setVisibility(View.VISIBLE);
                                    holder.tvItemGoodsAdd.setEnabled(false);
                                    holder.tvItemGoodsReduce.setEnabled(false);
                                    holder.etItemGoodsSum.setEnabled(false);
                                    holder.etItemGoodsSum.setText(String.valueOf(stock));
                                } else {
                                    holder.tvItemGoodsAdd.setEnabled(true);
                                    holder.tvItemGoodsReduce.setEnabled(true);
                                    holder.etItemGoodsSum.setEnabled(true);
                                    holder.tvStoreNotEnough.setText("库存充足");
                                    holder.tvRegisterNoGoods.setVisibility(View.GONE);
                                    holder.etItemGoodsSum.setText(String.valueOf(stock));
                                }
                            }
                        }
                    }else {
                        // Text equal to the text before the change comes from a rewrite with the
                        // same value. Here the bean stores t as typed, while countChange gets the
                        // rounded buyCount.
                        if(TextUtils.equals(s.toString(),beforeText)){
                            listBean.setBuyCount(t);
                            backChange.countChange(listBean,buyCount, position);
                            backChange.selectStand(holder, position, 0);
                            return;
                        }
                        // An empty field stores and reports 0.
                        if(TextUtils.isEmpty(s.toString())){
                            listBean.setBuyCount(t);
                            backChange.countChange(listBean,buyCount, position);
                            backChange.selectStand(holder, position, 0);
                            return;
                        }
                        // A count below one part is kept as typed. With a part size of 5, typing 3
                        // stores 3.
                        if(t<sellPartCount) {
                            listBean.setBuyCount(t);
                            backChange.countChange(listBean,buyCount, position);
                            backChange.selectStand(holder, position, 0);
                            return;
                        }
                        // The rounded value is written back. With a part size of 5, typing 12
                        // gives 10, that pass gives 10 again, and the equal-text check above ends
                        // the recursion. Each nested pass also reports, so one edit can reach
                        // countChange more than once.
                        holder.etItemGoodsSum.setText(String.valueOf(buyCount));
                        listBean.setBuyCount(buyCount);
                        backChange.countChange(listBean,buyCount, position);
                        backChange.selectStand(holder, position, 0);
                    }
                }
                // The cursor is moved to the end after every change, including ignored bind fills
                // and nested rewrites.
                Editable editable = holder.etItemGoodsSum.getText();
                Selection.setSelection(editable, editable.length());
            }
        };
    }

    /**
     * Header holders get only tvStandHeader, and normal holders get every view except it. The
     * other fields stay null, so onBindViewHolder must pick its branch by view type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSpecificationName;
        TextView tvItemGoodPrice;
        TextView tvItemGoodsReduce;
        EditText etItemGoodsSum;
        TextView tvItemGoodsAdd;
        TextView tvStoreNotEnough;
        TextView tvRegisterNoGoods;
        RelativeLayout rlSpecification;
        LinearLayout linearLayout;
        TextView txtUnit;
        private TextView tvStandHeader;

        public MyViewHolder( View itemView,int viewType ) {
            super(itemView);
            // TYPE_HEADER only arrives while a header view is set, because getItemViewType returns
            // it only then.
            if (viewType == TYPE_HEADER) {
                tvStandHeader = itemView.findViewById(R.id.tv_stand_header);
                return;
            }
            tvSpecificationName = itemView.findViewById(R.id.tv_specification_name);
            tvItemGoodPrice = itemView.findViewById(R.id.tv_item_good_price);
            tvItemGoodsReduce = itemView.findViewById(R.id.tv_item_goods_reduce);
            etItemGoodsSum = itemView.findViewById(R.id.et_item_goods_sum);
            tvItemGoodsAdd = itemView.findViewById(R.id.tv_item_goods_add);
            tvStoreNotEnough = itemView.findViewById(R.id.tv_store_not_enough);
            tvRegisterNoGoods = itemView.findViewById(R.id.tv_register_no_goods);
            rlSpecification = itemView.findViewById(R.id.rl_specification);
            linearLayout = itemView.findViewById(R.id.ll_focus);
            txtUnit = itemView.findViewById(R.id.txt_unit);
        }
    }

    /**
     * Positions passed here are list indices, not adapter positions. selectStand gets type 0 for
     * quantity changes and type 1 for a tap on the row body. countChange gets the rounded or
     * capped count, which can differ from what the bean stored.
     */
    public interface BackChange {
        void selectStand(MyViewHolder holder, int position, int type);
        void addNotEnoughRegister(String searchProductId);
        void countChange(SpecificationDetailBean.ListBean listBean,int count,int position);
    }
}
