/*
 * Binds the views of NewCommodityDetailActivity's layout into the activity's fields and wires nine
 * clickable views to its single onViewClicked(View) handler. The constructor looks each id up in a
 * source view and casts it to the field's type. For clickable views it installs a debouncing
 * listener that forwards the clicked view, so the handler can tell buttons apart by id. The
 * activity keeps this object and must call unbind once; that nulls the fields and removes the
 * listeners, so neither the views nor the activity keep the other reachable.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.NoScrollViewPager;

public class NewCommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already
   * released, which unbind uses to reject a second call.
   */
  private NewCommodityDetailActivity target;

  /**
   * Clickable views held only so unbind can detach their listeners; fabClickView and chatClickView
   * have no matching field on the activity, so these are the only references to those two views.
   */
  private View shoppingCarClickView;
  private View collectClickView;
  private View shoppingcarClickView;
  private View moreClickView;
  private View preBuyClickView;
  private View backClickView;
  private View shareClickView;
  private View fabClickView;
  private View chatClickView;

  /**
   * Binds against the activity's decor view, so every id is searched in the whole window; the
   * content view must already be set or every required lookup fails.
   */
  public NewCommodityDetailActivity_ViewBinding(NewCommodityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view; a lookup throws IllegalStateException naming the quoted field or method
   * when an id is absent or of the wrong type, so a layout change that drops one of these ids
   * fails here at bind time rather than as a later NullPointerException.
   */
  public NewCommodityDetailActivity_ViewBinding(final NewCommodityDetailActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then both cast into its field
    // and given a listener, so one lookup serves both.
    View view;
    target.pstsTabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'pstsTabs'", SlidingTabLayout.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvDetailTitle'", TextView.class);
    target.llTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'llTitleRoot'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    target.imgCommodityDetailLocationOne = Utils.findRequiredViewAsType(source, R.id.img_commodity_detail_locationOne, "field 'imgCommodityDetailLocationOne'", ImageView.class);
    // The description names both the field and the handler, so the failure message shows which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.ll_shopping_car, "field 'llShoppingCar' and method 'onViewClicked'");
    target.llShoppingCar = Utils.castView(view, R.id.ll_shopping_car, "field 'llShoppingCar'", LinearLayout.class);
    // Stored before the listener is set; unbind later calls setOnClickListener(null) on this exact
    // instance.
    shoppingCarClickView = view;
    // The debouncing listener drops a click that arrives before its posted reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once; the anonymous class captures
    // target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself; all nine listeners call this same method.
        target.onViewClicked(p0);
      }
    });
    target.imgLocationTwo = Utils.findRequiredViewAsType(source, R.id.img_commodity_detail_locationTwo, "field 'imgLocationTwo'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commodity_detail_shoppingcar, "field 'tvShoppingcar' and method 'onViewClicked'");
    target.tvShoppingcar = Utils.castView(view, R.id.tv_commodity_detail_shoppingcar, "field 'tvShoppingcar'", TextView.class);
    shoppingcarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCommodityDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_bottom, "field 'llCommodityDetailBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarSum = Utils.findRequiredViewAsType(source, R.id.tv_carSum, "field 'tvCarSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre_buy, "field 'tvPreBuy' and method 'onViewClicked'");
    target.tvPreBuy = Utils.castView(view, R.id.tv_pre_buy, "field 'tvPreBuy'", TextView.class);
    preBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHaveNoGoods = Utils.findRequiredViewAsType(source, R.id.tv_have_no_goods, "field 'tvHaveNoGoods'", TextView.class);
    target.tvChatSum = Utils.findRequiredViewAsType(source, R.id.tv_chat_sum, "field 'tvChatSum'", TextView.class);
    target.fmLayout = Utils.findRequiredViewAsType(source, R.id.fm_layout, "field 'fmLayout'", FrameLayout.class);
    target.llBootDetail = Utils.findRequiredViewAsType(source, R.id.ll_boot_detail, "field 'llBootDetail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.txtCargo = Utils.findRequiredViewAsType(source, R.id.txt_cargo, "field 'txtCargo'", TextView.class);
    target.rlCargo = Utils.findRequiredViewAsType(source, R.id.rl_cargo, "field 'rlCargo'", RelativeLayout.class);
    target.llCargo = Utils.findRequiredViewAsType(source, R.id.ll_cargo, "field 'llCargo'", LinearLayout.class);
    target.txtOutStock = Utils.findRequiredViewAsType(source, R.id.txt_out_stock, "field 'txtOutStock'", TextView.class);
    // No field is assigned for tv_fab or ll_chat; only the click handler is bound, so the view's
    // type is never checked.
    view = Utils.findRequiredView(source, R.id.tv_fab, "method 'onViewClicked'");
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method still reaches the
    // activity after this.target becomes null.
    NewCommodityDetailActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view hierarchy be collected while the activity object lives on;
    // activity code that touches these fields after unbind gets null.
    target.pstsTabs = null;
    target.tvDetailTitle = null;
    target.llTitleRoot = null;
    target.vpContent = null;
    target.imgCommodityDetailLocationOne = null;
    target.llShoppingCar = null;
    target.imgLocationTwo = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.tvShoppingcar = null;
    target.llCommodityDetailBottom = null;
    target.imgMore = null;
    target.tvCarSum = null;
    target.tvPreBuy = null;
    target.tvHaveNoGoods = null;
    target.tvChatSum = null;
    target.fmLayout = null;
    target.llBootDetail = null;
    target.ivBack = null;
    target.imgShare = null;
    target.llIndicator = null;
    target.txtCargo = null;
    target.rlCargo = null;
    target.llCargo = null;
    target.txtOutStock = null;

    // Removing listeners breaks the view-to-activity link the anonymous listeners hold; these
    // fields are non-null whenever target was, since the constructor either sets all of them or
    // throws.
    shoppingCarClickView.setOnClickListener(null);
    shoppingCarClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    shoppingcarClickView.setOnClickListener(null);
    shoppingcarClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    preBuyClickView.setOnClickListener(null);
    preBuyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
  }
}
