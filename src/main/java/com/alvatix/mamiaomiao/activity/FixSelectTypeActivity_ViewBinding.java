/*
 * ButterKnife binding for FixSelectTypeActivity. It assigns the toolbar and three option rows and
 * routes every click on them to onViewClicked. Each clicked view is kept so that unbind can detach
 * its listener. The toolbar itself also gets a click listener, separate from the navigation
 * listener set in onCreate.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class FixSelectTypeActivity_ViewBinding implements Unbinder {
  private FixSelectTypeActivity target;

  private View toolbarClickView;
  private View rlFixClickView;
  private View rlWidgetFixClickView;
  private View rlInstallClickView;

  public FixSelectTypeActivity_ViewBinding(FixSelectTypeActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FixSelectTypeActivity_ViewBinding(final FixSelectTypeActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound both as a field and as a click source. The lookup throws, with a
    // message naming the field, if the id is missing or the view is not a Toolbar.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarClickView = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click that comes too soon after
    // the previous one before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three option rows follow the same find, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.rl_fix, "field 'rlFix' and method 'onViewClicked'");
    target.rlFix = Utils.castView(view, R.id.rl_fix, "field 'rlFix'", RelativeLayout.class);
    rlFixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_widget_fix, "field 'rlWidgetFix' and method 'onViewClicked'");
    target.rlWidgetFix = Utils.castView(view, R.id.rl_widget_fix, "field 'rlWidgetFix'", RelativeLayout.class);
    rlWidgetFixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_install, "field 'rlInstall' and method 'onViewClicked'");
    target.rlInstall = Utils.castView(view, R.id.rl_install, "field 'rlInstall'", RelativeLayout.class);
    rlInstallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FixSelectTypeActivity target = this.target;
    // unbind works only once. A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlFix = null;
    target.rlWidgetFix = null;
    target.rlInstall = null;

    // Detaching the listeners drops their references to the activity.
    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
    rlFixClickView.setOnClickListener(null);
    rlFixClickView = null;
    rlWidgetFixClickView.setOnClickListener(null);
    rlWidgetFixClickView = null;
    rlInstallClickView.setOnClickListener(null);
    rlInstallClickView = null;
  }
}
