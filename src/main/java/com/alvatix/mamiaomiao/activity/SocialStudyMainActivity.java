/*
 * Builds the course home screen from one index request: a banner carousel, a grid of course types
 * and a two-column grid of recommended courses. onCreate wires the back button, pull-to-refresh,
 * the search box and the more link, then calls getData; pull-to-refresh calls it again. Each
 * successful reply refills both lists and resets the banner pages. The type grid's layout manager
 * and adapter are rebuilt on every load, while the course grid keeps one adapter over
 * recommendCoursesList. The banner turns pages on its own from onResume until onStop.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialRecCourseAdapter;
import com.alvatix.mamiaomiao.adapter.SocialStudyTypeAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialStudyIndex;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SocialStudyMainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.recycler_lesson)
    RecyclerView recyclerCourse;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_more)
    TextView txtMore;

    /**
     * Recreated along with typeManager on each successful load whose reply carries types.
     */
    private SocialStudyTypeAdapter typeAdapter;
    private SocialRecCourseAdapter courseAdapter;
    private GridLayoutManager typeManager;
    private GridLayoutManager courseManager;
    /**
     * Both lists are refilled in place by getData; recommendCoursesList is the one shared with
     * courseAdapter.
     */
    private List<SocialStudyIndex.TypesBean> typesList = new ArrayList<>();
    private List<SocialStudyIndex.RecommendCoursesBean> recommendCoursesList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_study_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Two columns, created once; only its adapter's data changes later.
        courseManager = new GridLayoutManager(this, 2);
        recyclerCourse.setLayoutManager(courseManager);
        courseAdapter = new SocialRecCourseAdapter(this, recommendCoursesList);
        recyclerCourse.setAdapter(courseAdapter);

        llSearch.setOnClickListener(this);
        txtMore.setOnClickListener(this);
        getData();
    }

    private void getData() {
        swipeRefresh(true);
        // Sends no body (null map) and keeps no request sequence, so overlapping refreshes each
        // apply their reply in arrival order.
        OkHttpManger.getInstance().postJsonRx("https://service.app.example/authapi/course/index",
                new OKHttpUICallback2.ResultCallback<AppResult2<SocialStudyIndex>>() {
                    @Override
                    public void onSuccess(AppResult2<SocialStudyIndex> response) {
                        swipeRefresh(false);
                        if (response.isSuccess()) {
                            SocialStudyIndex data = response.getData();
                            // Each section is updated only when its part of the reply is non-null;
                            // a null part leaves the previous content on screen.
                            if(data.getTypes() != null){
                                typesList.clear();
                                typesList.addAll(data.getTypes());
                                // The column count equals the number of types when there are 1 to
                                // 5, so a short row fills the width; 0 types or 6 or more use 4
                                // columns. For example, 3 types give 3 columns, and 9 types give 4
                                // columns over three rows.
                                if(!data.getTypes().isEmpty() && (data.getTypes().size()<6)){
                                    typeManager = new GridLayoutManager(SocialStudyMainActivity.this, data.getTypes().size());
                                }else{
                                    typeManager = new GridLayoutManager(SocialStudyMainActivity.this, 4);
                                }
                                recyclerType.setLayoutManager(typeManager);
                                typeAdapter = new SocialStudyTypeAdapter(SocialStudyMainActivity.this, typesList);
                                recyclerType.setAdapter(typeAdapter);
                            }
                            if(data.getRecommendCourses() != null){
                                recommendCoursesList.clear();
                                recommendCoursesList.addAll(data.getRecommendCourses());
                                courseAdapter.notifyDataSetChanged();
                            }
                            if(data.getBanners() != null){
                                // Each banner path is prefixed with the image server's upload
                                // base. An empty banner list still reaches setPages, which then
                                // has no pages.
                                List<Object> bannerList = new ArrayList<Object>();
                                if(!data.getBanners().isEmpty()){
                                    for(SocialStudyIndex.BannerBean bannerBean : data.getBanners())
                                        bannerList.add("https://image.app.example/upload"+bannerBean.getBannerPath());
                                }
                                banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, bannerList);

                                // position indexes data.getBanners(), which lines up with
                                // bannerList because that list was built in the same order with
                                // one entry per banner.
                                banner.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        String linkUrl = data.getBanners().get(position).getLink();
                                        if (!TextUtils.isEmpty(linkUrl)) {
                                            // A banner with an empty link does nothing on tap;
                                            // otherwise its link and a fixed title go to
                                            // MainInterfaceActivity.setPictureTo.
                                            MainInterfaceActivity.setPictureTo(SocialStudyMainActivity.this, linkUrl, "示例应用");
                                        }
                                    }
                                });
                            }
                        } else {
                            // On a server-side failure all sections keep their previous content;
                            // the message is toasted when present and the response goes to
                            // ChatUtil.checkAuth.
                            if(!TextUtils.isEmpty(response.getMessage())){
                                toast(response.getMessage());
                            }
                            ChatUtil.checkAuth(response, SocialStudyMainActivity.this);
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        swipeRefresh(false);
                        Log.d("####", e.toString());
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike the other error path this shows no toast, and it also calls
                        // dismissDialog.
                        swipeRefresh(false);
                        Log.d("####", throwable.toString());
                        dismissDialog();
                    }
                }, null);
    }

    /**
     * Changes the spinner only when the wanted state differs, queuing it on a Handler for the
     * calling thread's looper.
     */
    private void swipeRefresh(final boolean refreshing) {
        if (swipe != null && swipe.isRefreshing() != refreshing) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(refreshing);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_search://搜索框
                // Both entries open the list with an empty type link and the all-courses title;
                // only the search box asks for the keyboard.
                SocialStudyListActivity.ActionStart(SocialStudyMainActivity.this,"","全部课程",true);
                break;
            case R.id.txt_more://推荐课程-更多
                SocialStudyListActivity.ActionStart(SocialStudyMainActivity.this,"","全部课程",false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Pages advance every 5000 ms while the activity is resumed.
        super.onResume();
        //开始自动翻页
        banner.startTurning(5000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止翻页
        banner.stopTurning();
    }

    /**
     * Holder for one banner page. createView builds and keeps the image view, and UpdateUI later
     * loads the page's URL into that same view, so createView must run first for each holder.
     */
    public class LocalImageHolderView implements Holder<String> {
        private RoundedImageView imageView;
        @Override
        public View createView(Context context) {
            // Rounded corners of radius 10, no border, and center-crop scaling that fills the page
            // and crops any overflow.
            imageView = new RoundedImageView(context);
            imageView.setCornerRadius(10);
            imageView.setBorderWidth(0.0F);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            LogUtils.i("data--->"+data);
            // Loads the full banner URL built in getData through GlideManager.loadImgError, with
            // R.mipmap.test as its resource argument.
            GlideManager.getInstance().loadImgError(context, data, imageView, R.mipmap.test);
        }
    }

}
