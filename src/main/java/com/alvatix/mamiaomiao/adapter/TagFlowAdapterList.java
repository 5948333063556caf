/*
 * Supplies the FlowLayout with one text label per FourOral tag. The list itself is kept by the
 * TagAdapter base class it is given to in the constructor.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.home_bean.FourOral;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tags of a product row in the web-page product list, one label per tag name.
 */
public class TagFlowAdapterList extends TagAdapter<FourOral.TagsBean> {

    private Context context;

    public TagFlowAdapterList(List<FourOral.TagsBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, FourOral.TagsBean tag) {
        // Inflates a fresh label on each call, not attached to the parent because the third
        // argument is false. item_tag_flow must have a TextView as its root or the cast fails.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flow, parent, false);
        tv.setText(tag.getTagName());
        return tv;
    }
}
