// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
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
 * Binds five views of SocialMomentsActivity (toolbar, recycler, txtSend, swipe and llEmpty) and
 * nulls them again in unbind.
 */
public class SocialMomentsActivity_ViewBinding implements Unbinder {
  private SocialMomentsActivity target;

  /**
   * Resolves ids from the window's decor view, so the content view must be set first.
   */
  @UiThread
  public SocialMomentsActivity_ViewBinding(SocialMomentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialMomentsActivity_ViewBinding(SocialMomentsActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the stated class, throws IllegalStateException naming
    // the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // txt_send is bound as a TextView.
    target.txtSend = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txtSend'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMomentsActivity target = this.target;
    // Throws if unbind runs again, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no references to these views.
    target.toolbar = null;
    target.recycler = null;
    target.txtSend = null;
    target.swipe = null;
    target.llEmpty = null;
  }
}
