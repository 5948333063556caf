/*
 * Screen for placing a repair order for miscellaneous devices. On creation it requests the repair
 * configuration, which fills in the default address and the deposit, decides whether the submit
 * button is enabled, and supplies the arrival dates and time slots for the time picker. The user
 * builds a device list one entry at a time; each entry needs a name and a photo that TakePhoto
 * captures and that is uploaded first, and its code can later be edited in a dialog or the row
 * deleted. The address can be replaced through a picker screen and the visit time through a
 * dialog. Submitting creates the order, then fetches that order's deposit and opens the payment
 * screen with it.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.FixDeviceAdapter;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.dialog.DialogInputDeviceStandard;
import com.alvatix.mamiaomiao.dialog.DialogSelectETA;
import com.alvatix.mamiaomiao.entity.FixEntity;
import com.alvatix.mamiaomiao.entity.FixFacility;
import com.alvatix.mamiaomiao.entity.FixUserInfo;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.entity.fix_time_date.FixDateBean;
import com.alvatix.mamiaomiao.entity.fix_time_date.FixTimeBean;
import com.alvatix.mamiaomiao.fragment.PhotoDialogFragment;
import com.alvatix.mamiaomiao.manager.GlideManager;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import okhttp3.Call;

/**
 * 其他维修 界面
 */
public class FixOthersActivity extends BaseVideoActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Request code for the address picker; onActivityResult matches it to know the returned Intent
     * carries an address bean.
     */
    private static final int REQUEST_ADDRESS = 666;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.txt_address_name)
    TextView txtAddressName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_deposit)
    TextView txtDeposit;
    @BindView(R.id.edit_device_name)
    EditText editDeviceName;
    @BindView(R.id.edit_device_num)
    EditText editDeviceNum;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_select_time)
    AutofitTextView txtSelectTime;
    @BindView(R.id.txt_select_address)
    TextView txtSelectAddress;
    @BindView(R.id.img_select_time)
    ImageView imgSelectTime;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.btn_auth)
    TextView btnAuth;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    /**
     * Adapter over facilities, which is edited in place by this class and by the adapter
     * callbacks.
     */
    private FixDeviceAdapter mAdapter;

    private List<FixFacility> facilities = new ArrayList<>();
    /**
     * Row whose code is being edited; kept in a field because the input dialog and its listener
     * are created once and must write to whichever row was tapped most recently.
     */
    int mSelectPosition;
    private DialogInputDeviceStandard dialogInput;
    private DialogSelectETA dialogSelectETA;

    /**
     * Filled either from the configuration response or from the address picker; commitData refuses
     * to submit while it is empty.
     */
    private String addressId = "";
    /**
     * Set only by the time picker dialog with a non-empty value; required by commitData.
     */
    private String takeTime = "";
    /**
     * Sent as the order "type"; replaced in onCreate by the ORDER_TYPE extra, still falling back
     * to 3 when the extra is absent.
     */
    private int type = 3;
    /**
     * Server path of the last uploaded device photo; required before a device can be added and
     * reset to empty after each add.
     */
    private String mCurrentPicUrl = "";

    /**
     * Filled by getData and handed to the time picker: one bean per selectable arrival date.
     */
    private List<FixDateBean> fixDates = new ArrayList<>();
    /**
     * Ends up holding the time slots of the date with the most slots; see the loop in getData.
     */
    private List<FixTimeBean> fixOrdinaryTimes = new ArrayList<>();
    private List<FixTimeBean> fixSpecialTimes = new ArrayList<>();

    /**
     * Starts this screen with the order type that onCreate reads back and that commitData sends.
     */
    public static void ActionStart(Context context, int mType) {
        Intent intent = new Intent(context, FixOthersActivity.class);
        intent.putExtra("ORDER_TYPE", mType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores TakePhoto's saved state; paired with getTakePhoto().onSaveInstanceState below.
        getTakePhoto().onCreate(savedInstanceState);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        type = getIntent().getIntExtra("ORDER_TYPE", 3);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The trailing true is passed to FixDeviceAdapter as given; the two callbacks let rows
        // request code editing and deletion.
        mAdapter = new FixDeviceAdapter(this, facilities, new FixDeviceAdapter.onChangeDeviceListener() {
            @Override
            public void onEditStandard(int position) {
                mSelectPosition = position;
                // Created lazily once; later taps reuse it and rely on mSelectPosition to target
                // the right row.
                if (dialogInput == null) {
                    dialogInput = new DialogInputDeviceStandard(FixOthersActivity.this, new DialogInputDeviceStandard.onMsgInputListener() {
                        @Override
                        public void onInputedMsg(String msg) {
                            facilities.get(mSelectPosition).setCode(msg);
                            mAdapter.notifyItemChanged(mSelectPosition);
                        }
                    });
                }
                if (!dialogInput.isShowing()) {
                    dialogInput.show();
                    // Pre-fills the dialog with the row's current code, so cancelling or
                    // confirming unchanged keeps it.
                    dialogInput.setMsg(facilities.get(mSelectPosition).getCode());
                }
            }

            @Override
            public void onDelete(int position) {
                facilities.remove(position);
                // A full rebind after removal keeps the positions later passed to the callbacks
                // aligned with list indices.
                mAdapter.notifyDataSetChanged();
            }

        }, true);
        recycler.setAdapter(mAdapter);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        llAddress.setOnClickListener(this);
        txtSelectAddress.setOnClickListener(this);
        txtSelectTime.setOnClickListener(this);
        img.setOnClickListener(this);
        btn.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnAuth.setOnClickListener(this);
        imgSelectTime.setOnClickListener(this);

        getData();
    }

    /**
     * Loads the repair configuration with no request body and applies it to the form under a
     * progress dialog.
     */
    private void getData() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp/find-repair-config", new OKHttpUICallback2.ResultCallback<AppResult2<FixUserInfo>>() {
            @Override
            public void onSuccess(AppResult2<FixUserInfo> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    FixUserInfo data = result.getData();
                    if (data == null) {
                        return;
                    }
                    // The default address id is only taken when present, so an empty server value
                    // does not clear an id already chosen through the picker.
                    if (!TextUtils.isEmpty(data.getAddress().getId())) {
                        addressId = data.getAddress().getId();
                    }
                    // Deposit amount from the server, formatted by ToothUtil.getTwoPrice and
                    // prefixed with the currency sign.
                    txtDeposit.setText("¥ " + ToothUtil.getTwoPrice(data.getFrontMoney()));
                    if (!TextUtils.isEmpty(data.getAddress().getName()) && !TextUtils.isEmpty(data.getAddress().getPhone())) {
                        txtAddressName.setText(data.getAddress().getName() + " " + data.getAddress().getPhone());
                    }
                    if (!TextUtils.isEmpty(data.getAddress().getAddr())) {
                        txtAddress.setText(data.getAddress().getAddr());
                    }

                    // Submitting is allowed only when the server sends no notice title and the
                    // user is authenticated; otherwise the notice panel shows the title, the
                    // submit button is greyed out and disabled, and the authentication button
                    // appears only if the user is not authenticated.
                    if (TextUtils.isEmpty(data.getTitle()) && data.isAuth()) {
                        llInfo.setVisibility(View.GONE);
                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.btn_bg_bigred_alpha_press);
                    } else {
                        llInfo.setVisibility(View.VISIBLE);
                        if (!data.isAuth()) {
                            btnAuth.setVisibility(View.VISIBLE);
                        } else {
                            btnAuth.setVisibility(View.GONE);
                        }
                        txtInfo.setText(data.getTitle());
                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.btn_gray);
                    }
                    // Cleared before refilling so a repeated load does not append duplicates.
                    fixDates.clear();
                    fixOrdinaryTimes.clear();
                    fixSpecialTimes.clear();
                    if (data.getExpectArriveDateTime() != null && !data.getExpectArriveDateTime().isEmpty()) {
                        for (int i = 0; i < data.getExpectArriveDateTime().size(); i++) {
                            FixDateBean bean = new FixDateBean(data.getExpectArriveDateTime().get(i).getDateStr(), data.getExpectArriveDateTime().get(i).getWeekStr(), data.getExpectArriveDateTime().get(i).getReason());
                            // A date that carries a reason is still listed, but flagged as not
                            // selectable.
                            if (!TextUtils.isEmpty(data.getExpectArriveDateTime().get(i).getReason())) {
                                bean.setCantSelect(true);
                            }
                            fixDates.add(bean);
                            // Keeps the slot list of whichever date has the most slots; ties keep
                            // the earlier date. Example: dates with 3, 5 and 4 slots leave the
                            // second date's 5 slots here.
                            if (data.getExpectArriveDateTime().get(i).getPreciseTime().size() > fixOrdinaryTimes.size()) {
                                fixOrdinaryTimes.clear();
                                for (String str : data.getExpectArriveDateTime().get(i).getPreciseTime()) {
                                    fixOrdinaryTimes.add(new FixTimeBean(str));
                                }
                            }
                            // After the first date, fixOrdinaryTimes holds exactly that date's
                            // slots (if it has any), so the special list becomes a copy of the
                            // first date's slots. In the 3, 5, 4 example it holds the 3 slots of
                            // the first date.
                            if (i == 0) {
                                fixSpecialTimes.clear();
                                fixSpecialTimes.addAll(fixOrdinaryTimes);
                            }
                        }
                    }

                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_others;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                // The photo chooser is built once and given the TakePhoto proxy each time;
                // cropping is off, and the result arrives in takeSuccess.
                if (photoDialogFragment == null) {
                    photoDialogFragment = new PhotoDialogFragment();
                }
                photoDialogFragment.setTakePhoto(getTakePhoto());
                photoDialogFragment.setCrop(false);
                photoDialogFragment.show(getFragmentManager(), "dialog");
                break;
            case R.id.btn_add:
                String name = editDeviceName.getText().toString().trim();
                String num = editDeviceNum.getText().toString().trim();
                // The device number may be empty, but a name and an uploaded photo are required.
                if (TextUtils.isEmpty(name)) {
                    toast("请输入设备名称");
                    return;
                }
                if (TextUtils.isEmpty(mCurrentPicUrl)) {
                    toast("请上传设备图片");
                    return;
                }
                FixFacility facility = new FixFacility(name, num, 1, mCurrentPicUrl);
                facilities.add(facility);
                mAdapter.notifyDataSetChanged();
                // Clears the input row, including the photo preview and path, so the next device
                // starts fresh.
                editDeviceName.setText("");
                editDeviceNum.setText("");
                img.setImageResource(R.mipmap.icon_choose_img);
                mCurrentPicUrl = "";
                break;
            case R.id.txt_select_time:
            case R.id.img_select_time:
                // Does nothing until getData has produced dates, so the picker is never opened
                // empty.
                if (fixDates.isEmpty()) {
                    return;
                }
                if (dialogSelectETA == null) {
                    // Built once with the three lists; a picked time is stored only when
                    // non-empty.
                    dialogSelectETA = new DialogSelectETA(this, new DialogSelectETA.onTimeSelectListener() {
                        @Override
                        public void onTimeSelected(String takenTim) {
                            if (!TextUtils.isEmpty(takenTim)) {
                                takeTime = takenTim;
                                txtSelectTime.setText(takeTime);
                            }
                        }
                    }, fixDates, fixOrdinaryTimes, fixSpecialTimes);
                }
                if (!dialogSelectETA.isShowing()) {
                    dialogSelectETA.show();
                }
                break;
            case R.id.btn:
                commitData();
                break;
            case R.id.ll_address:
            case R.id.txt_select_address:
                // The picked address comes back through onActivityResult under REQUEST_ADDRESS.
                startActivityForResult(new Intent(this, ChoiceReceiveAddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.btn_auth:
                IdentificationActivity1.ActionStart(this);
                break;
        }
    }

    /**
     * Checks run in this order: at least one device, then an address, then a time. Each failure
     * shows a message and stops before any request is sent. The remark may be empty.
     */
    private void commitData() {
        List<FixEntity> orderList = new ArrayList<>();
        if (facilities.isEmpty()) {
            toast("请至少添加一件设备");
            return;
        }
        for (FixFacility facility : facilities) {
            // Each device is mapped field by field into the order item shape sent as "items".
            FixEntity orderItemsBean = new FixEntity(facility.getAmount(), facility.getCode(), facility.getName(),
                    facility.getOrderNo(), facility.getPicturePath(), facility.getSearchProductId());
            orderList.add(orderItemsBean);
        }

        String remark = edit.getText().toString();
        if (TextUtils.isEmpty(addressId)) {
            toast("请选择所在地址");
            return;
        }

        if (TextUtils.isEmpty(takeTime)) {
            toast("请选择上门时间");
            return;
        }

        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("addrId", addressId);
        params.put("items", orderList);
        params.put("remark", remark);
        params.put("takeTime", takeTime);
        params.put("type", type);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp/create-order", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // On success the response data is the new order's number, which is needed to
                    // look up its deposit.
                    if (!TextUtils.isEmpty(result.getData())) {
                        findTempOrder(result.getData());
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, params);
    }

    /**
     * Fetches the deposit of the order just created and opens FixPaymentActivity with the order
     * number and that amount; with no data nothing opens.
     */
    private void findTempOrder(final String orderNo) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderNo);
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp/find-temp-order", new OKHttpUICallback2.ResultCallback<AppResult2<FrontMoney>>() {
            @Override
            public void onSuccess(AppResult2<FrontMoney> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        FixPaymentActivity.ActionStart(FixOthersActivity.this, orderNo, result.getData().getFrontMoney(), "", false);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, params);
    }

    /**
     * Response body of the deposit lookup; only frontMoney is read.
     */
    public static class FrontMoney {
        private double frontMoney;

        public double getFrontMoney() {
            return frontMoney;
        }

        public void setFrontMoney(double frontMoney) {
            this.frontMoney = frontMoney;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses dialogs still on screen, since a dialog left showing on a destroyed activity
        // leaks its window.
        if (dialogInput != null && dialogInput.isShowing()) {
            dialogInput.cancel();
        }
        if (dialogSelectETA != null && dialogSelectETA.isShowing()) {
            dialogSelectETA.cancel();
        }
    }

    /**
     * Keeps the part after a "●" separator. Examples: "A●B" gives "B"; "A●" splits to just "A" and
     * gives "A"; "A●B●C" has three parts and gives "A". Null or empty gives "".
     */
    private String getStrNoDot(String orig) {
        if (TextUtils.isEmpty(orig)) {
            return "";
        }
        if (orig.contains("●")) {
            String[] split = orig.split("●");
            if (split.length == 2) {
                return split[1];
            }
            return split[0];
        }
        return orig;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handed to TakePhoto first so camera and gallery results reach it whatever the result
        // code.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            // The picked address replaces both the id used for submission and the displayed name,
            // phone and text; province, city and district go through getStrNoDot before the street
            // address is appended.
            OrderBean.AddressesBean address = data.getParcelableExtra("ADDREESS_BEAN");
            addressId = address.getId();
            txtAddress.setText(getStrNoDot(address.getProvince()) + getStrNoDot(address.getCity()) + getStrNoDot(address.getDistrict()) + address.getAddress());
            txtAddressName.setText(address.getName() + " " + address.getPhone());
        }
    }

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private PhotoDialogFragment photoDialogFragment;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or aborts the call stored in invoke according to the user's answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //获取访问TakePhoto对象
    public TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler, which routes calls through
        // invoke above before they reach TakePhotoImpl; results come back to the take* callbacks
        // of this activity.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Uploads the photo as the multipart field "file" with type "repair". On success the returned
     * path is stored as mCurrentPicUrl and shown in the preview after being prefixed with the
     * image host base.
     */
    private void uploadRealIcon(String filePath) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "repair");
        OkHttpManger.getInstance().uploadFileAndParams("file", "https://api.shop.example/api/upload", new File(filePath), new OKHttpUICallback.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    mCurrentPicUrl = result.getData();
                    if (!TextUtils.isEmpty(mCurrentPicUrl)) {
                        GlideManager.getInstance().loadImg(FixOthersActivity.this, "https://image.shop.example/upload" + mCurrentPicUrl, img);
                    }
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
        }, params);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed image is uploaded; if TakePhoto produced no compressed path, nothing
        // happens.
        String compressPath = result.getImage().getCompressPath();
        if (!TextUtils.isEmpty(compressPath)) {
            uploadRealIcon(compressPath);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {

    }

}
