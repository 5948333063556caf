// Stand-in for RecyclerViewHolder of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one kind of item of an adapter's list to its row (the message list's item holders).
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {

    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
