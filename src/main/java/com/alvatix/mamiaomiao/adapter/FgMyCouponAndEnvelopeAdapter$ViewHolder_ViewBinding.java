/*
 * Connects a FgMyCouponAndEnvelopeAdapter.ViewHolder to the nine views of a coupon row. The
 * constructor finds each view by id in source and assigns it to the matching holder field, and
 * unbind releases them. One binding object serves one holder and can be unbound once.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class FgMyCouponAndEnvelopeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FgMyCouponAndEnvelopeAdapter.ViewHolder target;

  @UiThread
  public FgMyCouponAndEnvelopeAdapter$ViewHolder_ViewBinding(
      FgMyCouponAndEnvelopeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, naming
    // the field in its message, so the layout and the fields must stay in step.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_money, "field 'tvMoney'", TextView.class);
    target.tvOral = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_oral, "field 'tvOral'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_date, "field 'tvDate'", TextView.class);
    target.tvUseRule = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_useRule, "field 'tvUseRule'", TextView.class);
    // The ll_item view is bound as a RelativeLayout, so that id must stay on a RelativeLayout in
    // the row layout.
    target.layRLMoney = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'layRLMoney'", RelativeLayout.class);
    target.tvUseNow = Utils.findRequiredViewAsType(source, R.id.tv_use_now, "field 'tvUseNow'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'imgChoose'", ImageView.class);
    target.tvUseAll = Utils.findRequiredViewAsType(source, R.id.tv_use_all, "field 'tvUseAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgMyCouponAndEnvelopeAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a repeated unbind reaches this throw instead of touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvOral = null;
    target.tvDate = null;
    target.tvUseRule = null;
    target.layRLMoney = null;
    target.tvUseNow = null;
    target.tvUnit = null;
    target.imgChoose = null;
    target.tvUseAll = null;
  }
}
