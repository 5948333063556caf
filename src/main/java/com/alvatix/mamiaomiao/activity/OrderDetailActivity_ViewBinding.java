/*
 * Attaches the views of OrderDetailActivity's order screen to its fields and routes six clickable
 * views to its onViewClicked(View). Lookups run in the constructor against one source view, and
 * each required id is cast to the field's declared type. Clickable views get a debouncing listener
 * that forwards the view itself, so the handler branches on which one fired. unbind reverses this
 * exactly once: it clears the target reference, nulls every bound field, then detaches each stored
 * listener.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.MaxRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only for unbind; chatClickView has no activity field, and the others are the same objects
   * as imgBack, tvRight, tvLeft, tvRealLeft and tvApplyAfterSale.
   */
  private View backClickView;
  private View rightClickView;
  private View leftClickView;
  private View realLeftClickView;
  private View applyAfterSaleClickView;
  private View chatClickView;

  /**
   * Uses the window's decor view as the search root, so the layout must be in the window before
   * this runs.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * With another source view the same ids must all live beneath it; a missing or mistyped one
   * throws IllegalStateException whose message quotes the field or method name given here.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same instance can be cast into imgBack and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_orderdetail_back, "field 'imgBack'", ImageView.class);
    backClickView = view;
    // Clicks within the debounce window collapse into one call; the listener holds target, so it
    // keeps the activity reachable from the view until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Receiver block: the text fields below are bound unconditionally, so the layout needs every
    // id even when a section is hidden at runtime.
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_address, "field 'tvAddress'", TextView.class);
    // Typed as MaxRecyclerView; if the layout declares a different class at this id, the cast
    // check throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_orderdetail_list, "field 'rvList'", MaxRecyclerView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_fee, "field 'tvFee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_totalSum, "field 'tvTotalSum'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_place, "field 'tvPlace'", TextView.class);
    target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_deliver, "field 'tvDeliver'", TextView.class);
    // Despite the tv prefix, the declared type is RelativeLayout, and the cast follows the
    // declared type, not the name.
    target.tvDeliverLayOut = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_deliverLayOut, "field 'tvDeliverLayOut'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderdetailTotalFeeLocation = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_totalFeeLocation, "field 'tvOrderdetailTotalFeeLocation'", TextView.class);
    target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_leave_message, "field 'tvShowMessage'", TextView.class);
    target.linearLayoutMessageLeave = Utils.findRequiredViewAsType(source, R.id.ll_message_leave, "field 'linearLayoutMessageLeave'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_orderdetail_bottom, "field 'rlBottom'", RelativeLayout.class);
    // tvRight, tvLeft and tvRealLeft are three separate ids, each with its own listener, all
    // landing in the same handler.
    view = Utils.findRequiredView(source, R.id.tv_orderdetail_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_orderdetail_right, "field 'tvRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_over_time, "field 'tvOverTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderdetail_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_orderdetail_left, "field 'tvLeft'", TextView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderdetail_realLeft, "field 'tvRealLeft' and method 'onViewClicked'");
    target.tvRealLeft = Utils.castView(view, R.id.tv_orderdetail_realLeft, "field 'tvRealLeft'", TextView.class);
    realLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Payment-detail group: pay type, account, bank and bank number texts plus their container
    // tvOrderll, which is a LinearLayout.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_payType, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderll = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_ll, "field 'tvOrderll'", LinearLayout.class);
    target.tvOrderAccount = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_account, "field 'tvOrderAccount'", TextView.class);
    target.tvOrderBank = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_bank, "field 'tvOrderBank'", TextView.class);
    target.tvOrderBankNo = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_bankNo, "field 'tvOrderBankNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale' and method 'onViewClicked'");
    target.tvApplyAfterSale = Utils.castView(view, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale'", TextView.class);
    applyAfterSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlOrderdetailAddress = Utils.findRequiredViewAsType(source, R.id.rl_orderdetail_address, "field 'rlOrderdetailAddress'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.rlTop1 = Utils.findRequiredViewAsType(source, R.id.rl_top_1, "field 'rlTop1'", RelativeLayout.class);
    target.tvOrderdetailC = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_c, "field 'tvOrderdetailC'", TextView.class);
    // etCopy is bound as TextView, so any TextView subclass at that id passes the cast.
    target.etCopy = Utils.findRequiredViewAsType(source, R.id.et_copy, "field 'etCopy'", TextView.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderdetailExpressName = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_express_Name, "field 'tvOrderdetailExpressName'", TextView.class);
    target.tvOrderdetailOrderBuyer = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_order_buyer, "field 'tvOrderdetailOrderBuyer'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    // Only a handler is bound for tv_chat_order_detail; with no field, no type check is made and
    // the view is reachable only through chatClickView.
    view = Utils.findRequiredView(source, R.id.tv_chat_order_detail, "method 'onViewClicked'");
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
    // The local copy lets the method keep nulling fields after this.target is cleared.
    OrderDetailActivity target = this.target;
    // Rejects a second call instead of running again on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Order does not matter here, but every field bound in the constructor must be listed, or the
    // activity keeps holding that view.
    target.imgBack = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvList = null;
    target.tvFee = null;
    target.tvTotalFee = null;
    target.tvTotalSum = null;
    target.tvPlace = null;
    target.tvDeliver = null;
    target.tvDeliverLayOut = null;
    target.tvOrderNum = null;
    target.tvOrderdetailTotalFeeLocation = null;
    target.tvShowMessage = null;
    target.linearLayoutMessageLeave = null;
    target.rlBottom = null;
    target.tvRight = null;
    target.tvOverTime = null;
    target.tvLeft = null;
    target.tvRealLeft = null;
    target.linear = null;
    target.tvOrderPayType = null;
    target.tvOrderll = null;
    target.tvOrderAccount = null;
    target.tvOrderBank = null;
    target.tvOrderBankNo = null;
    target.tvApplyAfterSale = null;
    target.rlTop = null;
    target.rlOrderdetailAddress = null;
    target.tvOrderType = null;
    target.rlTop1 = null;
    target.tvOrderdetailC = null;
    target.etCopy = null;
    target.tvOrderDetailTime = null;
    target.tvOrderdetailExpressName = null;
    target.tvOrderdetailOrderBuyer = null;
    target.llGone = null;
    target.imgState = null;

    // Each stored view is non-null here because the constructor either set all six or threw;
    // clearing the listener drops the captured target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    realLeftClickView.setOnClickListener(null);
    realLeftClickView = null;
    applyAfterSaleClickView.setOnClickListener(null);
    applyAfterSaleClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
  }
}
