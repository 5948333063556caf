/*
 * Looks up the txt_collect and txt_delete text views of a DialogDeleteShopCart, assigns them to
 * its fields, and clears those fields on unbind.
 */
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class DialogDeleteShopCart_ViewBinding implements Unbinder {
  private DialogDeleteShopCart target;

  public DialogDeleteShopCart_ViewBinding(DialogDeleteShopCart target) {
    // Searches from the window's decor view, so the dialog's content must be set before this runs,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DialogDeleteShopCart_ViewBinding(DialogDeleteShopCart target, View source) {
    this.target = target;

    target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogDeleteShopCart target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCollect = null;
    target.txtDelete = null;
  }
}
