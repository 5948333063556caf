/*
 * Builds the appointment form for the devices handed over by the device picker, then turns it into
 * a temporary order and opens payment. onCreate reads the device list and order type from the
 * intent, closing at once if the list is empty, and getData then loads the default address,
 * deposit, eligibility message and selectable arrival dates and times. The user sets the address
 * through onActivityResult and the time through DialogSelectETA. commitData requires devices, an
 * address and a time, posts the order, and passes the returned id to findTempOrder, which fetches
 * the deposit and launches FixPaymentActivity; addressId and takeTime are the shared state those
 * steps fill and commitData reads.
 */
package com.alvatix.mamiaomiao.activity;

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
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.dialog.DialogSelectETA;
import com.alvatix.mamiaomiao.entity.FixEntity;
import com.alvatix.mamiaomiao.entity.FixFacility;
import com.alvatix.mamiaomiao.entity.FixUserInfo;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.entity.fix_time_date.FixDateBean;
import com.alvatix.mamiaomiao.entity.fix_time_date.FixTimeBean;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import okhttp3.Call;

/**
 * 填写预约信息
 */
public class FixOwnActivity extends BaseVideoActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.btn_auth)
    TextView btnAuth;
    @BindView(R.id.txt_address_name)
    TextView txtAddressName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_select_address)
    TextView txtSelectAddress;
    @BindView(R.id.txt_deposit)
    TextView txtDeposit;
    @BindView(R.id.txt_select_time)
    AutofitTextView txtSelectTime;
    @BindView(R.id.img_select_time)
    ImageView imgSelectTime;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Devices taken from the intent; the adapter shows this same list, so deletions through
     * onDelete change what commitData submits.
     */
    private List<FixFacility> facilities = new ArrayList<>();
    private FixDeviceAdapter mAdapter;
    /**
     * Empty until getData or an address result fills it; commitData refuses to submit while it is
     * empty.
     */
    private String addressId = "";
    /**
     * Set only by the time dialog, and only with non-empty text; commitData requires it.
     */
    private String takeTime = "";
    /**
     * Defaults to 3 when the intent has no ORDER_TYPE, and is sent unchanged as the order's type
     * field.
     */
    private int type = 3;
    /**
     * Built on the first time tap and reused afterwards, so the date and time lists passed at
     * construction are the ones it receives.
     */
    private DialogSelectETA dialogSelectETA;
    /**
     * One entry per date returned by the server, in server order.
     */
    private List<FixDateBean> fixDates = new ArrayList<>();
    private List<FixTimeBean> fixOrdinaryTimes = new ArrayList<>();
    /**
     * A copy of the first date's times: with sizes 3, 5 and 5 it keeps the three times of date
     * one.
     */
    private List<FixTimeBean> fixSpecialTimes = new ArrayList<>();

    /**
     * Request code matched in onActivityResult to recognise the address-picker result.
     */
    private static final int REQUEST_ADDRESS = 666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only replaces the initial empty list when the extra is actually present.
        if (getIntent().getParcelableArrayListExtra("ORDER_DATA") != null)
            facilities = getIntent().getParcelableArrayListExtra("ORDER_DATA");

        // With no device the form has nothing to submit, so the screen closes before any view
        // wiring or network call.
        if (facilities == null || facilities.isEmpty()) {
            toast("data error");
            finish();
            return;
        }

        type = getIntent().getIntExtra("ORDER_TYPE", 3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // onEditStandard does nothing here. onDelete removes the item from the shared list and
        // redraws the whole list, and removing the last device closes the screen, keeping the
        // non-empty rule from onCreate.
        mAdapter = new FixDeviceAdapter(this, facilities, new FixDeviceAdapter.onChangeDeviceListener() {
            @Override
            public void onEditStandard(int position) {

            }

            @Override
            public void onDelete(int position) {
                facilities.remove(position);
                mAdapter.notifyDataSetChanged();
                if (facilities.isEmpty()) finish();
            }
        }, false);
        recycler.setAdapter(mAdapter);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);


        llAddress.setOnClickListener(this);
        txtSelectAddress.setOnClickListener(this);
        txtSelectTime.setOnClickListener(this);
        btn.setOnClickListener(this);
        btnAuth.setOnClickListener(this);
        imgSelectTime.setOnClickListener(this);

        getData();
    }

    /**
     * Fetches the user's appointment config with no request body, showing a progress dialog that
     * every callback dismisses.
     */
    private void getData() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp/find-repair-config", new OKHttpUICallback2.ResultCallback<AppResult2<FixUserInfo>>() {
            @Override
            public void onSuccess(AppResult2<FixUserInfo> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    FixUserInfo data = response.getData();
                    if (data == null) return;

                    // An empty server address id leaves addressId unchanged, so the form stays
                    // unsubmittable until the user picks an address.
                    if (!TextUtils.isEmpty(data.getAddress().getId())) addressId = data.getAddress().getId();

                    // Deposit is formatted by ToothUtil.getTwoPrice and prefixed with a currency
                    // sign.
                    txtDeposit.setText("¥ " + ToothUtil.getTwoPrice(data.getFrontMoney()));

                    if (!TextUtils.isEmpty(data.getAddress().getName()) && !TextUtils.isEmpty(data.getAddress().getPhone()))
                        txtAddressName.setText(data.getAddress().getName() + " " + data.getAddress().getPhone());

                    if (!TextUtils.isEmpty(data.getAddress().getAddr()))
                        txtAddress.setText(data.getAddress().getAddr());


                    // Submit is enabled only when the server sends no title and the user is
                    // authenticated. Otherwise the info bar shows the title, the auth button
                    // appears only for unauthenticated users, and submit stays disabled and grey.
                    if (TextUtils.isEmpty(data.getTitle()) && data.isAuth()) {
                        llInfo.setVisibility(View.GONE);
                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.btn_bg_bigred_alpha_press);
                    } else {
                        llInfo.setVisibility(View.VISIBLE);
                        if (!data.isAuth()) btnAuth.setVisibility(View.VISIBLE);
                        else btnAuth.setVisibility(View.GONE);
                        txtInfo.setText(data.getTitle());

                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.btn_gray);
                    }


                    // Cleared first so a repeated load rebuilds the lists instead of appending to
                    // them.
                    fixDates.clear();
                    fixOrdinaryTimes.clear();
                    fixSpecialTimes.clear();
                    if (data.getExpectArriveDateTime() != null && !data.getExpectArriveDateTime().isEmpty()) {
                        for (int i = 0; i < data.getExpectArriveDateTime().size(); i++) {
                            FixDateBean bean = new FixDateBean(data.getExpectArriveDateTime().get(i).getDateStr(), data.getExpectArriveDateTime().get(i).getWeekStr(), data.getExpectArriveDateTime().get(i).getReason());
                            // A non-empty reason marks the date as unselectable; the reason itself
                            // is still stored in the bean.
                            if (!TextUtils.isEmpty(data.getExpectArriveDateTime().get(i).getReason()))
                                bean.setCantSelect(true);
                            fixDates.add(bean);
                            // A date's times replace the ordinary list only when that date has
                            // strictly more entries than the list already holds.
                            if (data.getExpectArriveDateTime().get(i).getPreciseTime().size() > fixOrdinaryTimes.size()) {
                                fixOrdinaryTimes.clear();
                                for (String preciseTime : data.getExpectArriveDateTime().get(i).getPreciseTime())
                                    fixOrdinaryTimes.add(new FixTimeBean(preciseTime));
                            }
                            // Runs after the first date has updated the ordinary list, so the copy
                            // is that date's times, or empty if it had none.
                            if (i == 0) {
                                fixSpecialTimes.clear();
                                fixSpecialTimes.addAll(fixOrdinaryTimes);
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(response.getMessage()))
                    toast(response.getMessage());
            }

            // Transport failures dismiss the progress dialog and show the generic network-error
            // string; the Throwable variant only logs.
            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_own;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth:
                IdentificationActivity1.ActionStart(this);
                break;
            case R.id.txt_select_time:
            case R.id.img_select_time:
                // The time picker needs the dates loaded by getData, so taps are ignored until
                // they arrive.
                if (fixDates.isEmpty()) return;
                if (dialogSelectETA == null)
                    dialogSelectETA = new DialogSelectETA(this, new DialogSelectETA.onTimeSelectListener() {
                        @Override
                        public void onTimeSelected(String time) {
                            // An empty selection is ignored, so takeTime keeps its earlier value.
                            if (!TextUtils.isEmpty(time)) {
                                takeTime = time;
                                txtSelectTime.setText(takeTime);
                            }
                        }
                    }, fixDates, fixOrdinaryTimes, fixSpecialTimes);
                // Avoids calling show on a dialog that is already visible.
                if (!dialogSelectETA.isShowing()) dialogSelectETA.show();
                break;
            case R.id.btn:
                commitData();
                break;
            case R.id.ll_address:
            case R.id.txt_select_address:
                startActivityForResult(new Intent(this, ChoiceReceiveAddressActivity.class), REQUEST_ADDRESS);
                break;
        }
    }

    /**
     * 提交预约数据 -> 生成临时订单，跳转到支付页面
     */
    private void commitData() {
        // Checks run in order (devices, then address, then time), and the first one that fails
        // shows a toast and stops before any progress dialog. Each device is copied into a
        // FixEntity carrying amount, code, name, order number, picture path and search product id,
        // which is the item shape sent as items.
        List<FixEntity> entities = new ArrayList<>();
        if (facilities.isEmpty()) {
            toast("请至少添加一件设备");
            return;
        }
        for (FixFacility facility : facilities) {
            entities.add(new FixEntity(facility.getAmount(), facility.getCode(), facility.getName(), facility.getOrderNo(), facility.getPicturePath(), facility.getSearchProductId()));
        }

        // The remark is optional and is sent as typed, even when empty.
        String remake = edit.getText().toString();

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
        params.put("items", entities);
        params.put("remark", remake);
        params.put("takeTime", takeTime);
        params.put("type", type);

        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp/create-order", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> response) {
                dismissDialog();
                // On success the data is the temporary order id; an empty id ends the flow without
                // a message.
                if (response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getData()))
                        findTempOrder(response.getData());
                } else if (!TextUtils.isEmpty(response.getMessage()))
                    toast(response.getMessage());
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, params);
    }

    /**
     * 获取临时订单次维修金
     *
     * @param id 临时订单id
     */
    private void findTempOrder(final String id) {
        // Called only with the id returned by create-order. The id is final so the callback can
        // pass it to FixPaymentActivity together with the deposit amount returned here.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp/find-temp-order", new OKHttpUICallback2.ResultCallback<AppResult2<FrontMoney>>() {
            @Override
            public void onSuccess(AppResult2<FrontMoney> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    if (response.getData() != null)
                        FixPaymentActivity.ActionStart(FixOwnActivity.this, id, response.getData().getFrontMoney(), "", false);
                } else if (!TextUtils.isEmpty(response.getMessage()))
                    toast(response.getMessage());
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                dismissDialog();
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("####", throwable.toString());
                dismissDialog();
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only the address request code is handled.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_ADDRESS) {
            OrderBean.AddressesBean bean = data.getParcelableExtra("ADDREESS_BEAN");
            addressId = bean.getId();
            String province = getStrNoDot(bean.getProvince());
            String city = getStrNoDot(bean.getCity());
            String area = getStrNoDot(bean.getDistrict());
            // The parts are joined without separators, so "P", "C", "D" and "Street 1" display as
            // "PCDStreet 1".
            String address = province + city + area + bean.getAddress();
            txtAddress.setText(address);
            txtAddressName.setText(bean.getName() + " " + bean.getPhone());
        }

    }

    /**
     * Returns "" for null or empty input, the text after the ● when the split gives exactly two
     * pieces, and otherwise the first piece. For example "A●B" gives "B", "●B" gives "B", "A●B●C"
     * gives "A", and "A●" gives "A", because split drops the trailing empty piece.
     */
    private String getStrNoDot(String str) {
        if (TextUtils.isEmpty(str)) return "";
        if (str.contains("●")) {
            String[] split = str.split("●");
            if (split.length == 2) {
                return split[1];
            } else {
                return split[0];
            }
        } else {
            return str;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a visible time dialog so it does not outlive the activity's window.
        if (dialogSelectETA != null && dialogSelectETA.isShowing()) dialogSelectETA.cancel();
    }

    /**
     * Data shape of the find-temp-order response; only frontMoney is read, and it is passed to the
     * payment screen.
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
}
