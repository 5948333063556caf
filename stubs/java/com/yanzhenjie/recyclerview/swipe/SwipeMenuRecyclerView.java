// Stand-in for SwipeMenuRecyclerView of the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe); the served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An androidx RecyclerView that keeps the menu creator and the menu item listener which its
 * SwipeMenuAdapter uses to give each row a swipe menu.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    SwipeMenuCreator menuCreator;
    OnSwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }
}
