/*
 * Connects ClinicNameActivity to its layout by finding the content field and title view under a
 * root view. Clicks on the back and commit views go to the activity's onClick, which tells them
 * apart by view id. unbind undoes all of this a single time.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ClinicNameActivity_ViewBinding implements Unbinder {
  private ClinicNameActivity target;

  private View backView;
  private View commitView;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before binding.
   */
  public ClinicNameActivity_ViewBinding(ClinicNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicNameActivity_ViewBinding(final ClinicNameActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_clinic_name_content, "field 'etContent'", EditText.class);
    target.tvitle = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name_title, "field 'tvitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_clinic_name_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit view is only a click source, not a field. Its reference is kept solely so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_clinic_name_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicNameActivity target = this.target;
    // Clearing target right after this check makes any later unbind call fail here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvitle = null;

    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
