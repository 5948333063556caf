/*
 * Builds a bottom-sheet PopupWindow where the shopper picks variant options and a quantity, then
 * adds the chosen variant to the shopping cart. The constructor captures the product detail and
 * its stock. initPopUpView must run before show(), because it inflates the views, wires every
 * listener and creates popupWindow. Option taps from the adapter rewrite the product's selected
 * extensions and call changePicture, which asks the server for the matching variant's id, image
 * and stock and broadcasts the result locally. The quantity field, sumNum and stock are shared
 * state kept in step by the plus and minus buttons, a TextWatcher and a focus listener, and
 * addShoppingCartListener posts searchProductId with sumNum.
 */
package com.alvatix.mamiaomiao.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.adapter.ClothingAdapter;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.PictureBean;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ClothingColorPopupWindow {

    /**
     * Large-size image path written by setImg and opened by the icon tap in the zoom view.
     */
    public String imgPathScale;
    private Context context;
    TextView tvGoodsName;
    TextView tvGoodsPrice;
    ImageView imgGoodsIcon;
    /**
     * Inflated popup layout; every widget lookup in initPopUpView goes through it.
     */
    View contentVieiw;
    ImageView imgCancel;
    PopupWindow popupWindow;
    RecyclerView rvClothing;
    EditText edSum;
    TextView tvReduce;
    TextView tvAdd;
    LinearLayout linearLayout;
    TextView tvPreSure;

    /**
     * Id of the selected standard, placed first in the extensionIds string that changePicture
     * sends.
     */
    String selectStandard;
    String brandId;
    String productId;
    /**
     * Starts as the hosting activity's link and is replaced by the variant id after each
     * successful lookup; this is the id sent to the cart.
     */
    String searchProductId;
    /**
     * Upper bound for the quantity; 0 makes addShoppingCartListener refuse with a stock warning.
     */
    int stock = 0;
    ProductDetailBean productDetailBean;
    /**
     * Current quantity; 0 stands for an empty field and is rejected when adding to the cart.
     */
    int sumNum = 1;
    /**
     * Inflated activity layout, used only as the parent view passed to showAtLocation.
     */
    ViewGroup view;

    /**
     * Stock is not refreshed here, since it is copied only in the constructor; the ids are read
     * again when initPopUpView runs.
     */
    public void setProductDetailBean(ProductDetailBean productDetailBean) {
        this.productDetailBean = productDetailBean;
    }

    /**
     * productDetailBean must be non-null here because its stock is read at once, even though
     * initPopUpView later checks for null.
     */
    public ClothingColorPopupWindow(Context mContext, ProductDetailBean productDetailBean) {
        context = mContext;
        this.productDetailBean = productDetailBean;
        stock = productDetailBean.getStock();
    }

    /**
     * Does nothing when the bean is null. The context must be a NewCommodityDetailActivity,
     * because it is cast to one to read link.
     */
    public void initPopUpView() {
        if (productDetailBean != null) {
            searchProductId = ((NewCommodityDetailActivity) context).link;
            brandId = productDetailBean.getBrandId();
            productId = productDetailBean.getProductId();

            // For each group index l, the option whose id equals the selected extension at the
            // same index l is flagged checked, so the adapter opens with the current choice
            // highlighted. This relies on the selected list covering every group of allExtensions
            // in the same order.
            selectStandard = productDetailBean.getSelectStandard().getId();
            List<ProductDetailBean.AllExtensionsBean> allExtensions = productDetailBean.getAllExtensions();
            for (int i = 0; i < productDetailBean.getSelectExtensions().size(); i++) {
                for (int l = 0; l < allExtensions.size(); l++) {
                    for (int j = 0; j < allExtensions.get(l).getExtension().size(); j++) {
                        if (TextUtils.equals(allExtensions.get(l).getExtension().get(j).getId(), productDetailBean.getSelectExtensions().get(l).getId())) {
                            allExtensions.get(l).getExtension().get(j).setCheck(true);
                        }
                    }
                }
            }

            //底部弹出
            view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_new_commodity_detail, null);
            // Popup content; widgets below come from this layout, not from the activity layout
            // inflated above.
            contentVieiw = LayoutInflater.from(context).inflate(R.layout.popup_commodity_list_clothing_color, null);
            tvGoodsName = contentVieiw.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = contentVieiw.findViewById(R.id.tv_goods_price);
            tvReduce = contentVieiw.findViewById(R.id.tv_reduce);
            tvAdd = contentVieiw.findViewById(R.id.tv_add);
            edSum = contentVieiw.findViewById(R.id.et_sum);
            linearLayout = contentVieiw.findViewById(R.id.ll_parent);

            // Runs before the TextWatcher is attached, so sumNum is not updated and keeps its
            // initial 1 even when the field shows 0; addShoppingCartListener checks stock first,
            // which covers that case.
            if (stock == 0) {
                edSum.setText("0");
            } else {
                edSum.setText("1");
            }

            // Clears focus first so any typing is finished, then lowers by one with a floor of 1:
            // "3" becomes 2, while "1" stays 1. Text that fails to parse is ignored.
            tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelFoucus();
                    String s = edSum.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            sumNum = Integer.parseInt(s);
                            if (sumNum > 1) {
                                sumNum--;
                                edSum.setText("" + sumNum);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            // Raises by one up to stock: with stock 5, "4" becomes 5, while "5" shows the stock
            // warning and stays. The setText call re-enters the TextWatcher, which parses the same
            // value again.
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelFoucus();
                    String s = edSum.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            sumNum = Integer.parseInt(s);
                            if ((sumNum + 1) > stock) {
                                TT.show("库存不足");
                            } else {
                                sumNum++;
                                edSum.setText("" + sumNum);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            edSum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        try {
                            // Input with a leading zero such as "05" is reset to 1 rather than
                            // parsed as 5; a lone "0" is parsed to 0. The setText call re-enters
                            // this watcher with "1", which then parses normally.
                            if (s.toString().startsWith("0") && !"0".equals(s.toString())) {
                                sumNum = 1;
                                edSum.setText("" + sumNum);
                            } else {
                                sumNum = Integer.parseInt(s.toString());
                            }
                            // Clamps typed values to stock: with stock 3, typing "7" shows the
                            // warning and rewrites the field to "3".
                            if (sumNum > stock) {
                                TT.show("库存不足");
                                sumNum = stock;
                                edSum.setText("" + sumNum);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty field sets sumNum to 0, which add-to-cart rejects and the focus
                        // listener turns back into 1.
                        sumNum = 0;
                    }
                }
            });

            edSum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // When focus leaves with sumNum 0 the field is reset to "1". With stock 0 the
                    // watcher clamps that 1 straight back to "0", so sumNum ends at 0.
                    if (!hasFocus) {
                        //输入框没有内容时恢复为1
                        if (sumNum == 0) {
                            sumNum = 1;
                            edSum.setText("" + sumNum);
                        }
                    }
                }
            });


            // Touching the container moves focus off the quantity field, which fires the focus
            // listener; returning false lets the touch carry on to child views.
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    cancelFoucus();
                    return false;
                }
            });


            imgGoodsIcon = contentVieiw.findViewById(R.id.img_goods_icon);
            imgCancel = contentVieiw.findViewById(R.id.img_cancel);
            tvPreSure = contentVieiw.findViewById(R.id.tv_pre_sure);


            // Needs at least one picture in the list; the first one is shown as the icon.
            setImg(productDetailBean.getAllPicture().get(0));

            tvGoodsName.setText(productDetailBean.getProductName());
            // Shows the discounted price of the selected standard with two decimals, formatted
            // with the default locale.
            tvGoodsPrice.setText("¥" + String.format("%.2f", productDetailBean.getSelectStandard().getDiscountPrice()));
            rvClothing = contentVieiw.findViewById(R.id.rv_clothing);
            rvClothing.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvClothing.setAdapter(new ClothingAdapter(productDetailBean.getAllExtensions(), context, new ClothingAdapter.OnSendPosition() {
                // Finds the selected extension whose name matches group position and copies over
                // the id and name of option position2, then looks up the matching variant.
                @Override
                public void onClick(int position, int position2) {
                    //position第几列,position2标签哪一个
                    for (ProductDetailBean.SelectExtensionsBean selectExtensionsbean : productDetailBean.getSelectExtensions()) {
                        if (TextUtils.equals(selectExtensionsbean.getName(), allExtensions.get(position).getName())) {
                            selectExtensionsbean.setId(allExtensions.get(position).getExtension().get(position2).getId());
                            selectExtensionsbean.setValue(allExtensions.get(position).getExtension().get(position2).getName());
                        }
                    }
                    changePicture();
                }
            }));

            // Opens the zoom view with the current large image, which changePicture updates after
            // each variant lookup.
            imgGoodsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopWindowScale(imgPathScale);
                }
            });

            // Focusable, so the quantity EditText can take keyboard input, and it dismisses on
            // outside touches through the background drawable and outside-touch flag.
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

            // Undoes the dimming applied in show() whenever the sheet closes, whether through the
            // cancel icon, an outside touch or a successful add.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ScreenDarkenAndLight.screenLight((Activity) context);
                }
            });

            tvPreSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to LoginActivity and the sheet stays
                    // open; otherwise the cart request is made.
                    if (!Utils.isLogin(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        addShoppingCartListener();
                    }
                }
            });
        }

    }

    /**
     * Sets the activity window alpha to 0, then shows a full-screen PhotoView that loads the large
     * image with a placeholder and error image. A tap on the image or its container dismisses it,
     * and on dismiss screenDarken is applied again, matching the dimmed state show() sets for the
     * bottom sheet.
     */
    private void showPopWindowScale(String imgPathScale) {
        /**
         * 设置透明度暗屏
         * */
        WindowManager.LayoutParams params = ((NewCommodityDetailActivity) context).getWindow().getAttributes();
        params.alpha = 0f;
        ((NewCommodityDetailActivity) context).getWindow().setAttributes(params);

        View inflate = LayoutInflater.from(context).inflate(R.layout.scale_img, null, false);
        PhotoView pv = inflate.findViewById(R.id.pv);

        // This local popupWindow hides the field of the same name, so the listeners below close
        // only the zoom view, not the bottom sheet.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RequestOptions options = new RequestOptions().error(R.mipmap.test).placeholder(R.mipmap.test);
        Glide.with(context)
                .load("https://image.shop.example/upload" + imgPathScale)
                .apply(options)
                .into(pv);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //参考系，依附在哪个view的位置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenDarken((Activity) context);
            }
        });
        View ll = inflate.findViewById(R.id.ll_big_img);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Making the container focusable and asking it for focus takes focus away from edSum, which
     * fires its focus listener.
     */
    private void cancelFoucus() {
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(true);
        linearLayout.requestFocus();
    }

    /***
     * 替换图片
     */
    private void setImg(String imgPath) {
        // The "{0}" token in the path picks the size: "a/{0}.jpg" becomes "a/200x200.jpg" for the
        // icon and "a/1024x1024.jpg" for the zoom view. A path without the token is used unchanged
        // for both.
        String normalImg = imgPath.replace("{0}", "200x200");
        imgPathScale = imgPath.replace("{0}", "1024x1024");
        Glide.with(context).load("https://image.shop.example/upload" + normalImg).into(imgGoodsIcon);
    }

    /**
     * Joins the selected ids with ";" and the values with spaces: ids 12, 34 and values Red, L
     * give "12;34" and "Red L", and extensionIds becomes the standard id followed by ";12;34".
     */
    private void changePicture() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderValue = new StringBuilder();
        for (int i = 0; i < productDetailBean.getSelectExtensions().size(); i++) {
            if (i == (productDetailBean.getSelectExtensions().size() - 1)) {
                stringBuilder.append(productDetailBean.getSelectExtensions().get(i).getId());
                stringBuilderValue.append(productDetailBean.getSelectExtensions().get(i).getValue());
            } else {
                stringBuilder.append(productDetailBean.getSelectExtensions().get(i).getId() + ";");
                stringBuilderValue.append(productDetailBean.getSelectExtensions().get(i).getValue() + " ");
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("brandId", brandId);
        map.put("extensionIds", selectStandard + ";" + stringBuilder.toString());
        //获取切换规格后改变的图片和库存
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/product/getProductId2", new OKHttpUICallback2.ResultCallback<AppResult2<PictureBean>>() {
            @Override
            public void onSuccess(AppResult2<PictureBean> result) {
                // A successful lookup replaces the cart target id, the image, the stock and the
                // quantity together. Any failure marks the selection as out of stock, so the
                // previous variant cannot be added to the cart.
                if (result.isSuccess()) {
                    String picturePath = result.getData().getPicturePath();
                    searchProductId = result.getData().getId();
                    setImg(picturePath);
                    stock = result.getData().getStock();
                    // The readable option text is attached before the PictureBean is broadcast, so
                    // receivers get it with the picture and stock.
                    result.getData().setColorAndSize(stringBuilderValue.toString());
                    launchDataToF1(result.getData());
                    // The watcher is attached by now, so sumNum follows this text: 0 for an empty
                    // variant, 1 otherwise.
                    if (stock == 0) {
                        edSum.setText("0");
                    } else {
                        edSum.setText("1");
                    }
                } else {
                    markSelectionUnavailable();
                }
            }

            @Override
            public void onError(Throwable e) {
                markSelectionUnavailable();
            }

            @Override
            public void onError(Call call, Exception e) {
                markSelectionUnavailable();
            }
        }, map);
    }

    /**
     * Setting "0" runs the TextWatcher, which also sets sumNum to 0, so both guards in
     * addShoppingCartListener block the add.
     */
    private void markSelectionUnavailable() {
        stock = 0;
        edSum.setText("0");
    }

    /**
     * 在底部显示弹出框
     */
    public void show() {
        // Requires initPopUpView to have run, since popupWindow is created there. The screen is
        // dimmed first and brightened again by the dismiss listener.
        ScreenDarkenAndLight.screenDarken((Activity) context);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 加入购物车
     **/
    public void addShoppingCartListener() {
        // Stock is checked before quantity, so an out-of-stock variant shows the stock warning
        // even when sumNum is still 1.
        if (stock == 0) {
            TT.show("库存不足");
            return;
        }
        if (sumNum == 0) {
            TT.show("请输入数量");
            return;
        }
        // Request body holds isDeleteStockRegistration set to false and a goods list with one
        // entry of the variant id and quantity.
        Map<String, Object> map = new HashMap<>();
        map.put("isDeleteStockRegistration", false);
        List<Map<String, Object>> goodsList = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("searchProductId", searchProductId);
        map1.put("count", sumNum);
        goodsList.add(map1);
        map.put("goods", goodsList);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/shoppingcart/addShoppingCart?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    popupWindow.dismiss();
                    // The result data is taken as the new cart item count; it is stored app-wide
                    // in MyApp and passed to the optional listener.
                    int shoppingCount = ((Integer) result.getData()).intValue();
                    MyApp.getInstance().setCarCount(shoppingCount);
                    if (onCarShoppingCount != null) {
                        onCarShoppingCount.shoppingCarCount(shoppingCount);
                    }

                    TT.show("成功加入购物车");

                    popupWindow.dismiss();
                } else {
                    // The server's message is shown and the sheet stays open so the user can try
                    // again.
                    TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.show("加入购物车失败,请重新尝试");
            }

            @Override
            public void onError(Throwable e) {
                TT.show("加入购物车失败,请重新尝试");
            }
        }, map);
    }

    /***
     * 发送数据给f1
     */
    private void launchDataToF1(PictureBean data) {
        // Sends the variant's PictureBean as an Intent extra through LocalBroadcastManager; only
        // receivers registered in this process for this action get it.
        Intent intent = new Intent("PRODUCT_DETAIL_PICTURE_BC");
        intent.putExtra("PRODUCT_DETAIL_PICTURE", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Optional; when null the new cart count is only stored in MyApp.
     */
    private OnCarShoppingCount onCarShoppingCount;

    /**
     * Called once after each successful add with the count the server returned.
     */
    public interface OnCarShoppingCount {
        void shoppingCarCount(int carCount);
    }

    public void setOnCarShoppingCount(OnCarShoppingCount onCarShoppingCount) {
        this.onCarShoppingCount = onCarShoppingCount;
    }
}
