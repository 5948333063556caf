/*
 * Presents a bottom sheet that lists ToothPlant entries in a RecyclerView and hands the id of the
 * picked entry to one of three onAddtoCartListener callbacks. The constructor's isEdit flag
 * decides which buttons onCreate shows: only the save button in edit mode, the confirm row
 * otherwise. The list data comes from setData, which may run before or after onCreate. The
 * adapter's selected position links the list to the button handlers in onClick. show and dismiss
 * slide the panel in and out, and the window is removed only once the slide-out ends.
 */
package com.alvatix.mamiaomiao.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.DialogPlantAdapter;
import com.alvatix.mamiaomiao.entity.ToothPlant;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectPlant extends Dialog implements View.OnClickListener {

    private Context context;
    private onAddtoCartListener listener;
    /**
     * Created once and never reassigned, so this stays the same list object that onCreate hands to
     * the adapter.
     */
    private List<ToothPlant> datas = new ArrayList<>();
    private DialogPlantAdapter adapter;
    private boolean isEdit = false;

    public DialogSelectPlant(Context context, onAddtoCartListener listener, boolean isEdit) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
        this.isEdit = isEdit;
    }

    RecyclerView recycler;
    TextView submit;
    LinearLayout linearLayout;
    TextView txtSave;
    TextView confirm;
    LinearLayout llConfirm;

    /**
     * Refills the held list in place instead of swapping the reference. Before onCreate the
     * adapter is still null, so the data waits until onCreate builds the adapter over this list.
     */
    public void setData(List<ToothPlant> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_plant);
        linearLayout = findViewById(R.id.linearlayout);
        recycler = findViewById(R.id.recycler);
        submit = findViewById(R.id.submit);
        txtSave = findViewById(R.id.txt_save);
        confirm = findViewById(R.id.confirm);
        llConfirm = findViewById(R.id.ll_confirm);
        // Edit mode shows only the save button, which routes to onFactorySelected; otherwise the
        // confirm row is shown and txt_save is hidden.
        if(isEdit){
            txtSave.setVisibility(View.VISIBLE);
            llConfirm.setVisibility(View.GONE);
        }else{
            txtSave.setVisibility(View.GONE);
            llConfirm.setVisibility(View.VISIBLE);
        }
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DialogPlantAdapter(context, datas);
        recycler.setAdapter(adapter);
        confirm.setOnClickListener(this);
        submit.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    /**
     * Slides the panel from 1000 px below up to its place over 400 ms, after super.show has
     * attached the window.
     */
    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1000f, 0f).setDuration(400)
        );
        set.start();
    }

    /**
     * Any dismiss, including those from the buttons, plays the 350 ms slide-out first;
     * super.dismiss runs only in onAnimationEnd.
     */
    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 0f, 1000f).setDuration(350)
        );
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DialogSelectPlant.super.dismiss();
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
            case R.id.confirm:
                // A negative position is treated as no selection. The message goes to TT.show and
                // the method returns early, so no callback fires and the dialog stays open.
                if (adapter.getSelectPos() < 0) {
                    TT.show("请选择厂家");
                    return;
                }
                // The selected position indexes datas, and the listener receives the entry's id,
                // not the position; for example, selection 2 sends datas.get(2).getId().
                listener.onCartAdd(datas.get(adapter.getSelectPos()).getId());
                dismiss();
                break;
            // submit and txt_save repeat the same selection check and differ only in which
            // callback receives the id.
            case R.id.submit:
                if (adapter.getSelectPos() < 0) {
                    TT.show("请选择厂家");
                    return;
                }
                listener.onOrderPlaced(datas.get(adapter.getSelectPos()).getId());
                dismiss();
                break;
            case R.id.txt_save:
                if (adapter.getSelectPos() < 0) {
                    TT.show("请选择厂家");
                    return;
                }
                listener.onFactorySelected(datas.get(adapter.getSelectPos()).getId());
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface onAddtoCartListener {
        void onCartAdd(int id);

        void onOrderPlaced(int id);

        void onFactorySelected(int id);
    }

}
