/*
 * Lets the user pick a courier from a list loaded from the server, enter or scan a tracking number
 * for an order, and submit both. On create, the courier list is fetched into listBean and each
 * name is appended to stringList, so the two lists stay parallel. The picker popup shows
 * stringList and writes the chosen name into tvExpressType. commitExpress then maps that displayed
 * name back to a courier id through listBean. The scan button requests camera permission before
 * scanning and puts the scan result into the tracking field. The PHONE_TYPE extra given at launch
 * decides which endpoint receives the submission and what happens after success.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_express_Bean;
import com.alvatix.mamiaomiao.permissions.PermissionInterceptor;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PhoneMaintain_repair_to_ship_Activity extends BaseActivity {

    private static final int ScanRequestCode = 100;

    @BindView(R.id.et_express_order)
    EditText etExpressOrder;
    @BindView(R.id.tv_express_type)
    TextView tvExpressType;

    /**
     * Order number read from the ORDER_ID extra in onCreate and sent as orderNo when submitting.
     */
    private String orderid;

    /**
     * id becomes the orderNo of the later submission. A phoneType of "0" sends it to the
     * after-sale endpoint; any other value, null included, sends it to the repair ship endpoint.
     */
    public static void ActionStart(Context context, String id, String phoneType) {
        Intent intent = new Intent(context, PhoneMaintain_repair_to_ship_Activity.class);
        intent.putExtra("ORDER_ID",id);
        intent.putExtra("PHONE_TYPE",phoneType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_maintain_repair_to_ship;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read before initData so the order number is in place before any submit is possible.
        orderid = getIntent().getStringExtra("ORDER_ID");
        initData();
    }

    /**
     * Loads the courier list behind a loading dialog; both error callbacks only close the dialog.
     * In that case both lists stay empty, the picker shows nothing and commitExpress stops at the
     * courier check. On success listBean is replaced by the server data and the names are appended
     * to stringList in the same order.
     */
    private void initData(){
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp-admin/find-expresses", new OKHttpUICallback2.ResultCallback<AppResult2<List<PhoneMaintain_express_Bean>>>() {
            @Override
            public void onSuccess(AppResult2<List<PhoneMaintain_express_Bean>> response) {
                dismissDialog();
                listBean = response.getData();

                // stringList is appended to, not cleared. initData is only called from onCreate,
                // so this runs once per screen instance.
                for (PhoneMaintain_express_Bean bean : listBean){
                    stringList.add(bean.getName());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
            }
        },null);
    }

    /**
     * Back closes the screen, the courier row opens the picker, the scan icon goes through the
     * camera permission request, and the confirm button submits.
     */
    @OnClick({R.id.img_fouroral_back, R.id.rl_choose_express,R.id.img_choose_order,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fouroral_back:
                finish();
                break;
            case R.id.rl_choose_express:
                showPopupWindow();
                break;
            case R.id.img_choose_order:
                XXPermissions();
                break;
            case R.id.tv_sure:
                commitExpress();
                break;
        }
    }

    /**
     * 上传快递单号
     */
    private void commitExpress() {
        Map<String, Object> map = new HashMap<>();
        String id = "";
        // Finds the courier id by matching the displayed name against listBean, and a later
        // duplicate name overwrites an earlier match. For example, with [A→"1", B→"2"] and "B"
        // shown, id becomes "2". The id stays empty when nothing was picked or the list never
        // loaded.
        for (PhoneMaintain_express_Bean bean : listBean){
            if (TextUtils.equals(bean.getName(),tvExpressType.getText().toString())){
                id = bean.getId();
            }
        }

        if (TextUtils.isEmpty(id)){
            TT.show("请选择配送方式");
            return;
        }

        // Checks run in this order: courier first, then a non-empty trimmed number, then the
        // Utils.isExpressNumber format. Each failure shows a toast and returns before the map is
        // sent or a dialog is shown.
        String expressOrder = etExpressOrder.getText().toString().trim();
        if (TextUtils.isEmpty(expressOrder)) {
            TT.show("未输入运单号");
            return;
        }
        if (!Utils.isExpressNumber(expressOrder)) {
            TT.show("运单号有误");
            return;
        }

        // Request body: the courier id from listBean, the order number from the launch intent and
        // the trimmed tracking number.
        map.put("expressId",id);
        map.put("orderNo",orderid);
        map.put("shipMailNo",expressOrder);

        showDialog();

        // With PHONE_TYPE "0" the number goes to the after-sale save endpoint. Success sets
        // RESULT_OK and closes this screen; a failed result shows the server message.
        if ("0".equals(getIntent().getStringExtra("PHONE_TYPE"))){
            OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/afterSale/save-mailno", new OKHttpUICallback2.ResultCallback<AppResult>() {

                @Override
                public void onSuccess(AppResult response) {
                    dismissDialog();
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast(response.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissDialog();
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Call call, Exception e) {
                    dismissDialog();
                    TT.showRes(R.string.net_exception);
                }
            }, map);

        }else {
            // Any other PHONE_TYPE goes to the repair ship endpoint. Success opens the order list
            // with "REPAIRE_ORDER" and 2 and leaves this screen open. A failed result shows its
            // message only when it is non-empty.
            OkHttpManger.getInstance().postJsonRx("https://service.shop.example/authapi/rp-admin/ship-order", new OKHttpUICallback2.ResultCallback<AppResult>() {

                @Override
                public void onSuccess(AppResult response) {
                    dismissDialog();
                    if (response.isSuccess()) {
                        PhoneMaintain_MyOrderActivity.ActionStart(PhoneMaintain_repair_to_ship_Activity.this,"REPAIRE_ORDER",2);
                    } else {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            TT.show(response.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissDialog();
                    TT.showRes(R.string.net_exception);
                }

                @Override
                public void onError(Call call, Exception e) {
                    dismissDialog();
                    TT.showRes(R.string.net_exception);
                }
            }, map);
        }
    }

    /**
     * Courier names in the same order as listBean, used as the wheel picker's data.
     */
    private List<String> stringList = new ArrayList<>();
    List<PhoneMaintain_express_Bean> listBean = new ArrayList<>();
    /**
     * 选择物流类型
     */
    public void showPopupWindow() {
        // Darkens the screen behind the popup. The dismiss listener below restores it, so cancel,
        // confirm and an outside touch all relight the screen.
        ScreenDarkenAndLight.screenDarken(PhoneMaintain_repair_to_ship_Activity.this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_one_level_linkage, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        TextView tvCancel = contentView.findViewById(R.id.tv_popup_three_level_linkage_cancel);
        TextView tvSure = contentView.findViewById(R.id.tv_popup_three_level_linkage_sure);
        final WheelPicker wp = contentView.findViewById(R.id.wp_popup_three_level_linkage_city);
        wp.setSelectedItemTextColor(Color.parseColor("#28b97e"));
        wp.setData(stringList);
        // Preselects the row whose name matches the current text. It stays at 0 when nothing
        // matches, such as on the first open with empty text, and a later duplicate name
        // overwrites an earlier one.
        int s = 0;
        for (int i = 0; i<stringList.size(); i++){
            if (TextUtils.equals(stringList.get(i), tvExpressType.getText().toString().trim())){
                s = i;
            }
        }
        wp.setSelectedItemPosition(s);
        View rootView = LayoutInflater.from(PhoneMaintain_repair_to_ship_Activity.this).inflate(R.layout.activity_phone_maintain_detail, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItemPos = wp.getCurrentItemPosition();

                // Guards against an empty list: with no couriers the position is 0 and 0 < 0
                // fails, so the text is left unchanged.
                if (currentItemPos < stringList.size()){
                    tvExpressType.setText(stringList.get(currentItemPos));
                }

                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(PhoneMaintain_repair_to_ship_Activity.this);
            }
        });
    }

    /**
     * 申请权限
     */
    public void XXPermissions() {
        // Asks for CAMERA through XXPermissions with PermissionInterceptor. Scanning only starts
        // when every requested permission was granted; a partial grant just shows a toast.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        codeSanceListener();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A permanent refusal opens the system permission screen for the refused
                        // permissions. An ordinary refusal shows the explanation dialog instead.
                        if (doNotAskAgain) {
                            toast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(PhoneMaintain_repair_to_ship_Activity.this, permissions);
                        } else {
                            toast("获取权限失败");
                            showToastPermission();
                        }
                    }
                });
    }

    /**
     * Starts the MNScanManager scanner and handles its result code in the callback. A successful
     * scan only fills the tracking field, so the number still passes the format check when the
     * user confirms.
     */
    void codeSanceListener() {
        MNScanManager.startScan(PhoneMaintain_repair_to_ship_Activity.this, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // 0: 扫码成功，1: 扫码出错，2: 取消扫码
                switch (resultCode) {
                    case 0:
                        String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                        etExpressOrder.setText(result);
                        break;
                    case 1:
                        toast(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                        break;
                    case 2:
                        toast("取消扫码");
                        break;
                }
            }
        });
    }

    /**
     * Explanation dialog shown after camera permission is refused. It cannot be cancelled, so it
     * only closes through its single button.
     */
    void showToastPermission() {
        new AlertDialog.Builder(this)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismissDialog();
                    }
                })
                .setCancelable(false)
                .setMessage("为了您的正常使用，扫描二维码码需要获得“相机权限”，请在：设置->授权管理->应用权限管理->示例应用->相机权限进行设置")
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
