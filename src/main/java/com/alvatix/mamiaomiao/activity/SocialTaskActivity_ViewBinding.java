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
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects nine views of a SocialTaskActivity to its fields and releases them in unbind.
 */
public class SocialTaskActivity_ViewBinding implements Unbinder {
  private SocialTaskActivity target;

  @UiThread
  public SocialTaskActivity_ViewBinding(SocialTaskActivity target) {
    // Binds against the window's decor view; calling it before the content view is set makes the
    // first lookup, toolbar, throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialTaskActivity_ViewBinding(SocialTaskActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first one that throws, leaving the earlier fields set
    // and the later ones untouched.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.recyclerRookie = Utils.findRequiredViewAsType(source, R.id.recycler_rookie, "field 'recyclerRookie'", RecyclerView.class);
    target.recyclerDaily = Utils.findRequiredViewAsType(source, R.id.recycler_daily, "field 'recyclerDaily'", RecyclerView.class);
    target.llExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'llExchange'", LinearLayout.class);
    // share and question are bound as plain ImageViews, so the layout must use ImageView or a
    // subclass for both ids.
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.imgArrow = null;
    target.txtPoints = null;
    target.llPoints = null;
    target.recyclerRookie = null;
    target.recyclerDaily = null;
    target.llExchange = null;
    target.share = null;
    target.question = null;
  }
}
