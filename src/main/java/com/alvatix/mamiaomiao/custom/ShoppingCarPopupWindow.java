/*
 * Builds and drives a bottom popup that lists a product's specification variants and lets the user
 * set a buy count per variant, or one count for every variant through a number dialog. The chosen
 * variants can then be added to the cart, turned into a temporary order, or registered as wanted
 * when stock runs short. Callers construct it, call initPopUpView once to inflate the views and
 * wire the listeners, then call showCarPopupWindow, which fetches the variants over HTTP and, on
 * success, fills the views and shows the popup. The listBeans field is the shared state: the
 * adapter, the number dialog and each submit path read buy counts from it, and the dismiss
 * listener clears it. When a store id is given, the buy-now button is hidden and the id is sent
 * with the variant lookup and with each cart entry.
 */
package com.alvatix.mamiaomiao.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ConfirmOrderActivity;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MyCollectionActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.activity.PayErrorActivity;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;
import com.alvatix.mamiaomiao.adapter.GoodsCarstoreAdapter;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogSelectProductNum;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.entity.OrderPlacementBean;
import com.alvatix.mamiaomiao.entity.SpecificationDetailBean;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShoppingCarPopupWindow {
    /**
     * Cast to Activity to start the login screen, dim the screen and resolve the zoom window's
     * host, so passing a non-Activity context fails with a ClassCastException on those paths.
     */
    private Context context;
    /**
     * Inflated only to serve as the anchor view for showAtLocation, both for the cart popup and
     * for the zoomed image window.
     */
    ViewGroup view;
    PopupWindow popupWindow;
    View contentVieiw;
    TextView tvGoodsName;
    TextView tvGoodsPrice;
    TextView tvAll;
    TextView tvAlreadyChoose;
    RecyclerView rvGoodsSpecification;
    TextView tvAddShoppingCar;
    TextView tvBuyNow;
    TextView tvPreSure;
    ImageView imgCancel;
    ImageView imgGoodsIcon;
    LinearLayout llSelectAll;
    /**
     * All variants of the product currently loaded; replaced by the server list on each load and
     * cleared on dismiss. A variant counts as selected when its buy count is above zero.
     */
    List<SpecificationDetailBean.ListBean> listBeans = new ArrayList<>();
    GoodsCarstoreAdapter goodsCarstoreAdapter;
    private OnCarShoppingCount onCarShoppingCount;
    /**
     * True while the already-chosen tab is active, so that count changes rebuild the adapter list
     * from the selected variants only.
     */
    private boolean isChoose;
    LinearLayout llBuyOrCar;
    /**
     * Smallest stock among the loaded variants, which caps the bulk count dialog;
     * Integer.MAX_VALUE means no cap, and it is reset before each load.
     */
    private int itemMaxSelectNum = Integer.MAX_VALUE;
    /**
     * Standard name of the variant that set itemMaxSelectNum, passed to the number dialog together
     * with the cap.
     */
    private String itemMaxSelectName = "";
    DialogSelectProductNum dialogSelectProductNum;
    /**
     * Picture path with the size placeholder filled as 1024x1024, loaded by the zoom window when
     * the thumbnail is tapped.
     */
    public String imgPathScale;
    /**
     * Id from the last out-of-stock registration request, stored even when login has to happen
     * first and no request is sent.
     */
    public String standardIDs;
    private String storeId;
    Activity activity = null;
    /**
     * Request codes for the login screen opened before adding to cart or before out-of-stock
     * registration; the buy-now and pre-order buttons use request code 1 instead.
     */
    public static final int LOGIN_CAR = 11;
    public static final int LOGIN_SHORT_GOODS = 12;

    /**
     * Without a store id the buy-now button stays visible after initPopUpView.
     */
    public ShoppingCarPopupWindow(Context context) {
        this.context = context;
    }

    public ShoppingCarPopupWindow(Context context, String storeId) {
        this.context = context;
        this.storeId = storeId;
    }

    /**
     * Must run before showCarPopupWindow, because the load callback writes into the views, adapter
     * and number dialog created here. The number dialog receives the default cap at this point;
     * each later load pushes the real cap through setMaxNum.
     */
    public void initPopUpView() {
        view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.activity_four_oral, null);
        contentVieiw = LayoutInflater.from(context).inflate(R.layout.popup_commodity_list_car_store, null);
        tvGoodsName = contentVieiw.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = contentVieiw.findViewById(R.id.tv_goods_price);
        tvAll = contentVieiw.findViewById(R.id.tv_all);
        tvAlreadyChoose = contentVieiw.findViewById(R.id.tv_already_choose);
        rvGoodsSpecification = contentVieiw.findViewById(R.id.rv_goods_specification);
        tvAddShoppingCar = contentVieiw.findViewById(R.id.tv_add_shopping_car);
        // Overrides the layout's label for the add-to-cart button.
        tvAddShoppingCar.setText("确定");
        tvBuyNow = contentVieiw.findViewById(R.id.tv_pop_buy);
        imgGoodsIcon = contentVieiw.findViewById(R.id.img_goods_icon);
        imgCancel = contentVieiw.findViewById(R.id.img_cancel);
        tvPreSure = contentVieiw.findViewById(R.id.tv_pre_sure);
        llBuyOrCar = contentVieiw.findViewById(R.id.ll_buy_or_car);
        // With a store id only the confirm button (add to cart) is offered, not direct purchase.
        if (!TextUtils.isEmpty(storeId)) {
            tvBuyNow.setVisibility(View.GONE);
        } else {
            tvBuyNow.setVisibility(View.VISIBLE);
        }
        // Applies one count to every variant at once. Counts below zero or above the smallest
        // stock are ignored; with stocks 5 and 8 the cap is 5, so entering 6 changes nothing while
        // 4 sets both variants to 4.
        dialogSelectProductNum = new DialogSelectProductNum(context, new DialogSelectProductNum.onNumChangeListener() {
            @Override
            public void onNumChanged(int num) {
                Log.d("####", num + "  " + itemMaxSelectNum);
                if (num < 0) {
                    return;
                }
                if (num > itemMaxSelectNum) {
                    return;
                }
                for (SpecificationDetailBean.ListBean listBean : listBeans) {
                    listBean.setBuyCount(num);
                }
                if (goodsCarstoreAdapter != null)
                    goodsCarstoreAdapter.notifyDataSetChanged();
                // The label counts selected variants, not units; two variants at 4 each show 2.
                tvAlreadyChoose.setText("已选（" + getListBeans().size() + "）");
            }
        }, itemMaxSelectNum, itemMaxSelectName);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvGoodsSpecification.setLayoutManager(linearLayoutManager);
        goodsCarstoreAdapter = new GoodsCarstoreAdapter(listBeans, context);
        rvGoodsSpecification.setAdapter(goodsCarstoreAdapter);
        // Must follow the adapter creation, since setHeaderView hands the header to
        // goodsCarstoreAdapter.
        setHeaderView(rvGoodsSpecification);
        goodsCarstoreAdapter.setBackChange(new GoodsCarstoreAdapter.BackChange() {
            @Override
            public void countChange(SpecificationDetailBean.ListBean listBean, int buyCount, int position) {
                tvAlreadyChoose.setText("已选（" + getListBeans().size() + "）");
                if (isChoose) {
                    goodsCarstoreAdapter.setListBeans(getListBeans());
                }
            }

            @Override
            public void selectStand(GoodsCarstoreAdapter.MyViewHolder holder, int position, int tag) {
                // The position is checked against the adapter's current list, which may be the
                // filtered chosen list rather than listBeans.
                if (goodsCarstoreAdapter.getListBeans().size() > position) {
                    SpecificationDetailBean.ListBean listBean = goodsCarstoreAdapter.getListBeans().get(position);
                    String imgPath = listBean.getPicturePath();
                    // Picture paths hold a {0} size placeholder; the thumbnail uses 200x200 and
                    // the zoom view 1024x1024.
                    String imgPath200x200 = imgPath.replace("{0}", "200x200");
                    imgPathScale = imgPath.replace("{0}", "1024x1024");
                    Glide.with(context).load("https://image.shop.example/upload" + imgPath200x200).into(imgGoodsIcon);
                    // A discount price of exactly 1000000 shows the fixed text in place of a
                    // formatted price; any other value is shown with two decimals, so 12.5 becomes
                    // ¥12.50.
                    if (listBean.getDiscountPrice() == 1000000) {
                        tvGoodsPrice.setText("询价");
                    } else {
                        tvGoodsPrice.setText("¥" + String.format("%.2f", listBean.getDiscountPrice()));
                    }
                    // Tag 1 on the detail screen reloads that screen's data for the tapped
                    // variant's product id.
                    if (tag == 1 && context instanceof NewCommodityDetailActivity) {
                        ((NewCommodityDetailActivity) context).initAllData(listBean.getSearchProductId(), 1);
                    }
                }
            }

            @Override
            public void addNotEnoughRegister(String standardID) {
                standardIDs = standardID;
                // Without a stored token the login screen opens and no registration is sent here;
                // with a token the registration is posted right away.
                if (TextUtils.isEmpty(MySharedPreference.get("token", "", context))) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((Activity) context).startActivityForResult(intent, LOGIN_SHORT_GOODS);
                } else {
                    addShortStockRecord(standardID);
                }
            }
        });
        // Tapping the thumbnail opens the zoom window with the path from the last load or variant
        // tap.
        imgGoodsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindowScale(imgPathScale);
            }
        });
        // Full width and content height; being focusable with a background drawable and outside
        // touch enabled lets a tap outside dismiss it.
        popupWindow = new PopupWindow(contentVieiw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pw_bottom_animation);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Shows every variant again and leaves chosen mode, restoring the tab colours.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChoose = false;
                tvAll.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tvAlreadyChoose.setTextColor(Color.parseColor("#333333"));
                goodsCarstoreAdapter.setListBeans(listBeans);
                goodsCarstoreAdapter.notifyDataSetChanged();
            }
        });

        tvAlreadyChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAlreadyChoose.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tvAll.setTextColor(Color.parseColor("#333333"));
                // The adapter gets a snapshot of selected variants; isChoose is set so later count
                // changes refresh that snapshot.
                goodsCarstoreAdapter.setListBeans(getListBeans());
                goodsCarstoreAdapter.notifyDataSetChanged();
                isChoose = true;
            }
        });

        tvAddShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one selected variant and a stored token, then a minimum-quantity
                // check, before the cart request is sent.
                if (getListBeans().size() > 0) {
                    if (TextUtils.isEmpty(MySharedPreference.get("token", "", context))) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        ((Activity) context).startActivityForResult(intent, LOGIN_CAR);
                    } else {
                        if (isCanBuy())
                            addShoppingCartListener();
                    }
                } else {
                    TT.show("请输入数量");
                }
            }
        });
        //立即购买
        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy now creates a normal temporary order under the same selection, login and
                // minimum-quantity checks as the confirm button.
                if (getListBeans().size() > 0) {
                    if (TextUtils.isEmpty(MySharedPreference.get("token", "", context))) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        ((Activity) context).startActivityForResult(intent, 1);
                    } else {
                        if (isCanBuy())
                            createOrder(false);
                    }
                } else {
                    TT.show("请输入数量");
                }

            }
        });

        tvPreSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-order uses the same checks but creates the order with isPreOrder true; this
                // button is visible only when the load was made with isCanPreOrder.
                if (getListBeans().size() > 0) {
                    if (TextUtils.isEmpty(MySharedPreference.get("token", "", context))) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        ((Activity) context).startActivityForResult(intent, 1);
                    } else {
                        if (isCanBuy())
                            createOrder(true);
                    }
                } else {
                    TT.show("请输入数量");
                }
            }
        });

    }

    /**
     * Builds a new list on each call holding the variants with a buy count above zero, in their
     * original order; it is empty when nothing is chosen or after dismiss.
     */
    private List<SpecificationDetailBean.ListBean> getListBeans() {
        List<SpecificationDetailBean.ListBean> list = new ArrayList<>();
        for (SpecificationDetailBean.ListBean bean : listBeans) {
            if (bean.getBuyCount() > 0) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Stops at the first selected variant below its minimum sale quantity and shows its standard
     * and minimum; a buy count of 2 against a minimum of 5 fails. Variants with a zero count are
     * skipped.
     */
    private boolean isCanBuy() {
        boolean canBuy = true;
        List<SpecificationDetailBean.ListBean> canBuyList = new ArrayList<>();
        for (SpecificationDetailBean.ListBean bean : listBeans) {
            if (bean.getBuyCount() > 0) {
                if (bean.getBuyCount() < bean.getSellPartCount()) {
                    TT.show(bean.getStandard() + "至少购买" + bean.getSellPartCount());
                    canBuy = false;
                    return canBuy;
                }
            }
        }
        return true;
    }

    public void reallyShowPopWindow() {
        // Dims the host after showing; the dismiss listener below relights it, so each showing
        // must be paired with a dismissal.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ScreenDarkenAndLight.screenDarken((Activity) context);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the variant list in place and returns the tabs to the all-variants state,
                // so the next showing starts from a fresh server load.
                listBeans.clear();
                tvAlreadyChoose.setText("已选（" + getListBeans().size() + "）");
                isChoose = false;
                tvAll.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tvAlreadyChoose.setTextColor(Color.parseColor("#333333"));
                ScreenDarkenAndLight.screenLight((Activity) context);
            }
        });
    }

    /**
     * Sends one goods entry with a count of 1 for the given id and keeps any cart entries
     * (isDeleteShoppingCart false); the outcome is only reported by toast.
     */
    public void addShortStockRecord(String searchID) {
        Map<String, Object> map = new HashMap<>();
        map.put("isDeleteShoppingCart", false);
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("searchProductId", searchID);
        map1.put("count", 1);
        list.add(map1);
        map.put("goods", list);
        LogUtils.i("stockjson" + JSON.toJSONString(map));
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/stockregistration/addStockRegistration?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    TT.show("加入成功");
                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.show("加入失败,请重试");
            }

            @Override
            public void onError(Throwable throwable) {
                TT.show("加入失败,请重试");
            }
        }, map);
    }

    /**
     * Posts the product id and pre-order flag, plus the store id when set. On success the views
     * are filled and the popup shown; on a failed result the server message or a fallback text is
     * shown; network errors show nothing.
     */
    public void showCarPopupWindow(String id, final boolean isCanPreOrder) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("isPreOrder", isCanPreOrder);
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/product/getAllStandard", new OKHttpUICallback2.ResultCallback<AppResult2<SpecificationDetailBean>>() {
            @Override
            public void onSuccess(AppResult2<SpecificationDetailBean> response) {
                if (response.isSuccess()) {
                    showCarStorePopupWindow(response, isCanPreOrder);
                } else {
                    String errorMsg = response.getMessage();
                    TT.show(TextUtils.isEmpty(errorMsg) ? "未知错误" : errorMsg);
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, map);
    }

    private void showCarStorePopupWindow(AppResult2<SpecificationDetailBean> response, boolean isCanPreOrder) {
        // Only the response data is used; the success flag was already checked by the caller.
        initPopupClickListener(response.getData(), isCanPreOrder);
    }


    /**
     * Resets the stock cap, adopts the server list as listBeans and configures the buttons, price,
     * tabs and image before showing the popup.
     */
    private void initPopupClickListener(final SpecificationDetailBean specificationDetailBean, boolean isCanPreOrder) {
        String name = specificationDetailBean.getName();
        tvGoodsName.setText(name);
        itemMaxSelectName = "";
        itemMaxSelectNum = Integer.MAX_VALUE;
        listBeans = specificationDetailBean.getList();
        // A lone variant is preselected with its minimum sale quantity when stock covers it: stock
        // 10 with a minimum of 3 gives a buy count of 3, while stock 2 leaves it at its loaded
        // count.
        if (listBeans != null && !listBeans.isEmpty() && listBeans.size() == 1) {
            if (listBeans.get(0).getStock() >= listBeans.get(0).getSellPartCount()) {//库存
                listBeans.get(0).setBuyCount(listBeans.get(0).getSellPartCount());
            }

        }
        goodsCarstoreAdapter.setListBeans(listBeans);
        goodsCarstoreAdapter.setCanPreOrder(isCanPreOrder);
        // Pre-order loads show only the pre-order button; normal loads show the cart and buy row.
        if (isCanPreOrder) {
            tvPreSure.setVisibility(View.VISIBLE);
            llBuyOrCar.setVisibility(View.GONE);
        } else {
            llBuyOrCar.setVisibility(View.VISIBLE);
            tvPreSure.setVisibility(View.GONE);
        }
        if (listBeans.size() > 0) {
            // The header price and image come from the first variant until another variant is
            // tapped.
            if (listBeans.get(0).getDiscountPrice() == 1000000) {
                tvGoodsPrice.setText("询价");
            } else {
                String price = String.format("%.2f", listBeans.get(0).getDiscountPrice());
                tvGoodsPrice.setText("¥" + price);
            }
            // With a single variant the tabs and the bulk-count header are hidden.
            if (listBeans.size() == 1) {
                tvAll.setVisibility(View.INVISIBLE);
                tvAlreadyChoose.setVisibility(View.INVISIBLE);
                if (llSelectAll != null)
                    llSelectAll.setVisibility(View.INVISIBLE);
            } else {
                tvAll.setVisibility(View.VISIBLE);
                tvAlreadyChoose.setVisibility(View.VISIBLE);
                if (llSelectAll != null)
                    llSelectAll.setVisibility(View.VISIBLE);
            }
            String imgPath = listBeans.get(0).getPicturePath();
            String imgPath200x200 = imgPath.replace("{0}", "200x200");
            imgPathScale = imgPath.replace("{0}", "1024x1024");
            Glide.with(context).load("https://image.shop.example/upload" + imgPath200x200).into(imgGoodsIcon);
            // Finds the smallest stock; stocks 7, 3 and 9 give a cap of 3 with the second
            // variant's name, and the strict comparison keeps the first variant on ties.
            for (SpecificationDetailBean.ListBean listBean : listBeans) {
                if (listBean.getStock() < itemMaxSelectNum) {
                    itemMaxSelectNum = listBean.getStock();
                    itemMaxSelectName = listBean.getStandard();
                }
            }
            // A cap of zero or less hides the bulk-count header.
            if (itemMaxSelectNum <= 0){
                llSelectAll.setVisibility(View.INVISIBLE);
            }
            // The dialog was built with the defaults, so the cap from this load must be pushed in.
            if (dialogSelectProductNum != null)
                dialogSelectProductNum.setMaxNum(itemMaxSelectNum, itemMaxSelectName);
        }

        goodsCarstoreAdapter.notifyDataSetChanged();
        reallyShowPopWindow();
    }

    /**
     * Sends one entry per selected variant with its count and, when set, the store id;
     * isDeleteStockRegistration false is sent with the request.
     */
    public void addShoppingCartListener() {
        Map<String, Object> map = new HashMap<>();
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        map.put("isDeleteStockRegistration", false);

        for (SpecificationDetailBean.ListBean listBean : getListBeans()) {
            Map<String, Object> mapDetail = new HashMap<>();
            mapDetail.put("searchProductId", listBean.getSearchProductId());
            mapDetail.put("count", listBean.getBuyCount());
            if (!TextUtils.isEmpty(storeId)) {
                mapDetail.put("storeId", storeId);
            }
            list.add(mapDetail);
        }

        map.put("goods", list);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/shoppingcart/addShoppingCart?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    // On success the response data is read as the new cart count, stored app-wide
                    // and passed to the listener, if one is registered.
                    popupWindow.dismiss();
                    int carCount = (int) response.getData();
                    MyApp.getInstance().setCarCount(carCount);
                    if (onCarShoppingCount != null)
                        onCarShoppingCount.shoppingCarCount(carCount);
                    TT.show("成功加入购物车");

                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.show("加入购物车失败,请重新尝试");
            }

            @Override
            public void onError(Throwable throwable) {
                TT.show("加入购物车失败,请重新尝试");
            }
        }, map);
    }


    /**
     * Sends the selected variants as a direct order (isFromShoppingCart false); on success the
     * popup closes and the confirm screen opens with from set to detail, carrying no order data.
     */
    public void createOrder(boolean isCanPreOrder) {
        Map<String, Object> params = new HashMap<>();
        params.put("isFromShoppingCart", false);
        params.put("isPreOrder", isCanPreOrder);
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        for (SpecificationDetailBean.ListBean listBean : getListBeans()) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("searchProductId", listBean.getSearchProductId());
            objectMap.put("count", listBean.getBuyCount());
            arrayList.add(objectMap);
        }
        params.put("goods", arrayList);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/createTempOrder?", new OKHttpUICallback2.ResultCallback<AppResult>() {

            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                    intent.putExtra("from", "detail");
                    context.startActivity(intent);
                } else {
                    // Three result ids open the payment error screen, each with a different first
                    // argument; any other failure shows the server message as a toast.
                    if (response.getResultID() == 1340) {
                        PayErrorActivity.ActionStart(context, "", response.getMessage());
                    } else if (response.getResultID() == 1351) {
                        PayErrorActivity.ActionStart(context, "UPDATE", response.getMessage());
                    } else if (response.getResultID() == 1352) {
                        PayErrorActivity.ActionStart(context, Constant.UPDATE_INFO, response.getMessage());
                    } else {
                        TT.show(response.getMessage());
                    }
                }
            }


            @Override
            public void onError(Call call, Exception e) {
                TT.show("出现异常,请重试");
            }

            @Override
            public void onError(Throwable throwable) {
                TT.show("出现异常,请重试");
            }
        }, params);
    }

    /**
     * A null bean returns before the progress dialog is shown. The bean is converted to a
     * JSONObject through a fastjson string round trip and posted, and the progress dialog is
     * hidden in every callback.
     */
    private void createTempOrder(OrderPlacementBean orderPlacementBean) {
        if (orderPlacementBean == null)
            return;
        showDialog();
        // 解析为JSONObject
        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(orderPlacementBean));
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/createTempOrder", new OKHttpUICallback2.ResultCallback<AppResult2<OrderBean>>() {

            @Override
            public void onSuccess(AppResult2<OrderBean> response) {
                dismissDialog();
                // Success also needs non-null data, since the order bean is passed to the confirm
                // screen as an extra.
                if (response.isSuccess() && response.getData() != null) {
                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                    //将购物车或立即购买的商品（临时订单）传入确定订单页面
                    intent.putExtra("GOODS_INFO_BEAN", response.getData());
                    intent.putExtra(Constant.STATUS, false);
                    context.startActivity(intent);
                } else {
                    if (response.getResultID() == 1340) {
                        PayErrorActivity.ActionStart(context, "", response.getMessage());
                    } else if (response.getResultID() == 1351) {
                        PayErrorActivity.ActionStart(context, "UPDATE", response.getMessage());
                    } else if (response.getResultID() == 1352) {
                        PayErrorActivity.ActionStart(context, Constant.UPDATE_INFO, response.getMessage());
                    } else if (!TextUtils.isEmpty(response.getMessage())) {
                        TT.show(response.getMessage());
                    }
                }
            }


            // A call failure shows the network error text, while the throwable failure only logs.
            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, jsonObject);
    }

    /**
     * 显示pProgressDialog
     */
    public void showDialog() {
        // The dialog is created once; the custom layout is set right after the first show, and
        // later calls reuse the same dialog and only show it. Exceptions from show are caught and
        // printed.
        if (dialog == null) {
            dialog = new ProgressDialog(context, R.style.dialog_custom);
            dialog.setCanceledOnTouchOutside(false);//点击对话框外部，无效果
            try {
                dialog.show();
                dialog.setContentView(R.layout.pw_dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created lazily by showDialog and kept for reuse.
     */
    private ProgressDialog dialog;

    /**
     * 不显示ProgressDialog
     */
    public void dismissDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the new cart count after a successful add to cart.
     */
    public interface OnCarShoppingCount {
        void shoppingCarCount(int count);
    }

    public void setOnCarShoppingCount(OnCarShoppingCount onCarShoppingCount) {
        this.onCarShoppingCount = onCarShoppingCount;
    }

    /**
     * The header's select-all row opens the number dialog; llSelectAll is kept so each load can
     * hide or show it.
     */
    private void setHeaderView(RecyclerView rvGoodsSpecification) {
        View header = LayoutInflater.from(context).inflate(R.layout.stand_header_view, rvGoodsSpecification, false);
        llSelectAll = header.findViewById(R.id.ll_select_all);
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogSelectProductNum != null)
                    dialogSelectProductNum.show();
            }
        });
        goodsCarstoreAdapter.setmHeaderView(header);
    }

    private void showPopWindowScale(String imgPath) {
        // Each branch yields the same context object as an Activity.
        if (context instanceof NewCommodityDetailActivity) {
            activity = (NewCommodityDetailActivity) context;
        } else if (context instanceof FourOralActivity) {
            activity = (FourOralActivity) context;
        } else if (context instanceof MyCollectionActivity) {
            activity = (MyCollectionActivity) context;
        } else if (context instanceof SearchResultActivity) {
            activity = (SearchResultActivity) context;
        } else {
            activity = (Activity) context;
        }

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The host window's alpha is set to 0 while the zoomed image is up.
        lp.alpha = 0f;
        activity.getWindow().setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.scale_img, null, false);
        PhotoView photoView = view.findViewById(R.id.pv);
        PopupWindow pathWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.test)
                .placeholder(R.mipmap.test);
        // Loads the 1024x1024 path, showing the placeholder image while loading and on error.
        Glide.with(context).load("https://image.shop.example/upload" + imgPath)
                .apply(options)
                .into(photoView);
        pathWindow.setFocusable(true);
        pathWindow.setOutsideTouchable(true);
        pathWindow.setBackgroundDrawable(new ColorDrawable());
        // Anchored on the field view, since the local view here is the zoom layout.
        pathWindow.showAtLocation(this.view, Gravity.CENTER, 0, 0);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathWindow.dismiss();
            }
        });
        pathWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismissal screenDarken is called, the same call used when the cart popup is
                // shown.
                ScreenDarkenAndLight.screenDarken((Activity) context);
            }
        });

        // Tapping the surrounding layout closes the zoom window just as tapping the photo does.
        view.findViewById(R.id.ll_big_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathWindow.dismiss();
            }
        });
    }

}
