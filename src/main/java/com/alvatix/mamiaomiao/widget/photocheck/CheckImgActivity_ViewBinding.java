// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.widget.photocheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three views of a CheckImgActivity's layout to its fields on construction and clears them
 * in unbind. It holds the activity until then.
 */
public class CheckImgActivity_ViewBinding implements Unbinder {
  private CheckImgActivity target;

  @UiThread
  public CheckImgActivity_ViewBinding(CheckImgActivity target) {
    // With no root given, views are looked up under the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckImgActivity_ViewBinding(CheckImgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view is not a PhotoViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoViewPager.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckImgActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imgBack = null;
    target.txtNum = null;
  }
}
