/*
 * A bottom-anchored date picker dialog with three wheels for year, month and day, offering dates
 * from today up to the end of next year. initData fills the year, month and day lists and then
 * attaches listeners. Changing the year rebuilds the month and day lists, and changing the month
 * rebuilds the day list, so a date before today can never be offered. The confirm button reads the
 * three lists at the wheels' current positions and passes the values as strings to the listener.
 * Opening slides the panel up. Closing slides it down, and the window is removed only when that
 * animation ends.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.alvatix.mamiaomiao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogTimePicker extends Dialog implements View.OnClickListener {

    LinearLayout linearLayout;
    WheelPicker pickerYear, pickerMonth, pickerDay;
    TextView txtCancel, txtConfirm;

    /**
     * Captured once in initData and reused by both listeners for the length of the current month,
     * so the "from today" ranges reflect the moment the dialog was first created.
     */
    Calendar calendar;

    private onTimeSelectListener listener;
    private Context context;

    /**
     * Only stores the arguments; the views do not exist until Dialog runs onCreate on the first
     * show().
     */
    public DialogTimePicker(Context context, onTimeSelectListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker);
        linearLayout = findViewById(R.id.linearlayout);
        pickerYear = findViewById(R.id.wheel_province);
        pickerMonth = findViewById(R.id.wheel_city);
        pickerDay = findViewById(R.id.wheel_county);
        txtCancel = findViewById(R.id.txt_cancel);
        txtConfirm = findViewById(R.id.txt_confirm);
        txtConfirm.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        // Must run after the findViewById calls above, because it calls setData and attaches
        // listeners on the wheels.
        initData();
        // Full width, content height, pinned to the bottom edge, with the activity behind dimmed
        // by half.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        // An outside tap cancels the dialog, and Dialog.cancel goes through dismiss(), so the
        // slide-out animation also plays in that case.
        setCanceledOnTouchOutside(true);
    }

    private void initData() {
        //init datas
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to match the values shown on the wheel, 1
        // to 12.
        final int currentMonth = calendar.get(calendar.MONTH) + 1;
        final int currentDay = calendar.get(calendar.DAY_OF_MONTH);
        int currYear = calendar.get(calendar.YEAR);
        years.add(currYear);
        years.add(calendar.get(calendar.YEAR) + 1);
        for (int i = currentMonth; i < 13; i++) {
            months.add(i);
        }
        // Starts at today, so on day 20 of a 30-day month the list is 20 to 30, which is 11
        // entries.
        for (int i = currentDay; i < (calendar.getActualMaximum(calendar.DAY_OF_MONTH) + 1); i++) {
            days.add(i);
        }
        // All three wheels start at their first item, which is today's date.
        pickerYear.setData(years);
        pickerYear.setSelectedItemPosition(0);
        pickerMonth.setData(months);
        pickerMonth.setSelectedItemPosition(0);
        pickerDay.setData(days);
        pickerDay.setSelectedItemPosition(0);

        //set listeners
        pickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The shared lists are emptied and refilled in place, then handed back to the
                // wheels by the setData calls at the end of this method.
                months.clear();
                days.clear();
                pickerMonth.setSelectedItemPosition(0);
                pickerDay.setSelectedItemPosition(0);
                // Position 0 is the current year, so only its months start at the current month;
                // the next year offers all twelve.
                if (position == 0) {
                    for (int i = currentMonth; i < 13; i++) {
                        months.add(i);
                    }
                } else {
                    for (int i = 1; i < 13; i++) {
                        months.add(i);
                    }
                }
                // The day list starts at today only when both the current year and the current
                // month are selected; otherwise it covers the whole month.
                if (position == 0 && pickerMonth.getCurrentItemPosition() == 0) {
                    for (int i = currentDay; i < (calendar.getActualMaximum(calendar.DAY_OF_MONTH) + 1); i++) {
                        days.add(i);
                    }
                } else {
                    // day 0 of the following month is the last day of the selected month
                    Calendar cal = Calendar.getInstance();
                    // The month value is one-based but Calendar months are zero-based, so passing
                    // it unchanged names the following month. For example, month 2 becomes March,
                    // and day 0 of March rolls back to February 28 or 29.
                    cal.set(years.get(position), months.get(pickerMonth.getCurrentItemPosition()), 0);
                    int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                    for (int i = 1; i < (dayOfMonth + 1); i++) {
                        days.add(i);
                    }
                }
                pickerMonth.setData(months);
                pickerDay.setData(days);
            }
        });
        pickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                days.clear();
                pickerDay.setSelectedItemPosition(0);
                // Same rule as in the year listener, but here the month position comes from the
                // event and the year position from its wheel.
                if (pickerYear.getCurrentItemPosition() == 0 && position == 0) {
                    for (int i = currentDay; i < (calendar.getActualMaximum(calendar.DAY_OF_MONTH) + 1); i++) {
                        days.add(i);
                    }
                } else {
                    // day 0 of the following month is the last day of the selected month
                    Calendar cal = Calendar.getInstance();
                    // As in the year listener, month value 2 with day 0 yields the last day of
                    // February for the selected year.
                    cal.set(years.get(pickerYear.getCurrentItemPosition()), months.get(position), 0);
                    int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                    for (int i = 1; i < (dayOfMonth + 1); i++) {
                        days.add(i);
                    }
                }
                pickerDay.setData(days);
            }
        });
    }

    /**
     * super.show() must come first, because on the first show it runs onCreate, and linearLayout
     * would still be null for the animation.
     */
    public void show() {
        super.show();
        animationShow();
    }

    private void animationShow() {
        AnimatorSet set = new AnimatorSet();
        // Slides the panel up from 1000 px below its resting position over 350 ms.
        set.playTogether(ObjectAnimator.ofFloat(linearLayout, "translationY", 1000, 0).setDuration(350));
        set.start();
    }

    /**
     * The window does not close here; it stays open until the slide-down animation finishes.
     */
    public void dismiss() {
        animationHide();
    }

    private void animationHide() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(300));
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls Dialog's own dismiss. Calling this class's dismiss() here would start the
                // hide animation again instead of closing the window.
                DialogTimePicker.super.dismiss();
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
            case R.id.txt_confirm:
                try {
                    // Month and day are passed as plain numbers, so March the 5th arrives as "3"
                    // and "5" with no zero padding. If a position falls outside its list, the
                    // listener is not called, but the dialog is still dismissed below.
                    listener.onTimeSelected(
                            String.valueOf(years.get(pickerYear.getCurrentItemPosition()))
                            ,
                            String.valueOf(months.get(pickerMonth.getCurrentItemPosition()))
                            ,
                            String.valueOf(days.get(pickerDay.getCurrentItemPosition())));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the confirmed date as three numeric strings: the four-digit year, the month from 1
     * to 12 and the day of the month.
     */
    public interface onTimeSelectListener {
        void onTimeSelected(String year, String month, String day);
    }

    /**
     * The three lists are filled by initData and the listeners and read by position in onClick, so
     * each list's order must match its wheel's positions.
     */
    private ArrayList<Integer> years = new ArrayList<>();
    private ArrayList<Integer> months = new ArrayList<>();
    private ArrayList<Integer> days = new ArrayList<>();

    private YearBean curYear;
    private YearBean nextYear;

    /**
     * A holder for a year number and its list of months; the months list is null until setMonths
     * is called.
     */
    public static class YearBean {
        private int year;
        private List<MonthBean> months;

        public YearBean(int year) {
            this.year = year;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public List<MonthBean> getMonths() {
            return months;
        }

        public void setMonths(List<MonthBean> months) {
            this.months = months;
        }
    }

    /**
     * A holder for a month number and its list of day numbers; the days list is null until setDays
     * is called.
     */
    public static class MonthBean {
        private int month;
        private List<Integer> days;

        public MonthBean(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public List<Integer> getDays() {
            return days;
        }

        public void setDays(List<Integer> days) {
            this.days = days;
        }
    }

}
