/*
 * Binds the views of a detail-page layout to the fields of NewCommodityDetailFragment1 and routes
 * clicks on ten of those views to the fragment's single onViewClicked method. The constructor
 * looks up each view by id under source and assigns it to the matching target field, checking the
 * field's type as it goes. Views that get a click listener are also stored in this object's own
 * fields. That way unbind can still detach their listeners after it has nulled every target field.
 * The lifecycle is one constructor call and at most one unbind, because a second unbind throws
 * IllegalStateException.
 */
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.custom.NoScrollViewPager;
import com.alvatix.mamiaomiao.custom.SlideDetailsLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Owns the view references and click listeners installed on one fragment instance until unbind
 * releases them.
 */
public class NewCommodityDetailFragment1_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private NewCommodityDetailFragment1 target;

  /**
   * The ten click-view fields keep the exact View instances that received a listener, so unbind
   * can call setOnClickListener(null) on each one.
   */
  private View priceClickView;
  private View specClickView;
  private View lookPriceClickView;
  private View lookStandDetailClickView;
  private View quanClickView;
  private View clothingBrandClickView;
  private View clothingColorClickView;
  private View brandClickView;
  private View recClickView;
  /**
   * Unlike the other nine click views, this one has no matching field on the target and exists
   * only so its listener can be removed.
   */
  private View qaClickView;

  /**
   * Every lookup is mandatory, so the constructor throws at the first id that is missing from
   * source or has the wrong view class. Target fields assigned before that point stay set, and no
   * unbind is possible because the constructor never returns.
   */
  public NewCommodityDetailFragment1_ViewBinding(final NewCommodityDetailFragment1 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step, and its quoted description
    // names the field in the exception message when either step fails.
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail_pay, "field 'rvPay'", RecyclerView.class);
    target.cbVpImg = Utils.findRequiredViewAsType(source, R.id.cb_vp_img, "field 'cbVpImg'", ConvenientBanner.class);
    target.tvCommodityDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_title, "field 'tvCommodityDetailTitle'", TextView.class);
    target.tflCommodityDetailColor = Utils.findRequiredViewAsType(source, R.id.tfl_commodity_detail_color, "field 'tflCommodityDetailColor'", TagFlowLayout.class);
    // Reused as scratch for each clickable view, because those need the raw View both for the cast
    // into the target field and for storing in a click-view field.
    View view;
    // Lookup and cast are split here, unlike the plain fields. This lets the same View object be
    // put into tvCommodityDetailPrice and also kept in priceClickView for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tv_commodity_detail_price, "field 'tvCommodityDetailPrice' and method 'onViewClicked'");
    target.tvCommodityDetailPrice = Utils.castView(view, R.id.tv_commodity_detail_price, "field 'tvCommodityDetailPrice'", TextView.class);
    priceClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its posted
    // re-enable runs on the main thread. A fast double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, so onViewClicked has to tell the sources apart
        // by p0, the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.killPrice = Utils.findRequiredViewAsType(source, R.id.tv_kill_price, "field 'killPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'oldPrice'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_shi, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_minter, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_second, "field 'tvSec'", TextView.class);
    target.tvCommodityDetailPieceNext = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_pieceNext, "field 'tvCommodityDetailPieceNext'", TextView.class);
    target.tvCommodityDetailStockSum = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_stock_sum, "field 'tvCommodityDetailStockSum'", TextView.class);
    target.tvCommoditydetailSpec = Utils.findRequiredViewAsType(source, R.id.tv_commoditydetail_spec, "field 'tvCommoditydetailSpec'", TextView.class);
    // The spec row is a RelativeLayout, so the cast fails if the layout uses a different container
    // class under rl_commodity_detail_spec.
    view = Utils.findRequiredView(source, R.id.rl_commodity_detail_spec, "field 'rlCommodityDetailSpec' and method 'onViewClicked'");
    target.rlCommodityDetailSpec = Utils.castView(view, R.id.rl_commodity_detail_spec, "field 'rlCommodityDetailSpec'", RelativeLayout.class);
    specClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", NestedScrollView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", RelativeLayout.class);
    target.slideDetail = Utils.findRequiredViewAsType(source, R.id.slide_detail, "field 'slideDetail'", SlideDetailsLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_look_price, "field 'rlLookPrice' and method 'onViewClicked'");
    target.rlLookPrice = Utils.castView(view, R.id.rl_look_price, "field 'rlLookPrice'", RelativeLayout.class);
    lookPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStand1 = Utils.findRequiredViewAsType(source, R.id.tv_stand_1, "field 'tvStand1'", TextView.class);
    target.tvStand2 = Utils.findRequiredViewAsType(source, R.id.tv_stand_2, "field 'tvStand2'", TextView.class);
    target.tvStand3 = Utils.findRequiredViewAsType(source, R.id.tv_stand_3, "field 'tvStand3'", TextView.class);
    target.tvStand4 = Utils.findRequiredViewAsType(source, R.id.tv_stand_4, "field 'tvStand4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_look_stand_detail, "field 'rlLookStandDetail' and method 'onViewClicked'");
    target.rlLookStandDetail = Utils.castView(view, R.id.rl_look_stand_detail, "field 'rlLookStandDetail'", RelativeLayout.class);
    lookStandDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llText1 = Utils.findRequiredViewAsType(source, R.id.ll_text_1, "field 'llText1'", LinearLayout.class);
    target.rlSecKill = Utils.findRequiredViewAsType(source, R.id.rl_sec_kill, "field 'rlSecKill'", RelativeLayout.class);
    // The ll_root_frag id is cast to SwipeRefreshLayout, not LinearLayout, so the layout must
    // declare that widget type under this id or binding throws.
    target.llRootFrag = Utils.findRequiredViewAsType(source, R.id.ll_root_frag, "field 'llRootFrag'", SwipeRefreshLayout.class);
    target.tvQuan1 = Utils.findRequiredViewAsType(source, R.id.tv_quan_1, "field 'tvQuan1'", TextView.class);
    target.tvQuan2 = Utils.findRequiredViewAsType(source, R.id.tv_quan_2, "field 'tvQuan2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = Utils.castView(view, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
    quanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVisible = Utils.findRequiredViewAsType(source, R.id.ll_visible, "field 'llVisible'", LinearLayout.class);
    target.llVisibleTop = Utils.findRequiredViewAsType(source, R.id.ll_visible_top, "field 'llVisibleTop'", LinearLayout.class);
    target.tvCommodityDetailClothingBrand = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_clothing_brand, "field 'tvCommodityDetailClothingBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_commodity_detail_clothing_brand, "field 'rlCommodityDetailClothingBrand' and method 'onViewClicked'");
    target.rlCommodityDetailClothingBrand = Utils.castView(view, R.id.rl_commodity_detail_clothing_brand, "field 'rlCommodityDetailClothingBrand'", RelativeLayout.class);
    clothingBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommodityDetailClothingColor = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail_clothing_color, "field 'tvCommodityDetailClothingColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_commodity_detail_clothing_color, "field 'rlCommodityDetailClothingColor' and method 'onViewClicked'");
    target.rlCommodityDetailClothingColor = Utils.castView(view, R.id.rl_commodity_detail_clothing_color, "field 'rlCommodityDetailClothingColor'", RelativeLayout.class);
    clothingColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSellPoint = Utils.findRequiredViewAsType(source, R.id.txt_sell_point, "field 'txtSellPoint'", TextView.class);
    target.r3 = Utils.findRequiredViewAsType(source, R.id.r3, "field 'r3'", LinearLayout.class);
    target.tvLowestPrice = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price, "field 'tvLowestPrice'", TextView.class);
    target.llSellPoint = Utils.findRequiredViewAsType(source, R.id.ll_sell_point, "field 'llSellPoint'", LinearLayout.class);
    target.recyclerLesson = Utils.findRequiredViewAsType(source, R.id.recycler_lesson, "field 'recyclerLesson'", RecyclerView.class);
    target.llLesson = Utils.findRequiredViewAsType(source, R.id.ll_lesson, "field 'llLesson'", LinearLayout.class);
    // The ll_lesson2 id is bound to the field llLesson1, so the id and field names differ by
    // design of this mapping.
    target.llLesson1 = Utils.findRequiredViewAsType(source, R.id.ll_lesson2, "field 'llLesson1'", LinearLayout.class);
    target.llText2 = Utils.findRequiredViewAsType(source, R.id.ll_text_2, "field 'llText2'", LinearLayout.class);
    target.payTag = Utils.findRequiredViewAsType(source, R.id.payTag, "field 'payTag'", LinearLayout.class);
    target.txtNoQa = Utils.findRequiredViewAsType(source, R.id.txt_no_qa, "field 'txtNoQa'", TextView.class);
    target.txtCheckQa = Utils.findRequiredViewAsType(source, R.id.txt_check_qa, "field 'txtCheckQa'", TextView.class);
    target.txtQaA1 = Utils.findRequiredViewAsType(source, R.id.txt_qa_a_1, "field 'txtQaA1'", TextView.class);
    target.txtQaQ1 = Utils.findRequiredViewAsType(source, R.id.txt_qa_q_1, "field 'txtQaQ1'", TextView.class);
    target.rlQa1 = Utils.findRequiredViewAsType(source, R.id.rl_qa_1, "field 'rlQa1'", RelativeLayout.class);
    target.txtQaA2 = Utils.findRequiredViewAsType(source, R.id.txt_qa_a_2, "field 'txtQaA2'", TextView.class);
    target.txtQaQ2 = Utils.findRequiredViewAsType(source, R.id.txt_qa_q_2, "field 'txtQaQ2'", TextView.class);
    target.rlQa2 = Utils.findRequiredViewAsType(source, R.id.rl_qa_2, "field 'rlQa2'", RelativeLayout.class);
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", ImageView.class);
    target.txtBrandName = Utils.findRequiredViewAsType(source, R.id.txt_brand_name, "field 'txtBrandName'", TextView.class);
    target.txtBrandSale = Utils.findRequiredViewAsType(source, R.id.txt_brand_sale, "field 'txtBrandSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onViewClicked'");
    target.rlBrand = Utils.castView(view, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    brandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView is used without a cast because gapBrand is a plain View field, so any view
    // class under gap_brand is accepted.
    target.gapBrand = Utils.findRequiredView(source, R.id.gap_brand, "field 'gapBrand'");
    target.txtShowAllRec = Utils.findRequiredViewAsType(source, R.id.txt_show_all_rec, "field 'txtShowAllRec'", TextView.class);
    target.recyclerRec = Utils.findRequiredViewAsType(source, R.id.recycler_rec, "field 'recyclerRec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_rec, "field 'llRec' and method 'onViewClicked'");
    target.llRec = Utils.castView(view, R.id.ll_rec, "field 'llRec'", LinearLayout.class);
    recClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The viewpager_content id must be a NoScrollViewPager in this layout, otherwise castView
    // throws ClassCastException-style IllegalStateException.
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'noScrollViewPager'", NoScrollViewPager.class);
    // TabLayout comes from the Material components library, so the layout must use that exact
    // class under tab_layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    target.tvCouponTag = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag, "field 'tvCouponTag'", TextView.class);
    // The ll_qa view gets only a click listener and no target field, which is why the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_qa, "method 'onViewClicked'");
    qaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases in two phases. First it nulls every view field on the fragment, then it detaches and
   * drops the ten listeners held here. Call it once, when the fragment's view is torn down.
   */
  @Override
  public void unbind() {
    // Copies target to a local so the instance field can be cleared before the fragment's fields
    // are touched.
    NewCommodityDetailFragment1 target = this.target;
    // This guard turns a second unbind into an IllegalStateException instead of a
    // NullPointerException partway through the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the guard even if a later step in this method
    // throws.
    this.target = null;

    // After this point every bound field on the fragment reads null. Code that runs after unbind
    // and touches these fields must check for null.
    target.rvPay = null;
    target.cbVpImg = null;
    target.tvCommodityDetailTitle = null;
    target.tflCommodityDetailColor = null;
    target.tvCommodityDetailPrice = null;
    target.killPrice = null;
    target.oldPrice = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvCommodityDetailPieceNext = null;
    target.tvCommodityDetailStockSum = null;
    target.tvCommoditydetailSpec = null;
    target.rlCommodityDetailSpec = null;
    target.svGoodsInfo = null;
    target.rl = null;
    target.r2 = null;
    target.slideDetail = null;
    target.t1 = null;
    target.rlLookPrice = null;
    target.tvStand1 = null;
    target.tvStand2 = null;
    target.tvStand3 = null;
    target.tvStand4 = null;
    target.rlLookStandDetail = null;
    target.llText1 = null;
    target.rlSecKill = null;
    target.llRootFrag = null;
    target.tvQuan1 = null;
    target.tvQuan2 = null;
    target.rlQuan = null;
    target.llVisible = null;
    target.llVisibleTop = null;
    target.tvCommodityDetailClothingBrand = null;
    target.rlCommodityDetailClothingBrand = null;
    target.tvCommodityDetailClothingColor = null;
    target.rlCommodityDetailClothingColor = null;
    target.txtSellPoint = null;
    target.r3 = null;
    target.tvLowestPrice = null;
    target.llSellPoint = null;
    target.recyclerLesson = null;
    target.llLesson = null;
    target.llLesson1 = null;
    target.llText2 = null;
    target.payTag = null;
    target.txtNoQa = null;
    target.txtCheckQa = null;
    target.txtQaA1 = null;
    target.txtQaQ1 = null;
    target.rlQa1 = null;
    target.txtQaA2 = null;
    target.txtQaQ2 = null;
    target.rlQa2 = null;
    target.imgBrand = null;
    target.txtBrandName = null;
    target.txtBrandSale = null;
    target.rlBrand = null;
    target.gapBrand = null;
    target.txtShowAllRec = null;
    target.recyclerRec = null;
    target.llRec = null;
    target.noScrollViewPager = null;
    target.tabLayout = null;
    target.tvLookDetail = null;
    target.tvCouponTag = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the
    // still-existing view back to the fragment. Nulling the field then drops this binding's own
    // reference to the view.
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    specClickView.setOnClickListener(null);
    specClickView = null;
    lookPriceClickView.setOnClickListener(null);
    lookPriceClickView = null;
    lookStandDetailClickView.setOnClickListener(null);
    lookStandDetailClickView = null;
    quanClickView.setOnClickListener(null);
    quanClickView = null;
    clothingBrandClickView.setOnClickListener(null);
    clothingBrandClickView = null;
    clothingColorClickView.setOnClickListener(null);
    clothingColorClickView = null;
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    recClickView.setOnClickListener(null);
    recClickView = null;
    // ll_qa is handled last, like the other nine, and needs the stored reference because no
    // fragment field points to it.
    qaClickView.setOnClickListener(null);
    qaClickView = null;
  }
}
