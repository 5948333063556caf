/*
 * ButterKnife view binding for QrCodeActivity. It looks up the login, back and cancel views in the
 * given root and stores the login button in the activity's btnLogin field. It routes clicks on all
 * three views to onViewClicked through debouncing listeners. The view references are kept only so
 * that unbind can detach those listeners and clear the activity field.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View viewLogin;

  private View viewBack;

  private View viewCancel;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_qrcode_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_qrcode_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qrcode_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
