/*
 * Connects a CategoryAdapter row holder to the icon and name views of its row. The constructor
 * looks each view up by id in the row view and stores it in the holder. unbind clears both fields
 * and the stored target.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_itm_fg_product_classification_list_icon, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_product_classification_list_name, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // Once the target is null, any later unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txt = null;
  }
}
