/*
 * Wires AlterPwdActivity's fields and its click handler to views in its layout. The constructor
 * looks each view up by id and assigns it to the activity's field. For the back image and the
 * confirm button it also installs a debouncing listener that forwards to onClick. unbind reverses
 * all of this.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AlterPwdActivity_ViewBinding implements Unbinder {
  private AlterPwdActivity target;

  private View viewImgBack;

  private View viewBtnSure;

  public AlterPwdActivity_ViewBinding(AlterPwdActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlterPwdActivity_ViewBinding(final AlterPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_forgetpwd_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_forgetpwd_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_alterpwd_input, "field 'etInput'", EditText.class);
    target.etSure = Utils.findRequiredViewAsType(source, R.id.et_alterpwd_sure, "field 'etSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_alterpwd_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_alterpwd_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlterPwdActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etInput = null;
    target.etSure = null;
    target.btnSure = null;

    // Removing the listeners drops their captured reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
