/*
 * Pages through product images in a ViewPager using caller-supplied ImageViews and paths.
 * setViewList and setPathList must be given lists in matching order before any page is shown.
 * instantiateItem loads the path at a position into the ImageView at that same position with
 * Glide, adds the view to the container and returns it as the page key, and destroyItem removes it
 * again. getCount follows viewList only, so pathList needs at least as many entries.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> viewList;
    private List<String> pathList;

    public List<ImageView> getViewList() {
        return viewList;
    }

    public void setViewList(List<ImageView> viewList) {
        this.viewList = viewList;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public MyPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The pager shows zero pages until setViewList supplies a list.
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the ImageView itself, because instantiateItem returns it.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The path is appended to the fixed image-host prefix, and R.mipmap.test is shown while
        // the image loads and if loading fails.
        Glide.with(context)
                .load("https://image.shop.example/upload"+pathList.get(position))
                .apply(new RequestOptions().error(R.mipmap.test).placeholder(R.mipmap.test))
                .into(viewList.get(position));
        container.addView(viewList.get(position));
        // Taps are wired only when context is a NewCommodityDetailActivity, and they call the
        // DisapperListenner, which must already be set through setDisapperListenner.
        if (context instanceof NewCommodityDetailActivity) {
            viewList.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        disapperListenner.disapper();
                }
            });
        }
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Any exception is caught and printed, for example a position past the end of a replaced
        // list, so a failed removal does not stop paging.
        try {
            container.removeView(viewList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDisapperListenner(DisapperListenner disapperListenner) {
        this.disapperListenner = disapperListenner;
    }

    private DisapperListenner disapperListenner;

    public interface DisapperListenner {
        void disapper();
    }
}
