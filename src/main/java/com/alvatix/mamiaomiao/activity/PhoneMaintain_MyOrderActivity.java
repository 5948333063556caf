/*
 * Shows a tabbed order list whose tabs and pages depend on the WHOSE_ORDER extra, and hosts a
 * floating action menu. Callers start it through ActionStart, which puts WHOSE_ORDER and
 * optionally POSITION into the intent. onCreate reads both, builds a matching pair of title and
 * fragment lists, and hands them to setViewPager, which attaches them to the ViewPager and
 * TabLayout and selects the starting tab. Header clicks go to onViewClicked. Both the back arrow
 * and the system back key go through onBackPressed, which returns to MainInterfaceActivity instead
 * of popping this screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.MyCouponViewpageAdapter;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.fragment.PhoneMaintain_Myorder_Fragment;
import com.alvatix.mamiaomiao.fragment.PhoneMaintain_Repaire_order_Fragment;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionButton;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionMenu;
import com.zhouwei.mzbanner.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修管理的订单页面
 */
public class PhoneMaintain_MyOrderActivity extends BaseVideoActivity {


    @BindView(R.id.tab_layout_title)
    TabLayout tabLayoutTitle;
    @BindView(R.id.vp_phone_maintain_order)
    public CustomViewPager viewPager;


    // 初始选中的标签页
    public int position = 0;

    /**
     * Without a POSITION extra, onCreate falls back to tab 0.
     */
    public static void ActionStart(Context context, String whoseOrder) {
        Intent intent = new Intent(context, PhoneMaintain_MyOrderActivity.class);
        intent.putExtra("WHOSE_ORDER", whoseOrder);
        context.startActivity(intent);
    }

    /**
     * position is the index of the tab to show first; it reaches setCurrentItem unchanged.
     */
    public static void ActionStart(Context context, String whoseOrder, int position) {
        Intent intent = new Intent(context, PhoneMaintain_MyOrderActivity.class);
        intent.putExtra("WHOSE_ORDER", whoseOrder);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_maintain_my_order;
    }

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.img_fouroral_back)
    ImageView imgFouroralBack;
    @BindView(R.id.tv_title)
    TextView tvTittle;
    @BindView(R.id.rl_search_order)
    RelativeLayout rlSearchOrder;
    @BindView(R.id.fab1)
    FloatingActionButton fab1;
    @BindView(R.id.fab2)
    FloatingActionButton fab2;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the fields below are used; until then tvTittle, viewPager and
        // the FAB views are null.
        ButterKnife.bind(this);

        String stringExtra = getIntent().getStringExtra("WHOSE_ORDER");
        position = getIntent().getIntExtra("POSITION", 0);
        List<String> stringList;
        ArrayList<Fragment> arrayList;
        int po;
        // Only the exact string REPAIRE_ORDER selects the three-tab set; any other value,
        // including a missing extra (null, which TextUtils.equals accepts), gives the five-tab
        // set. Both branches set the same title text.
        if (TextUtils.equals(stringExtra, "REPAIRE_ORDER")) {
            stringList = initTitleList(false);
            arrayList = initFragmentRepaire();
            // po becomes the offscreen page limit and equals the tab count, so every page stays
            // loaded once created; with three tabs, a limit of 3 covers both neighbours of any
            // page.
            po = 3;
            tvTittle.setText("服务订单");
        } else {
            stringList = initTitleList(true);
            arrayList = initFragment();
            po = 5;
            tvTittle.setText("服务订单");
        }

        // The title list and fragment list come from the same branch, so their lengths and order
        // line up: tab i shows title i and a fragment whose FRAGMENT_TYPE is i.
        setViewPager(po, stringList, arrayList);
        initFab();
    }

    private void initFab() {
        // Touching outside the open menu closes it.
        fabMenu.setClosedOnTouchOutside(true);
        // fab1 closes the menu first, then opens FixSelectTypeActivity; fab2 only closes the menu.
        fab1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fabMenu.close(false);
                FixSelectTypeActivity.ActionStart(PhoneMaintain_MyOrderActivity.this);
            }
        });
        fab2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fabMenu.close(false);
            }
        });
    }

    private void setViewPager(int po, List<String> stringList, ArrayList<Fragment> arrayList) {
        // The adapter is attached and linked to the tabs before its items are filled in;
        // setCurrentItem runs last, after setItem, so the chosen position refers to the loaded
        // pages.
        MyCouponViewpageAdapter adapter = new MyCouponViewpageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayoutTitle.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setOffscreenPageLimit(po);
        tabLayoutTitle.setupWithViewPager(viewPager);
        adapter.setItem(arrayList, stringList);
        viewPager.setCurrentItem(position);
    }

    /**
     * seller true gives five titles and false gives three; each count must match the fragment
     * builder used in the same branch of onCreate.
     */
    private List<String> initTitleList(boolean seller) {
        List<String> stringList = new ArrayList<>();
        if (seller) {
            stringList.add("全部订单");
            stringList.add("待付款");
            stringList.add("维修中");
            stringList.add("待收货");
            stringList.add("已完成");
        } else {
            stringList.add("全部订单");
            stringList.add("未处理");
            stringList.add("未寄件");
        }
        return stringList;
    }

    /**
     * Builds five pages of one fragment class; each Bundle carries its own tab index, 0 to 4, as
     * FRAGMENT_TYPE, which is the only thing telling the pages apart here.
     */
    private ArrayList<Fragment> initFragment() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PhoneMaintain_Myorder_Fragment fragment = new PhoneMaintain_Myorder_Fragment();
            Bundle bundle = new Bundle();
            bundle.putInt("FRAGMENT_TYPE", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    /**
     * Same pattern as initFragment, with the repair fragment class and indexes 0 to 2.
     */
    private ArrayList<Fragment> initFragmentRepaire() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PhoneMaintain_Repaire_order_Fragment fragment = new PhoneMaintain_Repaire_order_Fragment();
            Bundle bundle = new Bundle();
            bundle.putInt("FRAGMENT_TYPE", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    /**
     * Butter Knife wires all three ids to this method, so each must exist in the layout; the
     * switch dispatches on the clicked view's id.
     */
    @OnClick({R.id.img_fouroral_back, R.id.rl_search_order, R.id.rl_change_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fouroral_back:
                // The back arrow reuses the overridden back behaviour rather than just finishing.
                onBackPressed();
                break;
            case R.id.rl_search_order:
                startActivity(new Intent(this, PhoneMaintain_SearchOrderActivity.class));
                break;

            case R.id.rl_change_order:
                Intent intent = new Intent(PhoneMaintain_MyOrderActivity.this, MyOrderActivity.class);
                // Opens MyOrderActivity with stype 0.
                intent.putExtra("stype", 0);
                startActivity(intent);
                break;
        }
    }


    /**
     * Does not call super: it brings MainInterfaceActivity forward with FLAG_ACTIVITY_CLEAR_TOP,
     * which clears any activities above an existing instance in the task, then finishes this one
     * so it is not left behind.
     */
    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent(PhoneMaintain_MyOrderActivity.this, MainInterfaceActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }
}
