/*
 * Binds and clears the view fields of SocialMyAccountActivity: ButterKnife.bind(activity)
 * constructs it, each annotated field is looked up by id in the source view and cast to its
 * declared type, and unbind sets them all back to null. An id missing from the layout, or a view
 * of another type, fails the bind instead of leaving a null field.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SocialMyAccountActivity_ViewBinding implements Unbinder {
  private SocialMyAccountActivity target;

  public SocialMyAccountActivity_ViewBinding(SocialMyAccountActivity target) {
    // The activity's decor view is the search root, so every id must be somewhere in the window's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SocialMyAccountActivity_ViewBinding(SocialMyAccountActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup or cast
    // fails.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'imgChat'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.txtFollow = Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'txtFollow'", TextView.class);
    target.txtFans = Utils.findRequiredViewAsType(source, R.id.txt_fans, "field 'txtFans'", TextView.class);
    target.txtAuthTitle = Utils.findRequiredViewAsType(source, R.id.txt_auth_title, "field 'txtAuthTitle'", TextView.class);
    target.txtAuthStatus = Utils.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txtAuthStatus'", TextView.class);
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    target.rlMoment = Utils.findRequiredViewAsType(source, R.id.rl_moment, "field 'rlMoment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocialMyAccountActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity afterwards.
    this.target = null;

    target.imgBack = null;
    target.imgChat = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.llName = null;
    target.txtIntro = null;
    target.llIntro = null;
    target.txtFollow = null;
    target.txtFans = null;
    target.txtAuthTitle = null;
    target.txtAuthStatus = null;
    target.rlAuth = null;
    target.rlMoment = null;
  }
}
