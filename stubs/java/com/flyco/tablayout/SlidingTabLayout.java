// Stand-in for SlidingTabLayout of the FlycoTabLayout library (com.flyco.tablayout), which no registry serves.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.widget.MsgView;

/**
 * A row of tabs made from a ViewPager's page titles: a tap on a tab shows its page, the current tab
 * is highlighted and underlined, and each tab can show an unread badge (MsgView).
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Fixed colours: the selected title and the underline use this green and the other titles are
     * grey. The library's tab layout takes its colours, indicator and text sizes from attributes
     * and setters.
     */
    private static final int SELECTED = 0xFF28B97E;
    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private final float density;
    private ViewPager viewPager;
    private float tabWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicator.setColor(SELECTED);
    }

    /** Width of each tab in dp; without it the tabs share the width. */
    public void setTabWidth(float tabWidth) {
        // The width is only stored here, so a width set after setViewPager takes effect at the
        // next setViewPager call. The library applies it to the existing tabs at once.
        this.tabWidth = tabWidth;
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabs.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A pager without an adapter gives no tabs here, whereas the library throws an
        // IllegalStateException for it.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(15);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, tabWidth > 0
                    ? new LinearLayout.LayoutParams((int) (tabWidth * density), ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        viewPager.setCurrentItem(currentTab, smoothScroll);
        updateTabs();
    }

    /** Shows the badge of a tab: the count when num > 0, else a dot. */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg == null) return;
        msg.setText(num > 0 ? String.valueOf(num) : "");
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        MsgView msg = getMsgView(position);
        if (msg != null) msg.setVisibility(GONE);
    }

    public MsgView getMsgView(int position) {
        if (position < 0 || position >= tabs.getChildCount()) return null;
        return (MsgView) ((ViewGroup) tabs.getChildAt(position)).getChildAt(1);
    }

    private void updateTabs() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == current ? SELECTED : Color.GRAY);
            tabs.getChildAt(i).setSelected(i == current);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getCurrentItem() >= tabs.getChildCount()) return;
        View tab = tabs.getChildAt(viewPager.getCurrentItem());
        canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), indicator);
    }
}
