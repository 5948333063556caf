/*
 * ButterKnife view binding for QualificationCertificationActivity. It finds the back, contact and
 * auth views in the given root, stores the back image in imgBack, and sends clicks on all three to
 * the activity's onClick through debouncing listeners. The view references are kept so that unbind
 * can remove those listeners, and unbind refuses to run twice.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class QualificationCertificationActivity_ViewBinding implements Unbinder {
  private QualificationCertificationActivity target;

  private View viewBack;

  private View viewContact;

  private View viewAuth;

  public QualificationCertificationActivity_ViewBinding(QualificationCertificationActivity target) {
    // The decor view is the search root, so binding has to happen after the layout is set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public QualificationCertificationActivity_ViewBinding(final QualificationCertificationActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both bound to the imgBack field and wired for clicks; the other two views
    // are only wired for clicks.
    view = Utils.findRequiredView(source, R.id.img_qulicationcertification_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_qulicationcertification_back, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quali_certification_contact, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quali_certification_auth, "method 'onClick'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualificationCertificationActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
  }
}
