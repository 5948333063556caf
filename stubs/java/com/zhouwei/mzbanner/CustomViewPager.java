// Stand-in for CustomViewPager of the MZBannerView library (com.zhouwei.mzbanner), which no registry serves.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A plain androidx ViewPager under the name the layouts and bindings use.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
