// Stand-in for BaseViewHolder of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder of the message list: its row view and context.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
