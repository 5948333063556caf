/*
 * Shows one of three wallet balances (coupons, red envelopes or points), chosen by the "from"
 * intent extra, above a three-tab pager. onCreate reads "from" and "value", fills the header, then
 * builds the pager. The pager gets three MyCouponAndEnvolopeFragment pages, each told its tab
 * index and the same "from". "from" also decides the tab titles: points get their own three
 * labels, and the other two kinds share the resource strings.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.MyCouponViewpageAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.fragment.MyCouponAndEnvolopeFragment;

import java.util.ArrayList;

public class MyCouponActivity extends BaseActivity {


    @BindView(R.id.img_mycoupon_back)
    ImageView imgBack;
    @BindView(R.id.layTl_mycoupon_title)
    TabLayout layTlTitle;
    @BindView(R.id.vp_mycoupon_fragment)
    ViewPager vpFragment;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_mycoupon_title)
    TextView tvTitle;
    private ArrayList<Fragment> mFragmentList;
    private ArrayList<String> mTitleList;
    private String from;
    /**
     * Preformatted balance text, shown as given in the header count.
     */
    String value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTitle and setViewPager, because both use the bound views.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        value = getIntent().getStringExtra("value");
        initTitle();
        setViewPager();
    }

    private void setViewPager() {
        MyCouponViewpageAdapter myCouponViewpageAdapter = new MyCouponViewpageAdapter(getSupportFragmentManager());
        vpFragment.setAdapter(myCouponViewpageAdapter);
        // MODE_FIXED gives all three tabs an equal share of the width instead of scrolling.
        layTlTitle.setTabMode(TabLayout.MODE_FIXED);
        int pagerCount = 3;
        // A limit of 3 pages on each side keeps all three fragments alive, so switching tabs does
        // not rebuild them.
        vpFragment.setOffscreenPageLimit(pagerCount);
        // The tabs are linked to the pager before the adapter gets its items. Titles and fragments
        // are created just before setItem and are handed over together.
        layTlTitle.setupWithViewPager(vpFragment);
        initTitleList();
        initFragment();
        myCouponViewpageAdapter.setItem(mFragmentList, mTitleList);
    }

    private void initTitle() {
        // When "from" is null or matches none of the three keys, no branch runs and the header
        // keeps what the layout shows.
        if (TextUtils.equals(from, "COUPON")) {
            setTitleView("我的现金券", "可用现金券", value, R.mipmap.icon_coupon_top);
        } else if (TextUtils.equals(from, "ENVELOPE")) {
            setTitleView("我的红包", "可用红包", value, R.mipmap.icon_envelope_top);
        } else if (TextUtils.equals(from, "POINTS")) {
            setTitleView("我的积分", "可用积分", value, R.mipmap.icon_points_top);
        }
    }

    /**
     * Fills the header's title, label, count and top image in one call, so each balance kind sets
     * all four.
     */
    private void setTitleView(String text1, String text2, String value, int icon_coupon_top) {
        tvTitle.setText(text1);
        tvWord.setText(text2);
        tvCount.setText(value);
        imgTop.setImageResource(icon_coupon_top);
    }

    //设置标题
    private void initTitleList() {

        // For "POINTS" the tabs are the three point-history labels. Every other "from", including
        // null, uses the three coupon-style resource strings.
        if (TextUtils.equals(from, "POINTS")) {
            mTitleList = new ArrayList<>();
            mTitleList.add("全部");
            mTitleList.add("收入");
            mTitleList.add("支出");
        } else {
            mTitleList = new ArrayList<>();
            mTitleList.add(getResources().getString(R.string.no_use));
            mTitleList.add(getResources().getString(R.string.use_record));
            mTitleList.add(getResources().getString(R.string.expried));
        }

    }


    /**
     * 初始化viewpager的Fragment列表
     */
    private void initFragment() {
        mFragmentList = new ArrayList<>();
        int fragmentCount = 3;
        // Each page gets its tab position as "stype" (0, 1 or 2) plus the shared "from". For
        // example, the third page opened from points gets stype 2 and "POINTS", matching the third
        // points title.
        for (int i = 0; i < fragmentCount; i++) {
            MyCouponAndEnvolopeFragment uniFg = new MyCouponAndEnvolopeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("stype", i);
            bundle.putString("from", from);
            uniFg.setArguments(bundle);
            mFragmentList.add(uniFg);
        }
    }

    @OnClick(R.id.img_mycoupon_back)
    public void onClick() {
        finish();
    }
}
