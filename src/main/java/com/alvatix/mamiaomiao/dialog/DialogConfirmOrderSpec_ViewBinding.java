// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.dialog;

import android.view.View;
import android.widget.ImageView;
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
 * Butter Knife binding: the constructor assigns each view field of the dialog from its layout, and
 * unbind clears them again.
 */
public class DialogConfirmOrderSpec_ViewBinding implements Unbinder {
  private DialogConfirmOrderSpec target;

  @UiThread
  public DialogConfirmOrderSpec_ViewBinding(DialogConfirmOrderSpec target) {
    // Looks up views in the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogConfirmOrderSpec_ViewBinding(DialogConfirmOrderSpec target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // contain all five.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
    // gap is bound as a plain View, with no type check.
    target.gap = Utils.findRequiredView(source, R.id.gap, "field 'gap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogConfirmOrderSpec target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imgCancel = null;
    target.recycler = null;
    target.txtTotalNum = null;
    target.gap = null;
  }
}
