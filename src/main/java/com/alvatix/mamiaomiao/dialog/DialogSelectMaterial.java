/*
 * Full-screen dialog that slides in from the right for a two-level material choice. The first list
 * shows the MaterialContent options of one ContentBean, and picking one fills the second list with
 * that option's values. The picks are kept in select1 and select2, and the headings in name1 and
 * name2. setInfoList seeds these from the caller's data, and the adapter callbacks update them.
 * Confirm requires both picks and returns them to onMaterialSelectListener together with the
 * position and originPos given to setInfoList.
 */
package com.alvatix.mamiaomiao.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ToothFlowAdapter;
import com.alvatix.mamiaomiao.adapter.ToothMaterialAdapter;
import com.alvatix.mamiaomiao.entity.ToothEditPkg;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

//牙材-选择二级物料
public class DialogSelectMaterial extends Dialog implements View.OnClickListener
{
    private Context context;
    private onMaterialSelectListener listener;
    private ToothMaterialAdapter materialAdapter;
    private ToothFlowAdapter secondAdapter;
    /**
     * These are the list objects the two adapters hold, so they are always cleared and refilled in
     * place rather than reassigned.
     */
    private List<ToothEditPkg.MaterialContent> infoList=new ArrayList<>();
    private List<String> secondList=new ArrayList<>();
    /**
     * select1 is the first-level pick and select2 the second-level pick; an empty string means
     * nothing is picked, which confirm rejects. name1 and name2 are the headings shown above each
     * list.
     */
    private String name1="",name2="",select1="",select2="";
    /**
     * Passed back unchanged through onMaterialSelected; the dialog does not use them otherwise.
     */
    private int position;
    private int originPos;

    public DialogSelectMaterial(Context context,onMaterialSelectListener listener) {
        super(context, R.style.mydialog);
        this.context=context;
        this.listener=listener;
    }

    RelativeLayout linearlayout;
    TextView confirm;
    RecyclerView recycler1, recycler2;
    Toolbar toolbar;
    TextView reset;
    TextView txt1,txt2;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_material);
        linearlayout = findViewById(R.id.linearlayout);
        confirm = findViewById(R.id.confirm);
        recycler1 = findViewById(R.id.recycler_1);
        recycler2 = findViewById(R.id.recycler_2);
        toolbar = findViewById(R.id.toolbar);
        reset = findViewById(R.id.reset);
        txt1=findViewById(R.id.txt_1);
        txt2=findViewById(R.id.txt_2);
        view=findViewById(R.id.view);

        // Applies headings that setInfoList stored before the views existed, since setInfoList may
        // run before onCreate.
        txt1.setText(name1);
        txt2.setText(name2);

        //可以换行
        FlexboxLayoutManager ms = new FlexboxLayoutManager(context);
        // Both lists lay their items out in rows that wrap onto new lines. Each RecyclerView needs
        // its own layout manager instance, hence ms and ms2.
        ms.setFlexDirection(FlexDirection.ROW);
        ms.setFlexWrap(FlexWrap.WRAP);
        FlexboxLayoutManager ms2 = new FlexboxLayoutManager(context);
        ms2.setFlexDirection(FlexDirection.ROW);
        ms2.setFlexWrap(FlexWrap.WRAP);

        recycler1.setLayoutManager(ms);
        recycler2.setLayoutManager(ms2);

        // select1 is passed only as the starting pick; later changes reach the adapter through
        // setSelect.
        materialAdapter=new ToothMaterialAdapter(context, infoList, select1, new ToothMaterialAdapter.onProductSelectListener() {
            @Override
            public void onProductSelected(int position, String select) {
                // Records the first-level pick, then swaps the second list to the picked option's
                // values and takes that option's stored selectSingleValue as the second-level
                // pick. secondAdapter is assigned a few lines below, which works because this
                // callback only runs on a user tap after onCreate has finished.
                DialogSelectMaterial.this.select1=select;
                name2=infoList.get(position).getContent().getName();
                txt2.setText(name2);
                secondList.clear();
                secondList.addAll(infoList.get(position).getContent().getValue());
                select2=infoList.get(position).getContent().getSelectSingleValue();
                secondAdapter.setSelectSingleValue(infoList.get(position).getContent().getSelectSingleValue());
                secondAdapter.notifyDataSetChanged();
            }
        });
        recycler1.setAdapter(materialAdapter);

        // select2 here covers a second-level value restored by a setInfoList call made before
        // onCreate, when secondAdapter was still null.
        secondAdapter=new ToothFlowAdapter(context, secondList, select2, new ToothFlowAdapter.onSelectListener() {
            @Override
            public void onSelected(String select) {
                // Only the dialog's field is updated; confirm reads select2 from here.
                select2=select;
            }
        });
        recycler2.setAdapter(secondAdapter);

        confirm.setOnClickListener(this);
        view.setOnClickListener(this);
        reset.setOnClickListener(this);

        // Unlike the bottom sheets, this window fills the screen; the view with id view acts as
        // the tap-to-close area.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        // Slides the panel in from 1000 px to the right over 400 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(linearlayout, "translationX", 1000f, 0).setDuration(400);
        set.playTogether(anim);
        set.start();
    }

    @Override
    public void dismiss() {
        // Same deferred close as the bottom sheet: the window is closed by the animation's end
        // callback.
        animationHide();
    }

    private void animationHide() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(linearlayout, "translationX", 0, 1000).setDuration(350);
        set.playTogether(anim);
        set.start();
        set.addListener(new Animator.AnimatorListener() { //当动画执行完后处理其他逻辑
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Calls Dialog's own dismiss, skipping the override, which would only start
                // another slide-out.
                DialogSelectMaterial.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reset:
                // Clears both picks and the second heading while keeping name1 and txt1. It also
                // wipes every option's stored second-level value, so picking any option afterwards
                // starts with no second-level choice.
                this.select1="";
                select2="";
                name2="";
                if (txt2!=null){
                    txt2.setText("");
                }
                // The adapter is told about the empty pick before the redraw.
                materialAdapter.setSelect("");
                materialAdapter.notifyDataSetChanged();
                for (int i=0;i<infoList.size();i++){
                    infoList.get(i).getContent().setSelectSingleValue("");
                }
                secondList.clear();
                secondAdapter.notifyDataSetChanged();
                break;

            case R.id.confirm:
                // Both levels must be picked; the prompt names the missing level using its
                // heading.
                if (TextUtils.isEmpty(select1)){
                    TT.show("请选择"+name1);
                    return;
                }
                if (TextUtils.isEmpty(select2)){
                    TT.show("请选择"+name2);
                    return;
                }
                // The listener runs before the slide-out starts, the reverse of the order in
                // DialogSelectHuabei.
                listener.onMaterialSelected(select1,select2,position,originPos);
                dismiss();
                break;

            case R.id.view:
                // Dialog.cancel() ends up in the overridden dismiss, so tapping the backdrop also
                // slides the panel out.
                cancel();
                break;
        }
    }

    public interface onMaterialSelectListener {
        void onMaterialSelected(String select1,String select2,int position,int originPos);
    }

    /**
     * Loads one ContentBean: its options become the first list, its saved value becomes select1
     * and its name becomes the first heading. The second level is cleared and then rebuilt from
     * the saved pick. Views and adapters are null-checked because this may be called before or
     * after onCreate.
     */
    public void setInfoList(ToothEditPkg.ContentBean info,int pos,int originPos){
        this.position=pos;
        this.originPos=originPos;
        this.infoList.clear();
        infoList.addAll(info.getContent());
        select1=info.getSelectSingleValue();
        if (materialAdapter!=null){
            materialAdapter.notifyDataSetChanged();
            materialAdapter.setSelect(info.getSelectSingleValue());
        }
        name1=info.getName();
        if (txt1!=null){
            txt1.setText(name1);
        }
        name2="";
        if (txt2!=null){
            txt2.setText(name2);
        }
        secondList.clear();
        select2="";
        // Restores the second level for a saved first-level pick by matching the material name. If
        // no name matches, select2 stays empty.
        if (!TextUtils.isEmpty(info.getSelectSingleValue())){
            // There is no break, so options sharing the saved name each append their values to
            // secondList, and the last of them sets select2 and name2.
            for (ToothEditPkg.MaterialContent mc:info.getContent()) {
                if (mc.getName().equals(info.getSelectSingleValue())){
                    secondList.addAll(mc.getContent().getValue());
                    select2=mc.getContent().getSelectSingleValue();
                    if (secondAdapter!=null){
                        // Before onCreate this is skipped; the constructor call in onCreate then
                        // receives select2 instead.
                        secondAdapter.setSelectSingleValue(select2);
                    }
                    if (mc.getContent()!=null){
                        name2=mc.getContent().getName();
                    }
                    if (txt2!=null){
                        txt2.setText(name2);
                    }
                }
            }
        }
        // Runs whether or not a match was found, so a cleared second list is also redrawn.
        if (secondAdapter!=null){
            secondAdapter.notifyDataSetChanged();
        }
    }
}
