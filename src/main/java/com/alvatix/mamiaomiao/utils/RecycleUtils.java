/*
 * Tells where a RecyclerView is scrolled: whether its last item is visible while scrolling has
 * stopped, whether its vertical scroll has reached the end of its range, and whether its first
 * item is visible.
 */
package com.alvatix.mamiaomiao.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleUtils {
  
  /**
   * 判断最后一项是否可见且列表已停止滑动
   */
  public static boolean isVisBottom(RecyclerView recyclerView){
      if (recyclerView == null) return false;
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

      // Stays -1 for layout managers other than GridLayoutManager and LinearLayoutManager.
      int lastVisibleItemPosition =-1;
      if(layoutManager instanceof GridLayoutManager) {
          lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
      }else if(layoutManager instanceof LinearLayoutManager) {
          lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
      }
      int visibleItemCount = layoutManager.getChildCount();//加载了布局的个数
      int totalItemCount = layoutManager.getItemCount();//Item总个数
      int state = recyclerView.getScrollState();//滑动状态
      // The child-count check matters for an empty adapter, where -1 equals 0 - 1. With 20 items,
      // last visible position 19 and an idle state give true; the same position while still
      // flinging gives false.
      if(visibleItemCount > 0&&(lastVisibleItemPosition == totalItemCount - 1) &&
              state == recyclerView.SCROLL_STATE_IDLE){
          return true;
      }else {
          return false;
      }
  }
  
  /**
   * 根据滚动范围计算是否已滑动到底部
   */
  public static boolean isSlideToBottom(RecyclerView recyclerView) {
    if (recyclerView == null) return false;
    // Viewport height plus scroll offset reaching the content height means the bottom is shown:
    // extent 800 plus offset 1200 against range 2000 gives true.
    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
        >= recyclerView.computeVerticalScrollRange())
      return true;
    return false;
  }
  
  public static boolean isVisFrist(RecyclerView recyclerView) {
    // recyclerView must be non-null and its layout manager must be a LinearLayoutManager or
    // subclass, because of the cast.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
    if(firstItemPosition == 0){
      return true;
    }else{
      return false;
    }
  }
}
