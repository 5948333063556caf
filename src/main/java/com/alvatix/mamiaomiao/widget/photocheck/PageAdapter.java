/*
 * Pager adapter that builds one zoomable PhotoView per image path, loads it with Glide from the
 * image host prefix plus the path, and passes taps and long presses to the owner's listener. Pages
 * are added to and removed from the container as the pager asks, and each page view serves as its
 * own key object.
 */
package com.alvatix.mamiaomiao.widget.photocheck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PageAdapter extends PagerAdapter {
    //数据
    List<String> imagesUrl;
    /**
     * Both viewers pass the application context, so Glide ties the loads to the application rather
     * than to an activity.
     */
    Context context;
    onImgClickListener listener;

    public PageAdapter(List<String> imagesUrl, Context context, onImgClickListener listener) {
        this.imagesUrl = imagesUrl;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero pages.
        if (imagesUrl == null || imagesUrl.size() == 0) {
            return 0;
        }
        return imagesUrl.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String img = imagesUrl.get(position);
        PhotoView imageView = new PhotoView(context);
        // 通过Glide框架加载图片
        Glide.with(context).load("https://image.photo-app.example/upload" + img).into(imageView);
        container.addView(imageView);
        //设置点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                listener.onLongClick();
                return false;
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //移除imageView
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem is the key, so an identity comparison matches each
        // page to its view.
        return view == object;
    }

    public interface onImgClickListener {
        void onClick();

        void onLongClick();
    }
}
