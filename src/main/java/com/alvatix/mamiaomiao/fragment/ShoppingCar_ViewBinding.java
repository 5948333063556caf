/*
 * Binds the shopping-cart screen's views into a ShoppingCar instance and wires up its click
 * handling. The constructor looks up each view in the given root by resource id, casts it and
 * stores it in a field of the target. Six of those views also get a debounced listener that
 * forwards to the target's single onClick method. Those six views are kept here too, so that
 * unbind can detach their listeners after clearing the target's fields. unbind may be called only
 * once per binding.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShoppingCar_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ShoppingCar target;

  /**
   * Each click* field holds one view that got a listener, kept only so unbind can remove that
   * listener; the matching target fields are nulled before that happens.
   */
  private View clickCbAll;

  private View clickSettlement;

  private View clickCarEdit;

  private View clickAddCar;

  private View clickCarDeleteItem;

  private View clickCarEditAll;

  /**
   * Every lookup is required: if an id is missing from the source layout or the view has another
   * type, ButterKnife's Utils throws with the field named in the message, and the target is left
   * partly bound.
   */
  public ShoppingCar_ViewBinding(final ShoppingCar target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_fg_shoppingcar_product, "field 'rvProduct'", SwipeMenuRecyclerView.class);
    View view;
    // A view that is both a field and a click target is found once, cast into the field, then
    // remembered for unbind before its listener is set.
    view = Utils.findRequiredView(source, R.id.cb_fg_shoppingcar_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_fg_shoppingcar_all, "field 'cbAll'", CheckBox.class);
    clickCbAll = view;
    // The debouncing listener drops a repeated click that arrives before it resets, so a rapid
    // double tap reaches onClick once; onClick has to tell the six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_shoppingcar_settltment, "field 'tvSettltment' and method 'onClick'");
    target.tvSettltment = Utils.castView(view, R.id.tv_fg_shoppingcar_settltment, "field 'tvSettltment'", TextView.class);
    clickSettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The display views from here on need no listener, so they get no click* field.
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_fg_shoppingcar_freight, "field 'tvFreight'", TextView.class);
    target.tvrMoney = Utils.findRequiredViewAsType(source, R.id.tv_fg_shoppingcar_money, "field 'tvrMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_fg_shoppingcar_total, "field 'tvTotal'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rcCar = Utils.findRequiredViewAsType(source, R.id.rc_car, "field 'rcCar'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.svNoData = Utils.findRequiredViewAsType(source, R.id.sv_no_data, "field 'svNoData'", NestedScrollView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_shoppingcar_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvHasPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_fg_shoppingcar_hasPrivilege, "field 'tvHasPrivilege'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_fg_shoppingcar_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlCarEdit = Utils.findRequiredViewAsType(source, R.id.rl_car_edit, "field 'rlCarEdit'", RelativeLayout.class);
    target.imgNoOrder = Utils.findRequiredViewAsType(source, R.id.img_fg_shopping_noOrder, "field 'imgNoOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_edit, "field 'tvCarEdit' and method 'onClick'");
    target.tvCarEdit = Utils.castView(view, R.id.tv_car_edit, "field 'tvCarEdit'", TextView.class);
    clickCarEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_add, "field 'tvAddCar' and method 'onClick'");
    target.tvAddCar = Utils.castView(view, R.id.tv_car_add, "field 'tvAddCar'", TextView.class);
    clickAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_item_delete, "field 'tvCarDeleteItem' and method 'onClick'");
    target.tvCarDeleteItem = Utils.castView(view, R.id.tv_car_item_delete, "field 'tvCarDeleteItem'", TextView.class);
    clickCarDeleteItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car_item_all, "field 'cbCarEditAll' and method 'onClick'");
    target.cbCarEditAll = Utils.castView(view, R.id.cb_car_item_all, "field 'cbCarEditAll'", CheckBox.class);
    clickCarEditAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNoProduct = Utils.findRequiredViewAsType(source, R.id.rl_fg_shoppingcar_noProduct, "field 'rlNoProduct'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCar target = this.target;
    // A second call fails fast instead of clearing an already released target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.rvProduct = null;
    target.cbAll = null;
    target.tvSettltment = null;
    target.tvFreight = null;
    target.tvrMoney = null;
    target.tvTotal = null;
    target.tvNoData = null;
    target.rcCar = null;
    target.llNoData = null;
    target.svNoData = null;
    target.srlRefresh = null;
    target.tvHasPrivilege = null;
    target.rlBottom = null;
    target.rlCarEdit = null;
    target.imgNoOrder = null;
    target.tvCarEdit = null;
    target.tvAddCar = null;
    target.tvCarDeleteItem = null;
    target.cbCarEditAll = null;
    target.rlNoProduct = null;

    // Removing each listener drops the anonymous class's reference to the target, so these views
    // no longer keep the fragment reachable.
    clickCbAll.setOnClickListener(null);
    clickCbAll = null;
    clickSettlement.setOnClickListener(null);
    clickSettlement = null;
    clickCarEdit.setOnClickListener(null);
    clickCarEdit = null;
    clickAddCar.setOnClickListener(null);
    clickAddCar = null;
    clickCarDeleteItem.setOnClickListener(null);
    clickCarDeleteItem = null;
    clickCarEditAll.setOnClickListener(null);
    clickCarEditAll = null;
  }
}
