/*
 * Builds the tag views for a flow layout of hot search words. Each tag is a TextView inflated from
 * item_search_tv and labelled with the word's name. Words flagged hot use the primary color and
 * all others use the dark text color.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.shopping_cart.HotWordsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHotTagFlowAdapter extends TagAdapter<HotWordsBean.DataBean> {

    private Context context;

    public SearchHotTagFlowAdapter(List<HotWordsBean.DataBean> datas, Context context) {
        super(datas);
        this.context = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, HotWordsBean.DataBean ob) {

        // Passing false gives the view the parent's layout params without attaching it, because
        // FlowLayout adds the returned view itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_tv, parent, false);
        tv.setText(ob.getName());

        // Both branches set a color, so a reused tag never keeps the color of an earlier word.
        if (ob.isHot()) {
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.text_color_282828));
        }

        return tv;

    }
}
