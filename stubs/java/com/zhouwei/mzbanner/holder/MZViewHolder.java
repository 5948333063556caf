// Stand-in for MZViewHolder of the MZBannerView library (com.zhouwei.mzbanner), which no registry serves.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and binds its item to it.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
