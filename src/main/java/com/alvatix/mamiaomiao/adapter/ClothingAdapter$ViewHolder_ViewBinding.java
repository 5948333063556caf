/*
 * Connects a ClothingAdapter row holder to its name label and its nested RecyclerView by looking
 * each up by id in the row view. unbind clears both fields and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ClothingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClothingAdapter.ViewHolder target;

  @UiThread
  public ClothingAdapter$ViewHolder_ViewBinding(ClothingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_clothing_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClothingAdapter.ViewHolder target = this.target;
    // Holding the target in a local before nulling this.target lets its fields still be cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvItem = null;
  }
}
