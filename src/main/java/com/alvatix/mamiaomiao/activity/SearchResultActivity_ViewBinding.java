/*
 * Connects the search-result screen's views to fields of the activity and sends clicks on eleven
 * views to its one onClick method, which tells them apart by view id. The sort headers, the price
 * and filter rows, the list image, the register row and two views held only as click targets all
 * share that handler. The remaining views are bound as fields with no listener. Each clickable
 * view is also kept in a private field, so unbind can detach its listener after nulling every
 * field in the activity.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.alvatix.mamiaomiao.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * These private copies of the clickable views exist only so unbind can still reach them once the
   * target's fields are null.
   */
  private View imgBackView;

  private View tvInputView;

  private View tvComprehensiveView;

  private View tvSalesView;

  private View llPriceView;

  private View llScreenView;

  private View tvShelveTimeView;

  private View imgListView;

  private View rlRegisterView;

  private View tvSearchresultLyView;

  private View tvDjView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Binds against the window's decor view, so the layout must already be set; otherwise the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The back image uses the same id as the search-order result screen, but here it lands in a
    // field named imgBack.
    view = Utils.findRequiredView(source, R.id.img_searchresult_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_searchresult_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Every listener forwards the tapped view to target.onClick. The debounce state is shared by
    // all such listeners, so two fast taps on different headers still yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input TextView gets a click listener too, so a tap on the query text reaches onClick
    // alongside the sort headers.
    view = Utils.findRequiredView(source, R.id.tv_searchresult_input, "field 'tvInput' and method 'onClick'");
    target.tvInput = Utils.castView(view, R.id.tv_searchresult_input, "field 'tvInput'", TextView.class);
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_searchresult_comprehensive, "field 'tvComprehensive' and method 'onClick'");
    target.tvComprehensive = Utils.castView(view, R.id.tv_searchresult_comprehensive, "field 'tvComprehensive'", TextView.class);
    tvComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_searchresult_sales, "field 'tvSales' and method 'onClick'");
    target.tvSales = Utils.castView(view, R.id.tv_searchresult_sales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price label and the two arrow images have no listener of their own; price taps are
    // handled through llPrice below.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_price, "field 'tvPrice'", TextView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_searchresult_up, "field 'imgUp'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_searchresult_down, "field 'imgDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_searchresult_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_searchresult_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_searchresult_screen, "field 'tvScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_searchresult_screen, "field 'llScreen' and method 'onClick'");
    target.llScreen = Utils.castView(view, R.id.ll_searchresult_screen, "field 'llScreen'", LinearLayout.class);
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The product list, navigation menu, drawer, the two buttons and the drawer's list are bound
    // without click handling, so the activity must set any listeners on them itself.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_searchresult_product, "field 'rvProduct'", RecyclerView.class);
    target.nvMenu = Utils.findRequiredViewAsType(source, R.id.nv_searchresult_menu, "field 'nvMenu'", NavigationView.class);
    target.dlDrawer = Utils.findRequiredViewAsType(source, R.id.dl_searchresult_drawer, "field 'dlDrawer'", DrawerLayout.class);
    target.btnDrawableAlter = Utils.findRequiredViewAsType(source, R.id.btn_drawable_alter, "field 'btnDrawableAlter'", Button.class);
    target.btnDrawableSure = Utils.findRequiredViewAsType(source, R.id.btn_drawable_sure, "field 'btnDrawableSure'", Button.class);
    target.rvDrawable = Utils.findRequiredViewAsType(source, R.id.rv_drawable_drawable, "field 'rvDrawable'", RecyclerView.class);
    // tvShelveTime is both a field and a click target, unlike tvScreen above, which is a field
    // only.
    view = Utils.findRequiredView(source, R.id.tv_searchresult_shelveTime, "field 'tvShelveTime' and method 'onClick'");
    target.tvShelveTime = Utils.castView(view, R.id.tv_searchresult_shelveTime, "field 'tvShelveTime'", TextView.class);
    tvShelveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_search_result_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_list, "field 'imgList' and method 'onClick'");
    target.imgList = Utils.castView(view, R.id.img_list, "field 'imgList'", ImageView.class);
    imgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'rlRegister' and method 'onClick'");
    target.rlRegister = Utils.castView(view, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
    rlRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarSum = Utils.findRequiredViewAsType(source, R.id.tv_carSum, "field 'tvCarSum'", TextView.class);
    target.txtCargo = Utils.findRequiredViewAsType(source, R.id.txt_cargo, "field 'txtCargo'", TextView.class);
    target.rlCargo = Utils.findRequiredViewAsType(source, R.id.rl_cargo, "field 'rlCargo'", RelativeLayout.class);
    // This id and the next get only a listener. The description names just the method, and no
    // activity field receives the view, so the activity can reach these views only through the
    // view passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_searchresult_ly, "method 'onClick'");
    tvSearchresultLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dj, "method 'onClick'");
    tvDjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast instead of clearing the fields twice.
    this.target = null;

    // Every field set in the constructor is nulled, including those with no listener, so the
    // activity keeps no view references from this binding.
    target.imgBack = null;
    target.tvInput = null;
    target.tvComprehensive = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.imgUp = null;
    target.imgDown = null;
    target.llPrice = null;
    target.tvScreen = null;
    target.llScreen = null;
    target.rvProduct = null;
    target.nvMenu = null;
    target.dlDrawer = null;
    target.btnDrawableAlter = null;
    target.btnDrawableSure = null;
    target.rvDrawable = null;
    target.tvShelveTime = null;
    target.rlEmpty = null;
    target.imgList = null;
    target.rlCar = null;
    target.rlRegister = null;
    target.tvCarSum = null;
    target.txtCargo = null;
    target.rlCargo = null;

    // Detaching each listener ends the view's reference to the anonymous listener, which captures
    // the activity as target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    tvComprehensiveView.setOnClickListener(null);
    tvComprehensiveView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llScreenView.setOnClickListener(null);
    llScreenView = null;
    tvShelveTimeView.setOnClickListener(null);
    tvShelveTimeView = null;
    imgListView.setOnClickListener(null);
    imgListView = null;
    rlRegisterView.setOnClickListener(null);
    rlRegisterView = null;
    tvSearchresultLyView.setOnClickListener(null);
    tvSearchresultLyView = null;
    tvDjView.setOnClickListener(null);
    tvDjView = null;
  }
}
