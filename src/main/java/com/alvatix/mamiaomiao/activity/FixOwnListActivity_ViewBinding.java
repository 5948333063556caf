// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Assigns eleven views of FixOwnListActivity to its fields by id and sets the same eleven fields
 * back to null in unbind.
 */
public class FixOwnListActivity_ViewBinding implements Unbinder {
  private FixOwnListActivity target;

  @UiThread
  public FixOwnListActivity_ViewBinding(FixOwnListActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixOwnListActivity_ViewBinding(FixOwnListActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, stops binding with an
    // error naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // swipe is bound as an androidx SwipeRefreshLayout, so the layout must use that class.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    // rlBottom is bound as a RelativeLayout.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.imgProblem = Utils.findRequiredViewAsType(source, R.id.img_problem, "field 'imgProblem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixOwnListActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eleven fields the constructor set. Any field added to one list must also be
    // added to the other.
    target.toolbar = null;
    target.recycler = null;
    target.swipe = null;
    target.imgEmpty = null;
    target.txtEmpty = null;
    target.llEmpty = null;
    target.imgAll = null;
    target.llAll = null;
    target.txtConfirm = null;
    target.rlBottom = null;
    target.imgProblem = null;
  }
}
