/*
 * Binds the address editing screen's views by id into the activity's fields and routes clicks on
 * the back icon, the save text and the region row to the activity's single onClick. Each view is
 * looked up in the source view with a required-view check. The three clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears every bound field and every kept
 * view, and a second call throws because target is nulled on the first call.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 地址编辑界面的视图绑定
 */

public class EditReceiveAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private EditReceiveAddressActivity target;

    public EditReceiveAddressActivity_ViewBinding(EditReceiveAddressActivity target) {
        // When only the activity is given, views are searched in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditReceiveAddressActivity_ViewBinding(final EditReceiveAddressActivity target, View source) {
        this.target = target;


        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView then checks the view's type.
        View viewById = Utils.findRequiredView(source, R.id.img_editaddress_back, "field 'imgBack' and method 'onClick'");

        target.imgBack = Utils.castView(viewById, R.id.img_editaddress_back, "field 'imgBack'", ImageView.class);
        this.viewBack = viewById;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to the activity's
        // onClick, which switches on the view id.
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        View viewById1 = Utils.findRequiredView(source, R.id.tv_editaddress_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(viewById1, R.id.tv_editaddress_save, "field 'tvSave'", TextView.class);
        this.viewSave = viewById1;
        viewById1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // Views without click handlers are found and type-checked in one call.
        target.etReceive = Utils.findRequiredViewAsType(source, R.id.et_editaddress_receive, "field 'etReceive'",
                EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_editaddress_phone, "field 'etPhone'", EditText.class);
        target.tvSimple = Utils.findRequiredViewAsType(source, R.id.tv_editaddress_simple, "field 'tvSimple'", TextView.class);
        View viewById2 = Utils.findRequiredView(source, R.id.layRl_editaddress_choiceAddress, "field 'layRlChoiceAddress' " +
                "and method 'onClick'");
        target.layRlChoiceAddress = Utils.castView(viewById2, R.id.layRl_editaddress_choiceAddress, "field " +
                "'layRlChoiceAddress'", RelativeLayout.class);
        this.viewChoice = viewById2;

        viewById2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_editaddress_detail, "field 'etDetail'",
                EditText.class);
        target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_editaddress_switch, "field 'sbSwitch'",
                SwitchButton.class);

    }


    @Override
    public void unbind() {
        EditReceiveAddressActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvSave = null;

        target.etReceive = null;
        target.etPhone = null;
        target.tvSimple = null;
        target.layRlChoiceAddress = null;
        target.etDetail = null;
        target.sbSwitch = null;

        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
        this.viewChoice.setOnClickListener(null);
        this.viewChoice = null;
    }

    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View viewBack, viewSave, viewChoice;

}
