// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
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
 * Connects eight views of SocialDrMomentActivity, including two separate empty-state containers
 * (llEmptyDr and llEmptyMine), and clears them on unbind.
 */
public class SocialDrMomentActivity_ViewBinding implements Unbinder {
  private SocialDrMomentActivity target;

  /**
   * The decor view is the root, so the content view has to be set before this constructor runs.
   */
  @UiThread
  public SocialDrMomentActivity_ViewBinding(SocialDrMomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialDrMomentActivity_ViewBinding(SocialDrMomentActivity target, View source) {
    this.target = target;

    // Every id here is required with the stated type, or binding throws IllegalStateException.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // txt_send is bound as a TextView, while btn_send is a separate Button further down. Both ids
    // must exist.
    target.txtSend = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txtSend'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // ll_empty_dr and ll_empty_mine are both required LinearLayouts, so the layout must contain
    // both.
    target.llEmptyDr = Utils.findRequiredViewAsType(source, R.id.ll_empty_dr, "field 'llEmptyDr'", LinearLayout.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.llEmptyMine = Utils.findRequiredViewAsType(source, R.id.ll_empty_mine, "field 'llEmptyMine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDrMomentActivity target = this.target;
    // target doubles as the cleared flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on these views.
    target.txtTitle = null;
    target.txtSend = null;
    target.toolbar = null;
    target.swipe = null;
    target.recycler = null;
    target.llEmptyDr = null;
    target.btnSend = null;
    target.llEmptyMine = null;
  }
}
