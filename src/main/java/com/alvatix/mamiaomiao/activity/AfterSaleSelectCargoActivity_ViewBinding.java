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
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of AfterSaleSelectCargoActivity to its fields and sends clicks on ll_all and
 * txt_confirm to the activity's onViewClicked; unbind undoes both.
 */
public class AfterSaleSelectCargoActivity_ViewBinding implements Unbinder {
  private AfterSaleSelectCargoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the field below does the same for
   * the confirm view.
   */
  private View view7f0a01a4;

  private View view7f0a04a7;

  @UiThread
  public AfterSaleSelectCargoActivity_ViewBinding(AfterSaleSelectCargoActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleSelectCargoActivity_ViewBinding(final AfterSaleSelectCargoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    // A clickable view is found once, stored in the field through a typed cast and also given the
    // listener; the description names both field and method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view7f0a01a4 = view;
    // The debouncing listener ignores a click that follows another too quickly, then forwards the
    // clicked view so the handler knows which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    view7f0a04a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleSelectCargoActivity target = this.target;
    // A second unbind fails at once because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgAll = null;
    target.llAll = null;
    target.llPrice = null;
    target.txtTotalPrice = null;
    target.txtDiscountPrice = null;
    target.txtConfirm = null;
    target.rlBottom = null;
    target.recycler = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured.
    view7f0a01a4.setOnClickListener(null);
    view7f0a01a4 = null;
    view7f0a04a7.setOnClickListener(null);
    view7f0a04a7 = null;
  }
}
