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
 * Binds a ProductQADetailActivity's thirteen views, among them a swipe refresh layout, a recycler
 * and a group of empty-state views, with no click handling. unbind nulls the same thirteen fields
 * once.
 */
public class ProductQADetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. The null check relies on this.
   */
  private ProductQADetailActivity target;

  @UiThread
  public ProductQADetailActivity_ViewBinding(ProductQADetailActivity target) {
    // Uses the window's decor view as the lookup root, which requires the layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductQADetailActivity_ViewBinding(ProductQADetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field when the id is absent or the
    // class differs, and the fields after a failure are left unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMyQa = Utils.findRequiredViewAsType(source, R.id.txt_my_qa, "field 'txtMyQa'", TextView.class);
    target.shoppingCar = Utils.findRequiredViewAsType(source, R.id.shoppingCar, "field 'shoppingCar'", ImageView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The field is bound as a TextView, so the view with this id in the layout must be a TextView
    // or a subclass of it.
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", TextView.class);
    // The empty-state container, its image and its text are bound like any other field. This class
    // does not decide when they are shown.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductQADetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners attached, nulling the fields is all the release this binding needs.
    target.toolbar = null;
    target.txtMyQa = null;
    target.shoppingCar = null;
    target.imgProduct = null;
    target.txtProductName = null;
    target.imgShare = null;
    target.rlProduct = null;
    target.swipe = null;
    target.recycler = null;
    target.llAsk = null;
    target.llEmpty = null;
    target.imgEmpty = null;
    target.txtEmpty = null;
  }
}
