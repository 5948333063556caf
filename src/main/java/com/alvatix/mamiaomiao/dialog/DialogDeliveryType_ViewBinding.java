// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that fills the dialog's linearLayout, btn and recycler fields and clears
 * them on unbind.
 */
public class DialogDeliveryType_ViewBinding implements Unbinder {
  private DialogDeliveryType target;

  @UiThread
  public DialogDeliveryType_ViewBinding(DialogDeliveryType target) {
    // Searches the dialog window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogDeliveryType_ViewBinding(DialogDeliveryType target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing or holds a view of another type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDeliveryType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with the exception above.
    this.target = null;

    target.linearLayout = null;
    target.btn = null;
    target.recycler = null;
  }
}
