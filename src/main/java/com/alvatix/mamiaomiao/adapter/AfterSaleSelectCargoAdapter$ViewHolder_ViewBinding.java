/*
 * Binds the views of one selectable cargo row to the fields of
 * AfterSaleSelectCargoAdapter.ViewHolder, and later releases them. The constructor finds each view
 * by id, including the check image, the name and order texts, the two click areas and four
 * thumbnails, and stores it in the matching holder field. unbind drops the holder and nulls the
 * same eleven fields, and it works only once for each binding.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AfterSaleSelectCargoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AfterSaleSelectCargoAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is absent from the row layout or the view has another type. The
   * error message names the holder field concerned.
   */
  public AfterSaleSelectCargoAdapter$ViewHolder_ViewBinding(AfterSaleSelectCargoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.txtCargoName = Utils.findRequiredViewAsType(source, R.id.txt_cargo_name, "field 'txtCargoName'", TextView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    // llSelect and llPic are the two views that later receive click listeners in
    // ViewHolder.onItemClick.
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
    target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleSelectCargoAdapter.ViewHolder target = this.target;
    // target is set to null on the next line, so a repeated unbind throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This mirrors the constructor field by field. A new holder field needs a line in both places.
    target.imgCheck = null;
    target.txtCargoName = null;
    target.txtOrderNum = null;
    target.llSelect = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.txtTotalNum = null;
    target.llPic = null;
    target.txtTotalPrice = null;
  }
}
