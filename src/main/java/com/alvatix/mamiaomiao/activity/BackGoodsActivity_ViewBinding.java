// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of BackGoodsActivity to its fields and routes clicks on six of them to the
 * activity's single onViewClicked handler, which receives the clicked view; unbind clears every
 * field and removes those six listeners.
 */
public class BackGoodsActivity_ViewBinding implements Unbinder {
  private BackGoodsActivity target;

  /**
   * Each of these six view fields keeps one clickable view only so unbind can remove its listener
   * later.
   */
  private View view7f0a0239;

  private View view7f0a0246;

  private View view7f0a0144;

  private View view7f0a027d;

  private View view7f0a027e;

  private View view7f0a0336;

  @UiThread
  public BackGoodsActivity_ViewBinding(BackGoodsActivity target) {
    // The decor view of the activity's window is the search root, so the content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackGoodsActivity_ViewBinding(final BackGoodsActivity target, View source) {
    // target is kept for unbind, which uses it both to reach the fields and to detect a second
    // call.
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view is of another type, so a layout change that drops one of these ids fails here rather
    // than later.
    target.rvBackGoods = Utils.findRequiredViewAsType(source, R.id.rv_back_goods, "field 'rvBackGoods'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvQuitReasons = Utils.findRequiredViewAsType(source, R.id.tv_quit_reasons, "field 'tvQuitReasons'", TextView.class);
    target.tvQuitType = Utils.findRequiredViewAsType(source, R.id.tv_quit_type, "field 'tvQuitType'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.etQuitInfo = Utils.findRequiredViewAsType(source, R.id.et_quit_info, "field 'etQuitInfo'", EditText.class);
    // Clickable views are found once with findRequiredView, then stored with castView and given a
    // listener, so the field and the click source are the same instance.
    view = Utils.findRequiredView(source, R.id.rl_choose_bank, "field 'rlChooseBank' and method 'onViewClicked'");
    target.rlChooseBank = Utils.castView(view, R.id.rl_choose_bank, "field 'rlChooseBank'", RelativeLayout.class);
    view7f0a0239 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", EditText.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_detail, "field 'rlDetail' and method 'onViewClicked'");
    target.rlDetail = Utils.castView(view, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image goes to the same onViewClicked as the form rows, so the handler has to tell
    // views apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.img_orderdetail_back, "field 'imgOrderdetailBack' and method 'onViewClicked'");
    target.imgOrderdetailBack = Utils.castView(view, R.id.img_orderdetail_back, "field 'imgOrderdetailBack'", ImageView.class);
    view7f0a0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTitle and the title and label text views are bound as plain fields without listeners.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'tvBackTitle'", TextView.class);
    target.tvNameBackInfo = Utils.findRequiredViewAsType(source, R.id.tv_name_back_info, "field 'tvNameBackInfo'", TextView.class);
    target.tvNameBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_name_back_money, "field 'tvNameBackMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quit_reasons, "field 'rlQuitReasons' and method 'onViewClicked'");
    target.rlQuitReasons = Utils.castView(view, R.id.rl_quit_reasons, "field 'rlQuitReasons'", RelativeLayout.class);
    view7f0a027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameBackReason = Utils.findRequiredViewAsType(source, R.id.tv_name_back_reason, "field 'tvNameBackReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quit_type, "field 'rlQuitType' and method 'onViewClicked'");
    target.rlQuitType = Utils.castView(view, R.id.rl_quit_type, "field 'rlQuitType'", RelativeLayout.class);
    view7f0a027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three picture and cancel image pairs are bound as fields only; this binding attaches no
    // click listener to them.
    target.imgPicture1 = Utils.findRequiredViewAsType(source, R.id.img_picture_1, "field 'imgPicture1'", ImageView.class);
    target.imgCancel1 = Utils.findRequiredViewAsType(source, R.id.img_cancel_1, "field 'imgCancel1'", ImageView.class);
    target.imgPicture2 = Utils.findRequiredViewAsType(source, R.id.img_picture_2, "field 'imgPicture2'", ImageView.class);
    target.imgCancel2 = Utils.findRequiredViewAsType(source, R.id.img_cancel_2, "field 'imgCancel2'", ImageView.class);
    target.imgPicture3 = Utils.findRequiredViewAsType(source, R.id.img_picture_3, "field 'imgPicture3'", ImageView.class);
    target.imgCancel3 = Utils.findRequiredViewAsType(source, R.id.img_cancel_3, "field 'imgCancel3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_request, "field 'tvCommitRequest' and method 'onViewClicked'");
    target.tvCommitRequest = Utils.castView(view, R.id.tv_commit_request, "field 'tvCommitRequest'", TextView.class);
    view7f0a0336 = view;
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
    BackGoodsActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call sees the bindings as
    // already cleared.
    this.target = null;

    // Every bound field is nulled so the activity no longer refers to the views.
    target.rvBackGoods = null;
    target.tvCount = null;
    target.tvBackMoney = null;
    target.llBank = null;
    target.tvQuitReasons = null;
    target.tvQuitType = null;
    target.tvBankType = null;
    target.etQuitInfo = null;
    target.rlChooseBank = null;
    target.etBankBranch = null;
    target.etBankNumber = null;
    target.etBankName = null;
    target.rlDetail = null;
    target.imgOrderdetailBack = null;
    target.rlTitle = null;
    target.tvBackTitle = null;
    target.tvNameBackInfo = null;
    target.tvNameBackMoney = null;
    target.rlQuitReasons = null;
    target.tvNameBackReason = null;
    target.rlQuitType = null;
    target.imgPicture1 = null;
    target.imgCancel1 = null;
    target.imgPicture2 = null;
    target.imgCancel2 = null;
    target.imgPicture3 = null;
    target.imgCancel3 = null;
    target.tvCommitRequest = null;

    // Listeners are detached before the stored views are dropped, since each listener holds the
    // activity through target.
    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
    view7f0a027d.setOnClickListener(null);
    view7f0a027d = null;
    view7f0a027e.setOnClickListener(null);
    view7f0a027e = null;
    view7f0a0336.setOnClickListener(null);
    view7f0a0336 = null;
  }
}
