/*
 * Lets the user enter a new delivery address and submit it to the server. On creation it asks for
 * fine-location permission; once granted, and on every resume, a one-shot location request stores
 * the located province name, which the province/city/district popup uses to preselect the province
 * unless positions were saved earlier. Confirming the popup fills mPcrList with exactly three
 * "id●name" entries (the district entry may be empty) and saves the wheel positions to shared
 * preferences. Saving the form requires that list to be filled. The saved positions are removed in
 * onDestroy, so they only last while this screen lives.
 */
package com.alvatix.mamiaomiao.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.entity.Nation;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.permissions.PermissionInterceptor;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.GetLengthOfText;
import com.alvatix.mamiaomiao.utils.KeyBoardUtils;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AddReceiveAddressActivity extends BaseActivity {

    /**
     * Shared-preference keys for the last confirmed wheel positions; written by the popup's
     * confirm button, read when the popup opens, and removed in onDestroy.
     */
    private static final String PROVINCE_POSITION = "PROVINCE_POSITION";
    private static final String CITY_POSITION = "CITY_POSITION";
    private static final String DISTRICT_POSITION = "DISTRICT_POSITION";
    @BindView(R.id.img_add_receive_address_back)
    ImageView imgBack;
    @BindView(R.id.et_add_receive_address_receive)
    EditText etReceive;
    @BindView(R.id.et_add_receive_address_phone)
    EditText etPhone;
    @BindView(R.id.tv_add_receive_address_area)
    TextView tvArea;
    @BindView(R.id.et_add_receive_address_detail)
    EditText etDetail;
    @BindView(R.id.sb_add_receive_address_switch)
    SwitchButton sbSwitch;
    @BindView(R.id.btn_add_receive_address_save)
    Button btnSave;

    /**
     * Selected area as three strings in the order province, city, district, each "id●name"; the
     * district entry is an empty string when the chosen city had none. It stays empty until the
     * popup is confirmed, which saveListener checks before submitting.
     */
    private ArrayList<String> mPcrList;

    private static final String TAG = "AddReceiveAddressActivity";
    public AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Located province name without its last character; it stays null until a successful location
     * callback, and while null no province name matches, so the default wheel position falls back
     * to 0.
     */
    String gdProvinceName;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.d("####", aMapLocation.getErrorCode() + "\n" + aMapLocation.getErrorInfo()
                    + "\n" + aMapLocation.getCountry() + "\n" + aMapLocation.getCity()
                    + "\n" + aMapLocation.getLatitude() + "\n" + aMapLocation.getLongitude());
            LogUtil.e(TAG, "onLocationChanged: 位置改变回调");
            // Error code 0 marks a successful fix; any other code leaves gdProvinceName unchanged.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // 去掉省份名末尾的"省"字，便于与省列表匹配
                String province = aMapLocation.getProvince();
                // The last character is always cut off, so a four-character name becomes its first
                // three characters.
                gdProvinceName = province.substring(0, province.length() - 1);
                LogUtil.e(TAG, "onLocationChanged: " + gdProvinceName);
            }
        }

    };

    //权限
    public void XXPermissions() {
        // Requests fine location through XXPermissions; getLocation runs only when every requested
        // permission is granted, while a partial grant just shows a toast.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        getLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the denial is permanent, and then the user is sent to
                        // the app's permission settings screen instead of being asked again.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });
    }

    void locationPermission() {
        getLocation();
    }

    void locationPermissionRation() {
        toast("获取权限失败");
    }

    private void getLocation() {

        // Each call builds a new client on the application context and attaches mLocationListener,
        // which receives the result; any earlier client is destroyed first.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);

        mLocationClient.setLocationOption(mLocationOption);
        // The result arrives asynchronously in mLocationListener, so gdProvinceName can still be
        // null if the popup is opened before it lands.
        mLocationClient.startLocation();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The location lookup this triggers on a full grant also runs again from onResume.
        XXPermissions();
        mPcrList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_receive_address;
    }

    /**
     * The area row first hides the keyboard for all three text fields before the bottom popup is
     * shown.
     */
    @OnClick({R.id.img_add_receive_address_back, R.id.btn_add_receive_address_save, R.id.layRl_editaddress_choiceAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add_receive_address_back:
                finish();
                break;
            case R.id.btn_add_receive_address_save:
                // Saving runs only when isFastClick returns false.
                if (!FastClickUtil.isFastClick()) {
                    saveListener();
                }
                break;
            case R.id.layRl_editaddress_choiceAddress:
                KeyBoardUtils.closeKeybord(etReceive, this);
                KeyBoardUtils.closeKeybord(etPhone, this);
                KeyBoardUtils.closeKeybord(etDetail, this);
                showPw();
                break;
        }
    }

    /**
     * Builds and shows the province/city/district picker from the data GetLengthOfText parses. The
     * wheels' name and code lists are shared with the listeners below, which clear and refill them
     * in place when a higher level changes.
     */
    private void showPw() {
        Nation nation = GetLengthOfText.getPCRFromJson(this);
        //避免获取json数据为空,重复读取
        int count = 0;
        // One initial read plus at most ten retries; if every read returns null the popup is not
        // shown.
        while (nation == null) {
            nation = GetLengthOfText.getPCRFromJson(this);
            ++count;
            if (count >= 10) {
                break;
            }
        }
        if (nation == null) {
            return;
        }
        //获取省列表
        List<Nation.DataBean> provinceList = nation.getData();
        ArrayList<String> provinceName = new ArrayList<>();
        ArrayList<String> provinceCode = new ArrayList<>();
        // provinceName and provinceCode are index-aligned with provinceList, so a wheel position
        // maps straight back to its entry.
        for (int i = 0; i < provinceList.size(); i++) {
            provinceName.add(provinceList.get(i).getName());
            provinceCode.add(provinceList.get(i).getId());
        }

        View stratPopupVIew = LayoutInflater.from(AddReceiveAddressActivity.this).inflate(R.layout.popup_three_level_linkage, null);
        // Full width and as tall as its content; being focusable with a background drawable and
        // outside-touchable lets a tap outside dismiss it.
        PopupWindow pw = new PopupWindow(stratPopupVIew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);//提取焦点
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setOutsideTouchable(true);

        //PopupWindow控件的初始化
        TextView tv_cancel = stratPopupVIew.findViewById(R.id.tv_popup_three_level_linkage_cancel);
        TextView tv_sure = stratPopupVIew.findViewById(R.id.tv_popup_three_level_linkage_sure);
        WheelPicker wpProvince = stratPopupVIew.findViewById(R.id.wp_popup_three_level_linkage_province);
        WheelPicker wpCity = stratPopupVIew.findViewById(R.id.wp_popup_three_level_linkage_city);
        WheelPicker wpRegion = stratPopupVIew.findViewById(R.id.wp_popup_three_level_linkage_region);
        //默认选中定位所在的省份
        int skipToDefault = 0;
        // There is no break, so if several names matched, the last index would win; with no match
        // (for example no location yet) the default stays 0.
        for (int j = 0; j < provinceName.size(); j++) {
            if (TextUtils.equals(gdProvinceName, provinceName.get(j))) {
                skipToDefault = j;
            }
        }
        wpProvince.setData(provinceName);
        // A position saved by an earlier confirm during this screen's life overrides the located
        // province; city and district default to 0 when nothing was saved.
        int provinceDefaultSelect = MySharedPreference.get(PROVINCE_POSITION, skipToDefault, this.getApplicationContext());
        int cityDefaultSelect = MySharedPreference.get(CITY_POSITION, 0, this.getApplicationContext());
        int distDefaultSelect = MySharedPreference.get(DISTRICT_POSITION, 0, this.getApplicationContext());
        //设置选中Item
        wpProvince.setSelectedItemPosition(provinceDefaultSelect);
        //城市,这个List保存当前省的所有城市
        List<Nation.DataBean> cityList = new ArrayList<Nation.DataBean>();
        //去集合数据
        cityList.addAll(provinceList.get(provinceDefaultSelect).getChild());
        // cityList, cityName and cityCode are filled for the initially selected province and later
        // mutated by the listeners rather than replaced, so the confirm handler reads what the
        // wheels show.
        ArrayList<String> cityName = new ArrayList<>();
        ArrayList<String> cityCode = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            cityName.add(cityList.get(i).getName());
            cityCode.add(cityList.get(i).getId());
        }
        wpCity.setData(cityName);
        wpCity.setSelectedItemPosition(cityDefaultSelect);
        // Districts of the initially selected city; when getChild returns null the district wheel
        // is given an empty list.
        List<Nation.DataBean> disChildList = cityList.get(cityDefaultSelect).getChild();
        ArrayList<String> disName = new ArrayList<>();
        ArrayList<String> disCode = new ArrayList<>();
        if (disChildList != null) {
            for (int j = 0; j < disChildList.size(); j++) {
                disName.add(disChildList.get(j).getName());
                disCode.add(disChildList.get(j).getId());
            }
        }
        wpRegion.setData(disName);
        wpRegion.setSelectedItemPosition(distDefaultSelect);

        // Anchored at the bottom of the screen with no offset.
        pw.showAtLocation(LayoutInflater.from(AddReceiveAddressActivity.this).inflate(R.layout.activity_add_receive_address, null),
                Gravity.BOTTOM, 0, 0);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int provinceCurrentItemPosition = wpProvince.getSelectedItemPosition();
                pw.dismiss();
            }
        });

        // Changing the province repopulates the city wheel and shows the districts of that
        // province's first city.
        wpProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                LogUtils.i("****" + data.toString() + "|" + position);
                LogUtils.i("*****" + provinceName.get(position) + "||" + provinceCode.get(position));
                //清空之前的数据

                cityList.clear();
                cityList.addAll(provinceList.get(position).getChild());
                cityName.clear();
                cityCode.clear();
                for (int i = 0; i < cityList.size(); i++) {
                    cityName.add(cityList.get(i).getName());
                    cityCode.add(cityList.get(i).getId());
                }
                wpCity.setData(cityName);
                wpCity.setSelectedItemPosition(0);
                List<Nation.DataBean> firstCityDistricts = cityList.get(0).getChild();
                disName.clear();
                disCode.clear();
                if (firstCityDistricts != null) {
                    for (int i = 0; i < firstCityDistricts.size(); i++) {
                        disName.add(firstCityDistricts.get(i).getName());
                        disCode.add(firstCityDistricts.get(i).getId());
                    }
                }
                wpRegion.setData(disName);
            }
        });
        // Changing the city repopulates only the district wheel, from that city's children.
        wpCity.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                List<Nation.DataBean> childBean = cityList.get(position).getChild();
                // For a city without districts the wheel is given a single placeholder entry, then
                // disName is emptied again so the confirm button takes the no-district branch and
                // stores an empty district.
                if (childBean == null || childBean.isEmpty()) {
                    disName.clear();
                    disCode.clear();
                    disName.add("暂无数据");
                    wpRegion.setData(disName);
                    disName.clear();
                    return;
                }
                //清空之前的数据
                disName.clear();
                disCode.clear();
                for (int i = 0; i < childBean.size(); i++) {
                    disName.add(childBean.get(i).getName());
                    disCode.add(childBean.get(i).getId());
                }
                wpRegion.setData(disName);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so the list holds exactly three entries afterwards, which
                // saveListener reads by index 0 to 2.
                mPcrList.clear();
                //获得选中的Item的Position
                final int provincePosition = wpProvince.getCurrentItemPosition();
                final int cityPosition = wpCity.getCurrentItemPosition();
                final int regionPosition = wpRegion.getCurrentItemPosition();
                // Saving the positions lets a reopened popup restore this choice; onDestroy
                // removes them.
                MySharedPreference.save(PROVINCE_POSITION, provincePosition, getApplicationContext());
                MySharedPreference.save(CITY_POSITION, cityPosition, getApplicationContext());
                MySharedPreference.save(DISTRICT_POSITION, regionPosition, getApplicationContext());

                // Each entry is the id and the name joined by "●"; for example id 11 with name N
                // gives "11●N".
                mPcrList.add(provinceList.get(provincePosition).getId() + "●" + provinceList.get(provincePosition).getName());
                mPcrList.add(cityCode.get(cityPosition) + "●" + cityName.get(cityPosition));
                // disName is never null here; the emptiness check separates cities without
                // districts, whose area text is province plus city and whose third entry is an
                // empty string.
                if (disName != null && !disName.isEmpty()) {

                    tvArea.setText(provinceList.get(provincePosition).getName() +
                            cityName.get(cityPosition) +
                            disName.get(regionPosition));
                    mPcrList.add(disCode.get(regionPosition) + "●" + disName.get(regionPosition));
                } else {
                    tvArea.setText(provinceName.get(provincePosition) +
                            cityName.get(cityPosition));
                    mPcrList.add("");
                }
                LogUtils.i("area" + JSON.toJSONString(mPcrList));
                pw.dismiss();
            }
        });
    }

    /**
     * 校验输入并提交新增的收货地址
     */
    private void saveListener() {
        // Checks name, area and detail in that order and stops at the first missing one with a
        // toast; the phone is sent as typed.
        boolean isDefault = sbSwitch.isChecked();
        HashMap<String, Object> map = new HashMap<>();
        String receiver = etReceive.getText().toString();
        if (TextUtils.isEmpty(receiver)) {
            TT.show("请填写姓名");
            return;
        }
        String phone = etPhone.getText().toString();
        if (mPcrList.isEmpty()) {
            TT.show("请选择所在地区");
            return;
        }
        String detail = etDetail.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            TT.show("请输入详细地址");
            return;
        }
        map.put("phone", phone);
        map.put("name", receiver);
        map.put("address", detail);
        //省市区
        map.put("province", mPcrList.get(0));
        map.put("city", mPcrList.get(1));
        map.put("district", mPcrList.get(2));


        // The loading dialog is shown before posting and dismissed on every callback path.
        map.put("isDefault", isDefault);
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/addDeliveryAddress?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                dismissDialog();
                // On success, subscribers to RxBus get a refresh message and this screen closes; a
                // failed result shows the server message only when there is one.
                if (response.isSuccess()) {
                    RxBus.getInstance().post(new RxbusMessage("refresh", "addaddress"));
                    TT.show("添加成功");
                    finish();
                } else if (!TextUtils.isEmpty(response.getMessage())) {
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call request, Exception e) {
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            // This error overload only dismisses the dialog and shows no toast.
            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Dropping the saved positions means the next time this screen opens, the popup preselects
        // the located province again.
        MySharedPreference.remove(PROVINCE_POSITION, this);
        MySharedPreference.remove(CITY_POSITION, this);
        MySharedPreference.remove(DISTRICT_POSITION, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a fresh location lookup on each resume, separately from the permission callback.
        getLocation();
    }
}
