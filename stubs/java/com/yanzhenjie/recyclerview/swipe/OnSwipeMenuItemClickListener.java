// Stand-in for OnSwipeMenuItemClickListener of the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe); the served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Told which menu item was tapped: the row (to close its menu), the row's adapter position, the
 * item's position in its menu, and the menu's side (-1 right menu, 1 left menu).
 */
public interface OnSwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
