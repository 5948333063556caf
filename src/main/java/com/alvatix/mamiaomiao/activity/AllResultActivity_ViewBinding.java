/*
 * Binds AllResultActivity's title, icon and text views by id and sends taps on the finish text to
 * its onClick, which takes no view argument; unbind clears the fields and that listener.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AllResultActivity_ViewBinding implements Unbinder {
  private AllResultActivity target;

  /**
   * Held only so unbind can remove the finish view's click listener.
   */
  private View view7f090853;

  public AllResultActivity_ViewBinding(AllResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllResultActivity_ViewBinding(final AllResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_allresult_title, "field 'tvTitle'", TextView.class);
    // The finish view is both a field and a click source, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_allresult_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_allresult_finish, "field 'tvFinish'", TextView.class);
    view7f090853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_allresult_icon, "field 'imgIcon'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_allresult_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_allresult_two, "field 'tvTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    AllResultActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFinish = null;
    target.imgIcon = null;
    target.tvOne = null;
    target.tvTwo = null;

    view7f090853.setOnClickListener(null);
    view7f090853 = null;
  }
}
