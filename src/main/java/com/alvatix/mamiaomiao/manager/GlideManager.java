/*
 * Loads images into ImageViews through Glide, using one shared instance created when the class
 * loads.
 */
package com.alvatix.mamiaomiao.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载网络图片.
 */
public class GlideManager {

    private static final GlideManager instance = new GlideManager();

    public static GlideManager getInstance() {
        return instance;
    }

    /**
     * Sets neither a placeholder nor an error image, unlike loadImgError.
     */
    public void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 加载中与加载失败时显示 errorRes */
    public void loadImgError(Context context, String url, ImageView imageView, int errorRes) {
        Glide.with(context).load(url).placeholder(errorRes).error(errorRes).into(imageView);
    }
}
