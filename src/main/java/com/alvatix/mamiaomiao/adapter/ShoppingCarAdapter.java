/*
 * Shows shopping-cart rows in a swipe-menu RecyclerView, optionally followed by one footer view,
 * and keeps each row's selection and quantity in the shared datalist beans. Each bind reattaches
 * click, focus and text listeners that capture the row position, edit the bean in place, post the
 * new count through alertShoppingcarSum and ask the host to recompute totals. The host is the
 * ShoppingCar fragment when one is given, otherwise the context cast to ShoppingCartActivity.
 * Typed quantities pass through a TextWatcher gated by hsm, which the focus handler opens; the +/-
 * buttons clear focus first. Outside edit mode, delisted, out-of-stock or over-limit rows refuse
 * selection; in edit mode selection toggles freely and notifies SelectChange.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.activity.ShoppingCartActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.entity.shopping_cart.Shopping;
import com.alvatix.mamiaomiao.fragment.ShoppingCar;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

public class ShoppingCarAdapter extends SwipeMenuAdapter<ShoppingCarAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference: selection, amount and out-of-stock flags set here are
     * written straight into the caller's beans.
     */
    private List<Shopping.ListBean> datalist;
    private Context context;

    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * Running count of selected rows, moved one at a time by setIsSelected and reset or recounted
     * elsewhere; setIsAll compares it with datalist.size().
     */
    private int mChoiceSum = 0;
    /**
     * Per product id: 0 lets the quantity TextWatcher act on changed text, 1 makes it ignore
     * changes. Focus gain writes 0; focus loss and the +/- buttons write 1.
     */
    private HashMap<String,Integer> hsm = new HashMap<>();
    private boolean init = false;
    private boolean isFromEdit;//是否是编辑状态
    private SelectChange selectChange;
    /**
     * Product ids to preselect; setListIds marks them and onBindViewHolder checks them again on
     * each bind.
     */
    private List<String> listIds;
    /**
     * Ids whose preselection onBindViewHolder has already applied, so a later bind keeps the
     * user's choice instead of reselecting; setListIds empties it.
     */
    private HashSet<String> appliedIds = new HashSet<>();
    private View mFooterView;

    public View getmFooterView() {
        return mFooterView;
    }


    public void setmFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // The field is set first, so getItemCount() already counts the footer and getItemCount()-1
        // is the footer's position.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {

        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer the last position belongs to it: 3 rows give 4 items and position 3 is
        // TYPE_FOOTER.
        if (position == getItemCount()-1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * When null, the context is the host instead; see getTotalPrice and setIsAll.
     */
    private ShoppingCar shoppingCar;

    public ShoppingCarAdapter(Context context, List<Shopping.ListBean> datalist, ShoppingCar shoppingCar) {
        this.context = context;
        this.datalist = datalist;
        this.shoppingCar = shoppingCar;
    }

    public List<String> getListIds() {
        return listIds;
    }

    public void setListIds(List<String> listIds) {
        this.listIds = listIds;
        appliedIds.clear();
        // Nothing happens unless both lists are non-empty; out-of-stock matches are skipped, and
        // totals are refreshed once after all matches are marked.
        if(listIds!=null && listIds.size()>0 && datalist!=null && datalist.size()>0){
            for (String s : listIds) {
                for (int i = 0; i < datalist.size(); i++) {
                    if(TextUtils.equals(datalist.get(i).getSearchProductId(),s)){
                        if(datalist.get(i).isIsOutOfStock()){
                            continue;
                        }else {
                            datalist.get(i).setIsSelected(true);
                        }
                    }
                }
            }
            getTotalPrice();
        }
    }

    public void setmChoiceSum() {
        // Resets only the counter; the rows' stored flags are left as they are.
        mChoiceSum = 0;
    }

    public void setFromEdit(boolean fromEdit) {
        isFromEdit = fromEdit;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        //Content View.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            //addFooterView的情况，直接return mFooterView
            return mFooterView;
        }
        // Normal rows inflate without attaching to parent, since RecyclerView attaches item views
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.item_shoppingcar, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // viewType is passed on so the holder can skip view binding for the footer.
        return new ViewHolder(realContentView,viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if(getItemViewType(position)==TYPE_NORMAL){
            // Listeners are reattached on every bind because each captures this position; a
            // recycled holder must not keep writing to the row it showed before.
            focusChangeListener(holder, position);
            initInterface(holder, position);
            addSumListener(holder, position);
            // Attached after initInterface has written the quantity, so that setText does not
            // reach the new watcher.
            editTextChanged(holder, position);
            reduceSumListener(holder, position);
            isCheckedListener(holder, position);
            iconOnClickListener(holder,position);
            // Preselected ids are applied once per product on bind; later binds show the stored
            // selection. An out-of-stock match is forced off with a grey background.
            if(listIds!=null && listIds.size()>0) {
                for (String s : listIds) {
                    if(TextUtils.equals(datalist.get(position).getSearchProductId(),s)){
                        if(datalist.get(position).isIsOutOfStock()){
                            holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
                            holder.imbChoice.setSelected(false);
                            datalist.get(position).setIsSelected(false);
                        }else {
                            holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                            if(appliedIds.add(datalist.get(position).getSearchProductId())){
                                datalist.get(position).setIsSelected(true);
                            }
                            holder.imbChoice.setSelected(datalist.get(position).isIsSelected());
                        }
                    }
                }
                // The choice count becomes the number of selected rows in datalist.
                mChoiceSum = countSelected();
                setIsAll();
            }
        }else if(getItemViewType(position) == TYPE_FOOTER){
            // The footer shows only with more than five rows; INVISIBLE keeps its space in the
            // layout.
            if(datalist.size() > 5){
                holder.itemView.setVisibility(View.VISIBLE);
            }else {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Recounts from the beans, which keeps mChoiceSum right after preselection changed flags
     * outside setIsSelected.
     */
    private int countSelected(){
        int n = 0;
        for (Shopping.ListBean bean : datalist) {
            if(bean.isIsSelected()){
                n++;
            }
        }
        return n;
    }

    private TextWatcher getTextWather(ViewHolder holder,int position){
        return new TextWatcher() {
            //编辑框内容改变前的值
            private String strBefore;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guards against a position captured before the list shrank.
                if(datalist.size()<=position){
                    return;
                }

                // A lone "0" is left as typed and nothing is stored.
                if("0".equals(s.toString())){
                    return;
                }

                int stock = datalist.get(position).getStock();

                Shopping.ListBean shopping = datalist.get(position);
                String searchProductId = shopping.getSearchProductId();

                // Acts only while hsm holds 0 for this product; text set while the entry is
                // missing or 1 skips straight to the cursor move.
                if(hsm.containsKey(searchProductId) && hsm.get(searchProductId)==0){
                    int sum = 0;
                    if (!TextUtils.isEmpty(s)) {
                        // A count too large for an int is above any stock, so it is clamped below.
                        try {
                            sum = Integer.parseInt(s.toString().trim());
                        } catch (NumberFormatException e) {
                            sum = Integer.MAX_VALUE;
                        }

                        // 向下取整到起售件数的整数倍
                        int count_shelf = 0;
                        // Example with sellPartCount 6: 14 gives 14/6=2 and count_shelf 12; 5
                        // gives 0 and count_shelf stays 0.
                        if(sum/shopping.getSellPartCount()!=0){
                            count_shelf = sum/shopping.getSellPartCount()*shopping.getSellPartCount();
                        }
                        // Above stock the count is clamped to stock, stored, posted and written
                        // back; that setText runs this watcher again with the clamped value.
                        if(count_shelf>stock){
                            datalist.get(position).setAmount(stock);
                            alertShoppingcarSum(searchProductId,stock);
                            getTotalPrice();
                            holder.tvMoney.setText(String.format("%.2f", datalist.get(position).getUnitPrice()));
                            holder.tvSum.setText(String.valueOf(stock));
                            holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                            holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                        }else if(sum == 0){
                            if (datalist.get(position).isBuyLimited()){
                                if(!datalist.get(position).isIsOutOfStock() && datalist.get(position).getStock()==0){
                                    setLimitStockView(holder);
                                }
                            }else {
                                setOutStockView(holder);
                            }
                        }else{
                            // setText re-runs this watcher, and this branch ends the chain: typing
                            // 14 with sellPartCount 6 writes "12", the next pass writes "12" over
                            // "14" again, and the third sees "12" equal to strBefore and returns.
                            // Below sellPartCount the amount is stored as 0 while the typed text
                            // stays.
                            if(TextUtils.equals(s.toString(), strBefore) || TextUtils.isEmpty(s.toString()) || sum < shopping.getSellPartCount()){

                                datalist.get(position).setAmount(count_shelf);
                                alertShoppingcarSum(searchProductId,count_shelf);
                                getTotalPrice();
                                holder.tvMoney.setText(String.format("%.2f", datalist.get(position).getUnitPrice()));
                                holder.tvStock.setVisibility(View.INVISIBLE);
                                return;
                            }else {
                                holder.tvSum.setText(String.valueOf(count_shelf));
                                datalist.get(position).setAmount(count_shelf);
                                alertShoppingcarSum(searchProductId,count_shelf);
                                getTotalPrice();
                                holder.tvMoney.setText(String.format("%.2f", datalist.get(position).getUnitPrice()));
                                holder.tvStock.setVisibility(View.INVISIBLE);
                            }
                        }
                    }else {
                        // Empty text stores an amount of 0 both locally and on the server.
                        datalist.get(position).setAmount(0);
                        alertShoppingcarSum(searchProductId,0);
                        getTotalPrice();
                        holder.tvMoney.setText(String.format("%.2f", datalist.get(position).getUnitPrice()));
                    }

                }
                // Keeps the cursor after the last digit after any rewrite of the field.
                Editable etext = holder.tvSum.getText();
                Selection.setSelection(etext, etext.length());
            }
        };
    }

    private void editTextChanged(ViewHolder holder,int position){
        TextWatcher wather = getTextWather(holder,position);
        // The tag holds the watcher added by this holder's previous bind; removing it first keeps
        // exactly one watcher per EditText.
        if(holder.tvSum.getTag() instanceof TextWatcher){
            holder.tvSum.removeTextChangedListener((TextWatcher) holder.tvSum.getTag());

        }
        holder.tvSum.addTextChangedListener(wather);
        holder.tvSum.setTag(wather);
    }

    private void focusChangeListener(ViewHolder holder, int position) {
        holder.tvSum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(null == datalist || datalist.size()<=position){
                    return;
                }
                Shopping.ListBean shopping = datalist.get(position);
                String searchProductId = shopping.getSearchProductId();
                // Focus gain opens the watcher for this product through hsm.
                if(hasFocus){
                    init = true;
                    hsm.put(searchProductId,0);
                }else {
                    // Focus loss closes the watcher, except when the count is below sellPartCount:
                    // hsm goes back to 0 and the text becomes sellPartCount, so the watcher stores
                    // that minimum, e.g. 4 becomes 6 when sellPartCount is 6.
                    init = false;
                    hsm.put(searchProductId,1);
                    String trim = holder.tvSum.getText().toString();//商品数量
                    if(!TextUtils.isEmpty(trim)){
                        int count = Integer.parseInt(trim);
                        if(count<datalist.get(position).getSellPartCount()){
                            hsm.put(searchProductId,0);
                            holder.tvSum.setText(""+datalist.get(position).getSellPartCount());
                        }
                    }
                }
            }
        });

    }

    private void iconOnClickListener(ViewHolder holder, int position){

        // Icon and title open the same detail screen, passing the product id under "link" and
        // "shopping" under "resource".
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(datalist.size()<=position){
                    return;
                }
                String searchProductId = datalist.get(position).getSearchProductId();
                Intent intent = new Intent(v.getContext(), NewCommodityDetailActivity.class);
                intent.putExtra("resource", "shopping");
                intent.putExtra("link",searchProductId);
                v.getContext().startActivity(intent);
            }
        });

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(datalist.size()<=position){
                    return;
                }
                String searchProductId = datalist.get(position).getSearchProductId();
                Intent intent = new Intent(v.getContext(), NewCommodityDetailActivity.class);
                intent.putExtra("resource", "shopping");
                intent.putExtra("link",searchProductId);
                v.getContext().startActivity(intent);
            }
        });

    }

    private void initInterface(ViewHolder holder, int position) {

        if (datalist.isEmpty()){
            return;
        }
        holder.tvTitle.setText(datalist.get(position).getName());
        holder.tvFormat.setText(datalist.get(position).getStandard());
        double price = datalist.get(position).getPrice();
        double unitPrice = datalist.get(position).getUnitPrice();
        int sum = datalist.get(position).getAmount();
        holder.tvSum.setText(""+sum);
        holder.tvMoney.setText(""+String.format("%.2f",unitPrice));

        boolean isSelected = datalist.get(position).isIsSelected();
        boolean isOutOfStock = datalist.get(position).isIsOutOfStock();
        boolean isNormal = datalist.get(position).isIsNormal();
        // Outside edit mode a stored selection on an out-of-stock row is shown unselected; in edit
        // mode the stored flag is shown as it is.
        if (!isFromEdit){
            if (isSelected){
                if (isOutOfStock){
                    holder.imbChoice.setSelected(false);
                }else {
                    holder.imbChoice.setSelected(true);
                }
            }else {
                holder.imbChoice.setSelected(false);
            }

            // Buy-limited rows with stock 0 or an amount above stock get the limit view, others
            // the in-stock view; an out-of-stock flag gives the limit view here for buy-limited
            // rows and the out-of-stock view otherwise. Rows that are not normal get the delisted
            // text and a grey background.
            if (isNormal){
                if (datalist.get(position).isBuyLimited()){
                    if (isOutOfStock){
                        setLimitStockView(holder);
                    }else {
                        if (datalist.get(position).getStock()==0 ||datalist.get(position).getAmount()>datalist.get(position).getStock()){
                            setLimitStockView(holder);
                        }else {
                            setHaveStockView(holder);
                        }
                    }
                }else {
                    if (isOutOfStock){
                        setOutStockView(holder);
                    }else {
                        setHaveStockView(holder);
                    }
                }
            }else {
                holder.tvStock.setVisibility(View.VISIBLE);
                holder.tvStock.setText("商品已下架");
                holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
                holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
            }
        }else {
            if (isSelected){
                holder.imbChoice.setSelected(true);
            }else {
                holder.imbChoice.setSelected(false);
            }
            if (isNormal){
                // Same tree as above, except that a buy-limited out-of-stock row gets the
                // out-of-stock view.
                if (datalist.get(position).isBuyLimited()){
                    if (isOutOfStock){
                        setOutStockView(holder);
                    }else {
                        if (datalist.get(position).getStock()==0 ||datalist.get(position).getAmount()>datalist.get(position).getStock()){
                            setLimitStockView(holder);
                        }else {
                            setHaveStockView(holder);
                        }
                    }
                }else {
                    if (isOutOfStock){
                        setOutStockView(holder);
                    }else {
                        setHaveStockView(holder);
                    }
                }
            }else {
                holder.tvStock.setVisibility(View.VISIBLE);
                holder.tvStock.setText("商品下架");
                holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
                holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
            }
        }


        String picturePath = datalist.get(position).getPicturePath();
        // The {0} placeholder in the stored path takes the size 200x200 before the path is
        // appended to the image base URL.
        String replace = picturePath.replace("{0}", "200x200");
        GlideManager
                .getInstance()
                .loadImgError(context,
                        "https://image.shop.example/upload"+replace,
                        holder.imgIcon,
                        R.mipmap.test);
    }
    /**
     * Each stock helper sets the stock notice together with the row and checkbox background: white
     * for a purchasable row, screenBackground for a blocked one. INVISIBLE here keeps the notice's
     * space.
     */
    private void setHaveStockView(ViewHolder holder){
        holder.tvStock.setText("库存 : 有货");
        holder.tvStock.setVisibility(View.INVISIBLE);
        holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
    }

    private void setLimitStockView(ViewHolder holder){
        holder.tvStock.setText("超出限购数");
        holder.tvStock.setVisibility(View.VISIBLE);
        holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
        holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
    }

    private void setOutStockView(ViewHolder holder){
        holder.tvStock.setVisibility(View.VISIBLE);
        holder.tvStock.setText("超过库存数");
        holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
        holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
    }

    private void setNotOutStockView(ViewHolder holder){
        holder.tvStock.setVisibility(View.GONE);
        holder.tvStock.setText("超过库存数");
        holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
    }

    /**
     * type 0 selects normal in-stock rows, deselects rows that are not normal and leaves
     * out-of-stock rows unchanged; any other type selects every row. mChoiceSum becomes
     * datalist.size() in both branches, the value setIsAll compares against.
     */
    public void setImgAllChoice(int type) {
        if (type == 0) {
            for (int i = 0; i < datalist.size(); i++) {
                boolean isOutOfStock = datalist.get(i).isIsOutOfStock();
                if(!datalist.get(i).isIsNormal()){
                    datalist.get(i).setIsSelected(false);
                }else if(!isOutOfStock){
                    datalist.get(i).setIsSelected(true);
                }
            }
            mChoiceSum = datalist.size();
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < datalist.size(); i++) {
                datalist.get(i).setIsSelected(true);
            }
            mChoiceSum = datalist.size();
            notifyDataSetChanged();
        }
    }

    public void setImgNotAllChoice() {
        // Clears every row and the counter, then redraws all rows.
        for (int i = 0; i < datalist.size(); i++) {
            datalist.get(i).setIsSelected(false);
        }
        mChoiceSum = 0;
        notifyDataSetChanged();
    }


    private void isCheckedListener(final ViewHolder holder, final int position) {
        holder.imbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a position captured before the list shrank.
                if(datalist.size()<=position){
                    return;
                }
                if (!isFromEdit) {
                    // The delisted notice is shown before the stock checks below run.
                    if(!datalist.get(position).isIsNormal()){
                        TT.show("商品已下架");
                        return;
                    }
                    // A buy-limited row flagged out of stock ignores the click without a message;
                    // otherwise stock 0 or an amount above stock refuses the selection.
                    if (datalist.get(position).isBuyLimited()) {
                        if (!datalist.get(position).isIsOutOfStock()) {
                            if (datalist.get(position).getStock() == 0 || datalist.get(position).getAmount() > datalist.get(position).getStock()) {
                                holder.imbChoice.setSelected(false);
                                TT.show("超出限购数");
                            } else {
                                setIsSelected(holder, position);
                            }
                        }
                    } else {
                        if (datalist.get(position).isIsOutOfStock()) {
                            TT.show("库存不足");
                            holder.imbChoice.setSelected(false);
                        } else {
                            setIsSelected(holder, position);
                        }
                    }
                }else {
                    // Edit mode toggles the stored flag without stock checks or mChoiceSum updates
                    // and reports through selectChange, which must have been set by
                    // setSelectChange beforehand.
                    if (holder.imbChoice.isSelected()){
                        datalist.get(position).setIsSelected(false);
                        holder.imbChoice.setSelected(false);
                    }else {
                        holder.imbChoice.setSelected(true);
                        datalist.get(position).setIsSelected(true);
                    }
                    selectChange.change();
                }
            }
        });
    }

    private void setIsSelected(ViewHolder holder, int position) {
        // The button's current state decides the direction, and mChoiceSum moves by one to match.
        if (holder.imbChoice.isSelected()) {
            // 不选中
            datalist.get(position).setIsSelected(false);
            holder.imbChoice.setSelected(false);
            mChoiceSum--;
        } else {
            // 选中
            holder.imbChoice.setSelected(true);
            datalist.get(position).setIsSelected(true);
            mChoiceSum++;
            // Selecting also posts the count shown in the field for this product.
            String trim = holder.tvSum.getText().toString().trim();
            if(!TextUtils.isEmpty(trim)){
                int sum = Integer.parseInt(trim);
                alertShoppingcarSum(datalist.get(position).getSearchProductId(),sum);
            }
        }
        // setIsAll runs before the totals refresh, using the updated mChoiceSum.
        setIsAll();
        getTotalPrice();
    }

    private void getTotalPrice(){
        // Without a ShoppingCar fragment the context must be a ShoppingCartActivity, or the cast
        // throws.
        if(shoppingCar==null){
            ((ShoppingCartActivity)context).getAmountAndFreight();
        }else {
            shoppingCar.getAmountAndFreight();
        }
    }

    public void setIsAll(){
        if(shoppingCar==null){
            // All-checked needs an exact match: 4 rows with 3 selected shows not-all.
            if(mChoiceSum == datalist.size()){
                ((ShoppingCartActivity)context).showAllChecked();
            }else {
                ((ShoppingCartActivity)context).showNotAll();
            }
        }else {
            if(mChoiceSum == datalist.size()){
                shoppingCar.showAllChecked();
            }else {
                shoppingCar.showNotAll();
            }
        }

    }


    /**
     * 减商品数量
     */
    private void reduceSumListener(final ViewHolder holder,final int position) {
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(datalist.size()<=position){
                    return;
                }
                // Clearing focus runs the focus handler first, which normally sets hsm to 1, so
                // the watcher ignores the setText below.
                holder.tvSum.clearFocus();
                int sum = 0;
                String trim = holder.tvSum.getText().toString().trim();//商品数量
                if(!TextUtils.isEmpty(trim)){
                    sum = Integer.parseInt(trim);
                }
                int sellPartCount = datalist.get(position).getSellPartCount();

                // One pack is removed, floored at 0 and then raised to sellPartCount: with 6 per
                // pack, 8 becomes 2 and then 6, and 6 becomes 0 and then 6.
                sum -= sellPartCount;
                if(sum < 0){
                    sum = 0;
                }

                // Checked before raising to the minimum, so a count that drops to 0 leaves the
                // out-of-stock flag as it was.
                if(sum <= datalist.get(position).getStock() && sum !=0){
                    setHaveStockView(holder);
                    datalist.get(position).setIsOutOfStock(false);

                }

                sum = sum<sellPartCount?sellPartCount:sum;
                datalist.get(position).setAmount(sum);
                holder.tvSum.setText(""+sum);
                String searchProductId = datalist.get(position).getSearchProductId();
                // Keeps the watcher closed for this product until the field regains focus.
                hsm.put(searchProductId,1);
                alertShoppingcarSum(searchProductId,sum);
                getTotalPrice();
                holder.tvMoney.setText(String.format("%.2f", datalist.get(position).getUnitPrice()));
            }
        });
    }


    /**
     * 加商品数量
     */
    private void addSumListener(final ViewHolder holder,final int position) {

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(datalist.size()<=position){
                    return;
                }
                // Same focus step as in reduceSumListener, closing the watcher before the field is
                // rewritten.
                holder.tvSum.clearFocus();
                int sum = 0;
                String trim = holder.tvSum.getText().toString().trim();//商品数量
                if(!TextUtils.isEmpty(trim)){
                    sum = Integer.parseInt(trim);
                }
                int sellPartCount = datalist.get(position).getSellPartCount();
                int stock = datalist.get(position).getStock();
                // One pack is added; a total above stock is refused with a message and nothing
                // changes, e.g. stock 10 with 6 per pack and 6 shown gives 12.
                sum = sum + sellPartCount;
                if(sum > stock){
                    if(datalist.get(position).isBuyLimited()){
                        TT.show("超出限购数");
                    }else {
                        TT.show("库存不足");
                    }
                    return;
                } else if(sum > stock){
                    datalist.get(position).setIsOutOfStock(true);
                    holder.tvStock.setVisibility(View.VISIBLE);
                    if(datalist.get(position).isBuyLimited()){
                        holder.tvStock.setText("超出限购数");
                        TT.show("超出限购数");
                    }else {
                        holder.tvStock.setText("超过库存数");
                        TT.show("库存不足");
                    }
                    holder.mLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
                    holder.imbChoice.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackground));
                    if (sum != stock + sellPartCount) {
                        return;
                    }
                }
                // The bean is updated first, then the count is posted and totals are refreshed.
                datalist.get(position).setAmount(sum);
                holder.tvSum.setText(""+sum);
                String searchProductId = datalist.get(position).getSearchProductId();
                hsm.put(searchProductId,1);
                alertShoppingcarSum(searchProductId,sum);
                getTotalPrice();
                holder.tvMoney.setText(String.format("%.2f", datalist.get(position).getUnitPrice()));
            }
        });
    }

    /**
     * Posts the product id and new count as JSON to the cart-change endpoint; all three callbacks
     * are empty, so a failed request leaves the local amount as already set.
     */
    private void alertShoppingcarSum(String searchProductId, int sum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchProductId", searchProductId);
        params.put("count", sum);
        String url = "https://api.shop.example/authapi/shoppingcart/changeShoppingCart?";
        OkHttpManger
                .getInstance()
                .postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult>() {
                    @Override
                    public void onSuccess(AppResult params) {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                },
                        params);
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer when it is present.
        if(mFooterView == null){
            return datalist.size();
        }else {
            return datalist.size()+1;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imb_item_shoppingcar_choice)
        ImageButton imbChoice;
        @BindView(R.id.img_item_shoppingcar_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_item_shoppingcar_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_shoppingcar_format)
        TextView tvFormat;
        @BindView(R.id.tv_item_shoppingcar_money)
        TextView tvMoney;
        @BindView(R.id.tv_item_shoppingcar_rduce)
        TextView tvReduce;
        @BindView(R.id.tv_item_shoppingcar_sum)
        EditText tvSum;
        @BindView(R.id.tv_item_shoppingcar_add)
        TextView tvAdd;
        @BindView(R.id.tv_item_shoppingcar_stock)
        TextView tvStock;
        @BindView(R.id.tv_item_rootLayout)
        LinearLayout layout;

        private LinearLayout mLayout;
        View outerView;

        public ViewHolder(View itemView,int viewType) {
            super(itemView);
            // Footer holders skip lookup and binding, so their view fields stay null;
            // onBindViewHolder touches them only for TYPE_NORMAL.
            if(viewType == TYPE_FOOTER){
                return;
            }
            // mLayout is looked up separately from the bound views and is the view whose
            // background the stock helpers recolor.
            mLayout =itemView.findViewById(R.id.layout_item_detail);
            ButterKnife.bind(this,itemView);
            outerView = itemView;

        }

    }

    /**
     * Edit-mode selection clicks call this listener after each toggle.
     */
    public void setSelectChange(SelectChange selectChange){
        this.selectChange = selectChange;
    }

    public interface SelectChange{
        void change();
    }

}
