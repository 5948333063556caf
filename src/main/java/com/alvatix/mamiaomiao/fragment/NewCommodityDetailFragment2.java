/*
 * Hosts a TabLayout over a ViewPager that shows subpages of a product's details. onAttach keeps
 * the host activity. onCreate creates a single adapter backed by the child fragment manager.
 * onCreateView binds views, attaches that adapter, reads the product from the "PRODUCT_DETAIL"
 * argument and calls setDetailData. setDetailData builds new page fragments that all share one
 * argument Bundle, and hands them to the adapter along with tab titles from addTittles. Both
 * methods use the same render-type rule, so pages and titles stay aligned by index.
 */
package com.alvatix.mamiaomiao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.adapter.ViewPagerAdapter;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.alvatix.mamiaomiao.fragment.goodsDetailFragment.GoodsAttributeFragment;
import com.alvatix.mamiaomiao.fragment.goodsDetailFragment.ImgDetailFragment;
import com.alvatix.mamiaomiao.fragment.goodsDetailFragment.RecommendGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewCommodityDetailFragment2 extends Fragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager_content)
    ViewPager viewpagerContent;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Set in onAttach and read in setDetailData for resources, so it must be attached before any
     * view is built.
     */
    public NewCommodityDetailActivity activity;
    private GoodsAttributeFragment goodsAttributeFragment;
    private ImgDetailFragment imgDetailFragment;
    private RecommendGoodsFragment recommendGoodsFragment;


    /**
     * Reused across view recreations; setDetailData clears it before refilling, so page entries
     * never accumulate.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    Unbinder unbinder;
    private ProductDetailBean productDetail;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if this fragment is attached to any other host.
        activity = (NewCommodityDetailActivity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the same adapter is reattached to each new
        // ViewPager after view recreation. The child manager is used because the pages are nested
        // fragments.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

    }

    @Override
    public void onDestroyView() {
        // unbinder is only set in onCreateView, so this assumes a view was created.
        super.onDestroyView();
        // unbinder is only set in onCreateView, so this assumes a view was created. Pages are not
        // cleared here; setDetailData rebuilds fragmentList on each new view.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goods_detail, null);
        unbinder = ButterKnife.bind(this, contentView);
        viewpagerContent.setAdapter(viewPagerAdapter);
        // With at most three pages, a limit of 3 keeps every page alive instead of recreating it
        // on swipe.
        viewpagerContent.setOffscreenPageLimit(3);
        // A missing arguments Bundle or product parcel causes a NullPointerException, either here
        // or at data.getRenderType() in setDetailData.
        productDetail = getArguments().getParcelable("PRODUCT_DETAIL");
        setDetailData(productDetail);
        return contentView;
    }
    /**
     * Each call makes new page fragments. All three receive the same Bundle holding the product
     * under "GOOD_DETAIL", and the attribute page is created even when it is not added.
     */
    public void setDetailData(ProductDetailBean data) {

        goodsAttributeFragment = new GoodsAttributeFragment();
        recommendGoodsFragment = new RecommendGoodsFragment();
        imgDetailFragment = new ImgDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("GOOD_DETAIL", data);
        goodsAttributeFragment.setArguments(bundle);
        recommendGoodsFragment.setArguments(bundle);
        imgDetailFragment.setArguments(bundle);
        //添加fragment
        fragmentList.clear();
        fragmentList.add(imgDetailFragment);


        // Render type 1 gives two pages, image detail then recommendations. Any other value
        // inserts the attribute page between them for three pages.
        if (data.getRenderType()!=1){
            fragmentList.add(goodsAttributeFragment);
        }
        fragmentList.add(recommendGoodsFragment);

        //连接TabLayout和ViewPager
        tabLayout.setupWithViewPager(viewpagerContent);

        //设置选中指示器颜色
        tabLayout.setSelectedTabIndicatorColor(activity.getResources().getColor(R.color.colorPrimaryDark));

        // Titles are passed in index order. addTittles must make the same renderType choice, or
        // tabs would label the wrong pages.
        viewPagerAdapter.setItems(fragmentList, addTittles(data));
    }

    /**
     * Builds tab labels with the same check as setDetailData, for example renderType 1 yields two
     * labels and renderType 0 yields three.
     */
    private List<String> addTittles(ProductDetailBean data) {
        List<String> arrayList = new ArrayList<>();
        arrayList.add("图文详情");
        if (data.getRenderType()!=1){
            arrayList.add("产品属性");
        }
        arrayList.add("推荐商品");

        return arrayList;
    }
}
