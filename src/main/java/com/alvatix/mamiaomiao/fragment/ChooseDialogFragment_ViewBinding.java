/*
 * Links two text views in a ChooseDialogFragment layout to the fragment's onViewClicked handler,
 * using debouncing click listeners. The views are kept in fields so unbind can detach those
 * listeners later. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ChooseDialogFragment_ViewBinding implements Unbinder {
  private ChooseDialogFragment target;

  private View view7f0908db;

  private View view7f090852;

  public ChooseDialogFragment_ViewBinding(final ChooseDialogFragment target, View source) {
    this.target = target;

    View view;
    // Both views go to the same onViewClicked, which must tell tv_half and tv_all apart by the
    // view passed in. The description string is what a failed lookup reports.
    view = Utils.findRequiredView(source, R.id.tv_half, "method 'onViewClicked'");
    view7f0908db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view7f090852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    view7f0908db.setOnClickListener(null);
    view7f0908db = null;
    view7f090852.setOnClickListener(null);
    view7f090852 = null;
  }
}
