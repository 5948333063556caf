/*
 * Connects a MainInterfaceActivity to its views and sends taps on six of them to its single
 * onClick method. The constructor finds each view under a root view by id and stores it in the
 * activity's matching field. For each clickable view it also keeps the view in a private field
 * here, so unbind can detach the listener later. Every tap passes through a
 * DebouncingOnClickListener that calls target.onClick with the tapped view, so the activity must
 * tell the six apart by view id. unbind clears all of this and works only once.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class MainInterfaceActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null marks the bindings as already
     * cleared.
     */
    private MainInterfaceActivity target;

    /**
     * These six fields hold the clickable views so unbind can remove their listeners without
     * looking the views up again.
     */
    private View view7f0902fe;
    private View view7f0902fd;
    private View view7f0902fc;
    private View view7f0902ff;
    private View view7f09086f;
    private View view7f0903ba;

    /**
     * Uses the window's decor view as the root, so the layout must already be set on the activity
     * when this constructor runs.
     */
    public MainInterfaceActivity_ViewBinding(MainInterfaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainInterfaceActivity_ViewBinding(final MainInterfaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the root or the view has another
        // type; the quoted text names the field in that error.
        target.layFlFragment = Utils.findRequiredViewAsType(source, R.id.layFl_maininterface_fragment, "field 'layFlFragment'", FrameLayout.class);
        target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_mianinterface_home, "field 'imgHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_maininterface_home, "field 'tvHome'", TextView.class);
        // The lookup and the cast are separate steps here because the raw View is needed twice:
        // once as the activity's field and once in view7f0902fe for unbinding.
        view = Utils.findRequiredView(source, R.id.layLl_maininterface_home, "field 'layLlHome' and method 'onClick'");
        target.layLlHome = Utils.castView(view, R.id.layLl_maininterface_home, "field 'layLlHome'", LinearLayout.class);
        view7f0902fe = view;
        // The anonymous listener captures the final target, so while this listener stays attached
        // the view keeps a reference to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_mianinterface_goods, "field 'imgGoods'", ImageView.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_maininterface_goods, "field 'tvGoods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layLl_maininterface_goods, "field 'layLlGoods' and method 'onClick'");
        target.layLlGoods = Utils.castView(view, R.id.layLl_maininterface_goods, "field 'layLlGoods'", LinearLayout.class);
        view7f0902fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_mianinterface_car, "field 'imgCar'", ImageView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_maininterface_car, "field 'tvCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layLl_maininterface_car, "field 'layLlCar' and method 'onClick'");
        target.layLlCar = Utils.castView(view, R.id.layLl_maininterface_car, "field 'layLlCar'", LinearLayout.class);
        view7f0902fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.img_mianinterface_personal, "field 'imgPersonal'", ImageView.class);
        target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_maininterface_personal, "field 'tvPersonal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layLl_maininterface_personal, "field 'layLlPersonal' and method 'onClick'");
        target.layLlPersonal = Utils.castView(view, R.id.layLl_maininterface_personal, "field 'layLlPersonal'", LinearLayout.class);
        view7f0902ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCarSum = Utils.findRequiredViewAsType(source, R.id.tv_maininterface_carSum, "field 'tvCarSum'", TextView.class);
        // The view with id tv_fab is cast to ImageView, so the layout element with that id must be
        // an ImageView or binding fails.
        target.tvFab = Utils.findRequiredViewAsType(source, R.id.tv_fab, "field 'tvFab'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onClick'");
        target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", ImageView.class);
        view7f09086f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgSocial = Utils.findRequiredViewAsType(source, R.id.img_social, "field 'imgSocial'", ImageView.class);
        target.txtSocial = Utils.findRequiredViewAsType(source, R.id.txt_social, "field 'txtSocial'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_social, "field 'llSocial' and method 'onClick'");
        target.llSocial = Utils.castView(view, R.id.ll_social, "field 'llSocial'", LinearLayout.class);
        view7f0903ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // socialRedDot gets no listener, so there is no matching view field for it to release in
        // unbind.
        target.socialRedDot = Utils.findRequiredViewAsType(source, R.id.social_red_dot, "field 'socialRedDot'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainInterfaceActivity target = this.target;
        // A second unbind fails fast instead of calling setOnClickListener on view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means that, after unbind, the activity no longer holds any
        // of the bound views.
        target.layFlFragment = null;
        target.imgHome = null;
        target.tvHome = null;
        target.layLlHome = null;
        target.imgGoods = null;
        target.tvGoods = null;
        target.layLlGoods = null;
        target.imgCar = null;
        target.tvCar = null;
        target.layLlCar = null;
        target.imgPersonal = null;
        target.tvPersonal = null;
        target.layLlPersonal = null;
        target.tvCarSum = null;
        target.tvFab = null;
        target.tvChat = null;
        target.imgSocial=null;
        target.txtSocial=null;
        target.llSocial=null;
        target.socialRedDot=null;

        // Removing each listener drops the captured reference to the activity; each field is
        // nulled only after its listener has been detached.
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
        view7f0902fc.setOnClickListener(null);
        view7f0902fc = null;
        view7f0902ff.setOnClickListener(null);
        view7f0902ff = null;
        view7f09086f.setOnClickListener(null);
        view7f09086f = null;
        view7f0903ba.setOnClickListener(null);
        view7f0903ba=null;
    }
}
