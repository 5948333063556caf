/*
 * Connects a SetPayPwd screen to its layout. The constructor looks up the back image, the two
 * password fields, the switch and the confirm text by id, stores them in the screen's fields, and
 * sends clicks on the back image and the confirm text to the screen's onViewClicked. unbind undoes
 * all of this, may run only once, and leaves the screen's view fields null.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SetPayPwd_ViewBinding implements Unbinder {
    private SetPayPwd target;
    private View imgPaymentBackView;
    private View tvSureView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set; otherwise the required lookups below throw.
     */
    public SetPayPwd_ViewBinding(SetPayPwd target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPayPwd_ViewBinding(final SetPayPwd target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method, so a missing id fails with a readable
        // message. The view is kept so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.img_payment_back, "field 'imgPaymentBack' and method 'onViewClicked'");
        target.imgPaymentBack = Utils.castView(view, R.id.img_payment_back, "field 'imgPaymentBack'", ImageView.class);
        imgPaymentBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", EditText.class);
        target.swSwitch = Utils.findRequiredViewAsType(source, R.id.sw_switch, "field 'swSwitch'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetPayPwd target = this.target;
        // A second call fails here rather than reaching the listener views that the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPaymentBack = null;
        target.etPwd1 = null;
        target.etPwd2 = null;
        target.swSwitch = null;
        target.tvSure = null;

        imgPaymentBackView.setOnClickListener(null);
        imgPaymentBackView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
