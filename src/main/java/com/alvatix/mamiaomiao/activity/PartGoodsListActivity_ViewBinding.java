/*
 * Connects PartGoodsListActivity's annotated fields and onViewClicked to its layout. The
 * constructor looks views up under the source root and assigns the back image, list, select-all
 * box, confirm button, price label and title. Only the back image and confirm button get debounced
 * click listeners. unbind clears the fields and those two listeners; it can run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class PartGoodsListActivity_ViewBinding implements Unbinder {
  private PartGoodsListActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View viewImgOrderdetailBack;

  private View viewTvSure;

  /**
   * Lookups start from the activity's decor view.
   */
  public PartGoodsListActivity_ViewBinding(PartGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartGoodsListActivity_ViewBinding(final PartGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or wrong view types throw here, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "field 'imgOrderdetailBack' and method 'onViewClicked'");
    target.imgOrderdetailBack = Utils.castView(view, R.id.img_orderdetail_back, "field 'imgOrderdetailBack'", ImageView.class);
    viewImgOrderdetailBack = view;
    // Rapid repeat taps are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoodList = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'rvGoodList'", RecyclerView.class);
    // The select-all box has no binding here; its listener is set in the activity's onCreate.
    target.cbGoodsAll = Utils.findRequiredViewAsType(source, R.id.cb_goods_all, "field 'cbGoodsAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PartGoodsListActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOrderdetailBack = null;
    target.rvGoodList = null;
    target.cbGoodsAll = null;
    target.tvSure = null;
    target.tvPrice = null;
    target.tvTitle = null;

    // Detaching the listeners drops their references to the activity.
    viewImgOrderdetailBack.setOnClickListener(null);
    viewImgOrderdetailBack = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
