/*
 * Serves a fixed list of fragments as ViewPager pages and labels each page with the title at the
 * same index.
 */
package com.alvatix.mamiaomiao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with fixed tab titles (图文详情, 产品属性, 推荐商品) for the product detail panel.
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Takes the smaller of the two sizes, so every page has both a fragment and a title; for
        // example, three fragments and two titles give two pages.
        return Math.min(fragments.size(), titles.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
