/*
 * Shows product search results loaded page by page from the product list endpoint, with sort tabs,
 * a right-side filter drawer for brands and related categories, a line/grid layout toggle and a
 * cart popup. onCreate copies the intent's keyword, brand and category into paired fields: the
 * unsuffixed copies follow drawer picks and the "1" copies keep the original request. initData
 * sends the current fields with mPage. Its callback rebuilds the drawer only while the static
 * MySharedPreference.BrandId and LinkId are both null, then passes the products to
 * initProductData, which clears the list on page 1 and appends otherwise. The drawer's reset and
 * confirm buttons coordinate through an "isAlter" preference entry and those two statics, and
 * initData1 reloads with the original values.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.navigation.NavigationView;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.MyCollectionAdapter;
import com.alvatix.mamiaomiao.adapter.SearchResultDrawableAdapter;
import com.alvatix.mamiaomiao.adapter.SearchResultPopupAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.ShoppingCarPopupWindow;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.ProductSearch;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RecycleUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {
    private static final String TAG = "SearchResultActivity";
    @BindView(R.id.img_searchresult_back)
    ImageView imgBack;
    @BindView(R.id.tv_searchresult_input)
    TextView tvInput;
    @BindView(R.id.tv_searchresult_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.tv_searchresult_sales)
    TextView tvSales;
    @BindView(R.id.tv_searchresult_price)
    TextView tvPrice;
    @BindView(R.id.img_searchresult_up)
    ImageView imgUp;
    @BindView(R.id.img_searchresult_down)
    ImageView imgDown;
    @BindView(R.id.tv_searchresult_screen)
    TextView tvScreen;
    @BindView(R.id.tv_searchresult_shelveTime)
    TextView tvShelveTime;
    @BindView(R.id.ll_searchresult_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_searchresult_screen)
    LinearLayout llScreen;
    @BindView(R.id.rv_searchresult_product)
    RecyclerView rvProduct;          //商品列表
    @BindView(R.id.dl_searchresult_drawer)
    DrawerLayout dlDrawer;            // 侧滑布局
    @BindView(R.id.rv_drawable_drawable)
    RecyclerView rvDrawable;
    @BindView(R.id.btn_drawable_alter)
    Button btnDrawableAlter;
    @BindView(R.id.btn_drawable_sure)
    Button btnDrawableSure;
    @BindView(R.id.nv_searchresult_menu)
    NavigationView nvMenu;
    @BindView(R.id.img_list)
    ImageView imgList;
    /**
     * Tapping it opens the login screen when no token is saved, otherwise the shopping cart.
     */
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_carSum)
    TextView tvCarSum;
    /**
     * Made visible when a page after the first loads successfully; tapping it opens the
     * out-of-stock registration page.
     */
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    /**
     * Shown when the accumulated product list is empty after a load, hidden otherwise.
     */
    @BindView(R.id.rl_search_result_empty)
    RelativeLayout rlEmpty;

    //仓库提示
    @BindView(R.id.rl_cargo)
    RelativeLayout rlCargo;
    /**
     * Filled in onCreate with storeName, and only when storeId is non-empty.
     */
    @BindView(R.id.txt_cargo)
    TextView txtCargo;
    /**
     * Built with storeId in onCreate; its count callback drives tvCarSum, and onActivityResult
     * resumes its pending order, cart or out-of-stock action after another screen returns.
     */
    private ShoppingCarPopupWindow pwCar;


    //侧滑选项
    private Button btnAlter;
    private Button btnSure;
    private RecyclerView rvPopup;   //侧滑布局recyclerView
    /**
     * Together with mCurrentLine, remembers the row tinted by the last chuOnClickListener call so
     * the next call can restore its white background and visible underline.
     */
    private LinearLayout mCureentLl;
    private View mCurrentLine;
    /**
     * At most one dropdown is kept open: each tab tap and each chuOnClickListener call dismisses
     * it and sets this to null first.
     */
    private PopupWindow mCurrentPopup;
    private View contentView;
    private TextView tvDark;
    private SearchResultPopupAdapter popupAdapter;

    //用于判断选择哪个标题
    public TextView mCurrentTv;   //最上方缩小的tv
    /**
     * Starts null, which changeContentTextColor handles by selecting the new view without
     * deselecting anything.
     */
    private TextView mCurrentContentTv;  //侧滑中content的tv

    private String tag;     //输入框传递过来的标识。判断后改为录入内容还是二次搜索
    /**
     * initData sends this as "keyword" and drawer confirm leaves it alone; content1 holds the same
     * intent value for initData1 and for the "txt" extra sent back to the search screen.
     */
    private String content = "";        //二次搜索的内容
    private String content1 = "";        //内容

    /**
     * brandId is overwritten by a drawer confirm with the static BrandId, which may be null;
     * brandId1 keeps the intent value and is copied back on reset.
     */
    private String brandId = "";  //筛选需要
    private String brandId1 = "";  //筛选需要
    /**
     * Same pairing as the brand fields: categoryId takes the static LinkId on confirm, and
     * categoryId1 keeps the intent value for reset and initData1.
     */
    private String categoryId;
    private String categoryId1;
    /**
     * When storeId is non-empty it is added to every list request and forwarded to the search
     * screen; both values also go to the cart popup and the adapter.
     */
    private String storeId = "", storeName = "";
    /**
     * Set by the tabs: 0 for comprehensive, 1 for sales, 2 for newest, and 3 or 4 from changeIcon
     * depending on the price arrow state. It is sent unchanged with every request, including pages
     * loaded by scrolling.
     */
    private Object orderBy = 0;
    /**
     * Read from the "COUPON_ID" extra and sent as "couponId" with every list request, null when
     * absent.
     */
    private String couponId;
    /**
     * Starts at 1. A sort tab, drawer confirm or new intent resets it to 1, a bottom scroll raises
     * it up to mTotalPage, and a failed load steps it back. initProductData uses it to decide
     * between replacing and appending.
     */
    private int mPage = 1;  //当前页数
    /**
     * Not changed by any code in this class, so initData1 always requests page 1.
     */
    private int mPage1 = 1;  //当前页数
    /**
     * Taken from the latest successful response and 0 before that, so a bottom scroll cannot
     * request page 2 until a load has answered. With 3 pages, mPage goes 1, 2, 3 and then stops.
     */
    private int mTotalPage;     //总页数
    private int mPageSize = 10;
    private String standard = "";        //口味选择
    /**
     * All three start as the same boxed 0 and are sent as separate keys with each request.
     */
    private Object useCoupon = 0;
    private Object useRedPacket = useCoupon;
    private Object usePoints = useRedPacket;
    private MyCollectionAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the adapter shows after the next notify.
     */
    private List<ProductSearch.ProductsBean> mProductList = new ArrayList<>();
    /**
     * Overwritten by each successful response and passed to the adapter before the rows are
     * refreshed.
     */
    private boolean isAuth = true;        //是否认证用户
    private boolean status = false;        //是否是促销商品页跳转

    /**
     * Used both as values of view_type and as the argument to adapter.setType.
     */
    public static final int Type_line = 0;
    public static final int Type_Grid = 1;
    /**
     * Both managers are created once in setAdapter and swapped by setViewType; initProductData
     * compares the current manager with gridLayoutManager by identity.
     */
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;

    /**
     * Price arrow state: isUp marks the ascending icon as active and isDown the descending one.
     * iconRever clears both.
     */
    public boolean isUp = false;
    public boolean isDown = false;
    /**
     * One toggle flag per position 0 to 2, flipped by couponListener.
     */
    private boolean[] threeIsClick = new boolean[]{false,false,false};


    /**
     * Starts as Type_line while the list already uses the line layout. A tap before the first load
     * finishes therefore applies the line layout again.
     */
    private int view_type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are read straight after this, so binding must come first.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        // Each pair starts equal. Later, only the unsuffixed copies are changed by drawer picks.
        content1 = content = intent.getStringExtra("content");
        brandId1 = brandId = intent.getStringExtra("brandId");
        categoryId1 = categoryId = intent.getStringExtra("categoryId");
        status = intent.getBooleanExtra("status", false);
        couponId = intent.getStringExtra("COUPON_ID");
        storeId = intent.getStringExtra(Constant.STOREID);
        storeName = intent.getStringExtra(Constant.STORENAME);
        // The warehouse banner appears only when a store id was passed; a null or empty id hides
        // it.
        if (!TextUtils.isEmpty(storeId)){
            rlCargo.setVisibility(View.VISIBLE);
            txtCargo.setText("您当前所在仓库为" + storeName);
        }else {
            rlCargo.setVisibility(View.GONE);
        }

        pwCar = new ShoppingCarPopupWindow(this,storeId);
        pwCar.initPopUpView();
        // The badge is hidden at a count of 0 but its text is still updated.
        pwCar.setOnCarShoppingCount(new ShoppingCarPopupWindow.OnCarShoppingCount() {
            @Override
            public void shoppingCarCount(int shoppingCount) {
                tvCarSum.setVisibility(shoppingCount>0?View.VISIBLE:View.GONE);
                tvCarSum.setText(String.valueOf(shoppingCount));
            }
        });
        // Creates the adapter and both layout managers before the first request, because the
        // request's callback goes through initProductData, which uses them.
        setAdapter();
        initData();
        // initData's callback builds the drawer only while both statics are null. Clearing them
        // here lets the first successful response build it.
        MySharedPreference.BrandId = null;
        MySharedPreference.LinkId = null;
        // Replaces any stored related categories with an empty list; any exception from the store
        // is swallowed.
        try {
            List<ProductSearch.LinkCategoriesBean> listData = new ArrayList<>();
            MySharedPreference.setDataList("linkCategories", listData);
        }catch (Exception e){

        }

        // Must run before any tab tap, because changeTopTextColor dereferences the mCurrentTv set
        // here.
        initInterface();
        tvCarSum.setText(MyApp.getInstance().getCarCount() + "");
        rlCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty saved token counts as logged out.
                if (TextUtils.isEmpty(MySharedPreference.get("token", "", SearchResultActivity.this))) {
                    Intent intent = new Intent(SearchResultActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SearchResultActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new request. The search fields are
        // then replaced and the list reloaded from page 1. orderBy and exts keep their current values.
        setIntent(intent);
        tag = intent.getStringExtra("tag");
        content1 = content = intent.getStringExtra("content");
        brandId1 = brandId = intent.getStringExtra("brandId");
        categoryId1 = categoryId = intent.getStringExtra("categoryId");
        status = intent.getBooleanExtra("status", false);
        mPage = 1;
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge from the app-wide count when the user returns, for example from the
        // cart.
        tvCarSum.setText(MyApp.getInstance().getCarCount() + "");
    }

    private void setAdapter() {
        // The list starts in the line layout; the grid manager shows two columns.
        linearLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
         gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rvProduct.setLayoutManager(linearLayoutManager);
        adapter = new MyCollectionAdapter(SearchResultActivity.this, mProductList,storeId,storeName);
        adapter.setTransferEvent(new MyCollectionAdapter.TransferEvent() {
            @Override
            public void carClick(String searchID) {
                // Opens the cart popup for the tapped product.
                pwCar.showCarPopupWindow(searchID,false);
            }

            @Override
            public void onArrivalNotify(String searchID) {
                // Empty ids are dropped here, and addShortStockRecord checks again for callers
                // that go to it directly.
                if (!TextUtils.isEmpty(searchID)) {
                    addShortStockRecord(searchID);
                }
            }

        });
        rvProduct.setAdapter(adapter);
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When RecycleUtils.isVisBottom reports the bottom and pages remain, the next page
                // is requested. Because mPage is then above 1, initProductData appends instead of
                // replacing.
                boolean bottom = RecycleUtils.isVisBottom(rvProduct);
                if (bottom) {        //是否滑动到底部
                    if (mPage < mTotalPage) {
                        mPage++;
                        initData();
                    }
                }
            }
        });
    }

    private void initInterface() {
        if (!TextUtils.isEmpty(content)) {
            // A non-empty keyword is shown in white followed by " X"; an empty one gets gray text
            // on a white background.
            tvInput.setText(content + " X");
            tvInput.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            tvInput.setTextColor(ContextCompat.getColor(this, R.color.grayCC));
            tvInput.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        // Comprehensive is the default tab and must be held in mCurrentTv before
        // changeTopTextColor can run.
        tvComprehensive.setSelected(true);
        mCurrentTv = tvComprehensive;
    }

    //缺货登记
    public void addShortStockRecord(final String searchID) {
        // The body sent is {isDeleteShoppingCart: false, goods: [{searchProductId: id, count:
        // 1}]}, so each call registers a single unit of one product.
        if (TextUtils.isEmpty(searchID)) {
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("isDeleteShoppingCart", false);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("searchProductId", searchID);
        map1.put("count", 1);
        list.add(map1);
        map.put("goods", list);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/stockregistration/addStockRegistration?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                // Each callback path dismisses the dialog opened above. A non-success answer shows
                // the server's own message instead of the confirmation.
                dismissDialog();
                if (response.isSuccess()) {
                    TT.show("已添加到缺货登记");
                } else {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("加入失败,请重试");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("加入失败,请重试");
            }
        }, map);
    }

    /**
     * 初始化侧滑数据
     *
     * @param extensionsBean 侧滑数据
     */
    private void initDrawable(ProductSearch.ExtensionsBean extensionsBean, List<ProductSearch.LinkCategoriesBean> linkCategories) {

        // A fresh empty list on every rebuild, so a confirm after the drawer is rebuilt sends only
        // picks gathered since then.
        otherList = new ArrayList<>();//存放每一个三级标题选中的数据

        // Each group is a map with a "title" string and a "content" list for
        // SearchResultDrawableAdapter.
        List<Map<String, Object>> drawerGroups = new ArrayList<>();
        initDrawableData(extensionsBean, linkCategories, drawerGroups);
        WrapContentLinearLayoutManager wcllm = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvDrawable.setLayoutManager(wcllm);
        SearchResultDrawableAdapter searchResultDrawableAdapter = new SearchResultDrawableAdapter(R.layout.item_searchresult_drawable, drawerGroups);
        rvDrawable.setAdapter(searchResultDrawableAdapter);
        // The click listeners are set again on every rebuild. Each new setter replaces the
        // previous listener, which captures the new adapter and drawerGroups.
        btnDrawableAlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "yes" stored under "isAlter" switches the confirm button to the reset path,
                // which clears the statics and the extension values, puts the original brand and
                // category back for later sorts and pages, and requests with the original keyword,
                // brand and category. The confirm that takes the reset path clears it again, and so
                // does a brand or category picked after the reset, which drops the earlier picks here.
                MySharedPreference.save("isAlter", "yes", SearchResultActivity.this);
                MySharedPreference.BrandId = null;
                MySharedPreference.LinkId = null;
                searchResultDrawableAdapter.notifyDataSetChanged();
            }
        });
        dlDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });

        btnDrawableSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes before the request starts, on both paths.
                dlDrawer.closeDrawer(GravityCompat.END);
                LogUtil.e(TAG, "onClick: " + JSON.toJSONString(drawerGroups));
                String isAlter = MySharedPreference.get("isAlter", "", getApplicationContext());
                if (!TextUtils.equals(isAlter, "yes")) {

                    // Copies the picks in order, for example ["a", "b"] becomes {"a", "b"}. An
                    // empty list gives an empty array, not null.
                    exts = new String[otherList.size()];
                    for (int i = 0; i < otherList.size(); i++) {
                        exts[i] = otherList.get(i);
                    }
                    // While either static holds a pick, initData's callback skips initDrawable, so
                    // the drawer keeps the current selection instead of being rebuilt.
                    categoryId = MySharedPreference.LinkId;
                    brandId = MySharedPreference.BrandId;
                    mPage = 1;
                    initData();
                } else {
                    // Reset path: the working filters return to their intent values, exts goes
                    // back to null, and mPage = 1 makes initProductData replace the list.
                    // initData1 always rebuilds the drawer.
                    MySharedPreference.BrandId = null;
                    MySharedPreference.LinkId = null;
                    brandId = brandId1;
                    categoryId = categoryId1;
                    exts = null;
                    MySharedPreference.remove("isAlter", getApplicationContext());
                    mPage = 1;
                    initData1();
                }

            }
        });
    }

    //其他规格中所有三级标题点击后的内容的集合
    private List<String> otherList;
    /**
     * Null until the first drawer confirm and set back to null by a reset; initData and initData1
     * both send it as "exts".
     */
    private String[] exts;

    /**
     * 初始化侧滑数据
     *
     * @param extensionsBean 扩展产品属性列表Exts
     * @param drawerGroups
     */
    private void initDrawableData(ProductSearch.ExtensionsBean extensionsBean, List<ProductSearch.LinkCategoriesBean> linkCategories, List<Map<String, Object>> drawerGroups) {
        // The brand group is always added as the first group, with whatever list the response
        // holds.
        List<ProductSearch.ExtensionsBean.BrandsBean> brands = extensionsBean.getBrands();
        extensionsBean.getStandards();
        extensionsBean.getExtProps();


        Map<String, Object> brandGroup = new HashMap<>();
        brandGroup.put("title", "品牌");
        brandGroup.put("content", brands);
        drawerGroups.add(brandGroup);


        // The related-category group is added only when non-empty, so the drawer shows one or two
        // groups.
        if (linkCategories != null && linkCategories.size() != 0) {
            Map<String, Object> categoryGroup = new HashMap<>();
            categoryGroup.put("title", "相关分类");
            categoryGroup.put("content", linkCategories);
            drawerGroups.add(categoryGroup);
            LogUtils.e("initDrawableData-4->" + JSON.toJSONString(drawerGroups));

        }
    }


    /**
     * 从搜索页面跳转过来带数据请求。myhttp请求
     */
    private void initData() {
        // The loading dialog opened here is closed in every callback path.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Filter values are sent even when null. storeId is the only key left out when it is
        // empty.
        map.put("categoryId", categoryId);
        map.put("brandId", brandId);
        map.put("orderBy", orderBy);
        map.put("pageIndex", mPage);
        map.put("pageSize", mPageSize);
        map.put("standard", standard);
        map.put("exts", exts);
        map.put("useCoupon", useCoupon);
        map.put("useRedPacket", useRedPacket);
        map.put("usePoints", usePoints);
        map.put("keyword", content);
        map.put("couponId", couponId);
        if (!TextUtils.isEmpty(storeId)){
            map.put("storeId",storeId);
        }
        LogUtils.i("map--" + JSON.toJSONString(map));

        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/product/list4phone?", new OKHttpUICallback2.ResultCallback<AppResult2<ProductSearch>>() {
            @Override
            public void onSuccess(AppResult2<ProductSearch> response) {
                if (response.isSuccess()) {
                    // The out-of-stock entry appears once a page beyond the first has loaded.
                    if (mPage > 1) {
                        rlRegister.setVisibility(View.VISIBLE);
                    }
                    ProductSearch data = response.getData();
                    mTotalPage = data.getTotalPage();    //数据总页数
                    isAuth = data.isIsAuth();
                    ProductSearch.ExtensionsBean extensions = data.getExtensions();
                    List<ProductSearch.LinkCategoriesBean> linkCategories = data.getLinkCategories();
                    // Stored only when non-empty, so a response without categories keeps the
                    // previously stored list.
                    if (linkCategories != null && linkCategories.size() != 0) {
                        MySharedPreference.setDataList("linkCategories", linkCategories);
                    }

                    // Rebuilds the drawer only when neither static holds a pick, which keeps a
                    // confirmed filter's drawer state across sorts and page loads.
                    if (MySharedPreference.BrandId == null && MySharedPreference.LinkId == null) {
                        initDrawable(extensions, linkCategories);
                    }//初始化侧滑
                    List<ProductSearch.ProductsBean> products = data.getProducts();
                    initProductData(products);//商品列表数据
                }
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                // A failed next page steps mPage back so the next bottom scroll asks for the same
                // page again. For example, a failure at page 3 leaves mPage at 2, and the retry
                // requests 3.
                if (mPage > 1) mPage--;
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as above, without a toast.
                if (mPage > 1) mPage--;
                dismissDialog();
            }
        }, map);
    }

    /**
     * 过滤器点击确定重新定位
     *
     * @see SearchResultActivity#initDrawableData(ProductSearch.ExtensionsBean, List, List)
     * @see SearchResultActivity#initProductData(List)
     */
    private void initData1() {
        // Like initData but with the original keyword, brand and category, and mPage1 as the page
        // index. It leaves rlRegister alone, rebuilds the drawer unconditionally and does not roll
        // back any page counter on error.
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId1);
        map.put("brandId", brandId1);
        map.put("orderBy", orderBy);
        map.put("pageIndex", mPage1);
        map.put("pageSize", mPageSize);
        map.put("standard", standard);
        map.put("exts", exts);
        map.put("useCoupon", useCoupon);
        map.put("useRedPacket", useRedPacket);
        map.put("usePoints", usePoints);
        map.put("keyword", content1);
        map.put("couponId", couponId);
        if (!TextUtils.isEmpty(storeId)){
            map.put("storeId",storeId);
        }
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/api/product/list4phone?", new OKHttpUICallback2.ResultCallback<AppResult2<ProductSearch>>() {
            @Override
            public void onSuccess(AppResult2<ProductSearch> response) {
                if (response.isSuccess()) {
                    ProductSearch data = response.getData();
                    mTotalPage = data.getTotalPage();    //数据总页数
                    isAuth = data.isIsAuth();
                    ProductSearch.ExtensionsBean extensions = data.getExtensions();
                    List<ProductSearch.LinkCategoriesBean> linkCategories = data.getLinkCategories();
                    if (linkCategories != null && linkCategories.size() != 0) {
                        MySharedPreference.setDataList("linkCategories", linkCategories);
                    }
                    initDrawable(extensions, linkCategories);//初始化侧滑
                    List<ProductSearch.ProductsBean> products = data.getProducts();
                    LogUtils.i("product-" + JSON.toJSONString(products));
                    initProductData(products);//商品列表数据
                }
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }
        }, map);
    }

    /**
     * 商品列表数据
     *
     * @param products 商品列表数据
     * @see SearchResultActivity#initData()
     * @see SearchResultActivity#initData1()
     */
    private void initProductData(List<ProductSearch.ProductsBean> products) {
        // initData1 sends mPage1 but still relies on this check, which is why the reset path sets
        // mPage to 1 before calling it.
        if (mPage == 1) {
            mProductList.clear();
        }
        mProductList.addAll(products);
        // Set before the notify so the refreshed rows bind with the latest authorization flag.
        adapter.setIsAuth(isAuth);  //是否认证
        adapter.setDataList(mProductList);  //数据
        adapter.notifyDataSetChanged();
        //数据为空显示的布局
        if (mProductList.isEmpty()) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
        // After every load view_type is set to the layout the list is not showing, so the next tap
        // on img_list switches to the other layout. view_type names the layout the next
        // tap will apply, not the current one.
        view_type = rvProduct.getLayoutManager() == gridLayoutManager ? Type_line : Type_Grid;

    }

  @OnClick({R.id.img_searchresult_back, R.id.ll_searchresult_price, R.id.ll_searchresult_screen, R.id.tv_dj, R.id.tv_searchresult_comprehensive, R.id.tv_searchresult_input, R.id.tv_searchresult_ly,R.id.tv_searchresult_sales, R.id.tv_searchresult_shelveTime,R.id.rl_register
  ,R.id.img_list})
  public void onClick(View view) {
      // ButterKnife routes all the ids above here. The sort tabs reset mPage to 1 so their result
      // replaces the current list.
      switch (view.getId()) {
          case R.id.img_searchresult_back://返回键
              // Closes any open dropdown before leaving.
              if (mCurrentPopup != null) {
                  mCurrentPopup.dismiss();
                  mCurrentPopup = null;
              }
              onBackPressed();
              break;
          case R.id.tv_searchresult_comprehensive://综合
              mPage = 1;
              if (mCurrentPopup != null) {
                  mCurrentPopup.dismiss();
                  mCurrentPopup = null;
              }
              changeTopTextColor(tvComprehensive);
              iconRever();
              // Comprehensive sort sends orderBy 0 and puts the price arrows back to their default
              // icons.
              orderBy = 0;
              initData();
              break;
          case R.id.tv_searchresult_sales://销量
              mPage = 1;
              if (mCurrentPopup != null) {
                  mCurrentPopup.dismiss();
                  mCurrentPopup = null;
              }
              changeTopTextColor(tvSales);
              iconRever();

              orderBy = 1;
              initData();
              break;
          case R.id.ll_searchresult_price://价格
              // The request for the price tab is sent from changeIcon, which chooses orderBy 3 or
              // 4.
              mPage = 1;
              if (mCurrentPopup != null) {
                  mCurrentPopup.dismiss();
                  mCurrentPopup = null;
              }
              changeTopTextColor(tvPrice);
              changeIcon();
              break;
          case R.id.tv_searchresult_shelveTime://上新
              // The newest tab sends orderBy 2. Unlike the other tabs, it leaves any open dropdown
              // and the price arrows as they are.
              mPage = 1;
              orderBy = 2;
              initData();
              changeTopTextColor(tvShelveTime);
              break;
          case R.id.ll_searchresult_screen://筛选
              // The filter tab only opens the drawer at the end edge; nothing is requested until
              // the drawer's confirm button.
              if (mCurrentPopup != null) {
                  mCurrentPopup.dismiss();
                  mCurrentPopup = null;
              }
              changeTopTextColor(tvScreen);
              dlDrawer.openDrawer(GravityCompat.END);
              iconRever();
              break;
          case R.id.tv_searchresult_ly://搜索框录入
              // Taps that FastClickUtil reports as too quick are ignored. Otherwise the search
              // screen opens with the original keyword as "txt", the stored drawer positions and
              // categories are removed, and this screen finishes.
              if (!FastClickUtil.isFastClick()) {
                  Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                  intent.putExtra("txt", content1);
                  if (!TextUtils.isEmpty(storeId)){
                      intent.putExtra(Constant.STOREID,storeId);
                  }
                  if (!TextUtils.isEmpty(storeName)){
                      intent.putExtra(Constant.STORENAME,storeName);
                  }
                  startActivity(intent);

                  MySharedPreference.remove("BrandsBean_position", getApplicationContext());
                  MySharedPreference.remove("LinkCategoriesBean_position", getApplicationContext());
                  MySharedPreference.remove("linkCategories", getApplicationContext());
                  finish();
              }
              break;
          case R.id.tv_searchresult_input://搜索框二次搜索
              // Same as the entry above, except the search screen receives the tag "RESET" instead
              // of the keyword text.
              if (!FastClickUtil.isFastClick()) {
                  Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                  intent.putExtra("tag", "RESET");
                  if (!TextUtils.isEmpty(storeId)){
                      intent.putExtra(Constant.STOREID,storeId);
                  }
                  if (!TextUtils.isEmpty(storeName)){
                      intent.putExtra(Constant.STORENAME,storeName);
                  }
                  startActivity(intent);

                  MySharedPreference.remove("BrandsBean_position", getApplicationContext());
                  MySharedPreference.remove("LinkCategoriesBean_position", getApplicationContext());
                  MySharedPreference.remove("linkCategories", getApplicationContext());
                  finish();
              }
              break;
              case R.id.rl_register:
              case R.id.tv_dj://缺货登记
                  // The out-of-stock page opens in FourOralActivity, configured through its
                  // "title" and "link" extras.
                  Intent intent2 = new Intent(SearchResultActivity.this, FourOralActivity.class);
                  intent2.putExtra("title", "缺货登记");
                  intent2.putExtra("link", "/checkIn");
                  startActivity(intent2);
                  break;
                  case R.id.img_list:
                      setViewType();
                  break;
      }
  }
  private void setViewType() {
        // Applies the layout named by view_type, sets the matching icon and adapter type, rebinds
        // every row, then flips view_type so the next tap applies the other layout.
        if (view_type == Type_line){
            imgList.setImageResource(R.mipmap.icon_list_line);
            rvProduct.setLayoutManager(linearLayoutManager);
            adapter.setType(Type_line);

            adapter.notifyDataSetChanged();

            view_type = Type_Grid;
        }else if (view_type == Type_Grid){
            imgList.setImageResource(R.mipmap.icon_list_grid);
            rvProduct.setLayoutManager(gridLayoutManager);
            adapter.setType(Type_Grid);

            adapter.notifyDataSetChanged();
            view_type = Type_line;
        }

  }
  //商品排序
    private void couponListener(int positon,LinearLayout ll, TextView tv, ImageView img) {
        // Toggles the flag at positon and keeps the container, the label and the arrow in step
        // with it: selected with the arrow visible, or deselected with the arrow gone.
        if (threeIsClick[positon]) {
            ll.setSelected(false);
            threeIsClick[positon] = false;
            tv.setSelected(false);
            img.setVisibility(View.GONE);
        } else {
            ll.setSelected(true);
            tv.setSelected(true);
            threeIsClick[positon] = true;
            img.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 价格箭头
     */
    private void changeIcon() {
        //点击第一次的时候，朝上，此时判断朝上按钮是否被点击，如果被点击。则箭头向上。并且重置状态
        //加载未被点击时候的选中状态。
        //当被点击的时候，显示正常箭头。并且标识符改变。
        if (isUp) {
            // Taps alternate the price sort. After iconRever, the first tap sends orderBy 3 with
            // the ascending icon and isUp true, the second sends 4 with the descending icon and
            // isDown true, and the third sends 3 again. mPage is reset by the caller before each
            // request.
            imgDown.setImageResource(R.mipmap.descending);
            imgUp.setImageResource(R.mipmap.drop_up);
            isUp = false;
            isDown = true;
            orderBy = 4;
            initData();
            LogUtils.i("down");
        } else {
            LogUtils.i("up");
            orderBy = 3;
            initData();
            if (isDown) {
                imgDown.setImageResource(R.mipmap.drop_down);
                imgUp.setImageResource(R.mipmap.ascending);
                isUp = true;
                isDown = false;
            }else{
                imgDown.setImageResource(R.mipmap.drop_down);
                imgUp.setImageResource(R.mipmap.ascending);
                isUp = true;
                isDown = false;
            }
        }


    }

    /**
     * 恢复默认图标状态
     */
    public void iconRever() {
        // With both flags false, the next price tap takes the orderBy 3 branch of changeIcon.
        imgDown.setImageResource(R.mipmap.drop_down);
        imgUp.setImageResource(R.mipmap.drop_up);
        isUp = false;
        isDown = false;
    }

    /**
     * 侧滑周围点击事件。消失popupWindow.显示该view的popupWindow
     *
     * @param line 下拉不显示的下划线
     * @param ll   下拉需要显示的view
     */
    private void chuOnClickListener(View line, LinearLayout ll) {
        // Restores the previously tinted row and closes its popup before showing a new one, so
        // only the latest row stays tinted.
        if (mCurrentLine != null) {
            mCurrentLine.setVisibility(View.VISIBLE);
        }
        if (mCureentLl != null) {
            mCureentLl.setBackgroundResource(R.color.white);
        }

        if (mCurrentPopup != null) {
            mCurrentPopup.dismiss();
            mCurrentPopup = null;
        }

        line.setVisibility(View.GONE);
        ll.setBackgroundResource(R.color.screenBackground);
        // The popup shows contentView at full width and height, dropped down from ll.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(ll);
        mCurrentPopup = popupWindow;
        mCurrentLine = line;
        mCureentLl = ll;
    }

    /**
     * 变更顶部tv的颜色  综合、上新等
     *
     * @param textView 需要选择的tv
     */
    public void changeTopTextColor(TextView textView) {
        // A repeated tap on the current tab changes nothing. Otherwise the previous tab is
        // deselected, which needs mCurrentTv to be set, as initInterface does.
        if (textView == mCurrentTv) {
            return;
        }
        mCurrentTv.setSelected(false);
        textView.setSelected(true);
        mCurrentTv = textView;
    }

    /**
     * 变更popupWindow中tv的颜色  价脚质辣等
     *
     * @param textView 需要选择的tv
     */
    public void changeContentTextColor(TextView textView) {
        if (textView == mCurrentContentTv) {
            return;
        }
        // On the first call there is no earlier view to deselect.
        if (mCurrentContentTv == null) {
            textView.setSelected(true);
            mCurrentContentTv = textView;
        } else {
            mCurrentContentTv.setSelected(false);
            textView.setSelected(true);
            mCurrentContentTv = textView;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act. 1 places an order, LOGIN_CAR adds to the cart and
        // LOGIN_SHORT_GOODS files an out-of-stock record for pwCar.standardIDs. These request
        // codes must match the ones used when the popup starts the other screens.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 购买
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

}
