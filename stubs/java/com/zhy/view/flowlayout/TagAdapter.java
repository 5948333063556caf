// Stand-in for TagAdapter of the flow-layout library (com.zhy.view.flowlayout), which no registry serves.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Hands a TagFlowLayout one view per item of its list; notifyDataChanged rebuilds the tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.fillTags();
    }
}
