/*
 * Binds ProductQAEditActivity's annotated view fields to views found under a root view. Clicks on
 * the send, product and anonymous views are routed to its onViewClicked. The one-argument
 * constructor uses the activity's decor view as that root. Each required lookup throws, naming the
 * field, when the view is missing or of the wrong type. unbind clears the fields and listeners and
 * may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ProductQAEditActivity_ViewBinding implements Unbinder {
  private ProductQAEditActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target fields
   * are nulled.
   */
  private View imgSendView;

  private View llProductView;

  private View llAnonymousView;

  public ProductQAEditActivity_ViewBinding(ProductQAEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductQAEditActivity_ViewBinding(final ProductQAEditActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onViewClicked'");
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    imgSendView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap on send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txtQuestion'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    llProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_anonymous, "field 'llAnonymous' and method 'onViewClicked'");
    target.llAnonymous = Utils.castView(view, R.id.ll_anonymous, "field 'llAnonymous'", LinearLayout.class);
    llAnonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductQAEditActivity target = this.target;
    // A second unbind throws instead of clearing already cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as released before the fields are cleared.
    this.target = null;

    target.txtTitle = null;
    target.imgSend = null;
    target.toolbar = null;
    target.txtQuestion = null;
    target.llAnswer = null;
    target.imgProduct = null;
    target.txtProduct = null;
    target.llProduct = null;
    target.edit = null;
    target.imgCheck = null;
    target.llAnonymous = null;
    target.txtNum = null;

    // Each listener captures the target, so detaching them drops those references to the activity.
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    llProductView.setOnClickListener(null);
    llProductView = null;
    llAnonymousView.setOnClickListener(null);
    llAnonymousView = null;
  }
}
