/*
 * Bottom dialog with three linked wheel pickers for province, city and district, built from a tree
 * of Nation.DataBean nodes whose child lists hold the next level down. onCreate fills each wheel
 * from the first entry of the level above, and selection listeners refill the lower wheels
 * whenever a higher one changes. The name lists provinceName, cityName and disName mirror what
 * each wheel shows, and confirm reads the chosen names from them by wheel position. Showing and
 * dismissing are animated, and the real dismiss runs only after the slide-out ends.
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
import com.alvatix.mamiaomiao.entity.Nation;

import java.util.ArrayList;
import java.util.List;

public class DialogAddressPicker extends Dialog implements View.OnClickListener {
    /**
     * Receives the three chosen names, each trimmed, so a level filled by the single-space
     * placeholder arrives as an empty string.
     */
    public interface onAddressSelectListener {
        void onAddressSelected(String province, String city, String district);
    }
    LinearLayout linearLayout;
    WheelPicker pickerProvince, pickerCity, pickerCounty;
    TextView txtConfirm, txtCancel;
    private Context context;
    private onAddressSelectListener listener;
    private List<Nation.DataBean> provinceList;
    /**
     * These lists are handed to setData and later changed in place by the listeners, so they hold
     * the names each wheel shows.
     */
    private ArrayList<String> provinceName = new ArrayList<>();
    private ArrayList<String> cityName = new ArrayList<>();
    private ArrayList<String> disName = new ArrayList<>();
    /**
     * Placeholder nodes named with one space; emptyCity's only child is emptyDistrict, so a
     * province without cities still yields one city entry and one district entry.
     */
    private Nation.DataBean emptyCity, emptyDistrict;
    /**
     * provinceList may be null or empty; onCreate then leaves the wheels unfilled.
     */
    public DialogAddressPicker(Context context, onAddressSelectListener listener, List<Nation.DataBean> provinceList) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
        this.provinceList = provinceList;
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
        //没有子内容时，避免wheelPicker出现空指针。
        emptyDistrict = new Nation.DataBean();
        emptyCity = new Nation.DataBean();
        emptyDistrict.setName(" ");
        emptyDistrict.setId(" ");
        emptyCity.setName(" ");
        emptyCity.setId(" ");
        List<Nation.DataBean> emptyDisChild = new ArrayList<>();
        emptyDisChild.add(emptyDistrict);
        emptyCity.setChild(emptyDisChild);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;//底部
            params.dimAmount = 0.5f;//背景变暗程度
            window.setAttributes(params);
        }
        this.setCanceledOnTouchOutside(true);
        // With no provinces, no wheel is filled and no listener is attached, so confirming lands
        // in the IndexOutOfBoundsException catch in onClick and only dismisses.
        if (provinceList == null || provinceList.isEmpty()) return;
        for (int i = 0; i < provinceList.size(); i++) {
            provinceName.add(provinceList.get(i).getName());
        }
        pickerProvince.setData(provinceName);
        pickerProvince.setSelectedItemPosition(0);

        // Declared final so the listeners below can capture it; they clear and refill this same
        // list instead of replacing it, which keeps pickerCity's positions lined up with
        // cityList's entries.
        final List<Nation.DataBean> cityList;
        if (provinceList.get(0).getChild() == null || provinceList.get(0).getChild().isEmpty()) {
            cityList = new ArrayList<>();
            cityList.add(emptyCity);
        } else {
            // Copied because the province listener clears this list, and clearing the province's
            // own child list would erase the source data.
            cityList = new ArrayList<>(provinceList.get(0).getChild());
        }

        for (int j = 0; j < cityList.size(); j++) {
            cityName.add(cityList.get(j).getName());
        }
        pickerCity.setData(cityName);
        pickerCity.setSelectedItemPosition(0);

        List<Nation.DataBean> disList;
        if (cityList.get(0).getChild() == null || cityList.get(0).getChild().isEmpty()) {
            disList = new ArrayList<>();
            disList.add(emptyDistrict);
        } else {
            disList = cityList.get(0).getChild();
        }
        if (disList != null) {
            for (int k = 0; k < disList.size(); k++) {
                disName.add(disList.get(k).getName());
            }
        }

        pickerCounty.setData(disName);
        pickerCounty.setSelectedItemPosition(0);

        // Changing province rebuilds cityList and cityName, resets the city wheel to its first
        // entry and fills districts from that first city. For example, a province with no children
        // puts emptyCity in cityList, so both lower wheels show one blank entry.
        pickerProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                cityList.clear();
                //没有城市数据，避免滑动到下个城市时因为没有disList导致错乱
                if (provinceList.get(position).getChild() == null || provinceList.get(position).getChild().isEmpty()) {
                    cityList.add(emptyCity);
                } else {
                    cityList.addAll(provinceList.get(position).getChild());
                }

                cityName.clear();
                for (int i = 0; i < cityList.size(); i++) {
                    cityName.add(cityList.get(i).getName());
                }
                pickerCity.setData(cityName);
                pickerCity.setSelectedItemPosition(0);

                List<Nation.DataBean> dataBeans;
                if (cityList.get(0).getChild() == null || cityList.get(0).getChild().isEmpty()) {
                    dataBeans = new ArrayList<>();
                    dataBeans.add(emptyDistrict);
                } else {
                    dataBeans = cityList.get(0).getChild();
                }
                disName.clear();
                for (int i = 0; i < dataBeans.size(); i++) {
                    disName.add(dataBeans.get(i).getName());
                }
                pickerCounty.setData(disName);

            }
        });

        // Changing city refills the district wheel from cityList at that position, using the
        // placeholder district when the city has none.
        pickerCity.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                List<Nation.DataBean> dataBeans;
                if (cityList.get(position).getChild() == null || cityList.get(position).getChild().isEmpty()) {
                    dataBeans = new ArrayList<>();
                    dataBeans.add(emptyDistrict);
                } else {
                    dataBeans = cityList.get(position).getChild();
                }

                if (dataBeans != null && !dataBeans.isEmpty()) {
                    disName.clear();
                    for (int i = 0; i < dataBeans.size(); i++) {
                        disName.add(dataBeans.get(i).getName());
                    }
                    pickerCounty.setData(disName);
                } else {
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
        super.show();
        animationShow();
    }

    /**
     * Slides the content from 1000 px below its resting place up to 0 over 350 ms, once the dialog
     * is already showing.
     */
    private void animationShow() {
        AnimatorSet animatorSet = new AnimatorSet();
        //属性动画，从底部滑入
        ObjectAnimator oa = ObjectAnimator.ofFloat(linearLayout, "translationY", 1000, 0).setDuration(350);
        animatorSet.playTogether(oa);
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        animationHide();
    }

    /**
     * Slides the content down from 0 to 1000 px over 300 ms; onAnimationEnd then calls the
     * superclass dismiss, which actually removes the dialog.
     */
    private void animationHide() {
        AnimatorSet animatorSet = new AnimatorSet();
        //属性动画，向底部滑出，结束后再关闭对话框
        ObjectAnimator oa = ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(300);
        animatorSet.playTogether(oa);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DialogAddressPicker.super.dismiss();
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
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_confirm: {

                try {
                    // Each name is looked up by its wheel's current position in the mirrored list
                    // and trimmed, so placeholders become empty strings. An index outside a list
                    // is caught and logged, and the dialog is dismissed either way.
                    listener.onAddressSelected(
                            provinceName.get(pickerProvince.getCurrentItemPosition()).trim(),
                            cityName.get(pickerCity.getCurrentItemPosition()).trim(),
                            disName.get(pickerCounty.getCurrentItemPosition()).trim()

                    );
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            }
        }
    }
}
