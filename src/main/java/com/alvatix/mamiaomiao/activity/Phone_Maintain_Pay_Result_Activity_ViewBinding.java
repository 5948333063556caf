// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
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
 * Binds a Phone_Maintain_Pay_Result_Activity. The constructor stores eight views in the activity
 * and routes clicks from three of them, back-home, look-order and the back image, to
 * onViewClicked. unbind nulls those fields and detaches the three listeners.
 */
public class Phone_Maintain_Pay_Result_Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run.
   */
  private Phone_Maintain_Pay_Result_Activity target;

  /**
   * A second reference to the back-home view, which tvBackHome also holds. It is kept so unbind
   * can detach the listener after that field is cleared.
   */
  private View view7f0a0319;

  private View view7f0a03dd;

  private View view7f0a00eb;

  @UiThread
  public Phone_Maintain_Pay_Result_Activity_ViewBinding(Phone_Maintain_Pay_Result_Activity target) {
    // Looks up from the decor view, so the content view has to be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Phone_Maintain_Pay_Result_Activity_ViewBinding(
      final Phone_Maintain_Pay_Result_Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the layout lacks the id or holds a view of
    // another class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Unlike the other payment result binding, all three clickable views here also get activity
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view7f0a0319 = view;
    // The debounced listener ignores a tap that lands before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three listeners share one handler, and the clicked view p0 identifies which one was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'tvLookOrder' and method 'onViewClicked'");
    target.tvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    view7f0a03dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is typed as an ImageView, so a view of another class with this id fails the
    // cast.
    view = Utils.findRequiredView(source, R.id.img_aboutus_back, "field 'imgAboutusBack' and method 'onViewClicked'");
    target.imgAboutusBack = Utils.castView(view, R.id.img_aboutus_back, "field 'imgAboutusBack'", ImageView.class);
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain fields come after the clickable ones. If a lookup throws, every field after it
    // stays unset.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Phone_Maintain_Pay_Result_Activity target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tvPrice = null;
    target.tvBackHome = null;
    target.tvLookOrder = null;
    target.imgAboutusBack = null;
    target.rvList = null;
    target.txt = null;
    target.txtInfo = null;

    // Removing each listener drops the activity reference captured by its anonymous class.
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a03dd.setOnClickListener(null);
    view7f0a03dd = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
  }
}
