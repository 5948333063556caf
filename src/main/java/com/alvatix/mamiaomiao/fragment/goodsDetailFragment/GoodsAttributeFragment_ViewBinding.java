// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.fragment.goodsDetailFragment;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that sets GoodsAttributeFragment's RecyclerView and ImageView fields from
 * its view, and nulls them in unbind.
 */
public class GoodsAttributeFragment_ViewBinding implements Unbinder {
  private GoodsAttributeFragment target;

  @UiThread
  public GoodsAttributeFragment_ViewBinding(GoodsAttributeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type.
    target.rvCommodityDetailCode = Utils.findRequiredViewAsType(source, R.id.rv_commodity_detail_code, "field 'rvCommodityDetailCode'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttributeFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommodityDetailCode = null;
    target.img = null;
  }
}
