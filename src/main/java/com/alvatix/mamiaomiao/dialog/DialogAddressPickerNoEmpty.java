/*
 * Shows a bottom sheet with three linked wheels for province, city and county, filled from the
 * Nation tree returned by GetLengthOfText.getPCRFromJson, and reports the chosen names to an
 * onAddressSelectListener. onCreate loads the tree and fills the three name lists from the first
 * province and its first city. It then sets listeners so that a province change refills the city
 * and county wheels, and a city change refills the county wheel. The name lists, the city list and
 * the wheels are shared by those listeners and by onClick, which reads the lists by wheel
 * position. Opening and closing are animated slides of linearLayout.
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
import com.alvatix.mamiaomiao.entity.Nation;
import com.alvatix.mamiaomiao.utils.GetLengthOfText;

import java.util.ArrayList;
import java.util.List;

public class DialogAddressPickerNoEmpty extends Dialog implements View.OnClickListener {


    LinearLayout linearLayout;
    WheelPicker pickerProvince;
    WheelPicker pickerCity;
    WheelPicker pickerCounty;
    TextView txtConfirm;
    TextView txtCancel;

    /**
     * Names shown by each wheel, kept in the same order as the wheel items so that a wheel's
     * current position indexes straight into its list on confirm.
     */
    private ArrayList<String> provinceName = new ArrayList<>();
    private ArrayList<String> cityName = new ArrayList<>();
    private ArrayList<String> disName = new ArrayList<>();
    private Context context;
    /**
     * Receives the confirmed names from onClick; set once in the constructor.
     */
    private onAddressSelectListener listener;

    public interface onAddressSelectListener {
        void onAddressSelected(String provinceName, String cityName, String disName);
    }

    public DialogAddressPickerNoEmpty(Context context, onAddressSelectListener onAddressSelectListener) {
        super(context, R.style.mydialog);

        this.context = context;
        this.listener = onAddressSelectListener;
        // Starts loading the region data now: onCreate reads it only at the first show, and its
        // retries cannot wait for a reply that is still on its way.
        GetLengthOfText.getPCRFromJson(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_picker);

        linearLayout = findViewById(R.id.linearlayout);
        pickerProvince = findViewById(R.id.wheel_province);
        pickerCity = findViewById(R.id.wheel_city);
        pickerCounty = findViewById(R.id.wheel_county);
        txtCancel = findViewById(R.id.txt_cancel);
        txtConfirm = findViewById(R.id.txt_confirm);

        txtConfirm.setOnClickListener(this);
        txtCancel.setOnClickListener(this);


        // Retry loading the region data up to 10 more times
        Nation tempPCR = GetLengthOfText.getPCRFromJson(context);
        // Counts the retries. The loop ends when a call returns non-null or after the tenth retry,
        // so getPCRFromJson runs at most 11 times in onCreate, with no pause between calls.
        int temptime = 0;
        while (tempPCR == null) {
            if (temptime++ < 10) {
                tempPCR = GetLengthOfText.getPCRFromJson(context);
            } else {
                break;
            }
        }

        // The window is sized and placed before the data checks, so the panel still appears full
        // width at the bottom when no data could be loaded.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        // Without data the wheels stay empty and no listeners are set. Confirm then reads from an
        // empty provinceName, and the catch in onClick handles the resulting exception.
        if (tempPCR == null) return;

        List<Nation.DataBean> provinceList = tempPCR.getData();

        if (provinceList == null || provinceList.isEmpty()) return;

        for (int i = 0; i < provinceList.size(); i++) {
            Nation.DataBean bean = provinceList.get(i);
            provinceName.add(bean.getName());
        }

        pickerProvince.setData(provinceName);
        pickerProvince.setSelectedItemPosition(0);

        // A copy held in a final local so that both listeners capture the same object: the
        // province listener refills it and the city listener indexes it by position.
        final List<Nation.DataBean> cityList = new ArrayList<>(provinceList.get(0).getChild());
        for (int i = 0; i < cityList.size(); i++) {
            Nation.DataBean bean = cityList.get(i);
            cityName.add(bean.getName());
        }
        pickerCity.setData(cityName);
        pickerCity.setSelectedItemPosition(0);

        // Counties of the first city; a null child list leaves the county wheel empty.
        List<Nation.DataBean> counties = cityList.get(0).getChild();
        if (counties != null) {
            for (int i = 0; i < counties.size(); i++) {
                Nation.DataBean bean = counties.get(i);
                disName.add(bean.getName());
            }
        }
        pickerCounty.setData(disName);
        pickerCounty.setSelectedItemPosition(0);

        pickerProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Rebuilt in place so the city listener below sees the new province's cities. The
                // city wheel goes back to the first city, whose counties are shown.
                cityList.clear();
                // position is the province index, which matches provinceList because provinceName
                // was built from it in the same order.
                cityList.addAll(provinceList.get(position).getChild());
                cityName.clear();
                for (int i = 0; i < cityList.size(); i++) {
                    Nation.DataBean bean = cityList.get(i);
                    cityName.add(bean.getName());
                }
                pickerCity.setData(cityName);
                pickerCity.setSelectedItemPosition(0);
                List<Nation.DataBean> counties = cityList.get(0).getChild();
                disName.clear();
                if (counties != null) {
                    for (int i = 0; i < counties.size(); i++) {
                        Nation.DataBean bean = counties.get(i);
                        disName.add(bean.getName());
                    }
                }
                pickerCounty.setData(disName);
            }
        });

        pickerCity.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // position comes from the city wheel and indexes cityList, which the province
                // listener keeps in step with cityName. Example: choosing the third city reads
                // cityList.get(2).getChild().
                List<Nation.DataBean> counties = cityList.get(position).getChild();
                if (counties != null && !counties.isEmpty()) {
                    disName.clear();
                    for (int i = 0; i < counties.size(); i++) {
                        Nation.DataBean bean = counties.get(i);
                        disName.add(bean.getName());
                    }
                    pickerCounty.setData(disName);
                } else {
                    // The placeholder is shown on the wheel, then disName is cleared again, so
                    // confirm reports an empty county.
                    disName.clear();
                    disName.add("暂无数据");
                    pickerCounty.setData(disName);
                    disName.clear();
                }
            }
        });

    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so linearLayout is bound before the
        // slide-in starts.
        super.show();
        animationShow();
    }

    /**
     * Slides the panel up from 1000 px below its resting place to 0 over 350 ms.
     */
    private void animationShow() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 1000, 0).setDuration(350)
        );
        animatorSet.start();
    }

    /**
     * Starts the 300 ms slide-out instead of closing at once; the window is removed only in
     * onAnimationEnd. Touches outside and cancel() also come through here, because Dialog.cancel()
     * calls dismiss().
     */
    @Override
    public void dismiss() {
        animationHide();
    }

    private void animationHide() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(300)
        );
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls Dialog.dismiss directly, because this class's own dismiss only starts
                // another slide-out.
                DialogAddressPickerNoEmpty.super.dismiss();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_confirm:
                try {
                    // Each name is trimmed. The county is "" when disName is empty, which is how
                    // the city listener leaves it after showing its placeholder. Example: wheels
                    // at positions 1, 0 and 2 report provinceName.get(1), cityName.get(0) and
                    // disName.get(2).
                    listener.onAddressSelected(
                            provinceName.get(pickerProvince.getCurrentItemPosition()).trim(),
                            cityName.get(pickerCity.getCurrentItemPosition()).trim(),
                            disName.isEmpty() ? "" : disName.get(pickerCounty.getCurrentItemPosition()).trim()
                    );
                } catch (IndexOutOfBoundsException indexE) {
                    // A position out of range, as happens when no data was loaded, only prints the
                    // trace. The listener is not called, but the dialog still closes on the next
                    // line.
                    indexE.printStackTrace();
                }
                dismiss();
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
        }
    }
}
