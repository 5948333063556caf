/*
 * Wires the search-order result screen's views into fields of the activity and routes clicks on
 * the back image and on the input row to the activity's single onClick method. The constructor
 * looks up each id in the source view and casts it to the field's type. It also keeps the two
 * clickable views so unbind can detach their listeners. unbind may run once; after it, every view
 * field it set on the activity is null.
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

public class SearchOrderResultActivity_ViewBinding implements Unbinder {
  private SearchOrderResultActivity target;

  /**
   * Kept only so unbind can clear the listener set on this view.
   */
  private View imgSearchresultBackView;

  private View tvSearchresultLyView;

  public SearchOrderResultActivity_ViewBinding(SearchOrderResultActivity target) {
    // Searches the window's decor view, so the activity's layout must already be on the window or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchOrderResultActivity_ViewBinding(final SearchOrderResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source;
    // castView fails the same way when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_searchresult_back, "field 'imgSearchresultBack' and method 'onClick'");
    target.imgSearchresultBack = Utils.castView(view, R.id.img_searchresult_back, "field 'imgSearchresultBack'", ImageView.class);
    imgSearchresultBackView = view;
    // The debouncing listener drops further clicks on any debounced view until a runnable it posts
    // has run, so a double tap calls onClick once.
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
    SearchOrderResultActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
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
