// Stand-in for Closeable of the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe); the served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/**
 * A row whose swipe menu can be closed.
 */
public interface Closeable {

    void smoothCloseMenu();
}
