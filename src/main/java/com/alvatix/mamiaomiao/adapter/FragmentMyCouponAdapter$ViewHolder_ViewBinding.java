/*
 * Binds the seven view fields of the coupon row holder to the views found by resource ID in the
 * inflated row, and clears them again on unbind. The constructor keeps the holder as target, so
 * that unbind can null each field it set.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class FragmentMyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentMyCouponAdapter.ViewHolder target;

  @UiThread
  public FragmentMyCouponAdapter$ViewHolder_ViewBinding(FragmentMyCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error if the ID is missing from source or the view has
    // another type, and the quoted field name appears in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_money, "field 'tvMoney'", TextView.class);
    target.tvOral = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_oral, "field 'tvOral'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_date, "field 'tvDate'", TextView.class);
    target.tvUseRule = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_mycoupon_useRule, "field 'tvUseRule'", TextView.class);
    target.layRLMoney = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'layRLMoney'", RelativeLayout.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'imgChoose'", ImageView.class);
    target.tvUseAll = Utils.findRequiredViewAsType(source, R.id.tv_use_all, "field 'tvUseAll'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentMyCouponAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind finds null and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvOral = null;
    target.tvDate = null;
    target.tvUseRule = null;
    target.layRLMoney = null;
    target.imgChoose = null;
    target.tvUseAll = null;
  }
}
