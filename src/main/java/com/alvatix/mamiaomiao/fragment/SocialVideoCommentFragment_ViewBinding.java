// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that fills SocialVideoCommentFragment's comment list, bottom input bar,
 * text box, empty-state layout and avatar fields, and nulls all five in unbind.
 */
public class SocialVideoCommentFragment_ViewBinding implements Unbinder {
  private SocialVideoCommentFragment target;

  /**
   * Runs on the UI thread; source is the fragment's view, which must hold all five ids.
   */
  @UiThread
  public SocialVideoCommentFragment_ViewBinding(SocialVideoCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is absent or its view is not of the
    // given type, so a layout mismatch fails at binding time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llBottomInput = Utils.findRequiredViewAsType(source, R.id.ll_bottom_input, "field 'llBottomInput'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialVideoCommentFragment target = this.target;
    // The first unbind nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.llBottomInput = null;
    target.edit = null;
    target.llEmpty = null;
    target.imgAvatar = null;
  }
}
