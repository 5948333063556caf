/*
 * Looks up every view the shopping cart screen uses under a root view and stores each in the
 * matching field of ShoppingCartActivity. It also wires seven clickable views to that activity's
 * single onClick(View). The Utils lookups throw an IllegalStateException naming the field when an
 * id is missing or the view has the wrong type, so the layout must contain every id listed here.
 * The binding keeps the target and each clicked view so that unbind() can null the fields and
 * detach the listeners in one pass, and unbind() may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.MyRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is also how a second
   * unbind() is detected.
   */
  private ShoppingCartActivity target;

  /**
   * Held only so unbind() can remove the listener attached here. The six other ...ClickView fields
   * below follow the same pattern.
   */
  private View cbAllClickView;

  private View tvSettltmentClickView;

  private View tvCarEditClickView;

  private View tvAddCarClickView;

  private View tvCarDeleteItemClickView;

  private View cbCarEditAllClickView;

  private View imgShoppingcartBackClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs, or the required lookups throw.
   */
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings are descriptions that appear only in the error message when a lookup or
   * cast fails.
   */
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_shoppingcar_product, "field 'rvProduct'", SwipeMenuRecyclerView.class);
    // A view that is both a field and a click target is found once, cast for the field, remembered
    // for unbind() and given a listener. cbAll is the first of six such views.
    view = Utils.findRequiredView(source, R.id.cb_shoppingcar_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_shoppingcar_all, "field 'cbAll'", CheckBox.class);
    cbAllClickView = view;
    // DebouncingOnClickListener ignores further clicks on any view using it until a task it posts
    // to the main thread re-enables clicking, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so the activity's onClick must tell the
        // seven sources apart from the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoppingcar_settltment, "field 'tvSettltment' and method 'onClick'");
    target.tvSettltment = Utils.castView(view, R.id.tv_shoppingcar_settltment, "field 'tvSettltment'", TextView.class);
    tvSettltmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are found and cast in one step with no listener, so they need no ClickView
    // field.
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_shoppingcar_freight, "field 'tvFreight'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_shoppingcar_money, "field 'tvMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_shoppingcar_total, "field 'tvTotal'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_shoppingcart_refresh, "field 'srlRefresh'", MyRefreshLayout.class);
    target.tvHasPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_shoppingcar_hasPrivilege, "field 'tvHasPrivilege'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_shoppingcar_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.imgNoOrder = Utils.findRequiredViewAsType(source, R.id.img_shopping_noOrder, "field 'imgNoOrder'", ImageView.class);
    target.rlCarEdit = Utils.findRequiredViewAsType(source, R.id.rl_car_edit, "field 'rlCarEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_edit, "field 'tvCarEdit' and method 'onClick'");
    target.tvCarEdit = Utils.castView(view, R.id.tv_car_edit, "field 'tvCarEdit'", TextView.class);
    tvCarEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_add, "field 'tvAddCar' and method 'onClick'");
    target.tvAddCar = Utils.castView(view, R.id.tv_car_add, "field 'tvAddCar'", TextView.class);
    tvAddCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_item_delete, "field 'tvCarDeleteItem' and method 'onClick'");
    target.tvCarDeleteItem = Utils.castView(view, R.id.tv_car_item_delete, "field 'tvCarDeleteItem'", TextView.class);
    tvCarDeleteItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car_item_all, "field 'cbCarEditAll' and method 'onClick'");
    target.cbCarEditAll = Utils.castView(view, R.id.cb_car_item_all, "field 'cbCarEditAll'", CheckBox.class);
    cbCarEditAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rcCar = Utils.findRequiredViewAsType(source, R.id.rc_car, "field 'rcCar'", RecyclerView.class);
    target.svNoData = Utils.findRequiredViewAsType(source, R.id.sv_no_data, "field 'svNoData'", NestedScrollView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.rlNoProduct = Utils.findRequiredViewAsType(source, R.id.rl_shoppingcar_noProduct, "field 'rlNoProduct'", RelativeLayout.class);
    // The back image is bound only for its click and has no activity field, so this stored view is
    // the only reference unbind() has for detaching it.
    view = Utils.findRequiredView(source, R.id.img_shoppingcart_back, "method 'onClick'");
    imgShoppingcartBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears references in a fixed order: first the target, so a repeated call throws, then the
   * activity's view fields, then each listener.
   */
  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second call reaches here with target already null and fails rather than touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
    target.cbAll = null;
    target.tvSettltment = null;
    target.tvFreight = null;
    target.tvMoney = null;
    target.tvTotal = null;
    target.srlRefresh = null;
    target.tvHasPrivilege = null;
    target.rlBottom = null;
    target.imgNoOrder = null;
    target.rlCarEdit = null;
    target.tvCarEdit = null;
    target.tvAddCar = null;
    target.tvCarDeleteItem = null;
    target.cbCarEditAll = null;
    target.tvNoData = null;
    target.rcCar = null;
    target.svNoData = null;
    target.rlData = null;
    target.rlNoProduct = null;

    // Removing the listeners matters because each anonymous listener holds the activity. Without
    // this, the views would keep the activity reachable after unbind.
    cbAllClickView.setOnClickListener(null);
    cbAllClickView = null;
    tvSettltmentClickView.setOnClickListener(null);
    tvSettltmentClickView = null;
    tvCarEditClickView.setOnClickListener(null);
    tvCarEditClickView = null;
    tvAddCarClickView.setOnClickListener(null);
    tvAddCarClickView = null;
    tvCarDeleteItemClickView.setOnClickListener(null);
    tvCarDeleteItemClickView = null;
    cbCarEditAllClickView.setOnClickListener(null);
    cbCarEditAllClickView = null;
    imgShoppingcartBackClickView.setOnClickListener(null);
    imgShoppingcartBackClickView = null;
  }
}
