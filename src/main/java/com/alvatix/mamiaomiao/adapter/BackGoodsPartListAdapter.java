/*
 * Lets the user pick which goods of an order to return and how many of each, and keeps a running
 * total in the hosting PartGoodsListActivity. Each row has a checkbox, a quantity box with plus
 * and minus buttons, and a thumbnail that opens the product detail. Every change writes the choice
 * or amount back into the GoodsBean in listAll and calls setTotalPrice, which rebuilds
 * infoBeanList from the chosen beans and writes the sum of amount times actual price to the
 * activity's tvPrice. The context must be that activity, since the code casts it to reach tvPrice
 * and cbGoodsAll.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.activity.PartGoodsListActivity;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BackGoodsPartListAdapter extends RecyclerView.Adapter<BackGoodsPartListAdapter.ViewHolder> {
    private static final String TAG = "BackGoodsPartListAdapte";

    private List<GoodsBean> listAll;
    private Context context;
    private boolean inAdapter;

    /**
     * Rebuilt by each setTotalPrice call to hold exactly the chosen beans in list order; it stays
     * empty until the first recalculation, so read it only after a choice or amount change.
     */
    public ArrayList<GoodsBean> infoBeanList = new ArrayList<>();  //选中的商品集合

    public boolean isInAdapter() {
        return inAdapter;
    }

    public void setInAdapter(boolean inAdapter) {
        this.inAdapter = inAdapter;
    }

    public BackGoodsPartListAdapter(List<GoodsBean> listAll, Context context) {
        this.listAll = listAll;
        this.context = context;
    }

    public void setListAll(List<GoodsBean> listAll) {
        this.listAll = listAll;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_back_goods_part_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (listAll.size() > 0) {
            final GoodsBean goodsBean = listAll.get(position);
            // A fresh watcher tied to this row's bean and position is made on each bind and the
            // previous one is detached first; otherwise a recycled EditText would keep writing
            // into the earlier item's amount.
            final TextWatcher mTextWatcher = getTextWatcher(holder, goodsBean, position);
            if (holder.textWatcher != null) {
                holder.etSum.removeTextChangedListener(holder.textWatcher);
            }
            holder.textWatcher = mTextWatcher;
            holder.tvGoodsName.setText(goodsBean.getProductName());
            holder.tvGoodsStand.setText(goodsBean.getStandard());
            //原价
            holder.tvGoodsPrice.setText("￥" + String.format(Locale.CHINA, "%.2f", goodsBean.getUnitPrice()));
            //折扣价
            holder.tvGoodsReallyPrice.setText("实际价￥" + String.format(Locale.CHINA, "%.2f", goodsBean.getActualPrice()));
            //显示item是否勾选
            holder.cbGoodsPart.setOnCheckedChangeListener(null);
            // The change listener was cleared just before, so restoring the checked state from the
            // bean does not fire the old listener and recalculate.
            holder.cbGoodsPart.setChecked(goodsBean.isChoose());

            //值处理
            holder.etSum.setText(String.valueOf(goodsBean.getAmount()));
            // The amount is written before any watcher is attached, so filling the box does not
            // run validation; the watcher is live only while the box has focus, matching the focus
            // listener below.
            if (holder.etSum.hasFocus()) {
                holder.etSum.addTextChangedListener(mTextWatcher);
            }

            //商品图片
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + goodsBean.getPicturePath().replace("{0}", "200x200"), holder.imgGoods, R.mipmap.test);

            //商品图片 点击进入详情
            holder.imgGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                    intent.putExtra("link", goodsBean.getSearchProductId());//tag链接
                    context.startActivity(intent);
                }
            });

            //加商品
            holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sum = holder.etSum.getText().toString();
                    if (TextUtils.isEmpty(sum)) {
                        // An empty box counts as 0, so plus turns it into 1.
                        sum = "0";
                    }
                    if (!TextUtils.isEmpty(sum)) {
                        int i = Integer.parseInt(sum);
                        // Plus stops at the bean's getChangeAmount; e.g. with a limit of 3, a box
                        // showing 3 stays at 3 and a toast is shown instead.
                        if (i < goodsBean.getChangeAmount()) {
                            // If the box has focus the watcher also sees this setText and stores
                            // the same amount, so the second write below changes nothing.
                            holder.etSum.setText(String.valueOf(i + 1));
                            listAll.get(position).setAmount(i + 1);
                            setTotalPrice();
                        } else {
                            TT.show("超过购买数量");
                        }
                    }
                }
            });
            //减商品
            holder.tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sum = holder.etSum.getText().toString();
                    if (TextUtils.isEmpty(sum)) {
                        // An empty box counts as 2, so minus yields 1, the smallest allowed
                        // amount.
                        sum = "2";
                    }
                    if (!TextUtils.isEmpty(sum)) {
                        int i = Integer.parseInt(sum);
                        // Minus stops at 1; e.g. 2 becomes 1, while 1 stays and shows a toast.
                        if (i > 1) {
                            holder.etSum.setText(String.valueOf(i - 1));
                            listAll.get(position).setAmount(i - 1);
                            setTotalPrice();
                        } else {
                            TT.show("至少退货1件");
                        }
                    }
                }
            });
            //输入框处理
            holder.etSum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On losing focus an empty box is reset to 1 and the watcher removed; on
                    // gaining focus the watcher is attached, so typed text is checked only while
                    // editing.
                    if (!hasFocus) {
                        if (TextUtils.isEmpty(holder.etSum.getText().toString())) {
                            holder.etSum.setText("1");
                            listAll.get(position).setAmount(1);
                            setTotalPrice();
                        }
                        holder.etSum.removeTextChangedListener(mTextWatcher);
                    } else {
                        holder.etSum.addTextChangedListener(mTextWatcher);
                    }
                }
            });

            //part单选框
            holder.cbGoodsPart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LogUtil.e(TAG, "setOnCheckedChangeListener");
                    // Records the new choice on the bean and recalculates; it is attached after
                    // the bind-time setChecked, so it reacts only to later changes.
                    listAll.get(position).setChoose(isChecked);
                    setTotalPrice();
                }
            });

            // A tap toggles the box before this click listener runs, so the count already includes
            // the new state; the activity's select-all box is checked only when every item is
            // chosen.
            holder.cbGoodsPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e(TAG, "setOnClickListener");
                    int selectAll = 0;
                    for (GoodsBean bean : listAll) {
                        if (bean.isChoose()) {
                            selectAll++;
                        }
                    }
                    if (selectAll == listAll.size()) {
                        ((PartGoodsListActivity) context).cbGoodsAll.setChecked(true);
                    } else {
                        ((PartGoodsListActivity) context).cbGoodsAll.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * 文本框监听
     */
    private TextWatcher getTextWatcher(final ViewHolder holder, final GoodsBean listBean, final int position) {
        // Clamps typed amounts into 1..getChangeAmount, stores the result on the bean and
        // recalculates; e.g. with a limit of 5, typing 8 shows a toast and resets the box to 5.
        return new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String pass = s.toString();
                if (!TextUtils.isEmpty(pass)) {
                    int count = Integer.parseInt(pass);
                    if (count > listBean.getChangeAmount()) {
                        TT.show("超过购买数量");
                        pass = String.valueOf(listBean.getChangeAmount());
                        // This setText re-enters afterTextChanged with the clamped value, which
                        // passes both checks and stores the same amount again.
                        holder.etSum.setText(String.valueOf(listBean.getChangeAmount()));
                    }
                    // Typing 0 shows a toast and the box falls back to 1.
                    if (count < 1) {
                        TT.show("至少退货1件");
                        pass = "1";
                        holder.etSum.setText("1");
                    }
                    listAll.get(position).setAmount(Integer.parseInt(pass));
                    setTotalPrice();
                }
                // Puts the cursor at the end after every edit, including the resets above, so
                // further typing appends.
                Editable text = holder.etSum.getText();
                Selection.setSelection(text, text.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    /**
     * Caches one row's views plus the watcher currently made for it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgGoods;
        private TextView tvGoodsName, tvGoodsStand, tvGoodsPrice, tvGoodsReallyPrice, tvAdd, tvReduce;
        private EditText etSum;
        private CheckBox cbGoodsPart;
        /**
         * Kept so the next bind can remove this watcher before replacing it.
         */
        private TextWatcher textWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.img_item_order);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsStand = itemView.findViewById(R.id.tv_goods_stand);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvGoodsReallyPrice = itemView.findViewById(R.id.tv_goods_really_price);
            tvAdd = itemView.findViewById(R.id.tv_item_add);
            tvReduce = itemView.findViewById(R.id.tv_item_reduce);
            etSum = itemView.findViewById(R.id.et_item_sum);
            cbGoodsPart = itemView.findViewById(R.id.cb_goods_part);
        }
    }

    /**
     * 全选
     */
    public void setAllChoice(boolean isAllChecked) {
        // Marks every bean chosen or not, redraws all rows so the checkboxes follow the beans,
        // then recalculates the total and infoBeanList.
        if (isAllChecked) {
            for (int i = 0; i < listAll.size(); i++) {
                listAll.get(i).setChoose(true);
            }
        } else {
            for (int i = 0; i < listAll.size(); i++) {
                listAll.get(i).setChoose(false);
            }
        }
        notifyDataSetChanged();
        setTotalPrice();
    }

    /**
     * 计算总价显示到页面
     */
    private void setTotalPrice() {
        // Cleared first so the list mirrors the current choices instead of growing on each call.
        infoBeanList.clear();
        double totalPrice = 0;// 重新计算总价
        for (int i = 0; i < listAll.size(); i++) {
            GoodsBean bean = listAll.get(i);
            if (bean.isChoose()) {
                // E.g. two chosen beans, amount 2 at 9.90 and amount 1 at 5.00, give 19.80 + 5.00
                // = 24.80, shown as 24.80.
                totalPrice += (bean.getAmount() * bean.getActualPrice());
                //选择选中的添加到集合中
                infoBeanList.add(bean);
            }
        }
        ((PartGoodsListActivity) context).tvPrice.setText(String.format("%.2f", totalPrice));
    }
}
