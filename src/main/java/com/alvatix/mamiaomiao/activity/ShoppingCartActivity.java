/*
 * Shows the shopping cart as a swipeable list of rows, with a two-column grid of recommended
 * products below it, and lets the user select rows, delete them, move them to favourites or go to
 * checkout. onResume and pull-to-refresh both call initData, which posts to the cart endpoint and
 * refills the shared `list` that ShoppingCarAdapter displays. getAmountAndFreight then works out
 * each row's price and discount from that list and fills in the totals bar. The text of tvCarEdit
 * doubles as the mode flag: "编辑" means normal mode with the checkout bar, and "完成" means edit mode
 * with the delete and collect bar. Several methods branch on that text, so it must change together
 * with the bars' visibility.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.adapter.ShoppingCarAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.MyRefreshLayout;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.entity.shopping_cart.Shopping;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;
import com.alvatix.mamiaomiao.utils.ListViewDecoration;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 购物车界面
 */

public class ShoppingCartActivity extends BaseActivity {
    private static final String TAG = "ShoppingCartActivity";
    /**
     * Bottom bar for normal mode, holding the totals and the checkout button; it is shown only
     * while tvCarEdit reads "编辑".
     */
    @BindView(R.id.rl_shoppingcar_bottom)
    RelativeLayout rlBottom;
    /**
     * Bottom bar for edit mode, holding the delete and move-to-favourites actions; it is shown
     * only while tvCarEdit reads "完成".
     */
    @BindView(R.id.rl_car_edit)
    RelativeLayout rlCarEdit;
    /**
     * Select-all box for normal mode; toggling it recomputes the totals.
     */
    @BindView(R.id.cb_shoppingcar_all)
    CheckBox cbAll;
    /**
     * Select-all box for edit mode; setViewChange keeps it in step with the row selection.
     */
    @BindView(R.id.cb_car_item_all)
    CheckBox cbCarEditAll;
    @BindView(R.id.tv_shoppingcar_total)
    TextView tvTotal;
    @BindView(R.id.rc_car)
    RecyclerView rcCar;
    /**
     * Edit toggle whose text is also read elsewhere as the current mode, so the exact strings "编辑"
     * and "完成" must stay the same.
     */
    @BindView(R.id.tv_car_edit)
    TextView tvCarEdit;
    @BindView(R.id.tv_shoppingcar_money)
    TextView tvMoney;
    @BindView(R.id.tv_shoppingcar_hasPrivilege)
    TextView tvHasPrivilege;
    @BindView(R.id.tv_shoppingcar_freight)
    TextView tvFreight;
    @BindView(R.id.tv_car_add)
    TextView tvAddCar;
    @BindView(R.id.tv_car_item_delete)
    TextView tvCarDeleteItem;
    @BindView(R.id.tv_shoppingcar_settltment)
    TextView tvSettltment;
    /**
     * Cart rows; each row gets the right-side delete menu built by swipeMenuCreator.
     */
    @BindView(R.id.rv_shoppingcar_product)
    SwipeMenuRecyclerView rvProduct;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.srl_shoppingcart_refresh)
    MyRefreshLayout srlRefresh;
    @BindView(R.id.rl_shoppingcar_noProduct)
    RelativeLayout rlNoProduct;
    /**
     * Shown instead of rlData when the cart list is empty.
     */
    @BindView(R.id.sv_no_data)
    NestedScrollView svNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.img_shopping_noOrder)
    ImageView imgNoOrder;

    /**
     * Last successful cart response; getAmountAndFreight reads the freight threshold and fee from
     * it, so totals depend on at least one successful load.
     */
    private Shopping data;
    /**
     * Set to true by pull-to-refresh and cleared again by the next successful load.
     */
    private boolean isRefresh;
    /**
     * Created once in onCreate and handed to the adapter, then only changed in place with clear,
     * addAll and remove. Every change is followed by an adapter notify call.
     */
    private List<Shopping.ListBean> list;
    private ShoppingCarAdapter adapter;
    HomeFgRecommentAdapter<RecommendProductsBean> recommentAdapter;
    /**
     * Replaced by the response's enjoy-products list on each load and passed to recommentAdapter
     * through setmDataList.
     */
    List<RecommendProductsBean> recommendProductsBeans= new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoppingcart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before any @BindView field is touched below.
        ButterKnife.bind(this);
        list = new ArrayList<>();
        // Replaces the empty default from the field initialiser; getStringArrayListExtra returns
        // null when the extra is absent, which is why later code checks listIds for null.
        listIds = getIntent().getStringArrayListExtra(Constant.SEARCH_PRODUCT_ID_LIST);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProduct.setLayoutManager(layoutManager);
        adapter = new ShoppingCarAdapter(this, list, null);
        // Any selection change inside the adapter refreshes the edit-mode counters and select-all
        // box.
        adapter.setSelectChange(new ShoppingCarAdapter.SelectChange() {
            @Override
            public void change() {
                setViewChange();
            }
        });
        rvProduct.setAdapter(adapter);
        rvProduct.setSwipeMenuCreator(swipeMenuCreator);
        rvProduct.setSwipeMenuItemClickListener(onSwipeMenuItemClickListener);
        // Must come after the adapter is created, because setFooterView hands the inflated footer
        // to it.
        setFooterView(rvProduct);
        rvProduct.setHasFixedSize(true);
        rvProduct.addItemDecoration(new ListViewDecoration(this, R.drawable.item_decoration_height10));
        // canScrollVertically returns false, so the recommended grid never scrolls on its own and
        // scrolling is left to its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2)
        {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcCar.setLayoutManager(gridLayoutManager);
        recommentAdapter = new HomeFgRecommentAdapter<>(this, recommendProductsBeans);
        rcCar.addItemDecoration(new DividerGridItemDecoration(this));
        rcCar.setAdapter(recommentAdapter);
        // 监听刷新
        refreshListener();
    }

    /**
     * When the list is empty, shows the no-data view, hides both bars and the edit toggle, and
     * resets the toggle text to "编辑" so an emptied cart leaves edit mode. Otherwise it shows the
     * data and the bar that matches the current mode.
     */
    public void setIsShowBottom() {
        if (list.isEmpty()) {
            svNoData.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            rlCarEdit.setVisibility(View.GONE);
            tvCarEdit.setVisibility(View.GONE);
            tvCarEdit.setText("编辑");
        } else {
            svNoData.setVisibility(View.GONE);
            rlData.setVisibility(View.VISIBLE);
            tvCarEdit.setVisibility(View.VISIBLE);
            if (TextUtils.equals(tvCarEdit.getText(), "编辑")) {
                rlBottom.setVisibility(View.VISIBLE);
                rlCarEdit.setVisibility(View.GONE);
            } else {
                rlBottom.setVisibility(View.GONE);
                rlCarEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the first load happens here rather than in onCreate, and
        // changes made on other screens show up on return.
        initData();
    }

    private void refreshListener() {
        srlRefresh.setColorSchemeResources(R.color.arruySendCodeBg);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setmChoiceSum();//选择数量清零
                isRefresh = true;
                // Dropping the preset ids makes the next load in normal mode take the select-all
                // branch of initData.
                if (listIds != null) {
                    listIds.clear();
                }
                initData();
            }
        });
    }

    private void initData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // showSelected is never changed from false in this class, so the request always sends
        // false.
        hashMap.put("showSelected", showSelected);
        LogUtils.i("url" + "https://shop.example/authapi/shoppingcart/getShoppingCartList?");
        OkHttpManger.getInstance().postJsonRx("https://shop.example/authapi/shoppingcart/getShoppingCartList?", new OKHttpUICallback2.ResultCallback<AppResult2<Shopping>>() {
            @Override
            public void onSuccess(AppResult2<Shopping> shopping) {
                if (shopping.isSuccess()) {
                    // Clears the flag set by pull-to-refresh.
                    if (isRefresh) {
                        isRefresh = false;
                    }
                    data = shopping.getData();
                    // Totals, counters and the edit select-all box are reset before refilling, so
                    // nothing from the previous load stays on screen.
                    list.clear();
                    initTotalAndFreight();
                    tvAddCar.setText("加入收藏夹(0)");
                    tvCarDeleteItem.setText("删除(0)");
                    cbCarEditAll.setChecked(false);
                    recommendProductsBeans = data.getEnjoyProducts();
                    recommentAdapter.setmDataList(recommendProductsBeans);
                    recommentAdapter.setAuth(true);
                    recommentAdapter.notifyDataSetChanged();
                    List<Shopping.ListBean> listBeans = data.getList();
                    LogUtils.i("cart" + JSON.toJSONString(listBeans));
                    list.addAll(listBeans);
                    // Gives the adapter the product ids passed in through the intent, or null or
                    // an emptied list after a refresh or reset.
                    adapter.setListIds(listIds);
                    setIsShowBottom();
                    adapter.setmChoiceSum();
                    // In edit mode every row starts unselected. In normal mode with no preset ids
                    // every row is selected and the totals are computed. When preset ids remain in
                    // normal mode, neither branch runs, so cbAll stays unchecked and the totals
                    // keep the zeros set by initTotalAndFreight.
                    if (TextUtils.equals(tvCarEdit.getText(), "完成")) {
                        adapter.setFromEdit(true);
                        adapter.setImgNotAllChoice();
                    } else if (listIds == null || listIds.size() == 0) {
                        cbAll.setChecked(true);
                        adapter.setFromEdit(false);
                        if (listIds != null && listIds.size() > 0) {
                            listIds.clear();
                        }
                        adapter.setImgAllChoice(0);
                        getAmountAndFreight();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast(shopping.getMessage());
                }
                // Stops the refresh spinner whether or not the server reported success.
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only this error path shows a message; the Throwable path below just stops the
                // spinner.
                TT.showRes(R.string.net_exception);
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                srlRefresh.setRefreshing(false);
            }
        }, hashMap);
    }

    /**
     * 初始化 总价 运费
     */
    private void initTotalAndFreight() {
        // Clears normal-mode select-all together with the zeroed amounts, so the box and the
        // totals agree before rows are reloaded.
        cbAll.setChecked(false);
        tvFreight.setText("+运费 : ¥ 0.00");
        tvMoney.setText("¥ 0.00");
        tvHasPrivilege.setText("已优惠 : ¥ 0.00");
    }

    /**
     * ButterKnife routes the clicks of all seven views listed here to this one method, which
     * dispatches on the view id.
     */
    @OnClick({R.id.img_shoppingcart_back, R.id.cb_car_item_all, R.id.cb_shoppingcar_all, R.id.tv_car_edit, R.id.tv_car_item_delete, R.id.tv_car_add, R.id.tv_shoppingcar_settltment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_shoppingcart_back:
                finish();
                break;
            case R.id.tv_car_edit:
                // Entering edit mode clears every selection, including the preset ids and both
                // select-all boxes. Leaving it resets the counters and clears the row selection
                // again, so each switch starts from nothing selected.
                if (TextUtils.equals(tvCarEdit.getText().toString(), "编辑")) {
                    cbCarEditAll.setChecked(false);
                    cbAll.setChecked(false);
                    if (listIds != null) {
                        listIds.clear();
                    }
                    tvCarEdit.setText("完成");
                    rlBottom.setVisibility(View.GONE);
                    rlCarEdit.setVisibility(View.VISIBLE);
                    adapter.setFromEdit(true);
                    adapter.setImgNotAllChoice();
                } else {
                    tvAddCar.setText("加入收藏夹(0)");
                    tvCarDeleteItem.setText("删除(0)");
                    cbCarEditAll.setChecked(false);
                    adapter.setImgNotAllChoice();
                    adapter.setFromEdit(false);
                    tvCarEdit.setText("编辑");
                    rlBottom.setVisibility(View.VISIBLE);
                    rlCarEdit.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_car_item_all:
                // A CheckBox has already toggled when its click listener runs, so isChecked gives
                // the new state. Edit mode passes 1 to setImgAllChoice, while normal mode passes
                // 0.
                boolean checked = cbCarEditAll.isChecked();
                adapter.setFromEdit(true);
                if (checked) {
                    adapter.setImgAllChoice(1);
                    setViewChange();
                } else {
                    adapter.setImgNotAllChoice();
                    setViewChange();
                }

                break;
            case R.id.cb_shoppingcar_all:
                boolean checked1 = cbAll.isChecked();
                LogUtil.e(TAG, "onClick: " + checked1);
                adapter.setFromEdit(false);
                // A manual select-all or clear overrides any products preselected through the
                // intent.
                if (listIds != null && listIds.size() > 0) {
                    listIds.clear();
                }
                if (checked1) {
                    adapter.setImgAllChoice(0);
                } else {
                    adapter.setImgNotAllChoice();
                }
                // Runs for both checking and unchecking, so clearing the selection also brings the
                // totals back to zero.
                getAmountAndFreight();
                break;
            case R.id.tv_car_item_delete:
                // The selection is read again when the user confirms, so the request uses whatever
                // is selected at that moment; tag 2 takes the batch path of deleteOneShoppingCart,
                // and the position argument 0 is not used there.
                if(getSelectStringList().size()>0) {
                    AlertDialog alertDialog1 = new AlertDialog.Builder(this)
                            .setMessage("确定要将选中的商品删除吗？")//设置显示的内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    List<String> selectStringList = getSelectStringList();
                                    deleteOneShoppingCart(selectStringList, 0, 2);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件
                                }
                            }).create();// 创建
                    alertDialog1.show();//显示对话框
                    // getButton returns the buttons only after the dialog has been shown, so the
                    // colours are applied after show().
                    alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                }else {
                    TT.show("请选择商品");
                }
                break;
            case R.id.tv_car_add:
                if(getSelectStringList().size()>0) {
                    AlertDialog alertDialog1 = new AlertDialog.Builder(this)
                            .setTitle("确定要移到收藏夹吗？").setMessage("移动后选择的商品将不在购物车中显示")//设置显示的标题和内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    addToCollect(getSelectStringList());
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件
                                }
                            }).create();// 创建
                    alertDialog1.show();//显示对话框
                    try {
                        // Reaches the dialog's private mAlert and then its mMessageView field to
                        // set the message text to 14sp. Any exception, such as a missing field, is
                        // caught and printed, and the dialog stays open at the default text size.
                        Field field = AlertDialog.class.getDeclaredField("mAlert");
                        field.setAccessible(true);
                        // 获得mAlert 变量的值
                        Object obj = field.get(alertDialog1);
                        field = obj.getClass().getDeclaredField("mMessageView");
                        field.setAccessible(true);
                        // 修改mMessageView 的字号
                        TextView mmessageView = (TextView)field.get(obj);
                        mmessageView.setTextSize(14);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                }else {
                    TT.show("请选择商品");
                }
                break;
            case R.id.tv_shoppingcar_settltment:
                settltmentListener();
                break;
        }
    }

    /**
     * Builds one goods entry, holding searchProductId and count, for each selected row, then posts
     * them to create a temporary order. The loop stops at the first selected row whose amount is
     * below its sellPartCount and shows a toast: with sellPartCount 3 and amount 2, no request is
     * sent.
     */
    private void settltmentListener() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isFromShoppingCart", true);
        ArrayList<Object> goods = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Shopping.ListBean listBean = list.get(i);
            if(listBean.isIsSelected()) {
                if(listBean.getAmount() < listBean.getSellPartCount()){
                    TT.show(listBean.getName() + "至少购买" + listBean.getSellPartCount());
                    return;
                }else {
                    HashMap<String, Object> goodsMap = new HashMap<>();
                    String searchProductId = list.get(i).getSearchProductId();
                    int amount = list.get(i).getAmount();
                    goodsMap.put("searchProductId", searchProductId);
                    goodsMap.put("count", amount);
                    goods.add(goodsMap);
                }
            }
        }
        // Reached with no goods only when no row is selected.
        if(goods.size()==0){
            TT.show("请选择商品");
            return;
        }
        // A zero count can only get this far when that row's sellPartCount is 0 or less, since the
        // earlier check rejects any amount below a positive minimum.
        for (int i = 0; i < goods.size(); i++) {
            Map map = (HashMap) goods.get(i) ;
            if((int)map.get("count")==0){
                TT.show("存在商品数量为0");
                return;
            }
        }
        hashMap.put("goods", goods);
        // The progress dialog is dismissed in all three callbacks.
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://shop.example/authapi/order/createTempOrder?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult e) {
                dismissDialog();
                if (e.isSuccess()) {
                    LogUtils.i("success-create-temp_order");
                    Intent confirmIntent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                    confirmIntent.putExtra("from", "cart");
                    startActivity(confirmIntent);
                    // On success the cart screen closes, and ConfirmOrderActivity is opened with
                    // "from" set to "cart".
                    finish();
                } else if(e.getResultID()==1340) {
                    PayErrorActivity.ActionStart(ShoppingCartActivity.this,"",e.getMessage());
                    TT.show(e.getMessage());
                } else if (e.getResultID() == 1351) {
                    PayErrorActivity.ActionStart(ShoppingCartActivity.this,"UPDATE",e.getMessage());
                } else if (e.getResultID() == 1352) {
                    PayErrorActivity.ActionStart(ShoppingCartActivity.this,Constant.UPDATE_INFO,e.getMessage());
                } else {
                    TT.show(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("出现异常,请重试");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("出现异常,请重试");
            }
        }, hashMap);
    }

    /**
     * 计算价格 运费
     */
    public void getAmountAndFreight() {
        double amount = 0;
        double discountPrice = 0;
        int selectNum = 0;
        for (int i = 0; i < list.size(); i++) {
            boolean selected = list.get(i).isIsSelected();
            Shopping.ListBean listBean = list.get(i);
            double mPrice=0;
            boolean mCarry=false;
            double cutPrice = 0;
            if (listBean.isLimted()) {
                // The limit is already used up, so the whole quantity is charged at original price
                // and no discount is recorded.
                if (listBean.getBuyAmount() >= listBean.getLimtedCount()) {
                    listBean.setDiscountPrice(0);
                    mPrice = listBean.getOriginalPrice() * listBean.getAmount();
                } else if (listBean.getAmount() >= listBean.getLimtedCount() - listBean.getBuyAmount()){
                    double mPriceLimit = listBean.getUnitPrice() * (listBean.getLimtedCount() - listBean.getBuyAmount());
                    double mPriceAll = listBean.getOriginalPrice() * (listBean.getAmount() - (listBean.getLimtedCount() - listBean.getBuyAmount()));
                    mPrice = mPriceAll + mPriceLimit;
                    listBean.setDiscountPrice((listBean.getOriginalPrice() - listBean.getUnitPrice()) * (listBean.getLimtedCount() - listBean.getBuyAmount()));
                } else {
                    mPrice= listBean.getUnitPrice() * listBean.getAmount();
                    listBean.setDiscountPrice((listBean.getOriginalPrice() - listBean.getUnitPrice()) * listBean.getAmount());
                }
            } else {
                // Rows without a purchase limit get the unit price on every unit, and the gap to
                // the original price counts as discount.
                mPrice = listBean.getUnitPrice() * listBean.getAmount();
                listBean.setDiscountPrice((listBean.getOriginalPrice() - listBean.getUnitPrice()) * listBean.getAmount());
            }
            if (listBean.getMetCut().size() > 0) {
                // 满减档位按门槛从高到低排序，取第一个满足的档位
                Collections.sort(listBean.getMetCut(), new Comparator<Shopping.ListBean.MetCutBean>() {
                    @Override
                    public int compare(Shopping.ListBean.MetCutBean l, Shopping.ListBean.MetCutBean t1) {
                        if (l.getCutMetPrice() > t1.getCutMetPrice()) {
                            return -1;
                        }
                        return 1;
                    }
                });
                // Tiers are compared with the row's own price, and the break applies at most one
                // tier per row. Example: tiers at 200 (cut 30) and 100 (cut 10) with mPrice 250
                // give a cut of 30, which is added to the row's discount.
                for (Shopping.ListBean.MetCutBean metCutBean : listBean.getMetCut()) {
                    if (mPrice >= metCutBean.getCutMetPrice()) {
                        mCarry = true;
                        cutPrice = metCutBean.getCutPrice();
                        listBean.setDiscountPrice(listBean.getDiscountPrice() + cutPrice);
                        break;
                    }
                }
            }
            // The out-of-stock flag is set on every row, selected or not, whenever the amount
            // exceeds stock.
            listBean.setIsOutOfStock(listBean.getAmount()>listBean.getStock());
            if (selected) {
                selectNum++;
                amount += mPrice;
                discountPrice += listBean.getDiscountPrice();
                // The tier cut comes off the total only here; the price stored by setPrice below
                // still includes it.
                if (mCarry) {
                    amount -= cutPrice;
                }
            }
            listBean.setPrice(mPrice);
        }

        // Example with a free-shipping threshold of 99 and a fee of 10: an amount of 50 shows a
        // freight of 10, which is not added to tvMoney, while 120 shows 0 and counts the 10 as
        // saved. With nothing selected the amount is 0 and the freight text is left unchanged.
        if (amount < data.getFeeFreight() && amount > 0) {
            tvFreight.setText("+运费 : ¥" + String.format("%.2f", data.getFreight()));
        } else if(amount > 0){
            discountPrice += data.getFreight();
            tvFreight.setText("+运费 : ¥ 0.00");
        }
        tvMoney.setText("¥" + String.format("%.2f", amount));
        tvHasPrivilege.setText("已优惠 : ¥" + String.format("%.2f", discountPrice));
        tvSettltment.setText("去结算(" + selectNum + ")");
    }

    public void showAllChecked() {
        cbAll.setChecked(true);
        LogUtil.e("ShoppingCartActivity", "showAllChecked: " + cbAll.isChecked());
    }

    public void showNotAll() {
        cbAll.setChecked(false);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // One red delete item on the right side of each row, m70 wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.m70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(ShoppingCartActivity.this)
                    // 各种文字和图标属性设置。
                    .setBackgroundDrawable(R.color.delete_car)
                    .setText(getResources().getString(R.string.delete)).setTextColor(Color.WHITE)
                    .setTextSize((int) getResources().getDimension(R.dimen.m7))
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    OnSwipeMenuItemClickListener onSwipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            LogUtils.i("posit" + adapterPosition + "||" + menuPosition);
            // Every menu click deletes the row at adapterPosition through the single-row path, tag
            // 1; menuPosition is only logged.
            closeable.smoothCloseMenu();
            deleteOneShoppingCart(null, adapterPosition, 1);
        }
    };

    private boolean showSelected = false;
    /**
     * Product ids to preselect; onCreate overwrites this with the intent extra, which may be null.
     */
    private ArrayList<String> listIds = new ArrayList<>();

    /**
     * tag 1 deletes the single row at adapterPosition, while any other tag deletes the ids in
     * searchProductIds, in which case adapterPosition is not used. In both cases isCollect is
     * false, so the products are removed without being saved to favourites.
     */
    private void deleteOneShoppingCart(final List<String> searchProductIds, final int adapterPosition, final int tag) {
        HashMap<String, Object> map = new HashMap<>();
        // Read before the request, so adapterPosition must be valid in list at call time.
        final String removedId = tag == 1 ? list.get(adapterPosition).getSearchProductId() : null;
        if (tag == 1) {
            List<String> searchProductId = new ArrayList<>();
            // The id is read before the request, and the row with that id is looked up again
            // once the response arrives, since the list may change in between.
            searchProductId.add(removedId);
            map.put("ids", searchProductId);
        } else {
            map.put("ids", searchProductIds);
        }
        map.put("isCollect", false);
        OkHttpManger.getInstance().postJsonRx("https://shop.example/authapi/shoppingcart/deleteShoppingCart?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult e) {
                if (e.isSuccess()) {
                    if (tag == 1) {
                        int position = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getSearchProductId(), removedId)) {
                                position = i;
                                break;
                            }
                        }
                        // notifyItemRemoved animates the removal, and notifyItemRangeChanged
                        // rebinds the rows after it so their stored positions move down by one.
                        if (position >= 0) {
                            list.remove(position);
                            // When the last row goes, this resets the toggle to "编辑", so the
                            // setViewChange call below skips its edit-mode update.
                            setIsShowBottom();
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, list.size() - position);
                        }
                        setViewChange();
                        getAmountAndFreight();
                        // The app-wide cart count drops by one for a single delete and by the
                        // number of ids for a batch delete.
                        MyApp.getInstance().setCarCount(MyApp.getInstance().getCarCount() - 1);
                    } else {
                        MyApp.getInstance().setCarCount(MyApp.getInstance().getCarCount() - searchProductIds.size());
                        // A batch delete reloads the whole cart from the server instead of
                        // removing rows one by one.
                        list.clear();
                        if (listIds != null) {
                            listIds.clear();
                        }
                        initData();
                    }
                    TT.show("删除成功");
                } else {
                    toast(e.getMessage());
                }
            }

            // Network errors on delete show a message, and the list stays as it was.
            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }

    /**
     * On success the moved items leave the cart, so the count is reduced and the cart reloaded.
     * Network errors show a message.
     */
    public void addToCollect(final List<String> searchProductIds) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the ids as searchProductIds with isCollected true, unlike the ids key used by
        // deleteOneShoppingCart.
        map.put("searchProductIds", searchProductIds);
        map.put("isCollected", true);
        OkHttpManger.getInstance().postJsonRx("https://shop.example/authapi/user/collectProducts?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult e) {
                if (e.isSuccess()) {
                    MyApp.getInstance().setCarCount(MyApp.getInstance().getCarCount() - searchProductIds.size());
                    list.clear();
                    if (listIds != null) {
                        listIds.clear();
                    }
                    initData();
                    toast("加入成功");
                } else {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Returns the ids of the selected rows in list order, or an empty list when none are selected.
     * The delete and collect dialogs call it both before showing and again on confirm.
     */
    private List<String> getSelectStringList(){
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsSelected()) {
                ids.add(list.get(i).getSearchProductId());
            }
        }
        return ids;
    }

    /**
     * Only updates the edit-mode counters. Select-all is turned on when every row is selected and
     * off otherwise.
     */
    private void setViewChange() {
        if (TextUtils.equals(tvCarEdit.getText(), "完成")) {
            int size = getSelectStringList().size();
            // Select-all is judged by comparing counts: with 3 rows and 3 selected ids the box is
            // checked, and with 2 of 3 it is cleared.
            if (size == list.size()) {
                cbCarEditAll.setChecked(true);
            } else {
                cbCarEditAll.setChecked(false);
            }
            tvAddCar.setText("加入收藏夹(" + size + ")");
            tvCarDeleteItem.setText("删除(" + size + ")");
        }
    }

    private void setFooterView(SwipeMenuRecyclerView recyclerView) {
        // The footer is inflated against the list for its layout params but not attached to it;
        // the adapter receives it and is responsible for showing it.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view, recyclerView, false);
        adapter.setmFooterView(footerView);
    }
}
