/*
 * Runs the repair-pickup order screen: one backend request fills the service category tree, the
 * top banner, the free-pickup label and, for a logged-in user, a default pickup address. The user
 * builds device rows in deviceBeanList, which the RecyclerView adapter is given directly, and
 * picks each row's name, brand and type from wheel popups opened through showPopupWindow. A
 * separate pickup screen, started for REQUEST_CODE_PICK_TIME, returns the address, date, time and
 * remark through onActivityResult. commitOrder checks all of this state and posts the order, then
 * opens the order-info screen. The popups list nothing until the first request has filled
 * categoriesBeanList.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_DeviceAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.MySharedPreference;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.DeviceBean;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_chooseBean;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import it.sephiroth.android.library.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PhoneMaintain_DetailActivity extends BaseActivity {

    /**
     * Also used by the nested static BannerViewHolder, which can reach it because it is static.
     */
    private static final String TAG = "PhoneMaintain_DetailAct";
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_pick_text)
    TextView tvPickText;
    @BindView(R.id.tv_pick_up_time)
    TextView tvPickUpTime;

    /**
     * Matched in onActivityResult so that only results from the pickup screen update the pick
     * fields.
     */
    public static final int REQUEST_CODE_PICK_TIME = 9;
    /**
     * BUNDLE_* keys are read from the result intent in onActivityResult. The address id, name and
     * phone come back under literal keys instead.
     */
    public static final String BUNDLE_ADDRESS = "BUNDLE_ADDRESS";
    public static final String BUNDLE_TIME = "BUNDLE_TIME";
    public static final String BUNDLE_DATE = "BUNDLE_DATE";
    public static final String BUNDLE_REMARK = "BUNDLE_REMARK";
    /**
     * Keys for extras written into the intent that opens the pickup screen, so it starts with the
     * current values.
     */
    public static final String ADDRESS_FROM = "ADDRESS_FROM";
    public static final String ADDRESS_FROM_ID = "ADDRESS_FROM_ID";
    public static final String CHOOSE_TIME = "CHOOSE_TIME";
    public static final String MAINTAIN_ADDRESS = "MAINTAIN_ADDRESS";

    /**
     * Starts the screen with no extras; everything it shows comes from the request in initData.
     */
    public static void ActionStart(Context context) {
        Intent intent = new Intent(context, PhoneMaintain_DetailActivity.class);
        context.startActivity(intent);
    }

    private PhoneMaintain_DeviceAdapter adapter;
    /**
     * One entry per device row. The same list object is handed to the adapter and is changed in
     * place by the add button, removeData and the popup confirm button.
     */
    private ArrayList<DeviceBean> deviceBeanList = new ArrayList<>();
    /**
     * Stays null until the first request succeeds, so code that reads it outside the success
     * callback checks for null first.
     */
    private PhoneMaintain_chooseBean dataBean;
    /**
     * Replaced by the response's list, which may be null; showPopupWindow checks for both null and
     * empty before using it.
     */
    private List<PhoneMaintain_chooseBean.ServiceCategoriesBean> categoriesBeanList = new ArrayList<>();
    /**
     * Set either by setDefaultAddres or by the pickup result; commitOrder refuses to submit while
     * it is empty.
     */
    private String pickAddressId;
    private String pickAddress;
    /**
     * pickTime and pickDate come only from the pickup result. commitDate compares pickDate with
     * the text for "tomorrow" to choose the day.
     */
    private String pickTime;
    private String pickDate;
    private String pickRemark;
    /**
     * nameFrom and phoneFrom are only passed on to the pickup screen; they are not part of the
     * submitted order.
     */
    private String nameFrom;
    private String phoneFrom;
    public static final String MAINTAIN_NAME = "MAINTAIN_NAME";
    public static final String MAINTAIN_PHONE = "MAINTAIN_PHONE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run first, because both the request callback and setDeviceAdapter use the
        // bound views.
        ButterKnife.bind(this);

        // The request is asynchronous, so the device list and adapter below are set up at once
        // with one placeholder row, without waiting for data.
        initData();
        deviceBeanList.add(createDefaultDeviceBean());
        setDeviceAdapter();
    }

    private void initData() {
        // The progress dialog opened here is dismissed on success and on both error paths.
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://backend.example/api/rp-index", new OKHttpUICallback2.ResultCallback<AppResult2<PhoneMaintain_chooseBean>>() {
            @Override
            public void onSuccess(AppResult2<PhoneMaintain_chooseBean> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    dataBean = response.getData();
                    // Can be null, which leaves the popups unable to open.
                    categoriesBeanList = dataBean.getServiceCategories();
                    // The default address is filled only when the response says the user is logged
                    // in. Otherwise the pick fields stay null until the pickup screen returns.
                    if (dataBean.isLogin()) {
                        setDefaultAddres();
                    }
                    // Reads the first banner only when the banner list has one.
                    if (dataBean.getBanners() != null && !dataBean.getBanners().isEmpty()) {
                        Picasso.with(PhoneMaintain_DetailActivity.this).load("https://media.example/upload" + dataBean.getBanners().get(0).getPicturePath())
                                .into(imgTop);
                    }
                    // The pickup label gets a free-postage suffix when the response's isFreeTake
                    // flag is set.
                    tvPickText.setText(dataBean.isFreeTake() ? "上门取件（免邮费）" : "上门取件");
                } else {
                    // A failed response shows its message only when the message is non-empty.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        TT.show(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
            }
        }, null);
    }

    /**
     * Takes the first saved address. Province, city and district are each stored as text split by
     * "●", and the part after the first "●" is used. For example, province "x●A", city "y●B",
     * district "z●C" and address "D" give pickAddress "ABCD".
     */
    private void setDefaultAddres() {
        if (dataBean.getAddresses() != null && dataBean.getAddresses().size() > 0) {
            Log.e(TAG, "setDefaultAddres: " + dataBean.getAddresses().toString());
            Gson gson = new Gson();
            // The list's toString output is parsed again as JSON into AddressesBean objects, so
            // this works only when that output is valid JSON for the type.
            List<PhoneMaintain_chooseBean.AddressesBean> resultList = gson.fromJson(dataBean.getAddresses().toString(), new TypeToken<List<PhoneMaintain_chooseBean.AddressesBean>>() {
            }.getType());
            PhoneMaintain_chooseBean.AddressesBean addressesBean = resultList.get(0);
            String province = addressesBean.getProvince();
            String city = addressesBean.getCity();
            String district = addressesBean.getDistrict();
            String[] split = province.split("●");
            String[] split1 = city.split("●");
            // A null district becomes an empty array, which the next check then replaces.
            String[] split2 = district == null ? new String[0] : district.split("●");
            // With zero or one part there is no index 1, so two empty strings are used. A district
            // of "z" then adds "" and the address reads province, city, street.
            if (split2.length == 0 || split2.length == 1) {
                split2 = new String[]{"", ""};
            }
            // The parts are joined without separators.
            pickAddress = String.valueOf(split[1] + split1[1] + split2[1] + addressesBean.getAddress());
            pickAddressId = addressesBean.getId();
            nameFrom = addressesBean.getName();
            phoneFrom = addressesBean.getPhone();
        }
    }

    /**
     * commitOrder treats the placeholder text in name, brand or type, and a count of 0, as not
     * chosen. The row must be edited before the order can be submitted.
     */
    private DeviceBean createDefaultDeviceBean() {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setDeviceBrand("请选择");
        deviceBean.setDeviceName("请选择");
        deviceBean.setDeviceCount(0);
        deviceBean.setDeviceType("请选择");
        return deviceBean;
    }

    private void setDeviceAdapter() {
        // Turned off so the list scrolls with the surrounding page instead of on its own.
        rvDevice.setNestedScrollingEnabled(false);
        adapter = new PhoneMaintain_DeviceAdapter(PhoneMaintain_DetailActivity.this, deviceBeanList);
        rvDevice.setLayoutManager(new WrapContentLinearLayoutManager(PhoneMaintain_DetailActivity.this, RecyclerView.VERTICAL, false));
        rvDevice.setAdapter(adapter);
    }

    /**
     * 删除适配器上的一条数据
     */
    public void removeData(int position) {//删除的方法
        // position must be a valid index into deviceBeanList. The adapter shares this list, so a
        // full notify is enough to refresh it.
        deviceBeanList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for every clickable view in the layout, dispatched by view id.
     */
    @OnClick({R.id.rl_change_order, R.id.rl_pick_up, R.id.img_back, R.id.tv_add_device, R.id.tv_maintain_info, R.id.tv_maintain_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            //修改订单处
            case R.id.rl_change_order:
                intoMyPhoneMaintainOrder();
                break;

            case R.id.rl_pick_up:
                // The pickup screen gets all current pick values so it can show them. Its result
                // comes back through onActivityResult with REQUEST_CODE_PICK_TIME.
                Intent intent = new Intent(PhoneMaintain_DetailActivity.this, PhoneMaintain_PickupActivity.class);
                intent.putExtra(ADDRESS_FROM, pickAddress);
                intent.putExtra(ADDRESS_FROM_ID, pickAddressId);
                intent.putExtra("NAME_FROM", nameFrom);
                intent.putExtra("PHONE_FROM", phoneFrom);
                intent.putExtra(CHOOSE_TIME, pickTime);
                intent.putExtra("CHOOSE_DATA", pickDate);
                // Before the first request has succeeded dataBean is null and these extras are
                // passed as null.
                intent.putExtra(MAINTAIN_ADDRESS, dataBean != null ? dataBean.getAddress() : null);
                intent.putExtra(MAINTAIN_NAME, dataBean != null ? dataBean.getConsignee() : null);
                intent.putExtra(MAINTAIN_PHONE, dataBean != null ? dataBean.getPhone() : null);
                intent.putExtra("MAINTAIN_REMARK", pickRemark);
                // The hint is hidden as soon as the pickup screen opens, whether or not a result
                // comes back.
                tvChoose.setVisibility(View.GONE);
                startActivityForResult(intent, REQUEST_CODE_PICK_TIME);
                break;

            case R.id.tv_add_device:
                // Adds a new placeholder row. The adapter is given the same list object again,
                // then fully refreshed.
                deviceBeanList.add(createDefaultDeviceBean());
                adapter.setDeviceBeanList(deviceBeanList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_maintain_info:
                // Opens the repair-notes page; the extras are a title and a relative link path.
                Intent intent2 = new Intent(this, FourOralActivity.class);
                intent2.putExtra("title", "维修说明");
                intent2.putExtra("link", "/repairNotice");
                startActivity(intent2);
                break;
            case R.id.tv_maintain_order:
                commitOrder();
                break;
        }
    }

    private void intoMyPhoneMaintainOrder() {
        // Uses the token stored in shared preferences as the login check. An empty or missing
        // token opens the login screen instead.
        if (!TextUtils.isEmpty(MySharedPreference.get("token", "", this))) {
            PhoneMaintain_MyOrderActivity.ActionStart(PhoneMaintain_DetailActivity.this, "SELLES_ORDER");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    private void commitOrder() {
        // Checks run in this order: logged in, at least one row, then each row's name, brand, type
        // and count, then address, then time. The first failure shows a message and stops. For
        // example, a second row without a brand gives the message for device number i + 1 = 2.
        if (Utils.isLogin(this)) {
            if (deviceBeanList == null || deviceBeanList.size() == 0) {
                TT.show("未添加设备");
            } else {
                for (int i = 0; i < deviceBeanList.size(); i++) {
                    if (TextUtils.equals("请选择", deviceBeanList.get(i).getDeviceName())) {
                        TT.show("第" + (i + 1) + "个设备名称不能为空");
                        return;
                    } else if (TextUtils.equals("请选择", deviceBeanList.get(i).getDeviceBrand())) {
                        TT.show("第" + (i + 1) + "个设备品牌不能为空");
                        return;
                    } else if (TextUtils.equals("请选择", deviceBeanList.get(i).getDeviceType())) {
                        TT.show("第" + (i + 1) + "个设备型号不能为空");
                        return;
                    } else if (deviceBeanList.get(i).getDeviceCount() <= 0) {
                        TT.show("第" + (i + 1) + "个设备数量不能为0");
                        return;
                    }
                }
                //检查设备信息通过
                if (TextUtils.isEmpty(pickAddressId)) {
                    TT.show("请选择取件地址");
                    return;
                }
                // Both parts are needed, because the take time is built from the date label and
                // the time text.
                if (TextUtils.isEmpty(pickTime) || TextUtils.isEmpty(pickDate)) {
                    TT.show("请选择取件时间");
                    return;
                }
                List<CommitDeviceBean> commitDeviceList = new ArrayList<>();
                // Each row becomes one "items" element; the numeric ids are sent as strings
                // through String.valueOf.
                for (DeviceBean d : deviceBeanList) {
                    CommitDeviceBean bean = new CommitDeviceBean();
                    bean.setAmount(d.getDeviceCount());
                    bean.setServiceBrandId(String.valueOf(d.getDeviceBrandId()));
                    bean.setServiceModelId(String.valueOf(d.getDeviceTypeId()));
                    bean.setServiceNameId(String.valueOf(d.getDeviceNameId()));
                    commitDeviceList.add(bean);
                }
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("addrId", pickAddressId);
                paramMap.put("items", commitDeviceList);
                paramMap.put("remark", pickRemark);
                // takeTime is today's or tomorrow's date as yyyy-MM-dd, then a space, then
                // pickTime as returned by the pickup screen.
                paramMap.put("takeTime", commitDate() + " " + pickTime);
                showDialog();
                OkHttpManger.getInstance().postJsonRx("https://backend.example/authapi/rp/create-order", new OKHttpUICallback2.ResultCallback<AppResult>() {
                    @Override
                    public void onSuccess(AppResult response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // commitDate is called again here, so the date shown on the next
                            // screen is recomputed when the response arrives. This screen then
                            // finishes so going back does not return to the filled form.
                            PhoneMaintain_OrderInfoActivity.ActionStart(PhoneMaintain_DetailActivity.this, String.valueOf(response.getData()), deviceBeanList,
                                    commitDate() + " " + pickTime);
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                TT.show(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        TT.show("网络错误，订单提交失败");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissDialog();
                        TT.show("网络错误，订单提交失败");
                    }
                }, paramMap);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    /**
     * Returns today's date unless pickDate equals the "tomorrow" label, in which case one day is
     * added. Any other label, including null, gives today. Calendar.add rolls over months and
     * years, so the last day of a month plus one becomes the first day of the next month.
     */
    private String commitDate() {
        Date currentDate = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        if (TextUtils.equals("明天",pickDate)) {
            calendar.add(Calendar.DATE, 1);
        }
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Body element sent in the order's "items" list, one per device row. The Parcelable code
     * writes and reads the four fields in the same order.
     */
    public static class CommitDeviceBean implements Parcelable {
        /**
         * amount : 2
         * serviceBrandId : 1111
         * serviceModelId : eeee
         * serviceNameId : 2222
         */

        private int amount;
        private String serviceBrandId;
        private String serviceModelId;
        private String serviceNameId;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getServiceBrandId() {
            return serviceBrandId;
        }

        public void setServiceBrandId(String serviceBrandId) {
            this.serviceBrandId = serviceBrandId;
        }

        public String getServiceModelId() {
            return serviceModelId;
        }

        public void setServiceModelId(String serviceModelId) {
            this.serviceModelId = serviceModelId;
        }

        public String getServiceNameId() {
            return serviceNameId;
        }

        public void setServiceNameId(String serviceNameId) {
            this.serviceNameId = serviceNameId;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must keep the same field order as the Parcel constructor below, or reading would
            // assign values to the wrong fields.
            dest.writeInt(this.amount);
            dest.writeString(this.serviceBrandId);
            dest.writeString(this.serviceModelId);
            dest.writeString(this.serviceNameId);
        }

        public CommitDeviceBean() {
        }

        protected CommitDeviceBean(Parcel in) {
            this.amount = in.readInt();
            this.serviceBrandId = in.readString();
            this.serviceModelId = in.readString();
            this.serviceNameId = in.readString();
        }

        /**
         * Lets the platform rebuild instances and arrays from a Parcel through the Parcel
         * constructor.
         */
        public static final Creator<CommitDeviceBean> CREATOR = new Creator<CommitDeviceBean>() {
            @Override
            public CommitDeviceBean createFromParcel(Parcel source) {
                return new CommitDeviceBean(source);
            }

            @Override
            public CommitDeviceBean[] newArray(int size) {
                return new CommitDeviceBean[size];
            }
        };
    }


    /**
     * whichOne picks the level: 1 lists category names, 2 lists the brands of the current name,
     * and any other value lists the types of the current brand. The current texts name, brand and
     * type are looked up in the tree so the wheel opens on them. Confirming writes the choice into
     * both the holder's views and deviceBeanList at position.
     */
    public void showPopupWindow(String name, String brand, String type, int whichOne, PhoneMaintain_DeviceAdapter.MyViewHolder holder, int position) {
        if (categoriesBeanList != null && categoriesBeanList.size() > 0) {
            // The screen is darkened here and made light again in the dismiss listener, which runs
            // however the popup closes.
            ScreenDarkenAndLight.screenDarken(this);
            //1.显示PopupWindow
            View popupView = LayoutInflater.from(this)
                    .inflate(R.layout.popup_one_level_linkage, null);
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Setting a background drawable together with setOutsideTouchable lets a touch outside
            // the popup close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            TextView tv_cancel = popupView.findViewById(R.id.tv_popup_three_level_linkage_cancel);
            TextView tv_sure = popupView.findViewById(R.id.tv_popup_three_level_linkage_sure);
            WheelPicker wp = popupView.findViewById(R.id.wp_popup_three_level_linkage_city);
            wp.setSelectedItemTextColor(Color.parseColor("#28b97e"));
            /*
             * 设置数据
             * @whichOne
             * 1为设备名称
             * 2为设备品牌
             * 3为设备型号
             * */

            namePosition = 0;
            brandPosition = 0;
            typePosition = 0;
            for (int i = 0; i < categoriesBeanList.size(); i++) {
                if (TextUtils.equals(categoriesBeanList.get(i).getName(), name)) {
                    namePosition = i;
                }
            }
            if (namePosition != -1) {
                // Stored in fields so that the confirm listener indexes the same lists that filled
                // the wheel.
                subsBeanXList = categoriesBeanList.get(namePosition).getSubs();
                for (int i = 0; i < subsBeanXList.size(); i++) {
                    if (TextUtils.equals(brand, subsBeanXList.get(i).getName())) {
                        brandPosition = i;
                    }
                }

                if (brandPosition != -1) {
                    subsBeanList = subsBeanXList.get(brandPosition).getSubs();
                    for (int i = 0; i < subsBeanList.size(); i++) {
                        if (TextUtils.equals(subsBeanList.get(i).getName(), type)) {
                            typePosition = i;
                        }
                    }
                }
            }
            if (whichOne == 1) {
                List<String> nameList = new ArrayList<>();
                for (PhoneMaintain_chooseBean.ServiceCategoriesBean bean : categoriesBeanList) {
                    nameList.add(bean.getName());
                }
                wp.setData(nameList);
                wp.setSelectedItemPosition(namePosition);
            } else if (whichOne == 2) {
                List<String> brandList = new ArrayList<>();
                for (PhoneMaintain_chooseBean.ServiceCategoriesBean.SubsBeanX b : subsBeanXList) {
                    brandList.add(b.getName());
                }
                wp.setData(brandList);
                wp.setSelectedItemPosition(brandPosition);
            } else {
                List<String> typeList = new ArrayList<>();
                for (PhoneMaintain_chooseBean.ServiceCategoriesBean.SubsBeanX.SubsBean c : subsBeanList) {
                    typeList.add(c.getName());
                }
                wp.setData(typeList);
                wp.setSelectedItemPosition(typePosition);
            }

            View parent = LayoutInflater.from(this).inflate(R.layout.activity_phone_maintain_detail, null);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            //设置取消按钮
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            //设置确定按钮
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
                     * 根据选择的position找到所选的数据
                     * 选择动作
                     * */
                    if (whichOne == 1) {
                        // namePosition is read from the field when the button is clicked and
                        // compared with the wheel, so an unchanged selection keeps the row's brand
                        // and type.
                        int currentItemPosition = wp.getCurrentItemPosition();

                        // Changing the name makes the brand and type labels and the DeviceBean's
                        // brand and type go back to the placeholder.
                        if (currentItemPosition != namePosition) {
                            holder.tvDeviceBrand.setText("请选择");
                            holder.tvDeviceType.setText("请选择");
                            deviceBeanList.get(position).setDeviceBrand("请选择");
                            deviceBeanList.get(position).setDeviceType("请选择");
                        }
                        // The wheel index maps straight into categoriesBeanList because the wheel
                        // was filled in that order. Index 2 stores category 2's name and id.
                        String selectName = categoriesBeanList.get(currentItemPosition).getName();
                        holder.tvDeviceName.setText(selectName);
                        deviceBeanList.get(position).setDeviceName(selectName);
                        deviceBeanList.get(position).setDeviceNameId(categoriesBeanList.get(currentItemPosition).getId());
                    } else if (whichOne == 2) {
                        int currentItemPosition = wp.getCurrentItemPosition();
                        // Changing the brand resets the type label and the bean's stored type in
                        // the same way.
                        if (brandPosition != currentItemPosition) {
                            holder.tvDeviceType.setText("请选择");
                            deviceBeanList.get(position).setDeviceType("请选择");
                        }
                        // The brand is taken from subsBeanXList, the brands of the name that was
                        // current when the popup opened.
                        String selectBrand = subsBeanXList.get(currentItemPosition).getName();
                        holder.tvDeviceBrand.setText(selectBrand);
                        deviceBeanList.get(position).setDeviceBrand(selectBrand);
                        deviceBeanList.get(position).setDeviceBrandId(subsBeanXList.get(currentItemPosition).getId());
                    } else {
                        // The type level can be empty for a brand, so the list is checked before
                        // the wheel position is used.
                        if (subsBeanList != null && subsBeanList.size() > 0 && subsBeanList.get(wp.getCurrentItemPosition()) != null) {
                            String selectType = subsBeanList.get(wp.getCurrentItemPosition()).getName();
                            holder.tvDeviceType.setText(selectType);
                            deviceBeanList.get(position).setDeviceType(selectType);
                            deviceBeanList.get(position).setDeviceTypeId(subsBeanList.get(wp.getCurrentItemPosition()).getId());
                        }
                    }


                    // Closing here also triggers the dismiss listener, which makes the screen
                    // light again.
                    popupWindow.dismiss();
                }
            });

            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ScreenDarkenAndLight.screenLight(PhoneMaintain_DetailActivity.this);
                }
            });
        }
    }


    /**
     * Shared by showPopupWindow and its button listeners. Each popup call overwrites these lists
     * and the three positions below.
     */
    List<PhoneMaintain_chooseBean.ServiceCategoriesBean.SubsBeanX> subsBeanXList = new ArrayList<>();

    List<PhoneMaintain_chooseBean.ServiceCategoriesBean.SubsBeanX.SubsBean> subsBeanList = new ArrayList<>();
    /**
     * The -1 start values are replaced by 0 each time a popup opens.
     */
    int namePosition = -1;
    int brandPosition = -1;
    int typePosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PICK_TIME) {
                pickAddress = data.getStringExtra(BUNDLE_ADDRESS);
                pickAddressId = data.getStringExtra("ADDRESS_ID");
                pickTime = data.getStringExtra(BUNDLE_TIME);
                pickDate = data.getStringExtra(BUNDLE_DATE);
                pickRemark = data.getStringExtra(BUNDLE_REMARK);
                // The summary shows date, time and address separated by two spaces each; a null
                // value prints as "null".
                tvPickUpTime.setText(pickDate + "  " + pickTime + "  " + pickAddress);
                nameFrom = data.getStringExtra("BUNDLE_NAME_FROM");
                phoneFrom = data.getStringExtra("BUNDLE_PHONE_FROM");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_maintain_detail;
    }


    /**
     * Banner page holder for the MZBanner view: createView inflates the item and keeps its
     * ImageView, which onBind then loads. The view must therefore be created before it is bound.
     */
    public static class BannerViewHolder implements MZViewHolder<PhoneMaintain_chooseBean.BannersBean> {
        private ImageView mImageView;

        //  创建View
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        //  绑定数据
        @Override
        public void onBind(Context context, int position, PhoneMaintain_chooseBean.BannersBean data) {
            // The picture path from the data is appended to the fixed media prefix, the same way
            // the top image is built in initData.
            String bannerPath = "https://media.example/upload" + data.getPicturePath();
            Log.e(TAG, "onBind: " + bannerPath);
            // If loading fails, a fixed drawable is shown in its place.
            Picasso.with(context).load(bannerPath).error(R.mipmap.bg_grzx).into(mImageView);
        }
    }


}
