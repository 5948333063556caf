/*
 * Shows grouped search results as rows. Each row is a map with a "title" text and an optional
 * "content" list. BaseQuickAdapter calls convert for each row, which sets the title and then fills
 * the row's nested three-column grid with an AdapterSearchResultAdapter built from "content".
 */
package com.alvatix.mamiaomiao.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.mamiaomiao.R;

import java.util.List;
import java.util.Map;

public class SearchResultDrawableAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public SearchResultDrawableAdapter(int newsLayout, List<Map<String, Object>> data) {
        super(newsLayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        //初始化界面
        initInterface(helper, item);

    }

    private void initInterface(BaseViewHolder helper, Map<String, Object> item) {
        // The title value must be a CharSequence, otherwise this cast throws.
        helper.setText(R.id.tv_item_searchresult_drawable_title, (CharSequence) item.get("title"));

        //加载列表
        initListData(helper, item);
    }


    //加载列表
    private void initListData(BaseViewHolder helper, Map<String, Object> item) {
        RecyclerView rvList = helper.getView(R.id.rv_item_searchresult_drawable_grild);
        // A new three-column GridLayoutManager is created on every bind, replacing whatever
        // manager a recycled row held.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Without "content" the grid's adapter is cleared, so a recycled row shows no earlier
        // item's grid.
        if (item.get("content") != null) {
            // The "content" value is passed as a raw List, so its element type is checked only
            // inside AdapterSearchResultAdapter.
            AdapterSearchResultAdapter adapter = new AdapterSearchResultAdapter(mContext, (List) item.get("content"));
            rvList.setAdapter(adapter);
        } else {
            rvList.setAdapter(null);
        }
    }

}
