/*
 * Runs an Android screen where the user writes a new transfer listing or edits an existing one:
 * title, description, price, phone, region and photos. onCreate reads an id extra and either loads
 * that listing with getData or, when the id is empty, fills region and phone from account base
 * info with getLocationData. Photos go from the TakePhoto dialog to takeSuccess, then
 * uploadRealIcon, and each string the upload returns is appended to pics, which the grid adapter
 * shows. The province, city and county fields are set by the picker, getData or getLocationData,
 * and commitData posts them with the rest of the form; on success it returns to
 * SocialMyUnsUsedActivity.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialPatientPicAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogAddressPickerNoEmpty;
import com.alvatix.mamiaomiao.entity.SocialIdle;
import com.alvatix.mamiaomiao.fragment.PhotoDialogFragment;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//社交我要转让
public class SocialPostUnUsedActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.recycler)
    RecyclerView recyclerPic;
    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    /**
     * takePhoto is created lazily by getTakePhoto; invokeParam holds a permission request that is
     * waiting for onRequestPermissionsResult.
     */
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private PhotoDialogFragment photoDialogFragment;
    private SocialPatientPicAdapter picAdapter;
    private DialogAddressPickerNoEmpty addressPicker;

    /**
     * The same list object is handed to picAdapter, and each change here is followed by
     * notifyDataSetChanged so the grid matches it.
     */
    private List<String> pics = new ArrayList<>();
    //省市区
    private String city = "";
    private String province = "";
    private String county = "";

    /**
     * Empty means a new listing, non-empty means editing; it is sent as "id" in the save request
     * either way.
     */
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_post_unused;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto must receive the saved state before any capture result can arrive, so it is
        // restored first.
        getTakePhoto().onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing extra is turned into "" so the emptiness check below and the "id" value in the
        // save map never see null.
        id = getIntent().getStringExtra(Constant.PATIENTID);
        if (id == null) {
            id = "";
        }
        // The add callback reuses one PhotoDialogFragment and turns cropping off; the chosen image
        // reaches takeSuccess through the TakePhoto instance passed to it.
        picAdapter = new SocialPatientPicAdapter(this, pics, new SocialPatientPicAdapter.onAddPicListener() {
            @Override
            public void onAddPic() {
                if (photoDialogFragment == null) {
                    photoDialogFragment = new PhotoDialogFragment();
                }
                photoDialogFragment.setTakePhoto(getTakePhoto());
                photoDialogFragment.setCrop(false);
                photoDialogFragment.show(getFragmentManager(), "dialog");
            }
        }, false);

        // Each selection overwrites all three region fields and shows them joined by spaces, for
        // example "A B C".
        addressPicker = new DialogAddressPickerNoEmpty(this, new DialogAddressPickerNoEmpty.onAddressSelectListener() {
            @Override
            public void onAddressSelected(String sprovince, String scity, String area) {
                province = sprovince;
                city = scity;
                county = area;
                txtLocation.setText(province + " " + city + " " + county);
            }
        });

        recyclerPic.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPic.setAdapter(picAdapter);

        txtLocation.setOnClickListener(this);
        imgSend.setOnClickListener(this);

        // Editing loads the stored listing; a new listing only gets prefilled region and phone.
        if (!TextUtils.isEmpty(id)) {
            getData(id);
        } else {
            getLocationData();
        }
    }

    /**
     * Response shape of the base-info call; address can be null and any part of it can be empty.
     */
    public static class SocialBaseInfo {

        /**
         * address : {"province":"","city":"","area":""}
         * phone :
         */

        private AddressBean address;
        private String phone;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public static class AddressBean {
            /**
             * province :
             * city :
             * area :
             */

            private String area;
            private String province;
            private String city;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }

    /**
     * If any of the three address parts is missing the label shows a prompt and stays clickable;
     * otherwise the region is filled in and the label is disabled, so the picker cannot change it.
     * The phone is prefilled only when the server sends one.
     */
    private void getLocationData() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/discovery-transfer/base-info", new OKHttpUICallback2.ResultCallback<AppResult2<SocialBaseInfo>>() {
            @Override
            public void onSuccess(AppResult2<SocialBaseInfo> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    SocialBaseInfo data = result.getData();
                    if (data.getAddress() == null || TextUtils.isEmpty(data.getAddress().getProvince()) || TextUtils.isEmpty(data.getAddress().getCity())
                            || TextUtils.isEmpty(data.getAddress().getArea())) {
                        txtLocation.setText("请选择");
                        txtLocation.setEnabled(true);
                    } else {

                        province = data.getAddress().getProvince();
                        city = data.getAddress().getCity();
                        county = data.getAddress().getArea();
                        txtLocation.setText(data.getAddress().getProvince() + " " + data.getAddress().getCity() + " " + data.getAddress().getArea());
                        txtLocation.setEnabled(false);
                    }

                    if (!TextUtils.isEmpty(data.getPhone())) {
                        editPhone.setText(data.getPhone());
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    // Every failed result in this activity, after its message is toasted, is also
                    // passed to ChatUtil.checkAuth.
                    ChatUtil.checkAuth(result, SocialPostUnUsedActivity.this);
                }
            }


            @Override
            public void onError(Call call, Exception e) {
                // The Call-based error shows a network-error toast, while the Throwable variant
                // only logs; both dismiss the loading dialog.
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }

        }, null);
    }


    /**
     * Sends the listing id as "transferId" and fills every form field from the returned
     * SocialIdle.
     */
    private void getData(String id) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("transferId", id);

        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/discovery-transfer/detail", new OKHttpUICallback2.ResultCallback<AppResult2<SocialIdle>>() {
            @Override
            public void onSuccess(AppResult2<SocialIdle> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    SocialIdle data = result.getData();
                    editTitle.setText(data.getTransferTitle());
                    editDesc.setText(data.getTransferDesc());
                    editPrice.setText(ToothUtil.getTwoPrice(data.getPrice()));

                    // The switch checked means the phone is hidden: commitData sends a phone only
                    // when the switch is off, so a listing with no stored phone loads with the
                    // switch on.
                    if (!TextUtils.isEmpty(data.getPhone())) {
                        editPhone.setText(data.getPhone());
                        switchBtn.setChecked(false);
                    } else {
                        switchBtn.setChecked(true);
                    }
                    province = data.getProvince();
                    city = data.getCity();
                    county = data.getArea();
                    txtLocation.setText(data.getProvince() + " " + data.getCity() + " " + data.getArea());
                    // The region of an existing listing is locked, like a complete base-info
                    // address.
                    txtLocation.setEnabled(false);
                    pics.clear();
                    // split(";") on "" would give one empty entry, so the empty case is skipped;
                    // "a.jpg;b.jpg" becomes two entries.
                    if (!data.getPhotos().isEmpty()) {
                        pics.addAll(Arrays.asList(data.getPhotos().split(";")));
                    }
                    picAdapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialPostUnUsedActivity.this);
                }
            }


            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }

        }, map);
    }

    @Override
    public void onClick(View v) {
        // Only the location label and the send button are registered with this listener.
        switch (v.getId()) {
            case R.id.txt_location:
                if (addressPicker != null) {
                    addressPicker.show();
                }
                break;

            case R.id.img_send:
                commitData();
                break;

        }

    }

    /**
     * Checks run in order and the first failure toasts and returns, so only one message appears
     * per tap.
     */
    private void commitData() {
        String title = editTitle.getText().toString().trim();
        String desc = editDesc.getText().toString().trim();
        String price = editPrice.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            toast("请输入转让标题");
            return;
        }

        if (TextUtils.isEmpty(desc)) {
            toast("请输入转让描述");
            return;
        }

        if (TextUtils.isEmpty(price)) {
            toast("请输入商品价格");
            return;
        }

        // A price that is not a number stops the submit with no toast from this method.
        if (!(ToothUtil.isDoubleType(price))) {
            return;
        }

        // 99999999.99 is the largest accepted price; 100000000 is rejected.
        if (!TextUtils.isEmpty(price) && Double.valueOf(price) > 99999999.99) {
            toast("商品价格不能大于1亿");
            return;
        }

        if (pics.isEmpty()) {
            toast("至少上传一张图片");
            return;
        }

        // Only province is checked; city and county are sent as they stand.
        if (TextUtils.isEmpty(province)) {
            toast("请选择所在地区");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("area", county);
        map.put("city", city);
        // Coordinates are always sent as 0.0.
        map.put("latitude", 0.0);
        map.put("longitude", 0.0);
        // An empty phone or a checked switch both send "".
        if (!TextUtils.isEmpty(phone) && !switchBtn.isChecked()) {
            map.put("phone", phone);
        } else {
            map.put("phone", "");
        }
        // pics is non-empty here because of the earlier check, so "photos" is always present.
        if (!pics.isEmpty()) {
            map.put("photos", spliListToStr(pics));
        }
        map.put("price", price);
        map.put("province", province);
        map.put("transferDesc", desc);
        map.put("transferTitle", title);
        map.put("id", id);

        // On success the list screen is started with FLAG_ACTIVITY_CLEAR_TOP and this screen
        // finishes; a failure keeps the form for another try.
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/discovery-transfer/save", new OKHttpUICallback2.ResultCallback<AppResult2<Void>>() {
            @Override
            public void onSuccess(AppResult2<Void> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    Intent intent = new Intent(SocialPostUnUsedActivity.this, SocialMyUnsUsedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    ChatUtil.checkAuth(result, SocialPostUnUsedActivity.this);
                }
            }


            @Override
            public void onError(Call call, Exception e) {

                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {

                dismissDialog();
            }

        }, map);
    }

    /**
     * Joins with ';' and drops the trailing separator, the reverse of the split in getData:
     * ["a","b"] gives "a;b;" and then "a;b". An empty list gives "" and skips the substring, which
     * would otherwise fail at length -1.
     */
    private String spliListToStr(List<String> pics) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String p : pics) {
            stringBuilder.append(p);
            stringBuilder.append(";");
        }
        String result = stringBuilder.toString();
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * A WAIT result means the system permission dialog is open; the request is kept so
     * handlePermissionsResult can resume it.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // TakePhoto saves its own state into the same bundle so a pending capture survives a
        // restart.
        getTakePhoto().onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture and gallery results are routed to TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Uses the invokeParam stored by invoke to continue or abandon the pending photo action.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The instance is wrapped by TakePhotoInvocationHandler bound to this activity, so its
        // calls go through invoke for permission checks; creating it once keeps state and results
        // tied to one object.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Uploads the file under the "file" part with type "transfer"; the returned string is appended
     * to pics. Failures only toast and are not passed to checkAuth.
     */
    private void uploadRealIcon(final String filePath) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "transfer");


        OkHttpManger.getInstance().uploadFileAndParams("file", "https://api.example/api/upload", new File(filePath), new OKHttpUICallback.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {

                dismissDialog();
                if (result.isSuccess()) {
                    pics.add(result.getData());
                    picAdapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        TT.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, map);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed image path is uploaded; an empty path uploads nothing.
        String url = result.getImage().getCompressPath();
        if (!TextUtils.isEmpty(url)) {
            uploadRealIcon(url);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library's failure message is shown as given.
        toast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
