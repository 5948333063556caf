/*
 * A bottom-sheet dialog for picking several values in a three-column grid and reporting them back.
 * setMultiList rebuilds datas from a ToothContentBean, marking each value as selected if the
 * bean's multi-selected values contain it. Confirm collects the names still marked selected and
 * passes them to the listener along with the two indexes it was given. Reset clears every mark and
 * leaves the dialog open. setMultiList may run before or after onCreate: it touches the title and
 * adapter only once they exist, and onCreate reads name and datas when it builds them.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SelectAttachmentAdapter;
import com.alvatix.mamiaomiao.entity.ToothContentBean;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectAttachment extends Dialog implements View.OnClickListener{

    LinearLayout linearLayout;
    RecyclerView recycler;

    TextView reset;
    TextView confirm;
    TextView txtTitle;

    private SelectAttachmentAdapter adapter;
    /**
     * This list object is handed to the adapter and refilled in place, never replaced, so the
     * adapter keeps seeing current data.
     */
    private List<SelectbleVal> datas=new ArrayList<>();

    private Context context;

    private onAttachmentSelectListener listener;
    /**
     * position and originPos are not used here; they are stored only to be echoed back through
     * onAttachmentSelected.
     */
    private int originPos=0;
    private int position=0;
    /**
     * Title shown if onCreate runs before setMultiList supplies the bean's name.
     */
    private String name="附件";

    public DialogSelectAttachment(Context context, onAttachmentSelectListener listener) {
        super(context, R.style.mydialog);
        this.context=context;
        this.listener=listener;
    }

    /**
     * Example: values [A, B, C] with multi-selected [B] give A unselected, B selected, C
     * unselected; a value that appears twice produces two entries.
     */
    public void setMultiList(ToothContentBean toothContentBean, int position,int originPos){
        this.originPos=originPos;
        this.position=position;
        datas.clear();
        for (String s : toothContentBean.getValue()) {
            if(toothContentBean.getSelectMultiValue().contains(s)){
                datas.add(new DialogSelectAttachment.SelectbleVal(s, true));
            }else{
                datas.add(new DialogSelectAttachment.SelectbleVal(s, false));
            }
        }
        // The adapter is null until onCreate; the refilled list is picked up when the adapter is
        // created.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        name=toothContentBean.getName();
        if(txtTitle!=null) {
            txtTitle.setText(name);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_attachment);
        linearLayout=findViewById(R.id.linearlayout);
        recycler=findViewById(R.id.recycler);

        reset=findViewById(R.id.reset);
        confirm=findViewById(R.id.confirm);
        txtTitle=findViewById(R.id.txt_title);
        txtTitle.setText(name);
        // Three cells per row.
        recycler.setLayoutManager(new GridLayoutManager(context,3));

        // The adapter receives the same datas list that setMultiList and the click handler read
        // and modify.
        adapter=new SelectAttachmentAdapter(context,datas);
        recycler.setAdapter(adapter);

        confirm.setOnClickListener(this);
        reset.setOnClickListener(this);

        Window dialogWindow=getWindow();
        if(dialogWindow!=null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.5f;
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    private void animationShow(){
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout,"translationY",1000,0).setDuration(400)
        );
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide(){
        AnimatorSet animatorSet=new AnimatorSet();
        // 350 ms slide-down; the window is removed only when it ends.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout,"translationY",0,1000).setDuration(350)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DialogSelectAttachment.super.dismiss();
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
        switch (v.getId()){
            case R.id.confirm:
                // The adapter check guards against clicks before onCreate has built the views.
                if(adapter!=null){
                    List<String> selectVal=new ArrayList<>();

                    // Names come out in the bean's value order; if nothing is selected an empty
                    // list is still sent, and the listener is called without a null check, so it
                    // must be non-null.
                    for (SelectbleVal data : datas) {
                        if(data.isSelect()){
                            selectVal.add(data.name);
                        }
                    }
                    listener.onAttachmentSelected(selectVal,position,originPos);
                    dismiss();
                }
                break;
            case R.id.reset:
                if(adapter!=null){
                    // Reset only clears the flags in place and redraws; nothing is reported and
                    // the dialog stays open.
                    for (SelectbleVal data : datas) {
                        data.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * A non-static inner holder that pairs a display name with its selected flag, read on confirm
     * and cleared on reset.
     */
    public class SelectbleVal {
        private String name;
        private boolean select;

        public SelectbleVal(String name, boolean select) {
            this.name = name;
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Receives the selected names plus the position and originPos values last passed to
     * setMultiList.
     */
    public interface onAttachmentSelectListener{
        void onAttachmentSelected(List<String> values,int position,int originPos);
    }

}
