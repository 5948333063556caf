/*
 * Connects MyCollectionActivity's fields to the views in its layout and routes back-button clicks
 * to its onClick(). The constructor looks up each view by id and fails fast if one is missing. It
 * keeps the clickable view so that unbind() can detach the listener after the activity's fields
 * are cleared. unbind() may run only once per binding.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View viewImgBack;

  /**
   * With no view given, lookups search the activity window's decor view, so the activity's content
   * must already be set.
   */
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // not in the layout, and castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.img_mycollection_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_mycollection_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops any further clicks until the main thread has handled the first
    // one, so a double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_mycollection_list, "field 'rvList'", SwipeMenuRecyclerView.class);
    target.rlNoCollect = Utils.findRequiredViewAsType(source, R.id.rl_fg_mycollect_noOrder, "field 'rlNoCollect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Throws on a second call, so every binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rvList = null;
    target.rlNoCollect = null;

    // The listener is removed through this saved reference because target.imgBack is already null
    // by this point.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
