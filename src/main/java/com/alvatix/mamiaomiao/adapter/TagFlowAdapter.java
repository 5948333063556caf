/*
 * Turns each tag of a product detail into a text label for a FlowLayout, through the TagAdapter
 * base class that holds the list.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Product detail tags, one label per tag name.
 */
public class TagFlowAdapter extends TagAdapter<ProductDetailBean.TagsBean> {

    private Context context;

    public TagFlowAdapter(List<ProductDetailBean.TagsBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ProductDetailBean.TagsBean tag) {
        // A new view is inflated on every call with no reuse, and the cast needs the root of
        // item_tag_flow to be a TextView.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flow, parent, false);
        tv.setText(tag.getTagName());
        return tv;
    }
}
