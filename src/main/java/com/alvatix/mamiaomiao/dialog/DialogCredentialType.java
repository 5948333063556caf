/*
 * Shows a full-screen panel listing three credential document options through a
 * SocialCredentialTypeAdapter, with one option marked as already chosen according to authType. The
 * selection listener goes straight to the adapter, so the dialog itself only builds the option
 * list and handles closing. The panel slides in from the right on show and back out on dismiss.
 * The window is removed only when the slide-out ends, and tapping view cancels the dialog.
 */
package com.alvatix.mamiaomiao.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialCredentialTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogCredentialType extends Dialog implements View.OnClickListener{


    private Context context;


    RelativeLayout linearlayout;
    RecyclerView recycler;
    Toolbar toolbar;
    View view;

    private SocialCredentialTypeAdapter.onTypeSelectListener listener;
    private SocialCredentialTypeAdapter adapter;

    /**
     * 1-based index of the option to preselect; values outside 1 to 3 preselect none.
     */
    private int authType;

    public DialogCredentialType(Context context, SocialCredentialTypeAdapter.onTypeSelectListener onTypeSelectListener,int authType) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = onTypeSelectListener;
        this.authType=authType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_credential_type);

        linearlayout = findViewById(R.id.linearlayout);
        recycler = findViewById(R.id.recycler);
        toolbar = findViewById(R.id.toolbar);
        view = findViewById(R.id.view);


        // Each entry takes a label, two drawable ids and a selected flag, and every entry starts
        // unselected.
        List<SocialCredentialTypeAdapter.CredentialType> data =new ArrayList<>();
        data.add(new SocialCredentialTypeAdapter.CredentialType("执业医师证书＋身份证", R.mipmap.social_credential_2, R.mipmap.social_credential_1,false));
        data.add(new SocialCredentialTypeAdapter.CredentialType("医师资格证书＋身份证", R.mipmap.social_credential_3, R.mipmap.social_credential_1,false));
        data.add(new SocialCredentialTypeAdapter.CredentialType("其他(医师胸牌、职称证)＋身份证", R.mipmap.social_credential_4, R.mipmap.social_credential_1,false));


        // authType maps to list position authType - 1, so 2 selects the second entry. The size
        // check keeps that index in range if the number of entries changes.
        if (authType>0&&authType<4&&data.size()==3){
            data.get(authType-1).setSelect(true);
        }

        // The adapter receives the caller's listener directly, so selection events never pass
        // through this dialog.
        adapter=new SocialCredentialTypeAdapter(context,data,listener);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        view.setOnClickListener(this);

        // Only the size is set here. No gravity, dim amount or outside-touch setting is applied in
        // this class.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);
        }
    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    private void animationShow() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearlayout, "translationX", 1000, 0).setDuration(400)
        );
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearlayout, "translationX", 0, 1000).setDuration(350)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Goes to Dialog.dismiss, because the overridden dismiss only starts the
                // slide-out.
                DialogCredentialType.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view:
                // cancel() calls dismiss(), so this tap also plays the slide-out before the window
                // closes.
                cancel();
                break;
        }
    }
}
