/*
 * Offers a bottom sheet with two wheels, day on the left and time slot on the right, and passes
 * the chosen pair to onTimeSelectListener as one string. onCreate fills listDays and listTime from
 * the fixed days and times arrays. setData then trims them by the current clock so that slots
 * already past are not offered. The same list objects back the wheels and are read in onClick, so
 * wheel positions index straight into them. show and dismiss slide the panel in and out, and the
 * window is removed only after the slide-out ends.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.alvatix.mamiaomiao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DialogSelectTime extends Dialog implements View.OnClickListener {

    private Context context;
    private onTimeSelectListener listener;
    WheelPicker pickerLeft;
    WheelPicker pickerRight;
    LinearLayout linearLayout;
    TextView cancel;
    TextView confirm;

    public DialogSelectTime(Context context, onTimeSelectListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Base choices, two days and two slots; setData decides which of them stay in the lists.
     */
    String[] days = {"今天", "明天"};
    String[] times = {"9:00-12:00", "12:00-17:00"};
    List<String> listTime = new ArrayList<>();
    List<String> listDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        pickerLeft = findViewById(R.id.picker_left);
        pickerRight = findViewById(R.id.picker_right);
        linearLayout = findViewById(R.id.linearlayout);

        listTime.add(times[0]);
        listTime.add(times[1]);
        listDays.add(days[0]);
        listDays.add(days[1]);

        setData(pickerLeft, pickerRight, listTime, listDays);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
    }

    /**
     * Three cases by current time. Up to 10:00, both days and both slots stay. After 10:00 and up
     * to 15:00, the slots shrink to times[1] alone while both days stay. After 15:00, only days[1]
     * is offered, with both slots. For example, at 13:00 the wheels show both days and the single
     * slot times[1].
     */
    private void setData(WheelPicker wpWeight, WheelPicker wpWeight2, List<String> listTime, List<String> listDays) {
        if (isShowTime(" 10:00:00")) {
            wpWeight.setData(listDays);
            wpWeight2.setData(listTime);
        } else {
            if (isShowTime(" 15:00:00")) {
                listTime.clear();
                listTime.add(times[1]);
                wpWeight.setData(listDays);
                wpWeight2.setData(listTime);
            } else {
                listTime.clear();
                listTime.add(times[0]);
                listTime.add(times[1]);
                listDays.clear();
                listDays.add(days[1]);
                wpWeight.setData(listDays);
                wpWeight2.setData(listTime);
            }
        }
    }

    /**
     * Joins today's date with the given clock time, which must begin with a space, and returns
     * whether now is at or before that moment; for example, " 10:00:00" checked at 09:30 gives
     * true. If parsing fails, spot stays 0 and the result is false.
     */
    private boolean isShowTime(String time) {
        long timeNow = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = sdf.format(date) + time;
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long spot = 0;
        try {
            spot = sdf2.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeNow <= spot;
    }

    @Override
    public void show() {
        super.show();
        animationShow();
    }

    /**
     * Slides the panel from 1000 px below up to 0 over 400 ms, after super.show has attached the
     * window.
     */
    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1000f, 0f).setDuration(400)
        );
        set.start();
    }

    /**
     * Plays the 350 ms slide-out first; super.dismiss is called only in onAnimationEnd.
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
                DialogSelectTime.super.dismiss();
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
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // Wheel positions index the same lists given to the wheels in setData, and the
                // result joins day and slot with one space, for example days[0] + " " + times[1].
                listener.onTimeSelected(listDays.get(pickerLeft.getCurrentItemPosition()) + " " + listTime.get(pickerRight.getCurrentItemPosition()));
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface onTimeSelectListener {
        void onTimeSelected(String time);
    }

}
