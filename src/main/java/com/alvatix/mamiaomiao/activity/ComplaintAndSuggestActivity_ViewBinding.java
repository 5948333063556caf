/*
 * Connects ComplaintAndSuggestActivity to its layout by storing the back, commit, content and
 * title views in the activity's fields. Clicks on back and commit are routed to its onClick. Back
 * and commit are fields as well as click sources, so each is looked up once and then cast for its
 * field. unbind runs once, clearing the fields and both listeners.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ComplaintAndSuggestActivity_ViewBinding implements Unbinder {
  private ComplaintAndSuggestActivity target;

  private View imgBackView;
  private View tvCommitView;

  /**
   * Binds against the window's decor view, so the layout must already be in the window.
   */
  public ComplaintAndSuggestActivity_ViewBinding(ComplaintAndSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintAndSuggestActivity_ViewBinding(final ComplaintAndSuggestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_complaintandsuggest_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_complaintandsuggest_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so rapid repeat taps on commit are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaintandsuggest_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_complaintandsuggest_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_complaintandsuggest_content, "field 'etContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_complaintandsuggest_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintAndSuggestActivity target = this.target;
    // Guards against a second unbind. target is cleared first, so any later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvCommit = null;
    target.etContent = null;
    target.tvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
