/*
 * Binds views from the home screen layout into fields of a HomeFragment, and sends clicks on four
 * of them to the fragment's onClick through debouncing listeners. The constructor looks up each
 * view by id, checks its type and assigns it. It also keeps the clickable views in fields here so
 * their listeners can be removed later. Every lookup is required, so a missing id or a wrong view
 * type fails when binding rather than later as a null field. unbind clears target first, then
 * nulls the bound fields and detaches the listeners, so calling it twice throws
 * IllegalStateException.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.AutoTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * It becomes null after unbind, and that null is what marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view7f0902f8;

  private View view7f090246;

  private View view7f090245;

  private View view7f090989;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvFgHomeFloors = Utils.findRequiredViewAsType(source, R.id.rv_fg_home_floors, "field 'rvFgHomeFloors'", RecyclerView.class);
    target.rvSpecialEtc = Utils.findRequiredViewAsType(source, R.id.rv_special_etc, "field 'rvSpecialEtc'", RecyclerView.class);
    target.cbVp = Utils.findRequiredViewAsType(source, R.id.cb_fg_home_vp, "field 'cbVp'", ConvenientBanner.class);
    // The view is looked up once and used for both the field and the click listener. castView
    // checks it is a LinearLayout, and the description string appears in any error.
    view = Utils.findRequiredView(source, R.id.layLL_fg_home_search, "field 'layLLSearch' and method 'onClick'");
    target.layLLSearch = Utils.castView(view, R.id.layLL_fg_home_search, "field 'layLLSearch'", LinearLayout.class);
    view7f0902f8 = view;
    // All four listeners call the same onClick, which must branch on the clicked view's id. The
    // debouncing listener collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fg_home_message, "field 'imgMessage' and method 'onClick'");
    target.imgMessage = Utils.castView(view, R.id.img_fg_home_message, "field 'imgMessage'", ImageView.class);
    view7f090246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fg_home_code, "field 'imgCode' and method 'onClick'");
    target.imgCode = Utils.castView(view, R.id.img_fg_home_code, "field 'imgCode'", ImageView.class);
    view7f090245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views are bound as fields only, with no click handling.
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_fg_bar, "field 'tbBar'", Toolbar.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_fg_home_scroll, "field 'nsScroll'", NestedScrollView.class);
    target.ctlCollapsing = Utils.findRequiredViewAsType(source, R.id.ctl_fg_home_collapsing, "field 'ctlCollapsing'", CollapsingToolbarLayout.class);
    target.appAppbar = Utils.findRequiredViewAsType(source, R.id.appbar_fg_home_appbar, "field 'appAppbar'", AppBarLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_fg_home_notice, "field 'tvNotice'", AutoTextView.class);
    target.rvNewUser = Utils.findRequiredViewAsType(source, R.id.rv_fg_home_newUser, "field 'rvNewUser'", RecyclerView.class);
    target.rvRecomment = Utils.findRequiredViewAsType(source, R.id.rv_fg_home_recomment, "field 'rvRecomment'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_home_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvMsgSum = Utils.findRequiredViewAsType(source, R.id.tv_message_sum, "field 'tvMsgSum'", TextView.class);
    target.recyclerCate = Utils.findRequiredViewAsType(source, R.id.recycler_cate, "field 'recyclerCate'", RecyclerView.class);
    target.llAcv = Utils.findRequiredViewAsType(source, R.id.ll_acv, "field 'llAcv'", LinearLayout.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    // This view gets a click handler but no field on the fragment, so only the local view
    // reference keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_notice_more, "method 'onClick'");
    view7f090989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is already null.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views once unbind has run.
    target.rvFgHomeFloors = null;
    target.rvSpecialEtc = null;
    target.cbVp = null;
    target.layLLSearch = null;
    target.imgMessage = null;
    target.imgCode = null;
    target.tbBar = null;
    target.nsScroll = null;
    target.ctlCollapsing = null;
    target.appAppbar = null;
    target.tvNotice = null;
    target.rvNewUser = null;
    target.rvRecomment = null;
    target.srlRefresh = null;
    target.tvMsgSum = null;
    target.recyclerCate = null;
    target.llAcv = null;
    target.imgMore = null;

    // The anonymous listeners capture the fragment, so removing them cuts the link from each view
    // back to it.
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f090989.setOnClickListener(null);
    view7f090989 = null;
  }
}
