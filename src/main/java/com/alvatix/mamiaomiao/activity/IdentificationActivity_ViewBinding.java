/*
 * Connects IdentificationActivity to its layout. Each text field, label, image slot, row layout
 * and panel is looked up by id and stored in the matching activity field. Every image slot, the
 * submit button, the back image, the chat text and the close image gets a debounced listener that
 * calls the activity's single onViewClicked(View). The constructor does every lookup at once, so a
 * layout missing any of these ids or holding the wrong widget type fails at bind time. unbind
 * drops the fields and listeners and may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
    private IdentificationActivity target;

    /**
     * One field per clickable view, kept so unbind can detach each listener. The anonymous
     * listeners capture the activity, so leaving them attached would keep it reachable from its
     * views.
     */
    private View viewImg1;
    private View viewImg11;
    private View viewImg2;
    private View viewImg21;
    private View viewImg3;
    private View viewImg31;
    private View viewImg4;
    private View viewImg41;
    private View viewImg5;
    private View viewImg51;
    private View viewBtnIdentification;
    private View viewTvChatIdentification;
    /**
     * The back, chat and close views have no activity field, so these references are the only way
     * unbind can reach them.
     */
    private View viewImgFouroralBack;
    private View viewImgClose;

    public IdentificationActivity_ViewBinding(IdentificationActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set; binding earlier finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the lookup just long enough to cast it,
        // remember it and attach its listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if
        // the id is absent or the view is not an EditText.
        target.etCompName = Utils.findRequiredViewAsType(source, R.id.et_comp_name, "field 'etCompName'", EditText.class);
        target.tvCompName = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tvCompName'", TextView.class);
        // Field name and id differ here: the activity's title field receives the view with id
        // tv_fouroral_title.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_fouroral_title, "field 'title'", TextView.class);
        // Each clickable slot is fetched untyped first so the same view can both be cast into the
        // field and get a listener. The description string serves only as the error message on
        // failure.
        view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
        target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
        viewImg1 = view;
        // DebouncingOnClickListener drops further clicks on any view that uses it until a posted
        // re-enable runs on the main thread, so a quick double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view so the activity's single handler can branch on its id.
                target.onViewClicked(v);
            }
        });
        // Same fetch, cast, store and listen sequence as img_1; only the id, field and description
        // change.
        view = Utils.findRequiredView(source, R.id.img_11, "field 'img11' and method 'onViewClicked'");
        target.img11 = Utils.castView(view, R.id.img_11, "field 'img11'", ImageView.class);
        viewImg11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain text and layout fields are looked up by type only, with no listener and no entry
        // among the view references above.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
        // Each lookup is independent. Any failure aborts the whole constructor, leaving the fields
        // already assigned still set on the target.
        target.llLl1 = Utils.findRequiredViewAsType(source, R.id.ll_ll_1, "field 'llLl1'", LinearLayout.class);
        target.llLl11 = Utils.findRequiredViewAsType(source, R.id.ll_ll_11, "field 'llLl11'", LinearLayout.class);
        // img_2 through img_51 repeat the same sequence. All their listeners go to the same
        // handler, so the activity tells the ten image slots apart only by id.
        view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onViewClicked'");
        target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", ImageView.class);
        viewImg2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.llLl2 = Utils.findRequiredViewAsType(source, R.id.ll_ll_2, "field 'llLl2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_21, "field 'img21' and method 'onViewClicked'");
        target.img21 = Utils.castView(view, R.id.img_21, "field 'img21'", ImageView.class);
        viewImg21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv21'", TextView.class);
        target.llLl21 = Utils.findRequiredViewAsType(source, R.id.ll_ll_21, "field 'llLl21'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onViewClicked'");
        target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", ImageView.class);
        viewImg3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.llLl3 = Utils.findRequiredViewAsType(source, R.id.ll_ll_3, "field 'llLl3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_31, "field 'img31' and method 'onViewClicked'");
        target.img31 = Utils.castView(view, R.id.img_31, "field 'img31'", ImageView.class);
        viewImg31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv31 = Utils.findRequiredViewAsType(source, R.id.tv_31, "field 'tv31'", TextView.class);
        target.llLl31 = Utils.findRequiredViewAsType(source, R.id.ll_ll_31, "field 'llLl31'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onViewClicked'");
        target.img4 = Utils.castView(view, R.id.img_4, "field 'img4'", ImageView.class);
        viewImg4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.llLl4 = Utils.findRequiredViewAsType(source, R.id.ll_ll_4, "field 'llLl4'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_41, "field 'img41' and method 'onViewClicked'");
        target.img41 = Utils.castView(view, R.id.img_41, "field 'img41'", ImageView.class);
        viewImg41 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv41 = Utils.findRequiredViewAsType(source, R.id.tv_41, "field 'tv41'", TextView.class);
        target.llLl41 = Utils.findRequiredViewAsType(source, R.id.ll_ll_41, "field 'llLl41'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_5, "field 'img5' and method 'onViewClicked'");
        target.img5 = Utils.castView(view, R.id.img_5, "field 'img5'", ImageView.class);
        viewImg5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.llLl5 = Utils.findRequiredViewAsType(source, R.id.ll_ll_5, "field 'llLl5'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_51, "field 'img51' and method 'onViewClicked'");
        target.img51 = Utils.castView(view, R.id.img_51, "field 'img51'", ImageView.class);
        viewImg51 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv51 = Utils.findRequiredViewAsType(source, R.id.tv_51, "field 'tv51'", TextView.class);
        target.llLl51 = Utils.findRequiredViewAsType(source, R.id.ll_ll_51, "field 'llLl51'", LinearLayout.class);
        // The five parent layouts are plain lookups with no listener; the activity receives them
        // only as fields.
        target.llParent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent_1, "field 'llParent1'", LinearLayout.class);
        target.llParent11 = Utils.findRequiredViewAsType(source, R.id.ll_parent_11, "field 'llParent11'", LinearLayout.class);
        target.llParent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent_2, "field 'llParent2'", LinearLayout.class);
        target.llParent0 = Utils.findRequiredViewAsType(source, R.id.ll_parent_0, "field 'llParent0'", LinearLayout.class);
        target.llParent01 = Utils.findRequiredViewAsType(source, R.id.ll_parent_01, "field 'llParent01'", LinearLayout.class);
        // The submit button is cast to Button, so replacing it in the layout with another widget
        // type fails the cast at bind time.
        view = Utils.findRequiredView(source, R.id.btn_identification, "field 'btnIdentification' and method 'onViewClicked'");
        target.btnIdentification = Utils.castView(view, R.id.btn_identification, "field 'btnIdentification'", Button.class);
        viewBtnIdentification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCheckHint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'tvCheckHint'", TextView.class);
        // Typed as RelativeLayout, so the layout must use that class for rl_info or the cast
        // fails.
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.tvFailedInfo = Utils.findRequiredViewAsType(source, R.id.tv_failed_info, "field 'tvFailedInfo'", TextView.class);
        // Required even without a field, so a layout lacking img_fouroral_back fails binding.
        view = Utils.findRequiredView(source, R.id.img_fouroral_back, "method 'onViewClicked'");
        viewImgFouroralBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat_identification, "method 'onViewClicked'");
        viewTvChatIdentification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The close image is listened to like back and chat, and likewise has no activity field.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor: it clears the activity's view fields, then removes every listener
     * and forgets the views. Calling it twice throws.
     */
    @Override
    public void unbind() {
        IdentificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeat call throws at the check above instead of reaching the
        // already-nulled view references below.
        this.target = null;

        // Nulling the fields makes the activity drop its view references; activity code that reads
        // them after unbind sees null.
        target.etCompName = null;
        target.tvCompName = null;
        target.title = null;
        target.img1 = null;
        target.img11 = null;
        target.tv1 = null;
        target.tvRemark = null;
        target.tv11 = null;
        target.llLl1 = null;
        target.llLl11 = null;
        target.img2 = null;
        target.tv2 = null;
        target.llLl2 = null;
        target.img21 = null;
        target.tv21 = null;
        target.llLl21 = null;
        target.img3 = null;
        target.tv3 = null;
        target.llLl3 = null;
        target.img31 = null;
        target.tv31 = null;
        target.llLl31 = null;
        target.img4 = null;
        target.tv4 = null;
        target.llLl4 = null;
        target.img41 = null;
        target.tv41 = null;
        target.llLl41 = null;
        target.img5 = null;
        target.tv5 = null;
        target.llLl5 = null;
        target.img51 = null;
        target.tv51 = null;
        target.llLl51 = null;
        target.llParent1 = null;
        target.llParent11 = null;
        target.llParent2 = null;
        target.llParent0 = null;
        target.llParent01 = null;
        target.btnIdentification = null;
        target.tvCheckHint = null;
        target.rlInfo = null;
        target.tvFailedInfo = null;

        // setOnClickListener(null) removes the listener that captured the activity, then the
        // reference is cleared. Every clickable view from the constructor, including back, chat
        // and close, is handled this way.
        viewImg1.setOnClickListener(null);
        viewImg1 = null;
        viewImg11.setOnClickListener(null);
        viewImg11 = null;
        viewImg2.setOnClickListener(null);
        viewImg2 = null;
        viewImg21.setOnClickListener(null);
        viewImg21 = null;
        viewImg3.setOnClickListener(null);
        viewImg3 = null;
        viewImg31.setOnClickListener(null);
        viewImg31 = null;
        viewImg4.setOnClickListener(null);
        viewImg4 = null;
        viewImg41.setOnClickListener(null);
        viewImg41 = null;
        viewImg5.setOnClickListener(null);
        viewImg5 = null;
        viewImg51.setOnClickListener(null);
        viewImg51 = null;
        viewBtnIdentification.setOnClickListener(null);
        viewBtnIdentification = null;
        viewImgFouroralBack.setOnClickListener(null);
        viewImgFouroralBack = null;
        viewTvChatIdentification.setOnClickListener(null);
        viewTvChatIdentification = null;
        // Last of fourteen listener removals, one per view reference field; any clickable view
        // added to the constructor needs a matching pair here.
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
