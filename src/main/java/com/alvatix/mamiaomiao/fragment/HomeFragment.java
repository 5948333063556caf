/*
 * Home screen of the shop. It builds the adapters and layout managers for every section first,
 * then fills them through setData: once from a cached JSON copy if one exists, and again whenever
 * the network callback delivers a fresh home payload. The shared fields data, firstIconBeans,
 * floorsBeans and recommendProducts carry that payload into the banner, the rotating notice, the
 * category and special grids, the floors, the new-user strip and the recommended products. A
 * Handler loop and the notice click handler share mNotice and mCount, so a tap opens the notice
 * currently on screen. Around this sit the unread-message badge, the QR scan behind a camera
 * permission request, and an update check run at most once per 24 hours.
 */
package com.alvatix.mamiaomiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.BrandIndexActivity;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.QrCodeActivity;
import com.alvatix.mamiaomiao.activity.SearchActivity;
import com.alvatix.mamiaomiao.activity.SocialStudyMainActivity;
import com.alvatix.mamiaomiao.adapter.FloorsBeanAdapter;
import com.alvatix.mamiaomiao.adapter.FragmentAdapterImg;
import com.alvatix.mamiaomiao.adapter.HomeCateAdapter;
import com.alvatix.mamiaomiao.adapter.HomeFgNewUserAdapter;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.custom.AutoTextView;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.FloorsBean;
import com.alvatix.mamiaomiao.entity.HomeData;
import com.alvatix.mamiaomiao.entity.NewVersionBean;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.permissions.PermissionInterceptor;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Many handlers cast getActivity() to MainInterfaceActivity, so this fragment only works when
 * hosted by that activity; any other host would throw ClassCastException.
 */
public class HomeFragment extends BaseFragment {


    @BindView(R.id.cb_fg_home_vp)
    ConvenientBanner cbVp;
    @BindView(R.id.tv_fg_home_notice)
    AutoTextView tvNotice;
    @BindView(R.id.ns_fg_home_scroll)
    NestedScrollView nsScroll;
    @BindView(R.id.rv_fg_home_recomment)
    RecyclerView rvRecomment;
    @BindView(R.id.rv_fg_home_newUser)
    RecyclerView rvNewUser;
    @BindView(R.id.layLL_fg_home_search)
    LinearLayout layLLSearch;
    @BindView(R.id.srl_fg_home_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.img_fg_home_code)
    ImageView imgCode;
    @BindView(R.id.appbar_fg_home_appbar)
    AppBarLayout appAppbar;
    @BindView(R.id.tb_fg_bar)
    Toolbar tbBar;
    @BindView(R.id.ctl_fg_home_collapsing)
    CollapsingToolbarLayout ctlCollapsing;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.rv_fg_home_floors)
    RecyclerView rvFgHomeFloors;

    @BindView(R.id.img_fg_home_message)
    ImageView imgMessage;
    @BindView(R.id.rv_special_etc)
    RecyclerView rvSpecialEtc;
    @BindView(R.id.recycler_cate)
    RecyclerView recyclerCate;


    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    GridLayoutManager cateManager;

    @BindView(R.id.ll_acv)
    LinearLayout llAcv; //新人优惠区域

    @BindView(R.id.tv_message_sum) //小红点
            TextView tvMsgSum;

    /**
     * Starts empty and is handed to the recommend adapter in setViewAndData; setData later
     * replaces this reference and passes the new list to the adapter through setmDataList.
     */
    List<RecommendProductsBean> recommendProducts = new ArrayList<>();
    List<FloorsBean> floorsBeans = new ArrayList<>();
    private HomeData data;
    HomeFgRecommentAdapter<RecommendProductsBean> recommentAdapter;
    private HomeCateAdapter cateAdapter;

    private FloorsBeanAdapter floorsBeanAdapter;
    /**
     * Titles of the current notices, rebuilt by getNoticeData and read by the rotation runnable;
     * it keeps the order of the notice list, so an index into one matches the other.
     */
    public List<String> mNotice = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it drives the notice rotation.
     */
    public Handler handler = new Handler();

    /**
     * Counts how many notices the rotation has shown with animation; it is never reset, so only
     * its value modulo the notice count matters.
     */
    private int mCount = 0;
    public int alpha;
    /**
     * Login state this fragment last loaded data for; onResume and onHiddenChanged compare it with
     * MainInterfaceActivity.mLoginState to decide whether to reload.
     */
    private int mLoginState;

    /**
     * 0 lets the next onResume run the version check, and 1 means the check already ran. It starts
     * at 0 for each new fragment instance and goes back to 0 once the stored check time is more
     * than 24 hours old.
     */
    private int showNewVersion;

    private static final String TAG = "HomeFragment";

    private ArrayList<HomeData.SecondIconBean> iconBeanList = new ArrayList<>();
    private String token;
    private Subscription mSubscription;
    /**
     * Request code for the login screen opened from the message icon; onActivityResult reloads
     * home data only for this code with RESULT_OK.
     */
    public static final int LOGIN = 99;
    public final int ScanRequltCode = 100;
    private boolean isExpand = true;

    public HomeFragment() {
    }

    /**
     * Layout the base fragment inflates; it must contain every id bound by the BindView fields and
     * the tv_notice_more click id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setViewAndData() {

        token = MySharedPreference.get("token", "", getActivity());
        // Snapshot of the activity's login state, so later resumes can detect a login or logout
        // and refetch.
        mLoginState = MainInterfaceActivity.mLoginState;
        //首页列表禁止嵌套滑动
        rvNewUser.setNestedScrollingEnabled(false);
        rvRecomment.setNestedScrollingEnabled(false);
        // Item animations are off so the repeated notifyDataSetChanged calls on every refresh
        // redraw the recommend grid without animating.
        rvRecomment.setItemAnimator(null);
        rvSpecialEtc.setNestedScrollingEnabled(false);
        recyclerCate.setNestedScrollingEnabled(false);

        // Must run before any data is set: it attaches the app bar listener and gives rvNewUser
        // and rvRecomment their layout managers.
        initInterface();
        // imgAdapter and firstIconBeans are fields declared near the end of the class; field
        // initializers run at construction, so both are ready here.
        imgAdapter = new FragmentAdapterImg(iconBeanList, getActivity());
        // Two columns with scrolling disabled in both directions, so every row of the
        // special-items list is laid out and moves with the page scroll.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }


            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvSpecialEtc.setLayoutManager(gridLayoutManager);
        rvSpecialEtc.setAdapter(imgAdapter);
        //分类布局管理
        cateManager = new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Receives firstIconBeans, which setData clears and refills in place, so the list object
        // handed over here is the one that gets updated.
        cateAdapter = new HomeCateAdapter(firstIconBeans, getActivity(), new HomeCateAdapter.onCateClickListener() {
            @Override
            public void onCateClicked(int position, String link, String title, int totalsize) {
                // A totalsize of 0 ignores the click. Position 0 opens all categories and the last
                // position opens the brand index, so with 10 icons only positions 1 to 8 follow
                // their own links.
                if (totalsize > 0) {
                    if (position == 0) {//全部分类
                        ((MainInterfaceActivity) getActivity()).gotoallSets();
                    } else if (position == totalsize - 1) {//品牌
                        BrandIndexActivity.ActionStart(getActivity());
                    } else {
                        if (!TextUtils.isEmpty(link)) {
                            // Links are matched by substring. Any link containing login opens the
                            // login screen. One containing course opens the study screen, or the
                            // login screen when no token is stored. Anything else opens
                            // FourOralActivity with the title and link.
                            if (link.contains("login")){
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.putExtra(Constant.LOGINSTATUS, true);
                                getContext().startActivity(intent);
                            } else if (link.contains("course")) {
                                //未登录时先去登录
                                if (TextUtils.isEmpty(MySharedPreference.get("token","",getActivity()))) {
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    intent.putExtra(Constant.LOGINSTATUS, true);
                                    getContext().startActivity(intent);
                                }else {
                                    Intent intent = new Intent(getContext(), SocialStudyMainActivity.class);
                                    getContext().startActivity(intent);
                                }
                            } else {
                                intoActyivity(title, link);
                            }
                        } else {
                            // An icon with an empty link does nothing but show this toast.
                            TT.show("请稍等一下再点击");
                        }
                    }
                }
            }
        });
        recyclerCate.setAdapter(cateAdapter);

        //回到顶部
        ((MainInterfaceActivity) getActivity()).smoothToTop(nsScroll);
        ((MainInterfaceActivity) getActivity()).setTvChatVisible(true);
        nsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //动态获取屏幕宽高
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int height = dm.heightPixels;
                // Half the screen height, divided as integers before widening to float: a
                // 2001-pixel-tall screen gives 1000. Scrolling past it shows the activity's
                // floating button, and scrolling back above it hides the button.
                float scrollThreshold = height / 2;
                if (scrollY > scrollThreshold) {
                    ((MainInterfaceActivity) getActivity()).setTvFabVisible(true);
                } else {
                    ((MainInterfaceActivity) getActivity()).setTvFabVisible(false);
                }
            }
        });

        //初始化推荐数据
        initRecommentData(recommendProducts);

        // Gets the still-empty floorsBeans; setData later passes the server list through
        // setFloorsBeans.
        floorsBeanAdapter = new FloorsBeanAdapter(getActivity(), floorsBeans);
        //嵌套显示使用自定义的WrapContentLinearLayoutManager
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvFgHomeFloors.setLayoutManager(layoutManager);
        rvFgHomeFloors.setAdapter(floorsBeanAdapter);

        //优先加载缓存
        String json_data = MySharedPreference.get("HOME_DATA_BEAN", "", getActivity());
        if (!TextUtils.isEmpty(json_data)) {
            try {
                // Uses the callback's mType as the target type so fastjson can build the generic
                // AppResult2<HomeData>. callback is a field initialized at construction, so it is
                // non-null here even though it is declared further down.
                AppResult2<HomeData> result = JSON.parseObject(json_data, callback.mType);
                data = result.getData();
            } catch (Exception e) {
                // A cached copy that no longer parses is deleted. setData still runs but does
                // nothing while data is null, for example on a first view whose cache failed to
                // parse.
                MySharedPreference.remove("HOME_DATA_BEAN", getActivity());
            }
            setData();
        }
        // The network request runs even after a cache hit, so the cached screen is replaced when
        // fresh data arrives.
        initAllData();
        refreshListener();
        waitRefreshData();
        // Opens the activity zone through the same FourOralActivity path used by other links.
        imgMore.setOnClickListener(v -> {
            this.intoActyivity("活动专区", "/products/showOther?tagID=5");
        });
    }

    private void refreshListener() {
        srlRefresh.setColorSchemeResources(R.color.arruySendCodeBg);
        // A pull refreshes the unread badge at once and refetches home data. The spinner stops in
        // setData, in the callback's success branch, or in its network-error branch.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkMsgSum();
                initAllData();
            }
        });
    }

    private void checkMsgSum() {
        // The badge shows only when NIMClient reports a logged-in state and the unread total is
        // positive. Totals of 100 or more are capped in the text: 150 unread shows 99+, while 42
        // shows 42.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            int sum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (sum > 0) {
                tvMsgSum.setVisibility(View.VISIBLE);
                if (sum < 100) {
                    tvMsgSum.setText(sum + "");
                } else {
                    tvMsgSum.setText("99+");
                }
            } else {
                // Zero unread, like the logged-out branch, hides the badge with INVISIBLE, which
                // keeps its layout space.
                tvMsgSum.setText("0");
                tvMsgSum.setVisibility(View.INVISIBLE);
            }
        } else {
            tvMsgSum.setText("0");
            tvMsgSum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            int tempLoginState = MainInterfaceActivity.mLoginState;
            if (mLoginState != tempLoginState) {
                mLoginState = tempLoginState;
                initAllData();
            }
            checkMsgSum();
            ((MainInterfaceActivity) getActivity()).smoothToTop(nsScroll);
            ((MainInterfaceActivity) getActivity()).setTvChatVisible(true);
        }
    }


    /**
     * 监听刷新消息
     */
    private void waitRefreshData() {
        // Every RxbusMessage is received and ignored; the Subscription is kept so onDestroyView
        // can unsubscribe it.
        mSubscription =
                RxBus.getInstance().toObserverable(RxbusMessage.class)
                        .subscribe(new Action1<RxbusMessage>() {
                            @Override
                            public void call(RxbusMessage rxbusMessage) {

                            }
                        });
    }

    /**
     * 更新所有数据
     */
    private void initAllData() {
        String url = "https://api.store.example/api/index4phone?";
        // Every home load ends in the shared callback field, so the first load, pull-to-refresh,
        // login changes and the login result all reach setData the same way.
        OkHttpManger.getInstance().postRx(getActivity(), url, callback, null);
    }

    public boolean getAgreement() {
        // Reads the AGREE flag from the mmmAdv preferences, which is false when it was never
        // saved.
        SharedPreferences mmmAdv = getActivity().getSharedPreferences("mmmAdv", Context.MODE_PRIVATE);
        return mmmAdv.getBoolean("AGREE", false);
    }

    /**
     * 刷新数据
     */
    private void setData() {

        // Runs for both cached and fresh data. It uses every adapter and layout manager created in
        // setViewAndData, so it cannot run before that method. Any exception inside drops both
        // stored keys.
        if (data != null) {
            try {
                String verSion = data.getWebVersion();

                // When no version has been stored, the literal new version is used as the default,
                // so the first server version counts as changed unless it equals that text.
                String preVerSion = MySharedPreference.get("WEB_VERSION", "new version", getActivity());
                if (TextUtils.equals(verSion, preVerSion)) {
                    MyApp.isClearWebCach = false;
                } else {
                    getAgreement();
                    //有新的web版本时需要清空缓存重新加载新的内容
                    MySharedPreference.save("WEB_VERSION", verSion, getActivity());
                    MyApp.isClearWebCach = true;
                }
                initHomeBanner(data.getBanner());

                initHomeNotice(data.getNotice());


                // The field is replaced rather than refilled, so the adapter must be given the new
                // reference through setFloorsBeans.
                floorsBeans = data.getFloors();
                floorsBeanAdapter.setFloorsBeans(floorsBeans);
                floorsBeanAdapter.notifyDataSetChanged();

                //新人专区
                initNewUserAreaData(data.getNewProducts());

                //初始化特辑
                imgAdapter.setListAll((ArrayList<HomeData.SecondIconBean>) data.getSecondIcon());
                imgAdapter.notifyDataSetChanged();
                //初始化分类
                firstIconBeans.clear();
                // Clearing first keeps the category list from doubling on each refresh.
                firstIconBeans.addAll(data.getFirstIcon());
                if (!firstIconBeans.isEmpty()) {
                    // Icon counts divisible by four use four columns and all others use five. For
                    // example, 8 icons give two full rows of four, while 7 icons give a row of
                    // five and a row of two. An empty list keeps the current manager.
                    if (firstIconBeans.size() % 4 == 0) {
                        cateManager = new GridLayoutManager(getActivity(), 4) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }


                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        };
                    } else {
                        cateManager = new GridLayoutManager(getActivity(), 5) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }


                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        };
                    }
                    recyclerCate.setLayoutManager(cateManager);
                }
                // Notified even when the list is empty, so a payload with no icons clears the
                // grid.
                cateAdapter.notifyDataSetChanged();

                //初始化推荐数据
                recommendProducts = data.getRecommendProducts();
                recommentAdapter.setmDataList(recommendProducts);
                MyApp.getInstance().setAuth(data.isAuth());//保存是否认证
                recommentAdapter.setAuth(data.isAuth());
                recommentAdapter.notifyDataSetChanged();
                // Null-checked because ButterKnife's unbind sets bound fields to null, and this
                // can run after onDestroyView.
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
                String id = data.getReceptionistId();
                // A missing receptionist id is stored as an empty string, so the RECEPTIONID key
                // is always written after a successful setData.
                if (TextUtils.isEmpty(id)) {
                    id = "";
                }
                MySharedPreference.save(Constant.RECEPTIONID, id, getContext());
                if (data.isShow()) {//显示红点
                    ((MainInterfaceActivity) getActivity()).setSocialRedDotVisible();
                }
                // Skips the ad update when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    ((MainInterfaceActivity) getActivity()).setHomeAdv(data.getAdUrl(), data.getAdVersion(), data.getAdLink());
                }
            } catch (Exception e) {//后台数据字段不对应时会报异常  直接清掉缓存 下次请求不会取缓存数据添加到列表中
                MySharedPreference.remove("WEB_VERSION", getActivity());
                MySharedPreference.remove("HOME_DATA_BEAN", getActivity());
            }

        }
    }

    private void initHomeNotice(List<HomeData.NoticeBean> notice) {
        // Delegates to getNoticeData, which rebuilds the titles and the click handler.
        getNoticeData(notice);
    }

    private void initHomeBanner(final List<HomeData.BannerBean> banner) {
        // imList and ALLLink are built as parallel lists from the same banners, so index i in the
        // banner pages, in ALLLink and in banner all describe one item.
        ArrayList<String> imList = new ArrayList<>();
        final ArrayList<String> ALLLink = new ArrayList<>();  //点击banner的跳转链接数据
        String mPath = "";
        String result = "";
        for (int j = 0; j < banner.size(); j++) {
            result = banner.get(j).getLink();
            // Picture paths from the server are joined to a fixed upload prefix to form the image
            // URL.
            mPath = "https://image.store.example/upload" + banner.get(j).getPicturePath();
            ALLLink.add(result);
            imList.add(mPath);
        }
        //banner加载
        cbVp.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imList)
                //设置小点
                .setPageIndicator(new int[]{R.mipmap.normal, R.mipmap.focused})
                //设置排列方式
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        cbVp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same banner list, so the link and the title come from one
                // banner; MainInterfaceActivity.setPictureTo decides how the link opens.
                String url = ALLLink.get(position);
                MainInterfaceActivity activity = (MainInterfaceActivity) getActivity();
                MainInterfaceActivity.setPictureTo(getActivity(), url, banner.get(position).getTitle());
            }
        });
    }

    private void initRecommentData(List<RecommendProductsBean> recommendProducts) {
        // Created once with the empty list; setData swaps the list through setmDataList instead of
        // building a new adapter.
        recommentAdapter = new HomeFgRecommentAdapter<RecommendProductsBean>(getActivity(), recommendProducts);
        rvRecomment.setAdapter(recommentAdapter);
        rvRecomment.addItemDecoration(new DividerGridItemDecoration(getActivity()));
    }

    /**
     * 新人优惠
     *
     * @param newProducts
     */
    private void initNewUserAreaData(List<HomeData.NewProductsBean> newProducts) {

        // A new adapter is built on every call. It reads data.isAuth(), so it relies on being
        // called from setData after the null check.
        HomeFgNewUserAdapter adapter = new HomeFgNewUserAdapter(getActivity(), newProducts);
        adapter.setAuth(data.isAuth());
        rvNewUser.setAdapter(adapter);
        // The whole new-user area is hidden when the server sends no new products.
        if (newProducts.isEmpty()) {
            llAcv.setVisibility(View.GONE);
        } else {
            llAcv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 主页公告
     */
    private void getNoticeData(final List<HomeData.NoticeBean> notice) {
        // Clearing before refilling keeps mNotice in step with the latest notice list on each
        // refresh.
        if (mNotice != null && mNotice.size() > 0) {
            mNotice.clear();
        }
        tvNotice.setFocusable(true);
        tvNotice.setFocusableInTouchMode(true);
        for (int i = 0; i < notice.size(); i++) {
            String name = notice.get(i).getTitle();
            mNotice.add(name);
        }
        //点击打开当前显示的公告
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notice.size() <= 0) {
                    return;
                }
                // The runnable shows item mCount % size and only then increments mCount, so the
                // visible item is (mCount - 1) % size. With 3 notices and mCount 4, the text shown
                // was index 0 and pos is (4 - 1) % 3 = 0. Before any rotation, or with one notice
                // where mCount never increases, pos is 0.
                int pos = 0;
                if (mCount > 0) {
                    pos = (mCount - 1) % notice.size();
                }
                String news_url = notice.get(pos).getLink();
                String title = notice.get(pos).getTitle();
                intoActyivity(title, news_url);

            }
        });
    }

    /**
     * Handles the four bound click ids: the notice list page, search, the QR scan, and the message
     * entry.
     */
    @OnClick({R.id.layLL_fg_home_search, R.id.img_fg_home_code, R.id.img_fg_home_message, R.id.tv_notice_more})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_notice_more:
                intoActyivity("在线公告", "/notice");
                break;
            case R.id.layLL_fg_home_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.img_fg_home_code:
                // Only asks for the camera permission here; scanning starts from the permission
                // callback.
                XXPermissions();

                break;
            case R.id.img_fg_home_message:
                // Re-read because the token may have changed since setViewAndData. Without one,
                // the login screen opens with request code LOGIN; otherwise the activity runs its
                // own login check.
                token = MySharedPreference.get("token", "", getActivity());
                if (TextUtils.isEmpty(token)) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN);
                } else {
                    if (getActivity() != null) {
                        ((MainInterfaceActivity) getActivity()).checkLogined();
                    }
                }
                break;
        }
    }

    private void intoActyivity(String title, String link) {
        // Every link-style destination opens FourOralActivity with title and link extras.
        Intent intent = new Intent(getActivity(), FourOralActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    /**
     * Shared by every home request; its generic type also drives parsing of the cached copy in
     * setViewAndData.
     */
    private OKHttpUICallback2.ResultCallback callback = new OKHttpUICallback2.ResultCallback<AppResult2<HomeData>>() {

        @Override
        public void onSuccess(AppResult2<HomeData> result) {
            // A failed result keeps the current data and shows the server message; the spinner is
            // stopped either way.
            if (result.isSuccess()) {
                data = result.getData();
                setData();
            } else {
                TT.show(result.getMessage());
            }
            if (srlRefresh != null) {
                srlRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onError(Call request, Exception e) {
            // A network failure leaves the cached or previous screen in place and stops the
            // spinner.
            TT.showRes(R.string.net_exception);
            dismissDialog();
            if (srlRefresh != null) {
                srlRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            // This overload only dismisses the base fragment's dialog.
            dismissDialog();
        }
    };


    /**
     * One instance per banner page. createView makes the ImageView once, and UpdateUI loads the
     * page URL into it, falling back to the test drawable on error.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the banner without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            LogUtils.i("data--->" + data);
            GlideManager.getInstance().loadImgError(context, data, imageView, R.mipmap.test);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the BindView fields on the view built by the base class; the Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The subscription is released together with the view, so bus messages stop when the view
        // goes away.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns every 5000 ms and the first notice rotation runs 2000 ms later; onPause
        // stops both.
        cbVp.startTurning(5000);
        handler.postDelayed(runnable, 2000);
        // 86400000 ms is 24 hours. If the last saved check time is older, the flag resets; a
        // never-saved time reads as 0, which always counts as older.
        if (System.currentTimeMillis() - Long.parseLong(MySharedPreference.get("SHOW_NEW_VERSION","0",getActivity())) > 86400000) {
            showNewVersion = 0;
        }
        // The check runs only when the activity reports the user has agreed. Saving the time and
        // setting the flag makes later resumes skip it for 24 hours or until a new fragment
        // instance is created.
        if (showNewVersion == 0 && getActivity() != null && ((MainInterfaceActivity) getActivity()).getAgreement()) {
            initSearchData();
            MySharedPreference.save("SHOW_NEW_VERSION",String.valueOf(System.currentTimeMillis()),getActivity());
            showNewVersion = 1;
        }
        checkMsgSum();
        // Same login-state comparison as onHiddenChanged, so coming back after a login or logout
        // in another screen reloads the data.
        int tempLoginState = MainInterfaceActivity.mLoginState;
        if (mLoginState != tempLoginState) {
            mLoginState = tempLoginState;
            initAllData();
        }
    }

    private void initInterface() {
        //监听AppBarLayout滑动距离
        appAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha grows as the bar collapses: an offset of -146 gives an alpha of 100.
                alpha = (int) (-verticalOffset / 1.46);
                // Pull-to-refresh works only while the app bar is fully expanded, so a downward
                // drag first expands the bar.
                srlRefresh.setEnabled(verticalOffset == 0);
                // 根据滑动距离设置布局透明度
                layLLSearch.getBackground().setAlpha(alpha);
                // An offset of exactly -374 sets full opacity, and an offset of 0 returns to the
                // resting alpha of 25.
                if (verticalOffset == -374) {
                    layLLSearch.getBackground().setAlpha(255);
                }
                //未滑动时恢复默认透明度
                if (verticalOffset == 0) {
                    layLLSearch.getBackground().setAlpha(25);
                }
            }
        });
        //添加新人优惠布局管理
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        // Horizontal strip for the new-user products.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvNewUser.setLayoutManager(linearLayoutManager);
        //添加商品布局管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvRecomment.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner paging and the notice loop so neither runs while the fragment is paused.
        cbVp.stopTurning();
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }

    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            //每隔3秒轮换一条公告
            handler.postDelayed(this, 3000);
            if (mNotice.size() == 0) {
                return;
            }
            // A single notice is set without animation and mCount stays unchanged. With several,
            // the title at mCount % size is shown and then mCount advances: 3 notices with mCount
            // 5 show index 2.
            if (mNotice.size() == 1) {
                tvNotice.setText(mNotice.get(0));
            } else {
                tvNotice.addAnimation();
                tvNotice.setText(mNotice.get(mCount % mNotice.size()));
                mCount++;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen opened with LOGIN triggers a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN) {
            initAllData();
        }
    }

    private void initSearchData() {
        //请求网络  判断是否有新版本
        OkHttpManger.getInstance().postJsonRx("https://api.store.example/api/getVersion", new OKHttpUICallback2.ResultCallback<NewVersionBean>() {
            @Override
            public void onSuccess(NewVersionBean result) {
                if (result.isIsSuccess()) {
                    //收到数据
                    NewVersionBean.DataBean data = result.getData();
                    String newVersionName = data.getVersion();//取出新版本名称
                    String thisVersionName = PersonalCenter.getLocalVersionName(getActivity());//取出本地版本名称
                    //对比新版本信息
                    boolean newVersion = PersonalCenter.isNewVersion(newVersionName, thisVersionName);
                    if (newVersion) {
                        VersionParams.Builder builder = new VersionParams.Builder().setForceRedownload(true);
                        List<String> msgs = data.getMsg();
                        StringBuffer sb = new StringBuffer();
                        // Joins the change notes with a newline between entries and none at the
                        // end: notes a and b become a, newline, b.
                        for (int i = 0; i < msgs.size(); i++) {
                            if (i == msgs.size() - 1) {
                                sb.append(msgs.get(i));
                            } else {
                                sb.append(msgs.get(i) + "\n");
                            }
                        }
                        String updateMsg = sb.toString();
                        // The prompt is download-only with forced redownload, using the server's
                        // Android URL, a fixed title and the joined notes.
                        builder.setOnlyDownload(true).setDownloadUrl(data.getAndroidUrl()).setTitle("检测到新版本").setUpdateMsg(updateMsg);
                        AllenChecker.startVersionCheck(getActivity(), builder.build());
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, null);
    }

    private FragmentAdapterImg imgAdapter;
    private ArrayList<HomeData.FirstIconBean> firstIconBeans = new ArrayList<>();

    public void XXPermissions() {
        // Requests only the camera permission, through the app's PermissionInterceptor.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())

                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant stops here with a toast; only a full grant starts the
                        // scanner.
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        codeSanceListener();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial opens the system permission page for the app; an
                        // ordinary denial shows the explanation dialog.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        } else {
                            toast("获取权限失败");
                            showToastPermission();
                        }
                    }
                });
    }

    void codeSanceListener() {
        // The scanner reports through result codes: 0 for success with text under
        // INTENT_KEY_RESULT_SUCCESS, 2 for cancel, and 1 for failure; any other code does nothing.
        MNScanManager.startScan(getActivity(), new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                switch (resultCode) {
                    case 0://扫码成功
                        String content = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                        // Only non-empty scan text is passed to QrCodeActivity, under the result
                        // extra.
                        if (content != null && !TextUtils.isEmpty(content)) {
                            Intent intent = new Intent(getActivity(), QrCodeActivity.class);
                            intent.putExtra("result", content);
                            startActivity(intent);
                        }
                        break;
                    case 2://取消扫码
                        TT.show("取消扫码");
                        break;
                    case 1://扫码失败
                        String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                        break;
                }
            }
        });
    }

    void showToastPermission() {
        // Not cancelable, so the user must press the single button, which also calls the base
        // fragment's dismissDialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                })
                .setCancelable(false)
                .setMessage("为了您的正常使用，扫描二维码码需要获得“相机权限”，请在：设置->授权管理->应用权限管理->示例商城->相机权限进行设置").show();
    }
}
