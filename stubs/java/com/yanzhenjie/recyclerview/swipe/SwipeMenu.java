// Stand-in for SwipeMenu of the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe); the served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one side's menu of a row.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
