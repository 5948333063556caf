/*
 * Connects SettingActivity to its layout. The constructor finds each required view by id and
 * assigns the thirteen annotated fields. It also gives fourteen views a debouncing listener that
 * forwards to the activity's single onClick; three rows (information, update version, account
 * cancellation) get a listener but no field. unbind nulls the fields, detaches every listener and
 * may run only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. This is also what unbind checks to reject a second call.
     */
    private SettingActivity target;
    /**
     * Each *View field keeps a clicked view only so that unbind can remove its listener. Nothing
     * else here reads them.
     */
    private View imgBackView;
    private View layRLModifyView;
    private View layRLZSView;
    private View layRLAboutUsView;
    private View layRLComplaintView;
    private View btnExitView;
    private View clearCacheView;
    private View rlAuthInvoiceView;
    private View txtAgreementView;
    private View txtPrivacyView;
    private View layRLInformationView;
    private View updateVersionView;
    private View layRLAccountCancellationView;
    private View layRLPaySettingView;

    /**
     * Binds against the window's decor view, so every id below must exist in the activity's
     * current content or construction throws.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id fails at once with a description naming the field or
     * method, and castView fails if the view has a different type.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_setting_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_setting_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // bound view is still pending on the main thread's queue. This comes on top of the
        // activity's own FastClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along, and SettingActivity.onClick picks the action from
                // its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRL_setting_modify, "field 'layRLModify' and method 'onClick'");
        target.layRLModify = Utils.castView(view, R.id.layRL_setting_modify, "field 'layRLModify'", RelativeLayout.class);
        layRLModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRL_setting_zs, "field 'layRLZS' and method 'onClick'");
        target.layRLZS = Utils.castView(view, R.id.layRL_setting_zs, "field 'layRLZS'", RelativeLayout.class);
        layRLZSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRL_setting_aboutUs, "field 'layRLAboutUs' and method 'onClick'");
        target.layRLAboutUs = Utils.castView(view, R.id.layRL_setting_aboutUs, "field 'layRLAboutUs'", RelativeLayout.class);
        layRLAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRL_setting_complaint, "field 'layRLComplaint' and method 'onClick'");
        target.layRLComplaint = Utils.castView(view, R.id.layRL_setting_complaint, "field 'layRLComplaint'", RelativeLayout.class);
        layRLComplaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting_exit, "field 'btnExit' and method 'onClick'");
        target.btnExit = Utils.castView(view, R.id.btn_setting_exit, "field 'btnExit'", Button.class);
        btnExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The badge and the cache label are only read or changed by the activity, so they get a
        // reference but no listener.
        target.imgNewIcon = Utils.findRequiredViewAsType(source, R.id.new_version_icon, "field 'imgNewIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
        target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_auth_invoice, "field 'rlAuthInvoice' and method 'onClick'");
        target.rlAuthInvoice = Utils.castView(view, R.id.rl_auth_invoice, "field 'rlAuthInvoice'", RelativeLayout.class);
        rlAuthInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onClick'");
        target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
        txtAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_privacy, "field 'txtPrivacy' and method 'onClick'");
        target.txtPrivacy = Utils.castView(view, R.id.txt_privacy, "field 'txtPrivacy'", TextView.class);
        txtPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRL_setting_pay, "field 'layRLPaySetting' and method 'onClick'");
        target.layRLPaySetting = Utils.castView(view, R.id.layRL_setting_pay, "field 'layRLPaySetting'", RelativeLayout.class);
        layRLPaySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the method is bound for this id, so the description mentions only onClick, and the
        // view is stored just for unbind.
        view = Utils.findRequiredView(source, R.id.layRL_information, "method 'onClick'");
        layRLInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_version, "method 'onClick'");
        updateVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRL_account_cancellation, "method 'onClick'");
        layRLAccountCancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears target first so a repeat call fails fast. It then nulls the activity's view fields so
     * the activity drops its view references, and removes the listeners so the views stop calling
     * into the activity.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.layRLModify = null;
        target.layRLZS = null;
        target.layRLAboutUs = null;
        target.layRLComplaint = null;
        target.btnExit = null;
        target.imgNewIcon = null;
        target.clearCache = null;
        target.txtCache = null;
        target.rlAuthInvoice = null;
        target.txtAgreement = null;
        target.txtPrivacy = null;
        target.layRLPaySetting = null;

        // Listeners are removed through the stored views, because the activity's fields were
        // nulled just above.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        layRLModifyView.setOnClickListener(null);
        layRLModifyView = null;
        layRLZSView.setOnClickListener(null);
        layRLZSView = null;
        layRLAboutUsView.setOnClickListener(null);
        layRLAboutUsView = null;
        layRLComplaintView.setOnClickListener(null);
        layRLComplaintView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        rlAuthInvoiceView.setOnClickListener(null);
        rlAuthInvoiceView = null;
        txtAgreementView.setOnClickListener(null);
        txtAgreementView = null;
        txtPrivacyView.setOnClickListener(null);
        txtPrivacyView = null;
        layRLPaySettingView.setOnClickListener(null);
        layRLPaySettingView = null;
        // The last three rows were never assigned to activity fields, so these stored references
        // are the only way to detach them.
        layRLInformationView.setOnClickListener(null);
        layRLInformationView = null;
        updateVersionView.setOnClickListener(null);
        updateVersionView = null;
        layRLAccountCancellationView.setOnClickListener(null);
        layRLAccountCancellationView = null;
    }
}
