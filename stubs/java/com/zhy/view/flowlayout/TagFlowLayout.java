// Stand-in for TagFlowLayout of the flow-layout library (com.zhy.view.flowlayout), which no registry serves.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout filled from a TagAdapter. A tap on a tag toggles its selected state and is reported
 * to the click and select listeners.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The layout's attributes are ignored here, so any number of tags can be selected at once; the
     * library's TagFlowLayout reads max_select, which can cap how many tags stay selected.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        fillTags();
    }

    @SuppressWarnings("unchecked")
    void fillTags() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> onTag(v, position));
            addView(tag);
        }
    }

    private void onTag(View tag, int position) {
        tag.setSelected(!tag.isSelected());
        if (tag.isSelected()) selected.add(position);
        else selected.remove(position);
        if (onSelectListener != null) onSelectListener.onSelected(new TreeSet<>(selected));
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
