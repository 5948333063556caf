/*
 * Shows the user's orders on five tabs (all orders plus four order states), each a MyOrderFragment
 * told its tab index. onCreate reads the starting tab from the "stype" extra, builds the
 * fragments, then builds the titles and pager. The pager opens on that tab. The back button closes
 * the screen, and the search row opens SearchOrderActivity.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.MyCouponViewpageAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.fragment.MyOrderFragment;
import com.zhouwei.mzbanner.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    private static final String TAG = "MyOrderActivity";
    @BindView(R.id.img_myorder_back)
    ImageView imgBack;
    @BindView(R.id.tab_layout_title)
    TabLayout tabLayoutTitle;
    @BindView(R.id.vp_phone_maintain_order)
    public CustomViewPager viewPager;
    @BindView(R.id.rl_search_order)
    RelativeLayout rlSearchOrder;
    public int a = 1;
    private ArrayList<Fragment> mFragmentList;
    /**
     * Starting tab index from the intent, -1 when the extra is absent. setViewPager passes it
     * straight to setCurrentItem.
     */
    public int stype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //接收stype
        stype = getIntent().getIntExtra("stype", -1);
        // Must run before initTitleList, because that call hands mFragmentList to the adapter.
        initFragment();
        //初始化viewPager和tabLayout
        initTitleList();
        initFab();
    }

    //设置标题
    private void initTitleList() {
        // The title order must match the fragment order: index 0 is all orders, and indexes 1 to 4
        // follow these resource strings.
        List<String> stringList = new ArrayList<>();
        stringList.add(getResources().getString(R.string.all_order));
        stringList.add(getResources().getString(R.string.wait_payment));
        stringList.add(getResources().getString(R.string.wait_to_send_goods));
        stringList.add(getResources().getString(R.string.wait_to_received_goods));
        stringList.add(getResources().getString(R.string.finished));
        int pagerCount = 5;
        setViewPager(pagerCount, stringList, mFragmentList);
    }

    private void initFab() {
    }

    private void setViewPager(int pagerCount, List<String> stringList, ArrayList<Fragment> fragmentArrayList) {
        MyCouponViewpageAdapter myCouponViewpageAdapter = new MyCouponViewpageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myCouponViewpageAdapter);
        tabLayoutTitle.setTabMode(TabLayout.MODE_FIXED);
        // A limit equal to the page count keeps all five order fragments in memory once created.
        viewPager.setOffscreenPageLimit(pagerCount);
        tabLayoutTitle.setupWithViewPager(viewPager);
        myCouponViewpageAdapter.setItem(fragmentArrayList, stringList);
        // The starting tab is selected only after the adapter has its items, so the index refers
        // to a filled pager. For example, stype 2 opens the third tab.
        viewPager.setCurrentItem(stype);
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        int fragmentCount = 5;
        // Each fragment reads its position (0 to 4) under this key, and the position decides which
        // order list it shows.
        String FRAGMENT_TYPE = "FRAGMENT_TYPE";
        for (int i = 0; i < fragmentCount; i++) {
            MyOrderFragment uniFg = new MyOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(FRAGMENT_TYPE, i);
            uniFg.setArguments(bundle);
            mFragmentList.add(uniFg);
        }
    }

    @OnClick({R.id.img_myorder_back, R.id.rl_search_order})
    public void onViewClicked(View view) {
        // One handler serves both bound views, choosing the action by id.
        switch (view.getId()) {
            case R.id.img_myorder_back:
                finish();
                break;
            case R.id.rl_search_order:
                startActivity(new Intent(MyOrderActivity.this, SearchOrderActivity.class));
                break;
        }
    }
}
