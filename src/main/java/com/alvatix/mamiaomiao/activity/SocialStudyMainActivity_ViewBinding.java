// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the seven views of a SocialStudyMainActivity by id and assigns them to its fields, then
 * nulls them all again in unbind.
 */
public class SocialStudyMainActivity_ViewBinding implements Unbinder {
  private SocialStudyMainActivity target;

  @UiThread
  public SocialStudyMainActivity_ViewBinding(SocialStudyMainActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialStudyMainActivity_ViewBinding(SocialStudyMainActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The view at R.id.banner must be a ConvenientBanner or a subclass of it; any other class
    // makes this lookup throw.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    // The field recyclerCourse is filled from R.id.recycler_lesson, so field and id names differ
    // here and both sides must be kept in step when renaming.
    target.recyclerCourse = Utils.findRequiredViewAsType(source, R.id.recycler_lesson, "field 'recyclerCourse'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialStudyMainActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llSearch = null;
    target.banner = null;
    target.recyclerType = null;
    target.recyclerCourse = null;
    target.swipe = null;
    target.txtMore = null;
  }
}
