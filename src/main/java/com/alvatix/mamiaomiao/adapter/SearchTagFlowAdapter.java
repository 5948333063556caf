/*
 * Feeds a list of strings to a FlowLayout tag view, inflating one TextView per tag.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tag adapter for the search history words.
 */
public class SearchTagFlowAdapter extends TagAdapter<String> {

    private Context context;

    public SearchTagFlowAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The layout's root must be a TextView, since it is cast directly. Each call inflates a
        // new view rather than reusing one.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_tv, parent, false);
        tv.setText(s);
        return tv;
    }
}
