// Generated code from Butter Knife. Do not modify!
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twelve views of a SocialUnUsedListActivity, covering search, location, empty-state and
 * list views, and releases them in unbind.
 */
public class SocialUnUsedListActivity_ViewBinding implements Unbinder {
  private SocialUnUsedListActivity target;

  @UiThread
  public SocialUnUsedListActivity_ViewBinding(SocialUnUsedListActivity target) {
    // The decor view spans the whole window, so this constructor suits activities whose layout is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialUnUsedListActivity_ViewBinding(SocialUnUsedListActivity target, View source) {
    this.target = target;

    // Each required lookup throws on a missing id or a mismatched class, naming the field in its
    // message; none of these views is optional.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPost = Utils.findRequiredViewAsType(source, R.id.txt_post, "field 'txtPost'", TextView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // imgSend is checked against the app's own FloatingActionButton from widget.fab, not the
    // Material Components class, so the layout must use that class at R.id.img_send.
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialUnUsedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a second call throws at the check above rather than
    // repeating the clearing.
    this.target = null;

    // Every bound field is reset, so the activity must not touch these views after unbind.
    target.toolbar = null;
    target.txtPost = null;
    target.txtSearch = null;
    target.txtLocation = null;
    target.llLocation = null;
    target.edit = null;
    target.imgEmpty = null;
    target.txtEmpty = null;
    target.llEmpty = null;
    target.recycler = null;
    target.swipe = null;
    target.imgSend = null;
  }
}
