// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills nine view fields of a SocialUnUsedDetailActivity from its layout by id and empties them in
 * unbind.
 */
public class SocialUnUsedDetailActivity_ViewBinding implements Unbinder {
  private SocialUnUsedDetailActivity target;

  @UiThread
  public SocialUnUsedDetailActivity_ViewBinding(SocialUnUsedDetailActivity target) {
    // Delegates with the decor view as source, so views anywhere in the window, the toolbar
    // included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialUnUsedDetailActivity_ViewBinding(SocialUnUsedDetailActivity target, View source) {
    // target is stored before any lookup; if a lookup throws, the constructor never completes and
    // there is no binding object to unbind.
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    // rlPhone and rlChat must be RelativeLayouts in the layout; a different container class makes
    // this lookup throw.
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialUnUsedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, this object cannot bind again; a new binding object is needed for the
    // activity.
    this.target = null;

    // The fields are nulled in the same order they were bound.
    target.banner = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtLocation = null;
    target.txtDesc = null;
    target.rlPhone = null;
    target.rlChat = null;
    target.toolbar = null;
    target.imgShare = null;
  }
}
