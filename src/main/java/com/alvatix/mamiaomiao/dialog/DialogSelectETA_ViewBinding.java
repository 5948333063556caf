// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Attaches DialogSelectETA's cancel and confirm texts, the date and time RecyclerViews and its
 * layout field to views from one root, and releases them all in unbind.
 */
public class DialogSelectETA_ViewBinding implements Unbinder {
  private DialogSelectETA target;

  @UiThread
  public DialogSelectETA_ViewBinding(DialogSelectETA target) {
    // Searches from the window decor view, so binding works only after the dialog's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSelectETA_ViewBinding(DialogSelectETA target, View source) {
    this.target = target;

    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    // recyclerDate and recyclerTime must resolve to RecyclerView instances; a view of a different
    // type under these ids fails here, at bind time, instead of at first use.
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recycler_date, "field 'recyclerDate'", RecyclerView.class);
    target.recyclerTime = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recyclerTime'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectETA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding spent, so any later unbind call hits the
    // check above and throws instead of clearing twice.
    this.target = null;

    target.txtCancel = null;
    target.txtConfirm = null;
    target.recyclerDate = null;
    target.recyclerTime = null;
    target.linearLayout = null;
  }
}
