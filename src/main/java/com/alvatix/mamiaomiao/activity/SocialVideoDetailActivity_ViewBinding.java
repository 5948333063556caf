// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import com.google.android.material.appbar.AppBarLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eighteen views of a SocialVideoDetailActivity, among them the toolbar, app bar, cover,
 * replay, intro and comment views and a ViewPager, and clears them in unbind.
 */
public class SocialVideoDetailActivity_ViewBinding implements Unbinder {
  private SocialVideoDetailActivity target;

  @UiThread
  public SocialVideoDetailActivity_ViewBinding(SocialVideoDetailActivity target) {
    // Searches from the window's decor view, which holds these views only once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a view other than the decor view.
   */
  @UiThread
  public SocialVideoDetailActivity_ViewBinding(SocialVideoDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field mAppBar is filled from R.id.app_bar; field and id names differ, so both must be
    // kept in step when either is renamed.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtReplay = Utils.findRequiredViewAsType(source, R.id.txt_replay, "field 'txtReplay'", TextView.class);
    target.imgReplay = Utils.findRequiredViewAsType(source, R.id.img_replay, "field 'imgReplay'", ImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'txtVideoTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtStudyNum = Utils.findRequiredViewAsType(source, R.id.txt_study_num, "field 'txtStudyNum'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    // indicatorIntro and indicatorComment are both ImageViews; the layout entries for these ids
    // must match that class or binding fails.
    target.indicatorIntro = Utils.findRequiredViewAsType(source, R.id.indicator_intro, "field 'indicatorIntro'", ImageView.class);
    target.rlIntro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'txtCommentNum'", TextView.class);
    target.indicatorComment = Utils.findRequiredViewAsType(source, R.id.indicator_comment, "field 'indicatorComment'", ImageView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    // This id is R.id.viewPager in camelCase, unlike the snake_case ids above, and must match the
    // layout's id exactly.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, a repeated unbind throws at the check above instead of clearing the fields
    // again.
    this.target = null;

    // All eighteen fields are cleared so the activity keeps no references to these views.
    target.toolbar = null;
    target.mAppBar = null;
    target.imgCover = null;
    target.txtReplay = null;
    target.imgReplay = null;
    target.btn = null;
    target.txtVideoTitle = null;
    target.txtName = null;
    target.txtStudyNum = null;
    target.imgShare = null;
    target.txtIntro = null;
    target.indicatorIntro = null;
    target.rlIntro = null;
    target.txtComment = null;
    target.txtCommentNum = null;
    target.indicatorComment = null;
    target.rlComment = null;
    target.viewPager = null;
  }
}
