/*
 * Connects the order-detail screen's views to PhoneMaintain_OrderDetailActivity and sends clicks
 * from eight views to its single onViewClicked(View) handler. The constructor looks up each view
 * by id under a source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the plain View in a private field, so that unbind can detach its
 * listener later. unbind reverses the work by nulling every bound activity field and every
 * listener, and it can succeed only once per binding.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

/**
 * Holds the link between one activity instance and its views from construction until unbind.
 */
public class PhoneMaintain_OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value as "already unbound".
   */
  private PhoneMaintain_OrderDetailActivity target;

  /**
   * The View fields like this one exist only so unbind can remove click listeners, and each is
   * non-null only between construction and unbind.
   */
  private View imgBackView;

  private View rlLookAllView;

  private View tvBuyView;

  private View tvSeeView;

  private View tvDeleteView;

  private View tvGetView;

  private View tvCancelView;

  /**
   * No activity field matches this view, so this is its only reference, used just to detach the
   * listener.
   */
  private View tvChatOrderDetailView;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated, or
   * the required lookups below throw.
   */
  public PhoneMaintain_OrderDetailActivity_ViewBinding(PhoneMaintain_OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMaintain_OrderDetailActivity_ViewBinding(final PhoneMaintain_OrderDetailActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once as a plain View, cast for
    // the activity field, then kept for unbind.
    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_orderdetail_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onViewClicked once; passing the clicked view lets the one handler switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views from here on: findRequiredViewAsType does the lookup and the cast in one
    // step, and it throws if the view is missing or of an incompatible class.
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_address, "field 'tvAddress'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_orderdetail_list, "field 'rvList'", RecyclerView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_fee, "field 'tvFee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_totalSum, "field 'tvTotalSum'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_place, "field 'tvPlace'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_deliver_time, "field 'tvDeliverTime'", TextView.class);
    // Cast to RelativeLayout, so the activity field's declared type must accept a RelativeLayout,
    // or this line throws.
    target.tvDeliverLayOut = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_deliverLayOut, "field 'tvDeliverLayOut'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderdetailTotalFeeLocation = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_totalFeeLocation, "field 'tvOrderdetailTotalFeeLocation'", TextView.class);
    target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_leave_message, "field 'tvShowMessage'", TextView.class);
    target.linearLayoutMessageLeave = Utils.findRequiredViewAsType(source, R.id.ll_message_leave, "field 'linearLayoutMessageLeave'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    // Second clickable view: like imgBack, it is stored both on the activity and locally for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.rl_look_all, "field 'rlLookAll' and method 'onViewClicked'");
    target.rlLookAll = Utils.castView(view, R.id.rl_look_all, "field 'rlLookAll'", RelativeLayout.class);
    rlLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_payType, "field 'tvOrderPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlOrderdetailAddress = Utils.findRequiredViewAsType(source, R.id.rl_orderdetail_address, "field 'rlOrderdetailAddress'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.rlTop1 = Utils.findRequiredViewAsType(source, R.id.rl_top_1, "field 'rlTop1'", RelativeLayout.class);
    // Bound as an EditText, so the layout element with this id must be an EditText or a subclass.
    target.etCopy = Utils.findRequiredViewAsType(source, R.id.et_copy, "field 'etCopy'", EditText.class);
    target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
    target.tvOrderdetailExpressName = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_express_Name, "field 'tvOrderdetailExpressName'", TextView.class);
    target.tvOrderdetailOrderBuyer = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_order_buyer, "field 'tvOrderdetailOrderBuyer'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    // The scroll container is bound as NestedScrollView, the androidx class, not the framework
    // ScrollView.
    target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", NestedScrollView.class);
    target.rlDeliveryType = Utils.findRequiredViewAsType(source, R.id.rl_delivery_type, "field 'rlDeliveryType'", RelativeLayout.class);
    target.rlTagAll = Utils.findRequiredViewAsType(source, R.id.rl_tag_all, "field 'rlTagAll'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvLookFp = Utils.findRequiredViewAsType(source, R.id.tv_look_fp, "field 'tvLookFp'", TextView.class);
    target.tvFpTt = Utils.findRequiredViewAsType(source, R.id.tv_fp_tt, "field 'tvFpTt'", TextView.class);
    target.llFp = Utils.findRequiredViewAsType(source, R.id.ll_fp, "field 'llFp'", LinearLayout.class);
    target.etCopyPdf = Utils.findRequiredViewAsType(source, R.id.et_copy_pdf, "field 'etCopyPdf'", EditText.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    // The five order action views that follow share one pattern and all call the same handler,
    // which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_item_fg_myorder_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_item_fg_myorder_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_fg_myorder_see, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tv_item_fg_myorder_see, "field 'tvSee'", TextView.class);
    tvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_fg_myorder_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_item_fg_myorder_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_fg_myorder_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_item_fg_myorder_get, "field 'tvGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_fg_myorder_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_item_fg_myorder_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click: the description names no field, and nothing is assigned on the
    // target.
    view = Utils.findRequiredView(source, R.id.tv_chat_order_detail, "method 'onViewClicked'");
    tvChatOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor; after this call the binding holds no references to the activity or its
   * views.
   */
  @Override
  public void unbind() {
    // Copies the field to a local and clears it first, so a second call hits the null check and
    // throws instead of running twice.
    PhoneMaintain_OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads any of these fields gets null, so nothing may touch
    // them after unbind.
    target.imgBack = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvList = null;
    target.tvFee = null;
    target.tvTotalFee = null;
    target.tvTotalSum = null;
    target.tvPlace = null;
    target.tvDeliverTime = null;
    target.tvDeliverLayOut = null;
    target.tvOrderNum = null;
    target.tvOrderdetailTotalFeeLocation = null;
    target.tvShowMessage = null;
    target.linearLayoutMessageLeave = null;
    target.linear = null;
    target.tvLookAll = null;
    target.rlLookAll = null;
    target.tvOrderPayType = null;
    target.rlPayType = null;
    target.rlTop = null;
    target.rlOrderdetailAddress = null;
    target.tvOrderType = null;
    target.rlTop1 = null;
    target.etCopy = null;
    target.tvOrderDetailTime = null;
    target.tvOrderdetailExpressName = null;
    target.tvOrderdetailOrderBuyer = null;
    target.llGone = null;
    target.svParent = null;
    target.rlDeliveryType = null;
    target.rlTagAll = null;
    target.tv1 = null;
    target.tvLookFp = null;
    target.tvFpTt = null;
    target.llFp = null;
    target.etCopyPdf = null;
    target.imgState = null;
    target.tvBuy = null;
    target.tvSee = null;
    target.tvDelete = null;
    target.tvGet = null;
    target.tvCancel = null;

    // Each anonymous listener captures the target activity, so clearing the listeners stops the
    // views from keeping that activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlLookAllView.setOnClickListener(null);
    rlLookAllView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSeeView.setOnClickListener(null);
    tvSeeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChatOrderDetailView.setOnClickListener(null);
    tvChatOrderDetailView = null;
  }
}
