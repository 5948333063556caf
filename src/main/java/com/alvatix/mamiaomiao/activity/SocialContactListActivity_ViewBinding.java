// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two views of SocialContactListActivity, flContainer and toolbar, and clears them on
 * unbind.
 */
public class SocialContactListActivity_ViewBinding implements Unbinder {
  private SocialContactListActivity target;

  /**
   * Uses the decor view as the lookup root, so the activity's content view has to be set first.
   */
  @UiThread
  public SocialContactListActivity_ViewBinding(SocialContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialContactListActivity_ViewBinding(SocialContactListActivity target, View source) {
    this.target = target;

    // fl_container must be a FrameLayout. A missing id or another view class makes the lookup
    // throw IllegalStateException naming the quoted field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialContactListActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.toolbar = null;
  }
}
