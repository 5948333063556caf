/*
 * Loads one product by id (the link extra), optionally scoped to a warehouse by storeId, and shows
 * it in two ViewPager pages built once from a shared Bundle. Later reloads push the new
 * ProductDetailBean through the local broadcast PRODUCT_DETAIL_BC and the OnDataChange listener
 * instead of rebuilding the pages. productDetail is null until the first load succeeds, and most
 * actions check it first. Stock and purchase flags choose which bottom-bar buttons appear. Cart
 * adds, pre-orders and login retries all go through one ShoppingCarPopupWindow, which also reports
 * the cart count for the badge.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ItemTitlePagerAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.NoScrollViewPager;
import com.alvatix.mamiaomiao.custom.ShoppingCarPopupWindow;
import com.alvatix.mamiaomiao.dialog.DialogSocialShare;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.alvatix.mamiaomiao.fragment.NewCommodityDetailFragment1;
import com.alvatix.mamiaomiao.fragment.NewCommodityDetailFragment2;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.InfoPkg;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商品详情: 按 link (searchProductId) 加载商品, 上页"商品"(NewCommodityDetailFragment1), 下页"详情"
 * (NewCommodityDetailFragment2); 底栏收藏、购物车、加入购物车/预订、分享、客服、回到顶部.
 */
public class NewCommodityDetailActivity extends BaseActivity {
    @BindView(R.id.psts_tabs)
    public SlidingTabLayout pstsTabs;
    @BindView(R.id.tv_title_detail)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_title_root)
    LinearLayout llTitleRoot;
    @BindView(R.id.vp_content)
    public NoScrollViewPager vpContent;
    @BindView(R.id.img_commodity_detail_locationOne)
    ImageView imgCommodityDetailLocationOne;
    @BindView(R.id.ll_shopping_car)
    LinearLayout llShoppingCar;
    @BindView(R.id.img_commodity_detail_locationTwo)
    ImageView imgLocationTwo;
    @BindView(R.id.tv_commodity_detail_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_commodity_detail_shoppingcar)
    TextView tvShoppingcar;
    @BindView(R.id.ll_commodity_detail_bottom)
    LinearLayout llCommodityDetailBottom;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_carSum)
    public TextView tvCarSum;
    @BindView(R.id.tv_pre_buy)
    TextView tvPreBuy;
    @BindView(R.id.tv_have_no_goods)
    TextView tvHaveNoGoods;
    @BindView(R.id.tv_chat_sum)
    TextView tvChatSum;
    @BindView(R.id.fm_layout)
    FrameLayout fmLayout;
    @BindView(R.id.ll_boot_detail)
    RelativeLayout llBootDetail;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.txt_cargo)
    TextView txtCargo;
    @BindView(R.id.rl_cargo)
    RelativeLayout rlCargo;
    @BindView(R.id.ll_cargo)
    LinearLayout llCargo;
    @BindView(R.id.txt_out_stock)
    TextView txtOutStock;

    /** 当前商品的 searchProductId */
    public String link;
    /**
     * When non-empty, it is shown in the warehouse banner and sent with the detail request; it is
     * also passed to the popup and to the product Q&A page.
     */
    public String storeId;
    public String storeName;
    /** 产品属性页的属性行 */
    public List<String> codeList;
    /**
     * Only compared with "qrcode", to choose the not-found message when a load fails.
     */
    private String resource;
    /**
     * Null until the first successful load; replaced on each reload.
     */
    private ProductDetailBean productDetail;
    private ShoppingCarPopupWindow pwCar;
    /**
     * Notified only on reloads, not on the first load, because on the first load the pages get the
     * data through their arguments.
     */
    private OnDataChange onDataChange;
    private DialogSocialShare dialogShare;

    /**
     * Starts the page with the id only, so there is no storeId and no warehouse banner.
     */
    public static void ActionStart(Context context, String id) {
        Intent intent = new Intent(context, NewCommodityDetailActivity.class);
        intent.putExtra("link", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_commodity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        link = getIntent().getStringExtra("link");
        resource = getIntent().getStringExtra("resource");
        storeId = getIntent().getStringExtra(Constant.STOREID);
        storeName = getIntent().getStringExtra(Constant.STORENAME);
        if (!TextUtils.isEmpty(storeId)) {
            rlCargo.setVisibility(View.VISIBLE);
            txtCargo.setText("您当前所在仓库为" + storeName);
        }
        // Starts from the app-wide cart count; the popup's callback then keeps the badge current
        // after each add.
        setCarSum(MyApp.getInstance().getCarCount());
        pwCar = new ShoppingCarPopupWindow(this, storeId);
        pwCar.initPopUpView();
        pwCar.setOnCarShoppingCount(new ShoppingCarPopupWindow.OnCarShoppingCount() {
            @Override
            public void shoppingCarCount(int count) {
                setCarSum(count);
            }
        });
        dialogShare = new DialogSocialShare(this, new DialogSocialShare.onShareListener() {
            @Override
            public void onShareDentalCircle() {
                dialogShare.dismiss();
                // Reads productDetail safely here, because the share button is ignored until a
                // load has succeeded.
                SocialPostMomentActivity.ActionStart(NewCommodityDetailActivity.this, 4, link, productDetail.getProductName(), picture("200x200"));
            }

            @Override
            public void onShareWechat() {
                shareToWx(false);
            }

            @Override
            public void onShareFriends() {
                shareToWx(true);
            }
        });
        initAllData(link, 0);
    }

    /**
     * 加载商品. type 0: 首次, 建立两页; 其它: 换规格/品牌或刷新, 以广播 PRODUCT_DETAIL_BC 交给已有的页面.
     */
    public void initAllData(String id, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/product/detail", new OKHttpUICallback2.ResultCallback<AppResult2<ProductDetailBean>>() {
            @Override
            public void onSuccess(AppResult2<ProductDetailBean> result) {
                dismissDialog();
                if (result.isSuccess() && result.getData() != null) {
                    productDetail = result.getData();
                    // Later calls reuse this id, so refreshData and the cart actions follow the
                    // standard the server selected.
                    if (!TextUtils.isEmpty(productDetail.getSelectStandard().getId())) {
                        link = productDetail.getSelectStandard().getId();
                    }
                    // The pages are built on a first load, or whenever no earlier load has built
                    // them, so a later successful call still creates them.
                    setData(type == 0 || vpContent.getAdapter() == null);
                } else {
                    TT.show(TextUtils.equals(resource, "qrcode") ? "二维码对应的商品不存在" : result.getMessage());
                    // A failed reload keeps the current product on screen; the page closes only if
                    // nothing was ever loaded.
                    if (productDetail == null) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
                // Follows the same rule as a failed response: the page closes only when nothing
                // has been shown yet.
                if (productDetail == null) {
                    finish();
                }
            }
        }, map);
    }

    private void setData(boolean first) {
        // Rebuilt from scratch on each load: the name first, then the brand when present, then one
        // "name：value" line for each selected extension.
        codeList = new ArrayList<>();
        codeList.add("商品名称：" + productDetail.getProductName());
        if (!TextUtils.isEmpty(productDetail.getBrandName())) {
            codeList.add("品牌：" + productDetail.getBrandName());
        }
        if (productDetail.getSelectExtensions() != null) {
            for (ProductDetailBean.SelectExtensionsBean ext : productDetail.getSelectExtensions()) {
                codeList.add(ext.getName() + "：" + ext.getValue());
            }
        }
        setCollectView(productDetail.isCollected());
        // A stock of zero or below counts as out of stock.
        boolean noStock = productDetail.getStock() <= 0;
        boolean cannotBuy = productDetail.isForbid() || productDetail.isShouldAuth();
        txtOutStock.setVisibility(noStock ? View.VISIBLE : View.GONE);
        tvHaveNoGoods.setVisibility(cannotBuy ? View.VISIBLE : View.GONE);
        // At most one of the cart and pre-buy buttons is shown. With stock 5 and no apply-sale
        // flag, the cart button reads "加入购物车". With stock 0 and the apply-sale flag, it reads
        // "申请购买". With stock 0 and no apply-sale flag, only pre-buy shows. A forbidden or
        // auth-required product shows only tv_have_no_goods.
        tvShoppingcar.setVisibility(!cannotBuy && (!noStock || productDetail.isCanApplySale()) ? View.VISIBLE : View.GONE);
        tvShoppingcar.setText(productDetail.isCanApplySale() ? "申请购买" : "加入购物车");
        tvPreBuy.setVisibility(!cannotBuy && noStock && !productDetail.isCanApplySale() ? View.VISIBLE : View.GONE);
        if (first) {
            // Both pages get the same Bundle, carrying the detail and the current link.
            Bundle bundle = new Bundle();
            bundle.putParcelable("PRODUCT_DETAIL", productDetail);
            bundle.putString("GOODS_ID", link);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new NewCommodityDetailFragment1());
            fragments.add(new NewCommodityDetailFragment2());
            for (Fragment fragment : fragments) {
                fragment.setArguments(bundle);
            }
            vpContent.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragments, new String[]{"商品", "详情"}));
            pstsTabs.setViewPager(vpContent);
        } else {
            // Pages built earlier receive the new detail through this broadcast, because their
            // arguments still hold the first one.
            Intent intent = new Intent("PRODUCT_DETAIL_BC");
            intent.putExtra("PRODUCT_DETAIL", productDetail);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            if (onDataChange != null) {
                onDataChange.dataChange(productDetail);
            }
        }
    }

    /** 重新加载当前商品 */
    public void refreshData() {
        // Type 1 reloads the current link, which may already point at the selected standard.
        initAllData(link, 1);
    }

    /** 上页滚动后标题栏变白并出现"回到顶部" */
    public void changeTitleBar(boolean scrolled) {
        llTitleRoot.setBackgroundColor(scrolled ? Color.WHITE : Color.TRANSPARENT);
        findViewById(R.id.tv_fab).setVisibility(scrolled ? View.VISIBLE : View.GONE);
    }

    /** 规格弹窗 (加入购物车 / 立即购买) */
    public void showPopup() {
        if (productDetail == null) return;
        // When the selected standard's price equals 1000000, the user is sent to customer chat
        // instead of the popup.
        if (productDetail.getSelectStandard().getPrice() == 1000000) {
            gotoChat();
            return;
        }
        pwCar.showCarPopupWindow(link, false);
    }

    /** 客服: 有接待人时带商品卡片进入云信会话, 否则进入在线客服 */
    public void gotoChat() {
        // Opens login without waiting for a result, so the user has to tap chat again afterwards.
        if (!Utils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String receptionist = MySharedPreference.get(Constant.RECEPTIONID, "", this);
        // Without a receptionist id or a loaded product, it falls back to Utils.gotoChat with an
        // empty argument.
        if (TextUtils.isEmpty(receptionist) || productDetail == null) {
            Utils.gotoChat(this, "");
            return;
        }
        // Formats to two decimals: a discount price of 12.5 becomes "¥12.50".
        String price = "¥" + String.format("%.2f", productDetail.getSelectStandard().getDiscountPrice());
        InfoPkg infoPkg = new InfoPkg(productDetail.getProductName(), price, "3", link, "https://image.shop.example/upload" + picture("200x200"));
        ChatUtil.startChatWithData(this, receptionist, infoPkg);
    }

    /** 商品问答 */
    public void goProductQA() {
        if (productDetail == null) return;
        ProductQAListActivity.ActionStart(this, link, productDetail.getProductName(), picture("200x200"),
                productDetail.getProductId(), storeId);
    }

    public void setOnDataChange(OnDataChange onDataChange) {
        this.onDataChange = onDataChange;
    }

    public interface OnDataChange {
        void dataChange(ProductDetailBean productDetail);
    }

    /**
     * Uses the first picture and replaces "{0}" with the size, so "/p/a_{0}.jpg" with "200x200"
     * gives "/p/a_200x200.jpg". A null or empty list gives an empty string. productDetail must
     * already be loaded.
     */
    private String picture(String size) {
        List<String> pictures = productDetail.getAllPicture();
        return pictures == null || pictures.isEmpty() ? "" : pictures.get(0).replace("{0}", size);
    }

    private void setCarSum(int count) {
        // A count of zero or less hides the badge; the text is still updated.
        tvCarSum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvCarSum.setText(String.valueOf(count));
    }

    private void setCollectView(boolean collected) {
        // Writes the state back into productDetail, so the next collect() flips from the new
        // state.
        productDetail.setCollected(collected);
        tvCollect.setSelected(collected);
        tvCollect.setText(collected ? "已收藏" : "收藏");
    }

    private void collect() {
        // Requests the opposite of the current state; the view changes only after the server
        // confirms success.
        final boolean collect = !productDetail.isCollected();
        Map<String, Object> map = new HashMap<>();
        map.put("searchProductId", link);
        map.put("isCollected", collect);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/collectProduct", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    setCollectView(collect);
                    TT.show(collect ? "收藏成功" : "已取消收藏");
                } else {
                    TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, map);
    }

    private void shareToWx(boolean toFriends) {
        // Closes the share dialog before any check, so it also closes when WeChat is not
        // installed.
        dialogShare.dismiss();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!wxApi.isWXAppInstalled()) {
            TT.show("微信未安装");
            return;
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://image.shop.example/product/" + link;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = productDetail.getProductName();
        msg.description = productDetail.getSellingPoint();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // toFriends selects WXSceneTimeline, otherwise WXSceneSession, matching onShareFriends and
        // onShareWechat.
        req.scene = toFriends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    @OnClick({R.id.ll_shopping_car, R.id.ll_collect, R.id.tv_commodity_detail_shoppingcar, R.id.img_more, R.id.tv_pre_buy,
            R.id.iv_back, R.id.img_share, R.id.tv_fab, R.id.ll_chat})
    public void onViewClicked(View view) {
        // Back is handled before the guards below, so it works during fast clicks and before the
        // product loads.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Every other button is ignored while FastClickUtil reports a fast click, or before the
        // first load succeeds.
        if (FastClickUtil.isFastClick() || productDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_shopping_car:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            case R.id.ll_collect:
                if (Utils.isLogin(this)) {
                    collect();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_commodity_detail_shoppingcar:
                // Apply-sale products open ApplyBuyActivity with the product id instead of the
                // spec popup.
                if (productDetail.isCanApplySale()) {
                    Intent intent = new Intent(this, ApplyBuyActivity.class);
                    intent.putExtra("id", productDetail.getProductId());
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            case R.id.tv_pre_buy:
                // Opens the popup with true as the second argument, where showPopup passes false.
                pwCar.showCarPopupWindow(link, true);
                break;
            case R.id.img_more:
                Intent home = new Intent(this, MainInterfaceActivity.class);
                // Returns to an existing MainInterfaceActivity and clears the pages above it.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                break;
            case R.id.img_share:
                dialogShare.show();
                break;
            case R.id.tv_fab:
                NestedScrollView scrollView = findViewById(R.id.sv_goods_info);
                // The scroll view may not be in the current view hierarchy, hence the null check
                // before scrolling.
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, 0);
                }
                vpContent.setCurrentItem(0);
                break;
            case R.id.ll_chat:
                gotoChat();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Request code 1 resumes order creation; the LOGIN_ codes retry adding to the cart or
            // recording short stock after login.
            case 1:
                pwCar.createOrder(false);
                break;
            case ShoppingCarPopupWindow.LOGIN_CAR:
                pwCar.addShoppingCartListener();
                break;
            case ShoppingCarPopupWindow.LOGIN_SHORT_GOODS:
                pwCar.addShortStockRecord(pwCar.standardIDs);
                break;
            default:
                break;
        }
    }
}
