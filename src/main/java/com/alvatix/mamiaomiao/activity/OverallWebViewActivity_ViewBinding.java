/*
 * Binds OverallWebViewActivity's title text and web view, routes the back image's clicks to its
 * onClick(), and undoes all of it in unbind.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class OverallWebViewActivity_ViewBinding implements Unbinder {
  private OverallWebViewActivity target;

  private View backClickView;

  public OverallWebViewActivity_ViewBinding(OverallWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverallWebViewActivity_ViewBinding(final OverallWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_overall_webview_title, "field 'tvTitle'", TextView.class);
    target.wvWv = Utils.findRequiredViewAsType(source, R.id.wv_overall_webview_wv, "field 'wvWv'", WebView.class);
    // The back image has no field; it is kept only in backClickView, so unbind can remove the
    // listener that captures target.
    view = Utils.findRequiredView(source, R.id.img_overall_webview_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OverallWebViewActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wvWv = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
