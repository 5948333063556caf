/*
 * Connects PersonalDataActivity's annotated view fields and its onClick handler to the views of a
 * layout. The constructor looks up each required view under a root view and casts it into the
 * matching activity field. For the clickable views, it also keeps the view in a private field and
 * attaches a debouncing listener that forwards to target.onClick. unbind reverses this: it clears
 * the target reference, nulls every activity field and detaches each stored listener. The two
 * steps must run in that order, and unbind only once, because unbind on an already cleared binding
 * throws.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses that null as its marker that the
   * bindings are already cleared.
   */
  private PersonalDataActivity target;

  /**
   * Each of these View fields keeps one view that got a click listener, so unbind can reach it
   * again and call setOnClickListener(null); views bound only to activity fields get no such slot.
   */
  private View view7f090296;

  private View view7f09031b;

  private View view7f09031d;

  private View view7f09031c;

  private View view7f09031a;

  private View view7f090319;

  private View view7f090318;

  private View view7f090506;

  private View view7f090555;

  private View view7f09050d;

  private View view7f0900b7;

  /**
   * Uses the window's decor view as the lookup root, so it must be called after the activity's
   * content view is set; a view missing from that hierarchy makes the lookup fail.
   */
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required view must exist under source and be of the given class: findRequiredView fails
   * with the quoted description naming the field, and castView fails on a type mismatch. target is
   * final because the anonymous listeners below capture it.
   */
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable view: found, cast into the activity field, saved
    // in its own slot, then given a listener.
    view = Utils.findRequiredView(source, R.id.img_personaldata_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_personaldata_back, "field 'imgBack'", ImageView.class);
    view7f090296 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; every
    // clickable view here forwards to the same target.onClick, which has to tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_personaldata_head, "field 'layRLHead' and method 'onClick'");
    target.layRLHead = Utils.castView(view, R.id.layRL_personaldata_head, "field 'layRLHead'", RelativeLayout.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_personaldata_useName, "field 'layRLUseName' and method 'onClick'");
    target.layRLUseName = Utils.castView(view, R.id.layRL_personaldata_useName, "field 'layRLUseName'", RelativeLayout.class);
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_personaldata_nickname, "field 'layRLNickname' and method 'onClick'");
    target.layRLNickname = Utils.castView(view, R.id.layRL_personaldata_nickname, "field 'layRLNickname'", RelativeLayout.class);
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_personaldata_clinicName, "field 'layRLClinicName' and method 'onClick'");
    target.layRLClinicName = Utils.castView(view, R.id.layRL_personaldata_clinicName, "field 'layRLClinicName'", RelativeLayout.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_personaldata_bindPhone, "field 'layRLBindPhone' and method 'onClick'");
    target.layRLBindPhone = Utils.castView(view, R.id.layRL_personaldata_bindPhone, "field 'layRLBindPhone'", RelativeLayout.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRL_personaldata_bindEmail, "field 'layRLBindEmail' and method 'onClick'");
    target.layRLBindEmail = Utils.castView(view, R.id.layRL_personaldata_bindEmail, "field 'layRLBindEmail'", RelativeLayout.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored in activity fields; they get no listener and no slot for unbind.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_personaldata_head, "field 'imgHead'", CircleImageView.class);
    target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tv_personaldata_useName, "field 'tvUseName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_personaldata_nickname, "field 'tvNickname'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_personaldata_clinicName, "field 'tvClinicName'", TextView.class);
    target.tvPhoneBind = Utils.findRequiredViewAsType(source, R.id.tv_personaldata_phoneBind, "field 'tvPhoneBind'", TextView.class);
    target.tvEmailBind = Utils.findRequiredViewAsType(source, R.id.tv_personaldata_emailBind, "field 'tvEmailBind'", TextView.class);
    target.imgUserName = Utils.findRequiredViewAsType(source, R.id.ig_userName, "field 'imgUserName'", ImageView.class);
    target.imgCompany = Utils.findRequiredViewAsType(source, R.id.ig_company, "field 'imgCompany'", ImageView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.ig_phone, "field 'imgPhone'", ImageView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onClick'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    view7f090506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onClick'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_intro, "field 'rlIntro' and method 'onClick'");
    target.rlIntro = Utils.castView(view, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
    // rlShowName and rlShowChat are bound as plain layouts with no click handling here, unlike the
    // other RelativeLayout rows.
    target.rlShowName = Utils.findRequiredViewAsType(source, R.id.rl_show_name, "field 'rlShowName'", RelativeLayout.class);
    target.switchChatBtn = Utils.findRequiredViewAsType(source, R.id.switch_show_chat_btn, "field 'switchChatBtn'", SwitchButton.class);
    target.rlShowChat = Utils.findRequiredViewAsType(source, R.id.rl_show_chat, "field 'rlShowChat'", RelativeLayout.class);
    // The exit button is bound only for its click, with no activity field, so unbind has nothing
    // to null on the target for it, only its listener to remove.
    view = Utils.findRequiredView(source, R.id.btn_setting_exit, "method 'onClick'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the activity's fields can still
    // be nulled after this.target becomes null.
    PersonalDataActivity target = this.target;
    // A second unbind call finds the target already null and throws instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can't be used after
    // unbinding.
    target.imgBack = null;
    target.layRLHead = null;
    target.layRLUseName = null;
    target.layRLNickname = null;
    target.layRLClinicName = null;
    target.layRLBindPhone = null;
    target.layRLBindEmail = null;
    target.imgHead = null;
    target.tvUseName = null;
    target.tvNickname = null;
    target.tvClinicName = null;
    target.tvPhoneBind = null;
    target.tvEmailBind = null;
    target.imgUserName = null;
    target.imgCompany = null;
    target.imgPhone = null;
    target.txtGender = null;
    target.rlGender = null;
    target.txtTitle = null;
    target.rlTitle = null;
    target.txtIntro = null;
    target.rlIntro = null;
    target.switchBtn = null;
    target.rlShowName = null;
    target.switchChatBtn = null;
    target.rlShowChat = null;

    // Each listener is removed because the anonymous listener holds the activity; clearing the
    // slot afterwards drops this object's own hold on the view. Every slot is set in the
    // constructor, so none is null on the first unbind.
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f090506.setOnClickListener(null);
    view7f090506 = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
