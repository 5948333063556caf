/*
 * Serves fragments as ViewPager pages, each with the title at the matching index. Both lists start
 * empty, so the pager shows no pages until setItem supplies them.
 */
package com.alvatix.mamiaomiao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages (coupons, orders, repair orders) with their titles, handed in through setItem.
 */
public class MyCouponViewpageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public MyCouponViewpageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces both lists as given and notifies, so the pager rebuilds its page count. The titles
     * list needs at least as many entries as fragments, since getPageTitle reads the same index.
     */
    public void setItem(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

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
        return titles.get(position);
    }
}
