/*
 * Fills SocialDrInfoActivity's annotated view fields from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup finds the view by id and
 * casts it to the field's type, and the quoted field name appears in the error if the view is
 * missing or has another class. unbind nulls the same fields and forgets the target, so it can
 * succeed only once per binding.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class SocialDrInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are set; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private SocialDrInfoActivity target;

    public SocialDrInfoActivity_ViewBinding(SocialDrInfoActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    public SocialDrInfoActivity_ViewBinding(SocialDrInfoActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws here, so the layout must contain all
        // twenty-three ids with matching types.
        target.txtFollow = Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'txtFollow'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtChat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'txtChat'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtAuthStatus = Utils.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txtAuthStatus'", TextView.class);
        target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
        target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
        target.txtVisitor = Utils.findRequiredViewAsType(source, R.id.txt_visitor, "field 'txtVisitor'", TextView.class);
        target.rlVisitor = Utils.findRequiredViewAsType(source, R.id.rl_visitor, "field 'rlVisitor'", RelativeLayout.class);
        target.imgCircle3 = Utils.findRequiredViewAsType(source, R.id.img_circle_3, "field 'imgCircle3'", ImageView.class);
        target.imgCircle2 = Utils.findRequiredViewAsType(source, R.id.img_circle_2, "field 'imgCircle2'", ImageView.class);
        target.imgCircle1 = Utils.findRequiredViewAsType(source, R.id.img_circle_1, "field 'imgCircle1'", ImageView.class);
        target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'rlCircle'", RelativeLayout.class);
        target.rlIdle = Utils.findRequiredViewAsType(source, R.id.rl_idle, "field 'rlIdle'", RelativeLayout.class);
        target.rlIntro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
        target.imgAuth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'imgAuth'", ImageView.class);
        target.imgMale = Utils.findRequiredViewAsType(source, R.id.img_male, "field 'imgMale'", ImageView.class);
        target.imgFemale = Utils.findRequiredViewAsType(source, R.id.img_female, "field 'imgFemale'", ImageView.class);
        target.txtResume = Utils.findRequiredViewAsType(source, R.id.txt_resume, "field 'txtResume'", TextView.class);
    }

    /**
     * Throws on a second call. Otherwise it drops the target reference first and then nulls every
     * bound field, so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        SocialDrInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFollow = null;
        target.toolbar = null;
        target.txtChat = null;
        target.imgAvatar = null;
        target.txtName = null;
        target.txtIntro = null;
        target.txtTitle = null;
        target.txtAuthStatus = null;
        target.rlAuth = null;
        target.txtLocation = null;
        target.rlLocation = null;
        target.txtVisitor = null;
        target.rlVisitor = null;
        target.imgCircle3 = null;
        target.imgCircle2 = null;
        target.imgCircle1 = null;
        target.rlCircle = null;
        target.rlIdle = null;
        target.rlIntro = null;
        target.imgAuth = null;
        target.imgMale = null;
        target.imgFemale = null;
        target.txtResume = null;
    }
}
