/*
 * Shows fix orders as three swipeable pages under a sliding tab bar, with the toolbar's navigation
 * icon acting as back. onCreate builds one FixOrderListFragment per tab with arguments 1, 2 and 3.
 * The pager adapter serves them by position and takes tab labels from titles at the same index.
 * Once the adapter is set, the tab layout is attached to the pager.
 */
package com.alvatix.mamiaomiao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.fragment.FixOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class FixOrderListActivity extends BaseVideoActivity {

    /**
     * Index-aligned with fragments: getPageTitle reads this array at the same position getItem
     * uses, so its length must match the fragment count.
     */
    private String[] titles = {"全部订单","未处理","未寄件"};
    private List<FixOrderListFragment> fragments = new ArrayList<>();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FixOrderListActivity.this.onBackPressed();
            }
        });
        // Fragment argument n pairs with titles[n-1], so reordering either list changes which tab
        // shows which page.
        fragments.add(FixOrderListFragment.newInstance(1));
        fragments.add(FixOrderListFragment.newInstance(2));
        fragments.add(FixOrderListFragment.newInstance(3));

        // FragmentPagerAdapter asks getItem only when the fragment manager has no fragment for
        // that position, so after a recreation the restored fragments are shown instead of these
        // list entries.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });

        // Called after the adapter is set, because the tab layout builds its tabs from the
        // adapter's count and page titles.
        tablayout.setViewPager(viewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_order_list;
    }

}
