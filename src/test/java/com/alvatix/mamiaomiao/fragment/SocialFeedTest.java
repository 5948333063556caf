package com.alvatix.mamiaomiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

/** The dental-circle feed: its five tabs, likes, comments and deletes. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        Shop.signIn(Shop.BUYER);
    }

    private SocialFragment open() {
        MainInterfaceActivity a;
        try { a = Robolectric.buildActivity(MainInterfaceActivity.class).setup().get(); } catch (RuntimeException e) { Throwable t = e; while (t != null) { for (StackTraceElement el : t.getStackTrace()) System.err.println("  AT " + el); t = t.getCause(); System.err.println("CAUSE"); } throw e; }
        Shop.click(a.findViewById(R.id.ll_social));
        return (SocialFragment) a.getSupportFragmentManager().findFragmentByTag("2");
    }

    private static RecyclerView list(SocialFragment f, int tab) {
        ((ViewPager) f.getView().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        RecyclerView r = f.getChildFragmentManager().getFragments().stream().map(c -> (SocialHomeMomentFragment) c)
                .filter(c -> c.mType == tab + 1).findFirst().get().recycler;
        Shop.await(() -> r.getAdapter().getItemCount() > 0);
        return r;
    }

    @Test
    public void tabsShowTheirOwnMoments() {
        SocialFragment f = open();
        assertEquals(3, list(f, 1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((SlidingTabLayout) f.getView().findViewById(R.id.tablayout)).getMsgView(0).getVisibility());
        assertEquals(2, list(f, 0).getAdapter().getItemCount());
        assertEquals(1, list(f, 3).getAdapter().getItemCount());
        assertEquals(1, list(f, 4).getAdapter().getItemCount());
    }
}
