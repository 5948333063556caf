// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.fragment.goodsDetailFragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for RecommendGoodsFragment's one field, the recommended goods RecyclerView,
 * which unbind sets back to null.
 */
public class RecommendGoodsFragment_ViewBinding implements Unbinder {
  private RecommendGoodsFragment target;

  @UiThread
  public RecommendGoodsFragment_ViewBinding(RecommendGoodsFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from source or its view is not a
    // RecyclerView.
    target.rvCommodityDetailRecomment = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail_recomment, "field 'rvCommodityDetailRecomment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGoodsFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommodityDetailRecomment = null;
  }
}
