/*
 * Shows the main product-detail page inside NewCommodityDetailActivity: an image banner, prices
 * with a flash-sale countdown, coupons, a Q&A preview, a brand row, tags, and a lower slide-out
 * area whose ViewPager holds picture, attribute and recommendation pages. The ProductDetailBean
 * comes first from the fragment arguments in onCreateView and later from local broadcasts. Each
 * arrival runs initView, which hands the bean to the init* helpers; they fill views and show or
 * hide them by renderType, hasExt, price and flash-sale flags. Pull-to-refresh, the slide-out
 * panel and the scroll position share the enableRefresh and isVisibleLookDetail flags, and they
 * call back into the host activity to switch its title bar, tabs and paging. All clicks on bound
 * rows go through one ButterKnife handler, which opens popups or other screens or calls the
 * activity.
 */
package com.alvatix.mamiaomiao.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;
import com.alvatix.mamiaomiao.adapter.ClothingBrandAdapter;
import com.alvatix.mamiaomiao.adapter.CommodityDetailPaymentAdapter;
import com.alvatix.mamiaomiao.adapter.DetailLessonDesAdapter;
import com.alvatix.mamiaomiao.adapter.GoodsDetailRecAdapter;
import com.alvatix.mamiaomiao.adapter.ItemTitlePagerAdapter;
import com.alvatix.mamiaomiao.adapter.TagFlowAdapter;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.ClothingColorPopupWindow;
import com.alvatix.mamiaomiao.custom.NoScrollViewPager;
import com.alvatix.mamiaomiao.custom.ShoppingCarPopupWindow;
import com.alvatix.mamiaomiao.custom.SlideDetailsLayout;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.PictureBean;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.alvatix.mamiaomiao.entity.QuanBean;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.fragment.goodsDetailFragment.GoodsAttributeFragment;
import com.alvatix.mamiaomiao.fragment.goodsDetailFragment.ImgDetailFragment;
import com.alvatix.mamiaomiao.fragment.goodsDetailFragment.RecommendGoodsFragment;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.GetLengthOfText;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.ViewUtils;
import com.alvatix.mamiaomiao.utils.ZoomOutPageTransformer;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.alvatix.mamiaomiao.widget.photocheck.CheckImgNoScanActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @explain :新商品详情  商品图文详情
 */

public class NewCommodityDetailFragment1 extends Fragment {
    /**
     * Cart popup for ordinary products. It is built once per fragment in onCreate, and initVisible
     * re-initialises it and rewires its count callback each time the non-clothing path runs.
     */
    private ShoppingCarPopupWindow pwCar;
    /**
     * Top image banner. Its pages are rebuilt by initCBIcon, both from full product data and from
     * picture broadcasts.
     */
    @BindView(R.id.cb_vp_img)
    ConvenientBanner cbVpImg;
    @BindView(R.id.tv_kill_price)
    TextView killPrice;
    @BindView(R.id.tv_commodity_detail_pieceNext)
    TextView tvCommodityDetailPieceNext;
    @BindView(R.id.tv_commodity_detail_price)
    TextView tvCommodityDetailPrice;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.tv_commodity_detail_title)
    TextView tvCommodityDetailTitle;
    @BindView(R.id.tv_lowest_price)
    TextView tvLowestPrice;
    @BindView(R.id.tv_commodity_detail_stock_sum)
    TextView tvCommodityDetailStockSum;

    @BindView(R.id.sv_goods_info)
    NestedScrollView svGoodsInfo;
    @BindView(R.id.tfl_commodity_detail_color)
    TagFlowLayout tflCommodityDetailColor;
    @BindView(R.id.rv_commodity_detail_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_commodity_detail_clothing_brand)
    TextView tvCommodityDetailClothingBrand;
    @BindView(R.id.rl_commodity_detail_clothing_brand)
    RelativeLayout rlCommodityDetailClothingBrand;
    @BindView(R.id.tv_commodity_detail_clothing_color)
    TextView tvCommodityDetailClothingColor;
    @BindView(R.id.rl_commodity_detail_clothing_color)
    RelativeLayout rlCommodityDetailClothingColor;
    @BindView(R.id.tv_commoditydetail_spec)
    TextView tvCommoditydetailSpec;
    @BindView(R.id.rl_commodity_detail_spec)
    RelativeLayout rlCommodityDetailSpec;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.rl_look_stand_detail)
    RelativeLayout rlLookStandDetail;
    @BindView(R.id.slide_detail)
    SlideDetailsLayout slideDetail;
    @BindView(R.id.viewpager_content)
    NoScrollViewPager noScrollViewPager;
    @BindView(R.id.txt_brand_name)
    TextView txtBrandName;
    @BindView(R.id.txt_brand_sale)
    TextView txtBrandSale;
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.gap_brand)
    View gapBrand;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.recycler_rec)
    RecyclerView recyclerRec;
    @BindView(R.id.ll_rec)
    LinearLayout llRec;
    @BindView(R.id.rl_look_price)
    RelativeLayout rlLookPrice;
    @BindView(R.id.txt_sell_point)
    TextView txtSellPoint;
    @BindView(R.id.tv_stand_1)
    TextView tvStand1;
    @BindView(R.id.tv_stand_2)
    TextView tvStand2;
    @BindView(R.id.tv_stand_3)
    TextView tvStand3;
    @BindView(R.id.payTag)
    LinearLayout payTag;
    @BindView(R.id.tv_stand_4)
    TextView tvStand4;
    @BindView(R.id.ll_visible)
    LinearLayout llVisible;
    @BindView(R.id.ll_visible_top)
    LinearLayout llVisibleTop;
    @BindView(R.id.rl_qa_1)
    RelativeLayout rlQa1;
    @BindView(R.id.rl_qa_2)
    RelativeLayout rlQa2;
    @BindView(R.id.ll_text_1)
    LinearLayout llText1;
    @BindView(R.id.ll_text_2)
    LinearLayout llText2;
    @BindView(R.id.ll_root_frag)
    SwipeRefreshLayout llRootFrag;
    @BindView(R.id.txt_check_qa)
    TextView txtCheckQa;
    @BindView(R.id.txt_qa_q_1)
    TextView txtQaQ1;
    @BindView(R.id.txt_qa_a_1)
    TextView txtQaA1;
    @BindView(R.id.txt_qa_q_2)
    TextView txtQaQ2;
    @BindView(R.id.txt_qa_a_2)
    TextView txtQaA2;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.ll_sell_point)
    LinearLayout llSellPoint;
    @BindView(R.id.txt_no_qa)
    TextView txtNoQa;
    @BindView(R.id.r3)
    LinearLayout r3;
    @BindView(R.id.txt_show_all_rec)
    TextView txtShowAllRec;
    @BindView(R.id.recycler_lesson)
    RecyclerView recyclerLesson;
    @BindView(R.id.ll_lesson)
    LinearLayout llLesson;
    @BindView(R.id.ll_lesson2)
    LinearLayout llLesson1;
    @BindView(R.id.tv_miaosha_shi)
    TextView tvHour;
    @BindView(R.id.tv_miaosha_minter)
    TextView tvMin;
    @BindView(R.id.tv_miaosha_second)
    TextView tvSec;
    @BindView(R.id.rl_sec_kill)
    RelativeLayout rlSecKill;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_old_price)
    TextView oldPrice;
    @BindView(R.id.rl_quan)
    RelativeLayout rlQuan;
    @BindView(R.id.tv_quan_1)
    TextView tvQuan1;
    @BindView(R.id.tv_quan_2)
    TextView tvQuan2;
    @BindView(R.id.tv_coupon_tag)
    TextView tvCouponTag;
    /**
     * Stock taken from the last product data. It is only used to choose the in-stock or
     * out-of-stock label.
     */
    private int stock;
    Unbinder unbinder;
    /**
     * The current product. Each PRODUCT_DETAIL_BC broadcast replaces it, so gotoTakeQuan and
     * showBrandPopup read whichever bean arrived last.
     */
    ProductDetailBean productDetail;
    CountDownTimer timer;
    ClothingBrandAdapter clothingBrandAdapter;
    /**
     * While the fragment is started, this stores the broadcast bean and reruns initView. It does
     * not rerun setDetailData or initPaymentData, so the lower pages and the service tags keep the
     * data from onCreateView.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            productDetail = intent.getParcelableExtra("PRODUCT_DETAIL");
            initView(productDetail);
        }
    };
    /**
     * Handles a picture set for a chosen option. Only the banner and the selected-option line
     * change; prices, stock and the other rows stay as they were.
     */
    private BroadcastReceiver broadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PictureBean pictureBean = intent.getParcelableExtra("PRODUCT_DETAIL_PICTURE");
            toChangeView(pictureBean);
        }
    };
    private LocalBroadcastManager broadcastManager;
    private ImgDetailFragment imgDetailFragment;
    private GoodsAttributeFragment goodsAttributeFragment;//商品属性
    private RecommendGoodsFragment recommendGoodsFragment;//推荐商品
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<RecommendProductsBean> recommendProducts = new ArrayList<>();
    private PopupWindow clothingBrandPW;//服饰品牌选择框
    private ClothingColorPopupWindow clothingColorPopupWindow;
    GoodsDetailRecAdapter recommentAdapter;
    /**
     * Set only when the brand popup is confirmed, and then passed to the host's initAllData with
     * mode 1.
     */
    String procuctId;// 服饰 被选中品牌对应的商品id
    /**
     * Anchor view for showAtLocation in showBrandPopup. It is inflated from the activity layout in
     * initBrandPopWindow.
     */
    private View view;
    private View contentVieiw;
    private LayoutInflater inflater;
    /**
     * False while the slide-out detail panel is open. Both the slide listener and the scroll
     * listener check it before they enable pull-to-refresh again.
     */
    private boolean enableRefresh = true;//刷新状态
    /**
     * True when the look-detail bar was on screen after the first layout, or when a click opened
     * the panel. Only then does opening or closing the panel switch the activity's title bar.
     */
    private boolean isVisibleLookDetail = false;//看价格 看详情是否可见
    private List<String> lessonDes = new ArrayList<>();
    /**
     * The host, cast in onAttach, so this fragment fails with a ClassCastException under any other
     * activity. Its public views, such as vpContent, pstsTabs, tvDetailTitle and tvCarSum, are
     * driven directly from here.
     */
    public NewCommodityDetailActivity activity;
    /**
     * Brand id of the current product, refreshed by initBrandInfo and initBrandPopWindow. Clicks
     * on the brand row do nothing while it is empty.
     */
    String brandId;
    /**
     * Ids behind the two coupon views. They are set from canGetCous and overwritten by the
     * takeCoupon reply, and the click listeners read them only when clicked, so they always send
     * the latest id.
     */
    private String quanId1;
    private String quanId2;


    /**
     * Swaps the banner to the chosen option's pictures and rewrites the selected-option line,
     * using the same label spacing that initVisible uses.
     */
    private void toChangeView(PictureBean pictureBean) {
        String colorAndSize = pictureBean.getColorAndSize();
        initCBIcon(pictureBean.getPics());
        tvCommodityDetailClothingColor.setText("已选        "+colorAndSize);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreateView, so the activity field can be used by setDetailData,
        // initPaymentData and the listeners that are registered later.
        activity = (NewCommodityDetailActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; initVisible never replaces it.
        pwCar = new ShoppingCarPopupWindow(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_goods_info, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry PRODUCT_DETAIL, because every init step below reads this bean
        // without a null check.
        productDetail = getArguments().getParcelable("PRODUCT_DETAIL");
        //处理推荐
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // The adapter is created before initView so that initRec can pass the auth flag to it. It
        // holds recommendProducts, which initRec refills in place; with three columns, its cap of
        // six items fills two rows.
        recyclerRec.setLayoutManager(manager);
        recommentAdapter = new GoodsDetailRecAdapter(getContext(), recommendProducts);
        recyclerRec.setAdapter(recommentAdapter);
        initView(productDetail);
        if (TextUtils.isEmpty(productDetail.getCouponTag())) {
            tvCouponTag.setVisibility(View.GONE);
        } else {
            tvCouponTag.setVisibility(View.VISIBLE);
            tvCouponTag.setText(productDetail.getCouponTag());
        }
        //加载payment
        initPaymentData(productDetail);
        // The pager pages are built only here, once per view, from the argument bean.
        setDetailData(productDetail);
        // When the panel opens, the host's pager is locked, its tabs are hidden, its detail title
        // is shown and refresh is turned off. Closing reverses this, but refresh is turned back on
        // here only when the content fits. When the content scrolls, the scroll listener turns
        // refresh back on once the page is at the top.
        slideDetail.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (status == SlideDetailsLayout.Status.OPEN) {
                    if (tvLookDetail != null)
                        tvLookDetail.setText("下拉回到商品详情");
                    activity.vpContent.setNoScroll(true);
                    activity.pstsTabs.setVisibility(View.GONE);
                    activity.tvDetailTitle.setVisibility(View.VISIBLE);
                    llRootFrag.setEnabled(false);
                    enableRefresh = false;//进入查看详情 不能刷新
                    Log.d("####", isVisibleLookDetail + " ");
                    // Title-bar calls need a live activity. The lines above use the cached
                    // activity field instead.
                    if (getActivity() == null) return;
                    if (isVisibleLookDetail)
                        ((NewCommodityDetailActivity) getActivity()).changeTitleBar(true);
                } else {
                    if (tvLookDetail != null)
                        tvLookDetail.setText("上拉查看图文详情");
                    activity.vpContent.setNoScroll(false);
                    activity.pstsTabs.setVisibility(View.VISIBLE);
                    activity.tvDetailTitle.setVisibility(View.GONE);
                    enableRefresh = true;//关闭详情启动刷新
                    if (!canScroll()) llRootFrag.setEnabled(true);
                    if (getActivity() == null) return;
                    if (isVisibleLookDetail)
                        ((NewCommodityDetailActivity) getActivity()).changeTitleBar(false);
                }
            }
        });


        //初始化滑动
        llRootFrag.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner is stopped at once, not after the reload, and then the host activity reloads
        // its data.
        llRootFrag.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (llRootFrag != null && llRootFrag.isRefreshing()) {
                        llRootFrag.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((NewCommodityDetailActivity) getActivity()).refreshData();
            }
        });

        if (svGoodsInfo != null) {
            // Refresh is allowed only when enableRefresh is true and either the content fits or
            // the scroll view is at scrollY 0. Example: taller content scrolled to 120 disables
            // refresh, and scrolling back to 0 enables it again.
            svGoodsInfo.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (llRootFrag == null) return;

                    if (canScroll()) {
                        if (enableRefresh) {
                            if (svGoodsInfo.getScrollY() == 0) {
                                llRootFrag.setEnabled(true);
                            } else {
                                llRootFrag.setEnabled(false);
                            }
                        } else {
                            llRootFrag.setEnabled(false);
                        }
                    } else {
                        if (enableRefresh) {
                            llRootFrag.setEnabled(true);
                        } else {
                            llRootFrag.setEnabled(false);
                        }
                    }
                }
            });
            // Calls changeTitleBar(true) at scrollY 11 and above and changeTitleBar(false) at 10
            // or below, on every scroll event.
            svGoodsInfo.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //正常时
                    if (getActivity() == null) return;
                    if (scrollY > 10) {
                        ((NewCommodityDetailActivity) getActivity()).changeTitleBar(true);
                    } else {
                        ((NewCommodityDetailActivity) getActivity()).changeTitleBar(false);
                    }

                }
            });
        }
        // 判断是否能看到详情
        tvLookDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once after the first layout. getGlobalVisibleRect tells whether any part of the
            // look-detail bar is on screen without scrolling, and then the listener removes itself
            // so that later layouts do not reset the flag.
            @Override
            public void onGlobalLayout() {
                isVisibleLookDetail = tvLookDetail.getGlobalVisibleRect(new Rect());
                tvLookDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return view;
    }

    /**
     * 判断内容否填满
     *
     * @return
     */
    private boolean canScroll() {
        // Compares the height of the scroll view's single child with the view's own height. Before
        // layout both are 0, so it returns false. Example: a 1600 px view with a 2400 px child
        // gives true.
        if (svGoodsInfo == null) return false;
        boolean canScroll = false;
        View childAt = svGoodsInfo.getChildAt(0);
        if (childAt != null) {
            int childHeight = childAt.getHeight();// 内容总高度
            if (svGoodsInfo.getHeight() < childHeight) {
                canScroll = true;
            }
        }
        return canScroll;
    }

    /**
     * Lets the host open the panel. It does nothing once the bindings have been cleared, because
     * ButterKnife's unbind nulls the field.
     */
    public void openSlideLayout() {
        if (slideDetail != null)
            slideDetail.smoothOpen(true);
    }

    private void initView(final ProductDetailBean productDetail) {


        // initTitleAndPrice and initVisible both set llVisibleTop, and initVisible runs later. For
        // ordinary products it shows the row whenever des is non-empty, even when
        // initTitleAndPrice hid it because every entry was blank. For render type 1 or hasExt it
        // hides the row.
        initTitleAndPrice(productDetail);
        initCBIcon(productDetail.getAllPicture());
        initColorTextView(productDetail);
        initVisible(productDetail);//根据renderType判断显示哪种（学习、服饰；默认可加购物车的）
        initQA(productDetail);
        initBrandInfo(productDetail);
        initRec(productDetail);
        if (productDetail.isCanSecKill()) {
            // Remaining sale time in milliseconds, built from the hour, minute and second fields.
            // Example: 1 h 2 min 3 s gives (3600 + 120 + 3) * 1000 = 3,723,000.
            long mTime = (productDetail.getKillHour() * 3600 + productDetail.getKillMin() * 60 + productDetail.getKillSec()) * 1000;
            // Creates and starts a new timer on every call, after cancelling the previous one.
            // initView also runs on each PRODUCT_DETAIL_BC broadcast, so only one timer runs, and
            // it is cancelled in onDestroyView.
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(mTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the tick to the nearest whole second. Example: 3,722,600 becomes
                    // (3,722,600 + 500) / 1000 * 1000 = 3,723,000.
                    millisUntilFinished = (millisUntilFinished + 500) / 1000 * 1000;
                    // Hours and minutes come from the rounded value. Example: 3,723,000 gives hour
                    // 1 and min (3723 - 3600) / 60 = 2.
                    long hour = millisUntilFinished / (60 * 60 * 1000);
                    long min = ((millisUntilFinished / 1000) - hour * (60 * 60) - 0) / 60;
                    // Seconds are rounded rather than truncated, because ticks arrive slightly
                    // under a whole second. Example: 4,999 ms % 60000 / 1000 rounds to 5. The
                    // time is rounded to whole seconds first, so 59,600 ms carries into the minutes.
                    long ms = Math.round((float) (millisUntilFinished % 60000) / 1000.0f);
                    // Each field is padded with a leading zero below 10. Hours of 100 or more
                    // print in full, so the text can grow to three digits.
                    if (hour >= 10) {
                        if (tvHour != null)
                            tvHour.setText((hour) + "");
                    } else {
                        if (tvHour != null)
                            tvHour.setText("0" + hour);
                    }
                    if (min >= 10) {
                        if (tvMin != null)
                            tvMin.setText((min) + "");
                    } else {
                        if (tvMin != null)
                            tvMin.setText("0" + min);
                    }
                    if (ms >= 10) {
                        if (tvSec != null)
                            tvSec.setText(ms + "");
                    } else {
                        if (tvSec != null)
                            tvSec.setText("0" + ms);
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, this screen is replaced by a fresh detail activity
                    // for the same GOODS_ID so the post-sale state is loaded. Nothing happens once
                    // the fragment is detached.
                    if (getActivity() == null) return;
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), NewCommodityDetailActivity.class);
                    // The id comes from the fragment arguments under GOODS_ID, not from
                    // productDetail, so it is the id this fragment was opened with.
                    intent.putExtra("link", getArguments().getString("GOODS_ID"));
                    getActivity().startActivity(intent);
                }
            }.start();
        }
    }

    /**
     * Keeps at most the first six recommendations in the list shared with the adapter. Example: 9
     * items keep indexes 0 to 5, while 4 items are copied whole. Null recommendations leave the
     * list empty.
     */
    private void initRec(ProductDetailBean productDetail) {
        if (productDetail==null) return;
        recommendProducts.clear();
        if (productDetail.getRecommendProducts() != null) {
            if (productDetail.getRecommendProducts().size() < 6) {
                recommendProducts.addAll(productDetail.getRecommendProducts());
            } else {
                recommendProducts.addAll(productDetail.getRecommendProducts().subList(0, 6));
            }
        }
        if (recommentAdapter != null)
            recommentAdapter.setAuth(productDetail.isAuth());
    }

    private void initBrandInfo(ProductDetailBean productDetail) {
        // A null or empty brand id hides the brand row and its gap. Otherwise the brand picture
        // path is appended to a fixed image base URL, with a fallback icon if the load fails.
        brandId = productDetail.getBrandId();
        if (TextUtils.isEmpty(brandId)) {
            rlBrand.setVisibility(View.GONE);
            gapBrand.setVisibility(View.GONE);
        } else {
            rlBrand.setVisibility(View.VISIBLE);
            gapBrand.setVisibility(View.VISIBLE);
            txtBrandName.setText(productDetail.getBrandName());
            txtBrandSale.setText(productDetail.getBrandSales() + "个在售商品");
            GlideManager.getInstance().loadImgError(getContext(), "https://image.shop-demo.example/upload" + productDetail.getBrandPic(), imgBrand, R.mipmap.icon_new);
        }
    }

    private void initQA(ProductDetailBean productDetail) {
        // Fills up to two question rows. A blank question leaves the row's earlier text in place,
        // while the answer count is always written.
        if (productDetail.getQa() != null && !productDetail.getQa().isEmpty()) {
            txtNoQa.setText("喵喵问答");
            txtCheckQa.setText("查看全部");
            if (productDetail.getQa().size() > 0) {
                rlQa1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(productDetail.getQa().get(0).getQuestion())) {
                    txtQaQ1.setText(productDetail.getQa().get(0).getQuestion());
                }
                txtQaA1.setText(productDetail.getQa().get(0).getAnswerCount() + "个回答");
            }
            if (productDetail.getQa().size() > 1) {
                rlQa2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(productDetail.getQa().get(1).getQuestion())) {
                    txtQaQ2.setText(productDetail.getQa().get(1).getQuestion());
                }
                txtQaA2.setText(productDetail.getQa().get(1).getAnswerCount() + "个回答");
            }
        } else {
            txtNoQa.setText("暂无问答");
            txtCheckQa.setText("去提问");
            rlQa1.setVisibility(View.GONE);
            rlQa2.setVisibility(View.GONE);
        }
    }

    private void initVisible(ProductDetailBean productDetail) {
        // Render type 1 shows the lesson block and hides the cart, tag and clothing rows.
        // Otherwise hasExt chooses the clothing layout with the colour/size and brand popups, and
        // every other product uses the shared cart popup.
        if (productDetail.getRenderType() == 1) {
            //学科教学
            llLesson.setVisibility(View.VISIBLE);
            llVisible.setVisibility(View.GONE);
            llVisibleTop.setVisibility(View.GONE);
            llRec.setVisibility(View.GONE);
            rlCommodityDetailClothingBrand.setVisibility(View.GONE);
            rlCommodityDetailClothingColor.setVisibility(View.GONE);
            // A new lesson adapter over lessonDes is attached each time there are lines. When des
            // is empty, the adapter from an earlier bean stays attached.
            if (productDetail.getDes() != null && productDetail.getDes().size() > 0) {
                recyclerLesson.setHasFixedSize(true);
                lessonDes.clear();
                lessonDes.addAll(productDetail.getDes());
                DetailLessonDesAdapter lessonDesAdapter = new DetailLessonDesAdapter(lessonDes, getContext());
                recyclerLesson.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerLesson.setAdapter(lessonDesAdapter);
            }
        } else {
            llLesson.setVisibility(View.GONE);
            if (productDetail.isHasExt()) {
                llVisible.setVisibility(View.GONE);
                llVisibleTop.setVisibility(View.GONE);
                llRec.setVisibility(View.GONE);
                if (productDetail.getBrandList() != null && !productDetail.getBrandList().isEmpty()) {
                    rlCommodityDetailClothingBrand.setVisibility(View.VISIBLE);
                } else {
                    rlCommodityDetailClothingBrand.setVisibility((View.GONE));
                }
                rlCommodityDetailClothingColor.setVisibility(View.VISIBLE);//服饰 颜色尺寸
                // A new colour/size popup is built for each product bean, so the colour row always
                // opens the one that matches the current data.
                clothingColorPopupWindow = new ClothingColorPopupWindow(getActivity(), productDetail);
                clothingColorPopupWindow.initPopUpView();
                tvCommodityDetailClothingBrand.setText("品牌        " + productDetail.getBrandName());
                StringBuilder sbColor = new StringBuilder();
                // Joins the selected option values, each followed by a space. Example: values Red
                // and XL give "Red XL ".
                for (int i = 0; i < productDetail.getSelectExtensions().size(); i++) {
                    sbColor.append((productDetail.getSelectExtensions().get(i)).getValue() + " ");
                }
                tvCommodityDetailClothingColor.setText("已选        " + sbColor.toString());
                clothingColorPopupWindow.setOnCarShoppingCount(new ClothingColorPopupWindow.OnCarShoppingCount() {
                    @Override
                    public void shoppingCarCount(int shoppingCount) {
                        // The popup reports the cart count. The badge is hidden at zero and shows
                        // the number otherwise; the cart-popup branch below does the same.
                        activity.tvCarSum.setVisibility(shoppingCount > 0 ? View.VISIBLE : View.GONE);
                        activity.tvCarSum.setText(String.valueOf(shoppingCount));
                    }
                });
                //处理服饰 品牌
                initBrandPopWindow(productDetail);
            } else {
                pwCar.initPopUpView();
                pwCar.setOnCarShoppingCount(new ShoppingCarPopupWindow.OnCarShoppingCount() {
                    @Override
                    public void shoppingCarCount(int shoppingCount) {
                        activity.tvCarSum.setVisibility(shoppingCount > 0 ? View.VISIBLE : View.GONE);
                        activity.tvCarSum.setText(String.valueOf(shoppingCount));
                    }
                });
                llVisible.setVisibility(View.VISIBLE);
                llRec.setVisibility(View.VISIBLE);
                // The top tag row is shown only when des has entries; an empty des leaves whatever
                // visibility initTitleAndPrice set.
                if (productDetail.getDes() != null && !productDetail.getDes().isEmpty()) {
                    llVisibleTop.setVisibility(View.VISIBLE);
                }
                rlCommodityDetailClothingBrand.setVisibility(View.GONE);
                rlCommodityDetailClothingColor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Index in the brand list of the current choice. setBrandID sets it to the product's own
     * brand, adapter taps move it, and the confirm button reads it.
     */
    int brandPosition;

    /**
     * Builds the brand popup at 70% of the screen height. Example: a 2000 px screen gives
     * int(1400.0) = 1400 px.
     */
    private void initBrandPopWindow(ProductDetailBean productDetail) {
        brandId = productDetail.getBrandId();
        setBrandID(productDetail);
        view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.activity_new_commodity_detail, null);
        contentVieiw = LayoutInflater.from(getActivity()).inflate(R.layout.popup_clothing_brand, null);
        int height_ = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        //创建PopupWindow
        popupWindowClithing = new PopupWindow(contentVieiw,
                ViewGroup.LayoutParams.MATCH_PARENT, height_);
        popupWindowClithing.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        ImageView imgCancel = contentVieiw.findViewById(R.id.img_cancel);
        RecyclerView rvBrand = contentVieiw.findViewById(R.id.rv_brand);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowClithing.dismiss();
            }
        });
        TextView tvSure = contentVieiw.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm looks up the product id for the chosen brand and asks the host to load
                // it. The dismiss runs first, so its listener restores the screen brightness
                // before the reload.
                procuctId = productDetail.getBrandList().get(brandPosition).getSearchProductId();
                popupWindowClithing.dismiss();
                ((NewCommodityDetailActivity) getActivity()).initAllData(procuctId, 1);
            }
        });
        rvBrand.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        clothingBrandAdapter = new ClothingBrandAdapter(getActivity(), productDetail.getBrandList(), new ClothingBrandAdapter.OnSendPosition() {
            @Override
            public void onClick(int position) {
                brandPosition = position;//用户选择需要替代的品牌
            }
        });
        rvBrand.setAdapter(clothingBrandAdapter);

        // Every dismissal (cancel, confirm or a tap outside) goes through here, which undoes the
        // darkening that showBrandPopup applies.
        popupWindowClithing.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 此处非PopupWindow自带方法，是自己定义的一个工具类来处理屏幕亮暗。
                ScreenDarkenAndLight.screenLight(getActivity());
            }
        });

        //设置弹出窗体可获得焦点
        popupWindowClithing.setFocusable(true);

        //透明背景
        ColorDrawable dw = new ColorDrawable();
        //设置弹出窗体的背景
        popupWindowClithing.setBackgroundDrawable(dw);
        // Together with the background drawable set above, this lets a touch outside the popup
        // close it.
        popupWindowClithing.setOutsideTouchable(true);

        //设置弹出窗体动画效果
        popupWindowClithing.setAnimationStyle(R.style.pw_bottom_animation);
    }

    /**
     * 找到默认品牌索引
     *
     * @param productDetail
     */
    private void setBrandID(ProductDetailBean productDetail) {
        // Checks only the entries whose brand id equals brandId and unchecks the rest. If several
        // match, the last one sets brandPosition. If none match, all are unchecked and
        // brandPosition keeps its old value.
        for (int i = 0; i < productDetail.getBrandList().size(); i++) {
            if (TextUtils.equals(brandId, productDetail.getBrandList().get(i).getBrandId())) {
                productDetail.getBrandList().get(i).setCheck(true);
                brandPosition = i;
            } else {
                productDetail.getBrandList().get(i).setCheck(false);
            }
        }
    }

    PopupWindow popupWindowClithing;


    /**
     * Needs initBrandPopWindow to have run on the hasExt path. It marks the product's own brand
     * again before showing, so a choice that was picked but not confirmed is reset.
     */
    private void showBrandPopup() {
        setBrandID(productDetail);
        clothingBrandAdapter.notifyDataSetChanged();
        //此处非PopupWindow自带方法，是自己定义的一个工具类来处理屏幕亮暗。
        ScreenDarkenAndLight.screenDarken(getActivity());
        //在底部显示PopupWindow
        popupWindowClithing.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the countdown here keeps onFinish from finishing and restarting the activity
        // after the view is gone.
        if (timer != null) {
            timer.cancel();
        }
        // ButterKnife clears the bound view fields here. Listeners that can still fire afterwards
        // check those fields for null.
        unbinder.unbind();
    }


    @OnClick({R.id.ll_qa, R.id.tv_commodity_detail_price, R.id.rl_look_stand_detail, R.id.rl_quan,
            R.id.rl_look_price, R.id.rl_commodity_detail_spec, R.id.rl_commodity_detail_clothing_color, R.id.rl_commodity_detail_clothing_brand,
            R.id.ll_rec, R.id.rl_brand})
    public void onViewClicked(View view) {
        // Most branches start with a fast-click guard so a double tap opens only one screen. The
        // coupon row has no such guard.
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_commodity_detail_price:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                //显示价格文本 判断为询价才注册点击跳转聊天
                if (tvCommodityDetailPrice.getText().toString().trim().contains("询价")) {
                    ((NewCommodityDetailActivity) getActivity()).gotoChat();
                }
                break;
            case R.id.rl_look_stand_detail://查看详情
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // A click counts as seeing the bar, so the slide listener also switches the title
                // bar. Page 1 is the attribute page for ordinary products and the recommendation
                // page for render type 1. The hasExt case has one page, so no page is selected.
                isVisibleLookDetail = true;
                if (slideDetail != null)
                    slideDetail.smoothOpen(true);
                if (noScrollViewPager != null && noScrollViewPager.getAdapter() != null && fragmentList.size() > 1) {
                    noScrollViewPager.setCurrentItem(1);
                }
                break;
            case R.id.rl_quan:
                // Opens the coupon centre in FourOralActivity, passing a fixed title and a
                // relative link path.
                Intent intent = new Intent(getActivity(), FourOralActivity.class);
                intent.putExtra("title", "领券中心");
                intent.putExtra("link", "/getCoupons");
                getActivity().startActivity(intent);
                break;
            case R.id.rl_look_price:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // An empty stored token means the user is not logged in, so the login screen
                // opens. Otherwise the identification popup is shown.
                if (TextUtils.isEmpty(MySharedPreference.get("token", "", getContext()))) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    ViewUtils.showPopupWindow_identification(getActivity());
                }
                break;
            case R.id.rl_commodity_detail_spec:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                //规格
                if (activity != null)
                    activity.showPopup();
                break;
            case R.id.rl_commodity_detail_clothing_color://颜色尺寸
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The popup exists only after initVisible has taken the hasExt path, and that is
                // also the only path that makes this row visible.
                clothingColorPopupWindow.show();
                break;
            case R.id.rl_commodity_detail_clothing_brand://品牌
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                showBrandPopup();
                break;
            case R.id.rl_brand:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (getActivity() == null) return;
                if (TextUtils.isEmpty(brandId)) return;
                // Opens the brand search, passing the host's store id and store name so the
                // results are limited to that store.
                Intent intent3 = new Intent(getActivity(), SearchResultActivity.class);
                intent3.putExtra("brandId", brandId);
                intent3.putExtra("status", true);
                // 店铺
                intent3.putExtra(Constant.STOREID, ((NewCommodityDetailActivity) getActivity()).storeId);
                intent3.putExtra(Constant.STORENAME, ((NewCommodityDetailActivity) getActivity()).storeName);
                startActivity(intent3);
                break;
            case R.id.ll_rec://推荐进入详情
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                isVisibleLookDetail = true;
                if (slideDetail != null)
                    slideDetail.smoothOpen(true);
                // Index 2 exists only for ordinary products, where it is the recommendation page.
                if (noScrollViewPager != null && noScrollViewPager.getAdapter() != null && fragmentList.size() > 2) {
                    noScrollViewPager.setCurrentItem(2);
                }
                break;
            case R.id.ll_qa:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (getActivity() == null) return;
                // Viewing or asking questions requires login. Without it the login screen opens
                // and the host's Q&A screen is not reached.
                if (!Utils.isLogin(getActivity())) {
                    Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent2);
                    return;
                }
                ((NewCommodityDetailActivity) getActivity()).goProductQA();
                break;
        }
    }

    /**
     * Requires login. It posts the coupon id together with the current product id. On success both
     * coupon views are redrawn from the reply; otherwise the server message, if any, is shown.
     */
    private void gotoTakeQuan(String id) {
        if (!Utils.isLogin(getActivity())) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent1);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("productId", productDetail.getProductId());
        OkHttpManger.getInstance().postJsonRx("https://api.shop-demo.example/authapi/user/takeCoupon",
                new OKHttpUICallback2.ResultCallback<AppResult2<List<QuanBean>>>() {
                    @Override
                    public void onSuccess(AppResult2<List<QuanBean>> result) {
                        if (result.isSuccess()) {
                            List<QuanBean> data = result.getData();
                            // The reply lists one or two coupons; the second view only follows a second one.
                            if (data.get(0).isIsGet()) {
                                tvQuan1.setBackgroundResource(R.mipmap.icon_quan_taked);
                            } else {
                                tvQuan1.setBackgroundResource(R.mipmap.icon_quan_totake);
                            }
                            tvQuan1.setText(data.get(0).getName());
                            quanId1 = data.get(0).getId();
                            if (data.size() < 2) return;
                            if (data.get(1).isIsGet()) {
                                tvQuan2.setBackgroundResource(R.mipmap.icon_quan_taked);
                            } else {
                                tvQuan2.setBackgroundResource(R.mipmap.icon_quan_totake);
                            }
                            tvQuan2.setText(data.get(1).getName());
                            quanId2 = data.get(1).getId();
                        } else {
                            if (result.getMessage() != null) {
                                TT.show(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                }, params);
    }

    //设置商品详情数据
    public void setDetailData(ProductDetailBean productDetailBean) {
        // Chooses pages by product type. hasExt gets only the picture page and the tab row is
        // hidden; render type 1 gets picture and recommendations; all other products get picture,
        // attributes and recommendations. Every page shares one bundle holding the bean under
        // GOOD_DETAIL.
        Bundle bundle = new Bundle();
        bundle.putParcelable("GOOD_DETAIL", productDetailBean);
        fragmentList.clear();

        if (productDetailBean.isHasExt()) {
            imgDetailFragment = new ImgDetailFragment();//图文
            imgDetailFragment.setArguments(bundle);
            // fragmentList is cleared at the start of each call, so pages are not appended twice.
            fragmentList.add(imgDetailFragment);
            ItemTitlePagerAdapter sectionsPagerAdapter = new ItemTitlePagerAdapter(getChildFragmentManager(), fragmentList, new String[]{"图文详情"});
            noScrollViewPager.setAdapter(sectionsPagerAdapter);
            // A limit of 3 keeps every page alive, so switching tabs does not rebuild them.
            noScrollViewPager.setOffscreenPageLimit(3);
            tabLayout.setVisibility(View.GONE);
        } else if (productDetailBean.getRenderType() == 1) {
            recommendGoodsFragment = new RecommendGoodsFragment();//推荐
            imgDetailFragment = new ImgDetailFragment();//图文
            recommendGoodsFragment.setArguments(bundle);
            imgDetailFragment.setArguments(bundle);
            fragmentList.add(imgDetailFragment);
            fragmentList.add(recommendGoodsFragment);
            ItemTitlePagerAdapter sectionsPagerAdapter = new ItemTitlePagerAdapter(getChildFragmentManager(), fragmentList, new String[]{"图文详情", "推荐商品"});
            noScrollViewPager.setAdapter(sectionsPagerAdapter);
            noScrollViewPager.setOffscreenPageLimit(3);
        } else {
            goodsAttributeFragment = new GoodsAttributeFragment();//属性
            recommendGoodsFragment = new RecommendGoodsFragment();//推荐
            imgDetailFragment = new ImgDetailFragment();//图文
            goodsAttributeFragment.setArguments(bundle);
            recommendGoodsFragment.setArguments(bundle);
            imgDetailFragment.setArguments(bundle);
            fragmentList.add(imgDetailFragment);
            fragmentList.add(goodsAttributeFragment);
            fragmentList.add(recommendGoodsFragment);
            ItemTitlePagerAdapter sectionsPagerAdapter = new ItemTitlePagerAdapter(getChildFragmentManager(), fragmentList, new String[]{"图文详情", "产品属性", "推荐商品"});
            noScrollViewPager.setAdapter(sectionsPagerAdapter);
            noScrollViewPager.setOffscreenPageLimit(3);
        }
        tabLayout.setSelectedTabIndicatorColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        // Builds the tabs from the adapter's titles, so the tab text follows the String array
        // passed for each product type.
        tabLayout.setupWithViewPager(noScrollViewPager);
    }

    private void initTitleAndPrice(ProductDetailBean productDetail) {
        // Shows up to two coupons from canGetCous. Each click listener reads its id only when
        // clicked, so an id changed by a takeCoupon reply is the one sent next time.
        if (productDetail != null && productDetail.getCanGetCous() != null && productDetail.getCanGetCous().size() > 0) {
            rlQuan.setVisibility(View.VISIBLE);
            tvQuan1.setText(productDetail.getCanGetCous().get(0).getName());
            tvQuan1.setBackgroundResource(productDetail.getCanGetCous().get(0).isIsGet() ? R.mipmap.icon_quan_taked : R.mipmap.icon_quan_totake);
            quanId1 = productDetail.getCanGetCous().get(0).getId();
            tvQuan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTakeQuan(quanId1);
                }
            });
            if (productDetail.getCanGetCous().size() > 1) {
                tvQuan2.setVisibility(View.VISIBLE);
                tvQuan2.setBackgroundResource(productDetail.getCanGetCous().get(1).isIsGet() ? R.mipmap.icon_quan_taked : R.mipmap.icon_quan_totake);
                tvQuan2.setText(productDetail.getCanGetCous().get(1).getName());
                quanId2 = productDetail.getCanGetCous().get(1).getId();
                tvQuan2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoTakeQuan(quanId2);
                    }
                });
            } else {
                tvQuan2.setVisibility(View.GONE);
            }
        } else {
            // With no coupons, the second lesson row is hidden together with the coupon row.
            llLesson1.setVisibility(View.GONE);
            rlQuan.setVisibility(View.GONE);
        }
        //外层标题
        tvCommodityDetailTitle.setText(productDetail.getProductName());
        //价格
        boolean see = productDetail.getSelectStandard().getPrice() > 0;
        // A price above 0 shows the price views and hides the look-price row, and 0 or less does
        // the reverse. The blocks below may change the same views again.
        ifSeePrice(see);
        ProductDetailBean.SelectStandardBean selectStandardBean = productDetail.getSelectStandard();
        double discountPrice = selectStandardBean.getDiscountPrice();
        // When both prices are 0 the price is hidden. Otherwise the discount price is shown and
        // the regular price is struck through, and the regular price appears only when it differs.
        // Example: price 99, discount 79 shows 79.00 and [¥99.00].
        if (selectStandardBean.getDiscountPrice() == 0 && selectStandardBean.getPrice() == 0) {
            tvCommodityDetailPrice.setVisibility(View.INVISIBLE);
            t1.setVisibility(View.INVISIBLE);
        } else {
            tvCommodityDetailPrice.setVisibility(View.VISIBLE);
            t1.setVisibility(View.VISIBLE);
            tvCommodityDetailPrice.setText(String.format("%.2f", discountPrice));
            tvCommodityDetailPieceNext.setText("[¥" + String.format("%.2f", selectStandardBean.getPrice()) + "]");
            tvCommodityDetailPieceNext.getPaint().setFlags(tvCommodityDetailPieceNext.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //添加删除中划线
            if (selectStandardBean.getPrice() != selectStandardBean.getDiscountPrice()) {
                tvCommodityDetailPieceNext.setVisibility(View.VISIBLE);
            } else {
                tvCommodityDetailPieceNext.setVisibility(View.GONE);
            }
        }
        // 卖点不存在 隐藏 ll ；存在显示
        boolean sisi = false;
        // An empty selling point keeps its row's space, since the row is INVISIBLE, and the flag
        // also drives the visibility of the container below. The text is set even when the value
        // is empty.
        if (TextUtils.isEmpty(productDetail.getSellingPoint())) {
            llSellPoint.setVisibility(View.INVISIBLE);
        } else {
            llSellPoint.setVisibility(View.VISIBLE);
            sisi = true;
        }
        if (sisi) {
            r3.setVisibility(View.VISIBLE);
        } else {
            r3.setVisibility(View.GONE);
        }
        txtSellPoint.setText("特点：" + productDetail.getSellingPoint());
        //最低零售价计算;
        if (selectStandardBean.getLowestPrice() > 0) {
            tvLowestPrice.setText("最低零售价：¥" + String.format("%.2f", selectStandardBean.getLowestPrice()));
        } else {
            tvLowestPrice.setText("");
        }
        //询价
        if (productDetail.getSelectStandard().getPrice() == 1000000) {
            tvCommodityDetailPrice.setText(" 询价");
            t1.setVisibility(View.GONE);
            payTag.setVisibility(View.GONE);
            rlCommodityDetailSpec.setVisibility(View.GONE);
        }
        //按钮置灰
        if (productDetail.isForbid()
                || productDetail.isCanApplySale()
                || productDetail.isShouldAuth()) {
            rlCommodityDetailSpec.setEnabled(false);
        }
        //秒杀
        if (productDetail.isCanSecKill()) {
            // The flash-sale block repeats the discount price and the regular price, and it swaps
            // which of the two price containers is visible.
            rlSecKill.setVisibility(View.VISIBLE);
            killPrice.setText("¥" + String.format("%.2f", discountPrice));
            oldPrice.setText("原价: ¥" + String.format("%.2f", selectStandardBean.getPrice()));
            rl.setVisibility(View.GONE);
            r2.setVisibility(View.VISIBLE);
        } else {
            rlSecKill.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            r2.setVisibility(View.GONE);
        }
        //特点标签
        if (productDetail.getDes() != null && !productDetail.getDes().isEmpty()) {
            // Blank des entries are dropped, at most four tags are written, and the second tag
            // line shows only when there are more than two. Example: des a, "", b, c gives a, b,
            // c, so the second line shows with c in the third slot.
            List<String> tags = new ArrayList<>();
            for (String s : productDetail.getDes()) {
                if (TextUtils.isEmpty(s)) continue;
                tags.add(s);
            }
            if (tags.size() <= 2) {
                llText2.setVisibility(View.GONE);
            } else {
                llText2.setVisibility(View.VISIBLE);
            }
            if (tags.isEmpty()) {
                llVisibleTop.setVisibility(View.GONE);
            }
            if (tags.size() > 0) {
                tvStand1.setText(tags.get(0));
            }
            if (tags.size() > 1) {
                tvStand2.setText(tags.get(1));
            }
            if (tags.size() > 2) {
                tvStand3.setText(tags.get(2));
            }
            if (tags.size() > 3) {
                tvStand4.setText(tags.get(3));
            }
        } else {
            llVisibleTop.setVisibility(View.GONE);
        }
        stock = productDetail.getStock();
        // Zero or negative stock shows out of stock; any positive value shows in stock.
        if (stock <= 0) {
            tvCommodityDetailStockSum.setText("库存：缺货");
        } else {
            tvCommodityDetailStockSum.setText("库存：有货");
        }
    }


    /**
     * Switches the price views against the look-price row. Callers may change the same views again
     * afterwards.
     */
    private void ifSeePrice(boolean canSeePrice) {
        if (canSeePrice) {
            tvCommodityDetailPieceNext.setVisibility(View.VISIBLE);
            tvCommodityDetailPrice.setVisibility(View.VISIBLE);
            t1.setVisibility(View.VISIBLE);
            rlLookPrice.setVisibility(View.INVISIBLE);
        } else {
            tvCommodityDetailPieceNext.setVisibility(View.INVISIBLE);
            tvCommodityDetailPrice.setVisibility(View.INVISIBLE);
            t1.setVisibility(View.INVISIBLE);
            rlLookPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner URLs at 400x400, rebuilt on each initCBIcon call.
     */
    public List<String> mIcon = new ArrayList<>();
    private List<ImageView> viewList = new ArrayList<>();
    /**
     * Paths at 1024x1024 for the full-image viewer, in the same order as mIcon. Unlike mIcon, they
     * carry no base URL.
     */
    private List<String> pathList = new ArrayList<>();

    private void initCBIcon(List<String> allPicture) {
        //轮播图标设置
        if (mIcon.size() > 0) {
            mIcon.clear();
        }
        if (pathList.size() > 0) {
            pathList.clear();
        }
        if (viewList.size() > 0) {
            viewList.clear();
        }
        // 大图路径和小图全路径
        for (int i = 0; i < allPicture.size(); i++) {
            String s = allPicture.get(i);
            String replace = s.replace("{0}", "400x400");
            String replace2 = s.replace("{0}", "1024x1024");
            pathList.add(replace2);
            mIcon.add("https://image.shop-demo.example/upload" + replace);
        }
        if (cbVpImg != null) {
            cbVpImg.setPages(
                    new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, mIcon);
            cbVpImg.setPageIndicator(new int[]{R.drawable.point_normal_m5, R.drawable.point_focus_m5});
            cbVpImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            cbVpImg.setPageTransformer(new ZoomOutPageTransformer());
            // The indicator dots appear only when there are two or more pictures.
            cbVpImg.setPointViewVisible(mIcon.size() > 1);
            cbVpImg.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The bounds check stops a position from an earlier picture set from indexing
                    // past pathList.
                    if (pathList != null && !pathList.isEmpty() && position < pathList.size() && position >= 0) {
                        // 大图查看
                        CheckImgNoScanActivity.ActionStart(getContext(), pathList, position);
                    }
                }
            });
        }
    }

    /**
     * Banner page holder: one ImageView per page, loaded from the page URL with a fallback image
     * if the load fails.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            GlideManager.getInstance().loadImgError(context, data, imageView, R.mipmap.test);
        }
    }

    //设置标签
    private void initColorTextView(ProductDetailBean productDetail) {
        List<ProductDetailBean.TagsBean> tags = productDetail.getTags();
        // A new tag adapter is set on every initView, so the tag flow always shows the latest
        // bean's tags.
        tflCommodityDetailColor.setAdapter(new TagFlowAdapter(tags, activity));
    }

    //设置服务
    private void initPaymentData(ProductDetailBean productDetail) {
        // detailTags is copied into a new list that the adapter and the span lookup share.
        List<String> detailTags = productDetail.getDetailTags();
        List<String> payment = new ArrayList<>();
        payment.addAll(detailTags);
        // A 35-column grid packs the service tags into rows by text length. Each item spans its
        // measured length plus one, at most 35. Example: length 6 takes 7 columns, so five such
        // tags fill one row.
        GridLayoutManager manager = new GridLayoutManager(activity, 35);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //当前position位置的item按文字长度占据的列数，最多35列
                int length = GetLengthOfText.length(payment.get(position));
                LogUtils.i("length*****" + position);
                int span = length + 1;
                return span > 35 ? 35 : span;
            }
        });
        rvPay.setLayoutManager(manager);
        CommodityDetailPaymentAdapter adapter = new CommodityDetailPaymentAdapter(activity, payment);
        rvPay.setAdapter(adapter);
        if (payment.isEmpty()) {
            // 无数据隐藏row
            rvPay.setVisibility(View.GONE);
        } else {
            rvPay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The receivers are registered in onStart and unregistered in onStop, so each onStart
        // pairs with one onStop.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Each filter matches one action. Broadcasts sent while the fragment is stopped are not
        // delivered to it.
        IntentFilter filter = new IntentFilter("PRODUCT_DETAIL_BC");
        broadcastManager.registerReceiver(broadcastReceiver, filter);
        IntentFilter filter2 = new IntentFilter("PRODUCT_DETAIL_PICTURE_BC");
        broadcastManager.registerReceiver(broadcastReceiver1, filter2);
    }

    @Override
    public void onStop() {
        super.onStop();
        // broadcastManager is set in onStart, which always runs before onStop.
        broadcastManager.unregisterReceiver(broadcastReceiver);
        broadcastManager.unregisterReceiver(broadcastReceiver1);
    }
}
