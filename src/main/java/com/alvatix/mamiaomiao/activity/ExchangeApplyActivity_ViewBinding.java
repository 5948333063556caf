/*
 * Wires ExchangeApplyActivity's views and click handling. The constructor looks up the list, the
 * two input fields and the upload image inside the given root and assigns them to the activity's
 * package-visible fields. It routes clicks on the upload image, the back button and the commit
 * button to the single target.onClick, which switches on the view id. unbind reverses all of this
 * exactly once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ExchangeApplyActivity_ViewBinding implements Unbinder {
  private ExchangeApplyActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View imgUploadView;
  private View imgBackView;
  private View btnCommitView;

  @UiThread
  public ExchangeApplyActivity_ViewBinding(ExchangeApplyActivity target) {
    // Using the window's decor view as root lets the lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeApplyActivity_ViewBinding(final ExchangeApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has a different type; the quoted text
    // names the field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_exchange_apply_list, "field 'rvList'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_exchange_apply_input, "field 'etInput'", EditText.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.et_exchange_apply_sum, "field 'etSum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_exchange_apply_upload, "field 'imgUpload' and method 'onClick'");
    target.imgUpload = Utils.castView(view, R.id.img_exchange_apply_upload, "field 'imgUpload'", ImageView.class);
    imgUploadView = view;
    // ButterKnife's debouncing listener drops further clicks until its reset is posted to the main
    // loop, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exchange_apply_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeApplyActivity target = this.target;
    // A null target marks bindings as cleared, so a second unbind throws instead of detaching
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etInput = null;
    target.etSum = null;
    target.imgUpload = null;

    imgUploadView.setOnClickListener(null);
    imgUploadView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
