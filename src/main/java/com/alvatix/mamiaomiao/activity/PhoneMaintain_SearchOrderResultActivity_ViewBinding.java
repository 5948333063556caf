/*
 * Binds the search-order-result activity's layout views to that activity's fields. It also sends
 * clicks on the back image and on the tv_searchresult_ly container to the activity's onClick. The
 * constructor looks up each view, casts it and assigns it to the target. unbind later clears those
 * fields and removes the two click listeners, so it must come after construction and may run only
 * once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PhoneMaintain_SearchOrderResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PhoneMaintain_SearchOrderResultActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View imgSearchresultBackView;

  private View tvSearchresultLyView;

  public PhoneMaintain_SearchOrderResultActivity_ViewBinding(PhoneMaintain_SearchOrderResultActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_SearchOrderResultActivity_ViewBinding(final PhoneMaintain_SearchOrderResultActivity target,
                                                             View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id, so a missing view fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.img_searchresult_back, "field 'imgSearchresultBack' and method 'onClick'");
    target.imgSearchresultBack = Utils.castView(view, R.id.img_searchresult_back, "field 'imgSearchresultBack'", ImageView.class);
    imgSearchresultBackView = view;
    // The debounced listener drops a click that arrives before the previous one has been handled,
    // so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSearchIcon = Utils.findRequiredViewAsType(source, R.id.img_search_icon, "field 'imgSearchIcon'", ImageView.class);
    target.tvSearchresultInput = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_input, "field 'tvSearchresultInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_searchresult_ly, "field 'tvSearchresultLy' and method 'onClick'");
    target.tvSearchresultLy = Utils.castView(view, R.id.tv_searchresult_ly, "field 'tvSearchresultLy'", LinearLayout.class);
    tvSearchresultLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imgFgMyorderNoOrder = Utils.findRequiredViewAsType(source, R.id.img_fg_myorder_noOrder, "field 'imgFgMyorderNoOrder'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhoneMaintain_SearchOrderResultActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearchresultBack = null;
    target.imgSearchIcon = null;
    target.tvSearchresultInput = null;
    target.tvSearchresultLy = null;
    target.recycler = null;
    target.imgFgMyorderNoOrder = null;
    target.rlEmpty = null;
    target.swipe = null;

    imgSearchresultBackView.setOnClickListener(null);
    imgSearchresultBackView = null;
    tvSearchresultLyView.setOnClickListener(null);
    tvSearchresultLyView = null;
  }
}
