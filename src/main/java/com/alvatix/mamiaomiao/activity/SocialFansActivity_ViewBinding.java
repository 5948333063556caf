// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of SocialFansActivity (toolbar, title, the three empty-state views, recycler
 * and swipe) and clears them on unbind.
 */
public class SocialFansActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor. Reset to null by unbind, which then refuses to run a second time.
   */
  private SocialFansActivity target;

  /**
   * Searches the whole window from its decor view, so the activity must have set its content view
   * before binding.
   */
  @UiThread
  public SocialFansActivity_ViewBinding(SocialFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialFansActivity_ViewBinding(SocialFansActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException with the quoted field text when its id is missing or
    // the view's class differs from the one given.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // swipe must be a SwipeRefreshLayout and recycler a RecyclerView in the layout.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFansActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after unbinding releases the views.
    target.toolbar = null;
    target.txtTitle = null;
    target.txtEmpty = null;
    target.imgEmpty = null;
    target.llEmpty = null;
    target.recycler = null;
    target.swipe = null;
  }
}
