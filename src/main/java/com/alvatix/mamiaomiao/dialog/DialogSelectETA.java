/*
 * A bottom-sheet dialog for picking visit dates and time slots from two lists. The date list comes
 * from the caller. The time list shows either ordinary or special slots, and they are swapped in
 * place whenever the date adapter reports that the chosen date needs the other kind. The date
 * adapter can also ask for a centered toast naming a date that cannot be served. On confirm, the
 * selected dates and times are joined into one string, checked, and passed to the listener before
 * the slide-down dismissal. Views are bound by ButterKnife in onCreate.
 */
package com.alvatix.mamiaomiao.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SelectETADateAdapter;
import com.alvatix.mamiaomiao.adapter.SelectETATimeAdapter;
import com.alvatix.mamiaomiao.entity.fix_time_date.FixDateBean;
import com.alvatix.mamiaomiao.entity.fix_time_date.FixTimeBean;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectETA extends Dialog implements View.OnClickListener{
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;

    @BindView(R.id.recycler_date)
    RecyclerView recyclerDate;
    @BindView(R.id.recycler_time)
    RecyclerView recyclerTime;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;

    private Context context;
    private onTimeSelectListener listener;

    /**
     * Held by reference and shared with the date adapter; confirm reads its select flags.
     */
    private List<FixDateBean> fixDates;

    private List<FixTimeBean> fixOrdinaryTimes;
    private List<FixTimeBean> fixSpecialTimes;
    /**
     * The one list the time adapter holds; it is refilled in place from either source list, so its
     * items are the same objects as in those lists.
     */
    private List<FixTimeBean> fixTimes=new ArrayList<>();
    /** Whether fixTimes currently holds the special slots rather than the ordinary ones. */
    private boolean showSpecialTimes=false;

    private SelectETADateAdapter dateAdapter;
    private SelectETATimeAdapter timeAdapter;


    private Toast toast;
    View view;
    private TextView txt;

    /**
     * The lists are stored as passed, not copied; fixDates must be non-null because confirm calls
     * isEmpty on it.
     */
    public DialogSelectETA(Context context, onTimeSelectListener listener
        , List<FixDateBean> fixDates, List<FixTimeBean> fixOrdinaryTimes
        , List<FixTimeBean> fixSpecialTimes) {
        super(context, R.style.mydialog);
        this.context=context;
        this.listener=listener;
        this.fixDates=fixDates;
        this.fixOrdinaryTimes=fixOrdinaryTimes;
        this.fixSpecialTimes=fixSpecialTimes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_eta);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        txtCancel.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);

        LinearLayoutManager linearLayoutManagerDate=new LinearLayoutManager(context);
        LinearLayoutManager linearLayoutManagerTime=new LinearLayoutManager(context);

        recyclerDate.setLayoutManager(linearLayoutManagerDate);
        recyclerTime.setLayoutManager(linearLayoutManagerTime);

        // The date adapter drives the dialog through two callbacks: one to show the
        // unavailable-date toast and one to switch the kind of time slot shown.
        dateAdapter=new SelectETADateAdapter(context, fixDates, new SelectETADateAdapter.onSelectDateListener() {
            @Override
            public void onToast(FixDateBean fixDateBean) {
                ToastMessage(fixDateBean.getDateStr());
            }

            @Override
            public void onChangeRight(boolean showLessData) {
                if(showLessData){
                    // Swaps only when the other kind of list is shown, so same-kind dates keep
                    // the current picks.
                    if(!showSpecialTimes) {
                        showSpecialTimes=true;
                        // The incoming slots are unselected first, so picks left over from the
                        // last time this list was shown do not carry over.
                        for (FixTimeBean fixSpecialTime : fixSpecialTimes) {
                            fixSpecialTime.setSelect(false);
                        }

                        fixTimes.clear();
                        fixTimes.addAll(fixSpecialTimes);
                        timeAdapter.notifyDataSetChanged();
                    }
                }else{
                    if(showSpecialTimes){
                        showSpecialTimes=false;
                        for (FixTimeBean fixOrdinaryTime : fixOrdinaryTimes) {
                            fixOrdinaryTime.setSelect(false);
                        }

                        fixTimes.clear();
                        fixTimes.addAll(fixOrdinaryTimes);
                        timeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The time list starts with the ordinary slots, which matches showSpecialTimes starting
        // false.
        fixTimes.clear();
        fixTimes.addAll(fixOrdinaryTimes);
        // The date callbacks read the timeAdapter field when they run, so they see this adapter as
        // long as they fire after this assignment.
        timeAdapter=new SelectETATimeAdapter(context,fixTimes);

        recyclerDate.setAdapter(dateAdapter);
        recyclerTime.setAdapter(timeAdapter);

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

    /**
     * Empty dates are ignored; the toast view, its text view and the Toast itself are each created
     * once and reused on later calls.
     */
    private void ToastMessage(String dateStr){
        if(TextUtils.isEmpty(dateStr)){
            return;
        }
        if(view==null)
            view=getLayoutInflater().inflate(R.layout.toast_fix_select_time,null);
        if(txt==null)
            txt=view.findViewById(R.id.txt);

        // Html.fromHtml renders the date in red inside the apology message.
        txt.setText(Html.fromHtml("非常抱歉，当前选定的【"
            +"<font color='#ff0000'>"+dateStr+"</font>】暂无法提供服务，您可以再另选其他时间噢！"));
        if(toast==null) {
            toast=new Toast(context);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setView(view);
        toast.show();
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
                DialogSelectETA.super.dismiss();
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
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_confirm:
                // With no dates at all, confirm does nothing and the dialog stays open.
                if(fixDates.isEmpty())
                    return;
                String date="";
                String time="";
                String time1="";
                int dateSelectCount=0;
                int timeSelectCount=0;

                for (FixDateBean fixDate : fixDates) {
                    if(fixDate.isSelect()){
                        String dateTmp=fixDate.getDateStr();
                        // Strings of 10 or more characters lose their first 5; for the shape
                        // YYYY-MM-DD this leaves MM-DD.
                        if(fixDate.getDateStr().length()>=10){
                            dateTmp=dateTmp.substring(5);
                        }

                        // Each date gets a trailing comma, and the final one is trimmed below,
                        // e.g. "MM-DD,MM-DD," becomes "MM-DD,MM-DD".
                        date+=dateTmp+",";
                        dateSelectCount++;
                    }
                }

                // The first selected slot goes to time and each later one overwrites time1, so
                // picks a, b and c produce "a-c".
                for (FixTimeBean fixTime : fixTimes) {
                    if(fixTime.isSelect()){
                        if(TextUtils.isEmpty(time)){
                            time=fixTime.getTime();
                        }else{
                            time1=fixTime.getTime();
                        }
                        timeSelectCount++;
                    }
                }

                // No selected date: a short toast asks the user to choose a visit date, and the
                // dialog stays open.
                if(TextUtils.isEmpty(date)){
                    Toast.makeText(context,"请选择上门日期",Toast.LENGTH_SHORT).show();
                    return;
                }else if(date.length()>1&&date.endsWith(",")){
                    date=date.substring(0,date.length()-1);
                }

                // This passes when more than one date is picked even with no time, or when at
                // least one time is picked; a single date with no time shows a toast asking for a
                // visit time.
                if(dateSelectCount>1||timeSelectCount>=1){

                }else{
                    Toast.makeText(context,"请选择上门时间",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Two or more picks become a range, first to last; a single pick stays as it is.
                if(!TextUtils.isEmpty(time1)){
                    time=time+"-"+time1;
                }

                // The result is dates, a space, then the time; with several dates and no time it
                // ends in a space.
                listener.onTimeSelected(date+" "+time);
                dismiss();
                break;
        }
    }

    public interface onTimeSelectListener{
        void onTimeSelected(String time);
    }
}
