/*
 * Connects ClientServiceActivity to its layout by finding the list, input and send views under a
 * root view and storing them in the activity's fields. Clicks on the send and back views are
 * routed to the activity's single onClick method, which tells them apart by view id. Building the
 * object performs the binding. unbind reverses it once, clearing the activity's fields and both
 * listeners.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class ClientServiceActivity_ViewBinding implements Unbinder {
  private ClientServiceActivity target;

  private View sendView;
  private View backView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this constructor runs.
   */
  public ClientServiceActivity_ViewBinding(ClientServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientServiceActivity_ViewBinding(final ClientServiceActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_client_service_list, "field 'rvList'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_client_service_input, "field 'etInput'", EditText.class);
    View view;
    // The send view is both a field and a click source. It is found once, cast for the field, and
    // kept in sendView so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_client_service_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_client_service_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_client_service_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientServiceActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etInput = null;
    target.tvSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
