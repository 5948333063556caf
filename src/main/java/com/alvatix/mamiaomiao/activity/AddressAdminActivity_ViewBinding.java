/*
 * Connects the address-admin screen's views to fields on an AddressAdminActivity and sends clicks
 * on the back image and the add button to its onClick. The constructor looks up each view under a
 * root view, the window's decor view by default. The two clickable views are kept here so that
 * unbind can remove their listeners and clear the activity's fields.
 */
package com.alvatix.mamiaomiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.mamiaomiao.R;

public class AddressAdminActivity_ViewBinding implements Unbinder {
    private AddressAdminActivity target;

    private View viewImgBack;
    private View viewBtnAdd;

    public AddressAdminActivity_ViewBinding(AddressAdminActivity target) {
        // Searching from the decor view only finds these views once the activity's content has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    public AddressAdminActivity_ViewBinding(final AddressAdminActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_addressAdmin_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_addressAdmin_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // DebouncingOnClickListener drops a click that follows another one too closely, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_addressadmin_address, "field 'rvAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_addressadmin_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_addressadmin_add, "field 'btnAdd'", Button.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressAdminActivity target = this.target;
        // A second unbind stops here instead of reaching the view fields, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.rvAddress = null;
        target.btnAdd = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
