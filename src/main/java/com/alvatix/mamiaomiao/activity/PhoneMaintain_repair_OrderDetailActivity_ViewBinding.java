// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a PhoneMaintain_repair_OrderDetailActivity, the largest binding in this group. The
 * constructor fills twenty-seven activity fields, text views, edit texts, cards, a recycler and a
 * nested scroll view among them, and attaches debounced clicks to four views, all of which call
 * onViewClicked. unbind nulls every field and then removes the four listeners.
 */
public class PhoneMaintain_repair_OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it first so that a repeated call can be detected.
   */
  private PhoneMaintain_repair_OrderDetailActivity target;

  /**
   * Holds the look-logistics view for the listener removal in unbind, independent of the
   * tvLookLogistics field.
   */
  private View view7f0a03dc;

  /**
   * Holds the order-action view, so its listener can still be removed after tvOrderAction is
   * cleared.
   */
  private View view7f0a0402;

  /**
   * Holds the look-all row, which is also stored in rlLookAll.
   */
  private View view7f0a025e;

  /**
   * The back image is bound for its click only, with no activity field, so this is the single
   * reference unbind has to it.
   */
  private View view7f0a00f9;

  @UiThread
  public PhoneMaintain_repair_OrderDetailActivity_ViewBinding(
      PhoneMaintain_repair_OrderDetailActivity target) {
    // The decor view is the search root, which requires the activity's layout to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneMaintain_repair_OrderDetailActivity_ViewBinding(
      final PhoneMaintain_repair_OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    // Each typed lookup throws IllegalStateException naming the field if the id is absent or the
    // class differs. A failure part way through leaves the later fields unassigned.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlPickTime = Utils.findRequiredViewAsType(source, R.id.rl_pick_time, "field 'rlPickTime'", RelativeLayout.class);
    // The four edit texts are bound the same way as text views. Only the requested class differs.
    target.etToAddress = Utils.findRequiredViewAsType(source, R.id.et_to_address, "field 'etToAddress'", EditText.class);
    target.etToName = Utils.findRequiredViewAsType(source, R.id.et_to_name, "field 'etToName'", EditText.class);
    target.etToPhone = Utils.findRequiredViewAsType(source, R.id.et_to_phone, "field 'etToPhone'", EditText.class);
    target.etCopy = Utils.findRequiredViewAsType(source, R.id.et_copy, "field 'etCopy'", EditText.class);
    target.tvHopeTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_time, "field 'tvHopeTime'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_Name, "field 'tvExpressName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // A single lookup is reused for the typed field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_look_logistics, "field 'tvLookLogistics' and method 'onViewClicked'");
    target.tvLookLogistics = Utils.castView(view, R.id.tv_look_logistics, "field 'tvLookLogistics'", TextView.class);
    view7f0a03dc = view;
    // Debounced, so a quick second tap before the listener re-enables itself is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls this same method, so the clicked view p0 is the only
        // thing that tells the four sources apart.
        target.onViewClicked(p0);
      }
    });
    // The order-action view gets both a field and a click route, just like the look-logistics view
    // above.
    view = Utils.findRequiredView(source, R.id.tv_order_action, "field 'tvOrderAction' and method 'onViewClicked'");
    target.tvOrderAction = Utils.castView(view, R.id.tv_order_action, "field 'tvOrderAction'", TextView.class);
    view7f0a0402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.rlDeliveryType = Utils.findRequiredViewAsType(source, R.id.rl_delivery_type, "field 'rlDeliveryType'", RelativeLayout.class);
    target.nsParent = Utils.findRequiredViewAsType(source, R.id.ns_parent, "field 'nsParent'", NestedScrollView.class);
    target.cvRemark = Utils.findRequiredViewAsType(source, R.id.cv_remark, "field 'cvRemark'", CardView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_fee, "field 'tvFreight'", TextView.class);
    // The look-all row is clickable, while the tvLookAll text inside it is bound as a field only.
    view = Utils.findRequiredView(source, R.id.rl_look_all, "field 'rlLookAll' and method 'onViewClicked'");
    target.rlLookAll = Utils.castView(view, R.id.rl_look_all, "field 'rlLookAll'", RelativeLayout.class);
    view7f0a025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click alone, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0a00f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneMaintain_repair_OrderDetailActivity target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so that any re-entry sees the cleared state.
    this.target = null;

    // Releases the activity's hold on each view so the old view tree can be collected.
    target.v1 = null;
    target.tvTime = null;
    target.tvOrderType = null;
    target.tvLookAll = null;
    target.tvPrice = null;
    target.rvList = null;
    target.rlPickTime = null;
    target.etToAddress = null;
    target.etToName = null;
    target.etToPhone = null;
    target.etCopy = null;
    target.tvHopeTime = null;
    target.tv1 = null;
    target.tvOrderNum = null;
    target.tv2 = null;
    target.tvRemark = null;
    target.tvLogisticsNumber = null;
    target.tvExpressName = null;
    target.tvCount = null;
    target.tvLookLogistics = null;
    target.tvOrderAction = null;
    target.cardView = null;
    target.rlDeliveryType = null;
    target.nsParent = null;
    target.cvRemark = null;
    target.tvFreight = null;
    target.rlLookAll = null;

    // Each anonymous listener captures the activity. Removing the listeners cuts the links from
    // the four views back to it.
    view7f0a03dc.setOnClickListener(null);
    view7f0a03dc = null;
    view7f0a0402.setOnClickListener(null);
    view7f0a0402 = null;
    view7f0a025e.setOnClickListener(null);
    view7f0a025e = null;
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
  }
}
