/*
 * Edits one existing delivery address. The address passed in the launching intent fills the form,
 * the user can pick a new province, city and district from a three-wheel popup, and saving posts
 * the form as JSON to the update endpoint. Region values travel as "code●name" strings.
 * initInterface splits the incoming ones to show the names and to seed the picker, and the
 * picker's confirm button writes new strings into mPcrList, which saveListener prefers over the
 * original values. Wheel positions confirmed in the popup are kept in shared preferences under
 * three keys so that reopening the popup restores them, and onDestroy deletes those keys.
 */
package com.alvatix.mamiaomiao.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.entity.Nation;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.entity.user.Address;
import com.alvatix.mamiaomiao.utils.GetLengthOfText;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class EditReceiveAddressActivity extends BaseActivity {
    @BindView(R.id.img_editaddress_back)
    ImageView imgBack;
    @BindView(R.id.tv_editaddress_save)
    TextView tvSave;
    @BindView(R.id.et_editaddress_receive)
    EditText etReceive;
    @BindView(R.id.et_editaddress_phone)
    EditText etPhone;
    @BindView(R.id.tv_editaddress_simple)
    TextView tvSimple;//省市区选择
    @BindView(R.id.layRl_editaddress_choiceAddress)
    RelativeLayout layRlChoiceAddress;
    @BindView(R.id.et_editaddress_detail)
    EditText etDetail;
    @BindView(R.id.sb_editaddress_switch)
    SwitchButton sbSwitch;

    /**
     * Read from the "class" extra in onCreate; initInterface and saveListener both dereference it,
     * so the activity needs that extra to be present.
     */
    private Address data;//拿到的参数
    /**
     * Empty until the popup's confirm button fills it with exactly three entries: province, city
     * and district in "code●name" form, the district entry being "" when the chosen city has no
     * districts. saveListener checks for emptiness to decide whether the region was changed.
     */
    private List<String> mPcrList;
    /**
     * Plain region names taken from the incoming address, the part after the separator; the popup
     * compares them with the tree's names to choose default wheel positions. regionBack is "" when
     * the address has no usable district.
     */
    private String provinceBack, cityBack, regionBack;
    // 在sp中存储省市区选中位置的键
    private static final String PROVINCE_POSITION_1 = "PROVINCE_POSITION_1";
    private static final String CITY_POSITION_1 = "CITY_POSITION_1";
    private static final String DISTRICT_POSITION_1 = "DISTRICT_POSITION_1";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_receive_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initInterface, which writes into the bound views.
        ButterKnife.bind(this);

        data = this.getIntent().getParcelableExtra("class");

        LogUtils.i("data-->" + JSON.toJSONString(data));

        // Created empty before any popup can open, so saveListener falls back to the original
        // region strings if the user never confirms a choice.
        mPcrList = new ArrayList<>();
        initInterface();
    }

    /**
     * 界面上赋值
     */
    private void initInterface() {


        String province = data.getProvince();
        String city = data.getCity();
        String district = data.getDistrict();

        // Each region string is expected as "code●name" and index 1 is the name, so province and
        // city must contain the separator or the indexing below throws.
        String[] pN = province.split("●");
        String[] cN = city.split("●");
        String[] dN = new String[0];

        // A null district leaves dN empty. With the next check, a null district or one without the
        // separator becomes {"", ""}: "7" splits to one element and is replaced, while "7●East"
        // yields "East", so the display shows only province and city when the district is
        // unusable.
        if (district != null) {
            dN = district.split("●");
        }


        if (dN.length == 0 || dN.length == 1) {
            dN = new String[]{"", ""};
        }

        etReceive.setText(data.getName());
        etPhone.setText(data.getPhone());

        tvSimple.setText(pN[1] + cN[1] + dN[1]);
        provinceBack = pN[1];
        cityBack = cN[1];
        regionBack = dN[1];
        etDetail.setText(data.getAddress());

        // Puts each cursor after its prefilled text.
        etReceive.setSelection(etReceive.getText().length());
        etPhone.setSelection(etPhone.getText().length());
        etDetail.setSelection(etDetail.getText().length());

        // Only ever turns the switch on; a non-default address keeps the layout's initial switch
        // state.
        if (data.isIsDefault()) {
            sbSwitch.setChecked(true);
        }
    }


    @OnClick({R.id.img_editaddress_back, R.id.tv_editaddress_save, R.id.layRl_editaddress_choiceAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_editaddress_back:
                this.finish();
                break;
            case R.id.tv_editaddress_save:
                saveListener();
                break;
            case R.id.layRl_editaddress_choiceAddress:
                // Hides the keyboard for all three inputs before the popup appears, so it does not
                // cover the wheels.
                KeyBoardUtils.closeKeybord(etPhone, this);
                KeyBoardUtils.closeKeybord(etReceive, this);
                KeyBoardUtils.closeKeybord(etDetail, this);

                showProvinceCityRegion();//地区选择
                break;
            default:
                break;
        }
    }

    /**
     * Only the receiver name is required; phone and detail are sent trimmed and may be empty. The
     * region comes from mPcrList if the popup was confirmed, otherwise from the unchanged strings
     * of the incoming address, so both paths send the same "code●name" form.
     */
    private void saveListener() {
        String receive = etReceive.getText().toString();
        if (TextUtils.isEmpty(receive)) {
            TT.show("请填写收货人");
            return;
        }

        String phone = etPhone.getText().toString().trim();


        String province, city, district;
        if (mPcrList.isEmpty()) {
            province = data.getProvince();
            city = data.getCity();
            district = data.getDistrict();
        } else {
            province = mPcrList.get(0);
            city = mPcrList.get(1);
            district = mPcrList.get(2);
        }

        boolean checked = sbSwitch.isChecked();

        String detail = etDetail.getText().toString().trim();

        HashMap<String, Object> param = new HashMap<>();
        // The id tells the server which stored address to update; isDefault is sent as a boolean.
        param.put("id", data.getId());
        param.put("phone", phone);
        param.put("name", receive);
        param.put("address", detail);
        param.put("province", province);
        param.put("city", city);
        param.put("district", district);
        param.put("isDefault", checked);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/updateDeliveryAddress?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onError(Call request, Exception e) {
                toast(getResources().getString(R.string.net_exception));
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onSuccess(AppResult response) {
                // On success a "refresh"/"addaddress" message goes to RxBus subscribers before
                // this screen closes. Any message from the server is shown whether the call
                // succeeded or not.
                if (response.isSuccess()) {
                    RxBus.getInstance().post(new RxbusMessage("refresh", "addaddress"));
                    finish();
                }
                if (!TextUtils.isEmpty(response.getMessage())) {
                    TT.show(response.getMessage());
                }
            }
        }, param);
    }

    /**
     * 地区选择
     */

    private void showProvinceCityRegion() {
        Nation pcrFromJson = GetLengthOfText.getPCRFromJson(this);
        // When the region tree cannot be loaded, no popup is shown.
        if (pcrFromJson == null) {
            return;
        }
        //省级
        final List<Nation.DataBean> provinceList = pcrFromJson.getData();
        // These are parallel lists: index i in each refers to provinceList entry i, and the same
        // pairing holds for the city and district lists below.
        final List<String> provinceName = new ArrayList<>();
        final List<String> provinceCode = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            provinceName.add(provinceList.get(i).getName());
            provinceCode.add(provinceList.get(i).getId());
        }
        //市
        final List<Nation.DataBean> cityList = new ArrayList<>();
        final List<String> cityNames = new ArrayList<>();
        final List<String> cityCodes = new ArrayList<>();
        List<String> disName = new ArrayList<>();
        List<String> disCode = new ArrayList<>();


        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_three_level_linkage, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, a background drawable and outside touch enabled, tapping outside the popup
        // or pressing back dismisses it.
        popupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable());//设置PopupWindow的背景
        popupWindow.setOutsideTouchable(true);//设置PopupWindow外部区域是否可触摸

        TextView tvCancel = contentView.findViewById(R.id.tv_popup_three_level_linkage_cancel);
        TextView tvSure = contentView.findViewById(R.id.tv_popup_three_level_linkage_sure);
        final WheelPicker wpProvince = contentView.findViewById(R.id.wp_popup_three_level_linkage_province);
        final WheelPicker wpCity = contentView.findViewById(R.id.wp_popup_three_level_linkage_city);
        final WheelPicker wpRegion = contentView.findViewById(R.id.wp_popup_three_level_linkage_region);

        int provincePosition = 0;
        // There is no break, so the last name equal to provinceBack wins; with no match the first
        // province, index 0, is used.
        for (int i = 0; i < provinceName.size(); i++) {
            if (TextUtils.equals(provinceBack, provinceName.get(i))) {
                provincePosition = i;
            }
        }
        wpProvince.setData(provinceName);
        //读取上次选取的位置
        int provincePosition1 = MySharedPreference.get(PROVINCE_POSITION_1, provincePosition, getApplicationContext());
        wpProvince.setSelectedItemPosition(provincePosition1);


        // Cities are loaded from the province at the restored position, so the city wheel matches
        // the province wheel from the start.
        cityList.addAll(provinceList.get(provincePosition1).getChild());
        for (int i = 0; i < cityList.size(); i++) {
            cityNames.add(cityList.get(i).getName());
            cityCodes.add(cityList.get(i).getId());
        }

        int cityPosition = 0;
        for (int i = 0; i < cityNames.size(); i++) {
            if (TextUtils.equals(cityBack, cityNames.get(i))) {
                cityPosition = i;
            }
        }

        wpCity.setData(cityNames);
        // Same rule as for provinces, a saved city position beats the name match. For example, a
        // saved province 3 and city 5 select city 5 among province 3's children.
        int wpCityPosition = MySharedPreference.get(CITY_POSITION_1, cityPosition, getApplicationContext());
        wpCity.setSelectedItemPosition(wpCityPosition);


        List<Nation.DataBean> regionList = cityList.get(wpCityPosition).getChild();
        // A city without children gets an empty district list, which leaves the district wheel
        // empty.
        if (regionList == null) {
            regionList = new ArrayList<>();
        }

        for (int i = 0; i < regionList.size(); i++) {
            disName.add(regionList.get(i).getName());
            disCode.add(regionList.get(i).getId());
        }

        int disPosition = 0;
        for (int i = 0; i < disName.size(); i++) {
            if (TextUtils.equals(regionBack, disName.get(i))) {
                disPosition = i;
            }
        }
        wpRegion.setData(disName);
        int disPosition1 = MySharedPreference.get(DISTRICT_POSITION_1, disPosition, getApplicationContext());
        wpRegion.setSelectedItemPosition(disPosition1);


        //展示popWindow
        View rootview = LayoutInflater.from(this).inflate(R.layout
                .activity_edit_receive_address, null);
        // Anchored to the bottom edge at full width, with a height that wraps the wheels.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        // Dismisses without touching mPcrList or the saved positions, so the last confirmed choice
        // stays in effect.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int proPosition = wpProvince.getSelectedItemPosition();

                popupWindow.dismiss();
            }
        });

        // These aliases refer to the same list objects as above; the anonymous listeners need
        // final references.
        final List<String> finalCityNames = cityNames;
        final List<String> finalCityCodes = cityCodes;
        final List<String> finalDisName = disName;
        final List<String> finalDisCode = disCode;
        // Changing province rebuilds the city lists from that province's children, resets the city
        // wheel to its first entry and fills the districts from that first city. cityList.get(0)
        // requires every province to have at least one city.
        wpProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object o, int position) {
                LogUtils.i("****" + o.toString() + "|" + position);
                LogUtils.i("*****" + provinceName.get(position) + "||" + provinceCode.get(position));

                cityList.clear();
                cityList.addAll(provinceList.get(position).getChild());

                finalCityNames.clear();
                finalCityCodes.clear();
                for (int i = 0; i < cityList.size(); i++) {
                    finalCityNames.add(cityList.get(i).getName());
                    finalCityCodes.add(cityList.get(i).getId());
                }
                wpCity.setData(finalCityNames);
                wpCity.setSelectedItemPosition(0);

                List<Nation.DataBean> child0 = cityList.get(0).getChild();
                finalDisName.clear();
                finalDisCode.clear();
                if (child0 != null) {
                    for (int i = 0; i < child0.size(); i++) {
                        finalDisName.add(child0.get(i).getName());
                        finalDisCode.add(child0.get(i).getId());
                    }
                }
                wpRegion.setData(finalDisName);
            }
        });

        // Changing city refills only the district lists. A city with null or no children clears
        // them, so confirming then stores an empty district.
        wpCity.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object o, int position) {

                List<Nation.DataBean> child1 = cityList.get(position).getChild();

                if (child1 == null || child1.isEmpty()) {
                    finalDisName.clear();
                    finalDisCode.clear();
                    wpRegion.setData(finalDisName);
                    return;
                }

                finalDisName.clear();
                finalDisCode.clear();
                for (int i = 0; i < child1.size(); i++) {
                    finalDisName.add(child1.get(i).getName());
                    finalDisCode.add(child1.get(i).getId());
                }
                wpRegion.setData(finalDisName);

            }
        });

        final WheelPicker finalWpProvince1 = wpProvince;
        final WheelPicker finalWpCity = wpCity;
        final WheelPicker finalWpRegion = wpRegion;
        // Reads the current wheel positions, saves them for the next opening and rebuilds mPcrList
        // in province, city, district order, which saveListener reads by index 0 to 2.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPcrList.clear();

                int provinceP = finalWpProvince1.getCurrentItemPosition();
                int cityP = finalWpCity.getCurrentItemPosition();
                int disP = finalWpRegion.getCurrentItemPosition();
                //记录坐标  再次打开时显示上次选择的地区位置
                MySharedPreference.save(PROVINCE_POSITION_1, provinceP, getApplicationContext());
                MySharedPreference.save(CITY_POSITION_1, cityP, getApplicationContext());
                MySharedPreference.save(DISTRICT_POSITION_1, disP, getApplicationContext());


                // The province entry comes straight from provinceList, and the city and district
                // entries come from the parallel code and name lists, so each entry becomes
                // "code●name".
                mPcrList.add(provinceList.get(provinceP).getId() + "●" + provinceList.get(provinceP).getName());
                mPcrList.add(finalCityCodes.get(cityP) + "●" + finalCityNames.get(cityP));

                // With no districts the third entry is "", which keeps mPcrList at three elements
                // for saveListener.
                if (finalDisName == null || finalDisName.isEmpty()) {
                    tvSimple.setText(provinceName.get(provinceP) + finalCityNames.get(cityP));
                    mPcrList.add("");
                } else {
                    tvSimple.setText(provinceList.get(provinceP).getName() + finalCityNames.get(cityP) + finalDisName.get(disP));
                    mPcrList.add(finalDisCode.get(disP) + "●" + finalDisName.get(disP));
                }

                LogUtils.i("area" + JSON.toJSONString(mPcrList));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Removing the keys limits restored wheel positions to this activity's lifetime; the next edit
     * screen starts again from the names in its own address.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySharedPreference.remove(PROVINCE_POSITION_1, this);
        MySharedPreference.remove(CITY_POSITION_1, this);
        MySharedPreference.remove(DISTRICT_POSITION_1, this);
    }
}
