/*
 * Shows a payment-failure message handed over by the caller, plus two actions and a two-column
 * grid of recommended products fetched from the server. ActionStart stores the FROM and MSG
 * extras, and onCreate reads them. FROM picks the left button's label in onCreate and, in onClick,
 * which verification screen that button opens. The contact popup and the screen dimming work as a
 * pair: the call button darkens the screen after the popup shows, and both popup buttons dismiss
 * it, clear the field and relight the screen. Product data arrives asynchronously and is pushed
 * into the adapter built in onCreate.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.HomeFgRecommentAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.entity.user.UserInfo;
import com.alvatix.mamiaomiao.utils.DividerGridItemDecoration;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PayErrorActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_left_online)
    TextView tvLeftOnline;
    @BindView(R.id.tv_right_call)
    TextView tvRightCall;
    /**
     * mfrom holds the FROM extra and may be null. It is compared against "UPDATE" and
     * Constant.UPDATE_INFO.
     */
    String msg, mfrom;
    /**
     * Non-null only while a contact popup created by showPopupWindow is in use. onClick checks it
     * so a second tap does not stack another popup.
     */
    private PopupWindow popupWindow;
    /**
     * Initial value only; onCreate replaces it with the stored "PHONE_CONNECT" preference, which falls
     * back to the same default.
     */
    String phone = "000-00000000";
    /**
     * Empty when no "token" preference is stored; onClick then sends the user to LoginActivity
     * instead of verification.
     */
    String token;
    @BindView(R.id.rv_center_enjoy)
    RecyclerView rvCenterEnjoy;


    /**
     * Callers must use this to pass FROM and MSG. Starting the activity another way leaves mfrom
     * and msg null, so the message is blank and the left button shows the verification label.
     */
    public static void ActionStart(Context context, String from, String msg) {
        Intent intent = new Intent(context, PayErrorActivity.class);
        intent.putExtra("FROM", from);
        intent.putExtra("MSG", msg);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_error_activity_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read before the listeners are attached, so any popup shown later displays and dials the
        // stored number.
        phone = MySharedPreference.get("PHONE_CONNECT", "000-00000000", this);
        imgBack.setOnClickListener(this);
        tvLeftOnline.setOnClickListener(this);
        tvRightCall.setOnClickListener(this);

        token = MySharedPreference.get("token", "", this);
        msg = getIntent().getStringExtra("MSG");
        tvMsg.setText(msg);
        mfrom = getIntent().getStringExtra("FROM");
        // Both "UPDATE" and UPDATE_INFO get the update label. onClick only treats UPDATE_INFO
        // specially, so "UPDATE" still opens IdentificationActivity1.
        if (TextUtils.equals(mfrom, "UPDATE") || TextUtils.equals(mfrom, Constant.UPDATE_INFO)) {
            tvLeftOnline.setText("立即更新");
        } else {
            tvLeftOnline.setText("立即认证");
        }

        // Only starts the request; the response is applied later through recommentAdapter, which
        // the lines below create.
        getEnjoyProducts();
        // Two columns with vertical scrolling turned off, so the grid does not scroll on its own.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCenterEnjoy.setLayoutManager(gridLayoutManager);
        // The adapter starts with the empty list; getEnjoyProducts replaces its data once the
        // server answers.
        recommentAdapter = new HomeFgRecommentAdapter<>(this, recommendProductsBeanList);
        rvCenterEnjoy.addItemDecoration(new DividerGridItemDecoration(this));

        rvCenterEnjoy.setAdapter(recommentAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * 功能描述： 弹出popupWindow
     */
    private void showPopupWindow() {

        // Inflated with no parent because the popup window supplies its own container.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_service_center_contact_us, null);
        //个性化内容实现
        TextView tvTitle = contentView.findViewById(R.id.tv_popup_general_title);
        TextView tvCancel = contentView.findViewById(R.id.tv_popup_general_cancel);
        TextView tvSure = contentView.findViewById(R.id.tv_popup_general_sure);
        tvTitle.setText(phone);
        tvCancel.setText(R.string.cancel);

        //创建并初始化 popupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(PayErrorActivity.this);
            }
        });


        // This freshly inflated view only serves as the anchor for showAtLocation. The popup is
        // centred with zero offsets.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_service_center, null);
        //居中显示
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
                ScreenDarkenAndLight.screenLight(PayErrorActivity.this);
            }
        });
        //确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动电话拨打界面
                Uri uri = Uri.parse("tel:" + phone);
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);

                // Dismissing and nulling the field lets the next tap on the call button pass the
                // isShowing guard and build a new popup.
                popupWindow.dismiss();
                popupWindow = null;
                ScreenDarkenAndLight.screenLight(PayErrorActivity.this);


            }
        });
    }
    /**
     * Posts {"type": 1} as JSON. On a successful result it hands the UserInfo to toServiceUI;
     * otherwise it toasts the server message. A Call failure shows net_exception, and a plain
     * Throwable is ignored.
     */
    private void getClientInfo() {
        String url = "https://api.shop.example/authapi/user/userinfo";
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("type", 1);

        OkHttpManger.getInstance().postJsonRx(url, new OKHttpUICallback2.ResultCallback<AppResult2<UserInfo>>() {
            @Override
            public void onSuccess(AppResult2<UserInfo> result) {
                if (result.isSuccess()) {
                    UserInfo clientbean = result.getData();


                    toServiceUI(clientbean);
                } else {
                    PayErrorActivity.this.toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mHashMap);
    }
    /**
     * The avatar URL is the fixed upload prefix plus the stored path, e.g. "/a.png" becomes
     * ".../upload/a.png". The chat screen is then opened with an empty string argument.
     */
    private void toServiceUI(UserInfo clientbean) {
        HashMap<String, String> customInfo = new HashMap<>();
        //这是个人资料。name:机主昵称；avatar:机主头像地址，如果用图片站点需要加上域名；
        customInfo.put("name", clientbean.getName());
        customInfo.put("avatar", "https://image.shop.example/upload" + clientbean.getAvatar());
        Utils.gotoChat(this, "");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_left_online:
                // An empty token means no login, so the user goes to LoginActivity whatever mfrom
                // is.
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(this,LoginActivity.class));
                } else {
                    // UPDATE_INFO opens IdentificationActivity with authType "0" and ISUPDATE
                    // true. Every other source, including null, goes through
                    // IdentificationActivity1.ActionStart.
                    if (TextUtils.equals(mfrom, Constant.UPDATE_INFO)) {
                        Intent intent = new Intent(this, IdentificationActivity.class);
                        intent.putExtra("authType", "0");
                        intent.putExtra(Constant.ISUPDATE, true);
                        startActivity(intent);
                    } else {
                        IdentificationActivity1.ActionStart(this);
                    }
                }

                break;

            case R.id.tv_right_call:
                // A popup that is already showing absorbs the tap, so the screen is not darkened
                // twice.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                } else {
                    showPopupWindow();
                    // Darkened after the popup is shown; the popup's cancel and dial handlers undo
                    // it.
                    ScreenDarkenAndLight.screenDarken(PayErrorActivity.this);
                }
                break;


        }
    }
    /**
     * Set in onCreate and used by the getEnjoyProducts callback to show the fetched products.
     */
    private HomeFgRecommentAdapter<RecommendProductsBean> recommentAdapter;
    private List<RecommendProductsBean> recommendProductsBeanList = new ArrayList<>();

    /**
     * 获取享受列表
     */
    private void getEnjoyProducts() {
        String url = "https://api.shop.example/api/product/enjoyProducts";

        // Posted with no parameters. A successful result replaces the adapter's data, applies the
        // app-wide auth flag, then refreshes the grid. An unsuccessful result shows its message,
        // and both error callbacks do nothing, so the grid simply stays empty.
        OkHttpManger.getInstance().postRx(this, url, new OKHttpUICallback2.ResultCallback<AppResult2<List<RecommendProductsBean>>>() {
            @Override
            public void onSuccess(AppResult2<List<RecommendProductsBean>> o) {
                if (o.isSuccess()) {
                    recommentAdapter.setmDataList(o.getData());
                    recommentAdapter.setAuth(MyApp.getInstance().isAuth());
                    recommentAdapter.notifyDataSetChanged();

                } else {
                    TT.show(o.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, null);
    }


}
