/*
 * Binds AfterSaleManagerActivity's views by id and sends taps on the two tabs and on the back
 * image to its single onClick, then undoes all of this in unbind.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.TextViewDrawLine;

public class AfterSaleManagerActivity_ViewBinding implements Unbinder {
  private AfterSaleManagerActivity target;

  /**
   * The clicked views are held here only so unbind can remove their listeners.
   */
  private View view7f090212;

  private View view7f090850;

  private View view7f090851;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this constructor runs.
   */
  public AfterSaleManagerActivity_ViewBinding(AfterSaleManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleManagerActivity_ViewBinding(final AfterSaleManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_aftersale_exchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_aftersale_exchange, "field 'tvExchange'", TextViewDrawLine.class);
    view7f090850 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so onClick receives the view without
    // handling double clicks itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aftersale_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_aftersale_record, "field 'tvRecord'", TextViewDrawLine.class);
    view7f090851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_aftersale_list, "field 'rvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_aftersale_manager_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // The back image has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.img_aftersale_manager_back, "method 'onClick'");
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchange = null;
    target.tvRecord = null;
    target.rvList = null;
    target.srlRefresh = null;

    view7f090850.setOnClickListener(null);
    view7f090850 = null;
    view7f090851.setOnClickListener(null);
    view7f090851 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
  }
}
