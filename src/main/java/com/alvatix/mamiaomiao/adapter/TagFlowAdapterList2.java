/*
 * Renders one label per tag, like the other tag adapters, for the tag type nested in
 * ProductSearch.ProductsBean. TagAdapter keeps the list passed to the constructor.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.ProductSearch;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tags of a product row in search results and collections, one label per tag name.
 */
public class TagFlowAdapterList2 extends TagAdapter<ProductSearch.ProductsBean.TagsBean> {

    private Context context;

    public TagFlowAdapterList2(List<ProductSearch.ProductsBean.TagsBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ProductSearch.ProductsBean.TagsBean tag) {
        // Each call inflates a new TextView from item_tag_flow, which therefore needs a TextView
        // root for the cast, and sets only the tag name on it.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flow, parent, false);
        tv.setText(tag.getTagName());
        return tv;
    }
}
