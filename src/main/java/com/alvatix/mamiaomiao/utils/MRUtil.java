/*
 * Answers three scroll-position questions about a RecyclerView: whether the last item is visible,
 * whether the content is scrolled to its end, and whether the first item is visible.
 */
package com.alvatix.mamiaomiao.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MRUtil {
    /**
     * 判断是否滑倒底部
     *
     * @param recyclerView recyclerView
     * @return 是否滑倒底部
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的位置
        int lastVisibleItemPosition = -1;
        // GridLayoutManager is a subclass of LinearLayoutManager, so both branches agree; any
        // other manager leaves -1 and the method returns false.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        //当前RecyclerView显示的所有的子项View的数量
        int visibleItemCount = layoutManager.getChildCount();
        //整个RecyclerView所有的Item的数量
        int totalItemcount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        recyclerView.getScrollState();
        // E.g. 20 items with position 19 visible gives true; the child-count check stops an empty
        // list from matching -1 against 0 - 1.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemcount - 1) {
            return true;
        }
        return false;
    }

    /**
     * 判断列表是否划到底部
     *
     * @param recyclerView 列表
     * @return 是否到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Extent is the visible height and offset the scrolled distance; with extent 800, offset
        // 1200 and range 2000 the sum reaches the range, so it returns true.
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange());
    }

    /**
     * 判断是否在最顶部
     *
     * @param recyclerView 列表
     * @return 是否在顶部
     */
    public static boolean isVisFrist(RecyclerView recyclerView) {
        // Requires a non-null view with a LinearLayoutManager or a subclass; other managers fail
        // the cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition() == 0;
    }
}
