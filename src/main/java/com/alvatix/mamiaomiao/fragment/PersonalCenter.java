/*
 * Runs the "Mine" tab. Each time the tab becomes visible, initInterface loads the user from the
 * server, and showUser fills the header, order counts, message count and wallet figures, or draws
 * the signed-out look when there is no user. showUser also stores the user and the update flag,
 * which onClick later reads for settings, the wallet pages and the contact phone. Settings opens
 * for anyone; every other entry needs a stored token and otherwise starts the sign-in. A RESULT_OK
 * back from settings or personal data resets the view to signed out.
 */
package com.alvatix.mamiaomiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.AccountManageActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.MessageCenterActivity;
import com.alvatix.mamiaomiao.activity.MyCouponActivity;
import com.alvatix.mamiaomiao.activity.MyOrderActivity;
import com.alvatix.mamiaomiao.activity.MyWalletActivity;
import com.alvatix.mamiaomiao.activity.PersonalDataActivity;
import com.alvatix.mamiaomiao.activity.QualificationCertificationActivity;
import com.alvatix.mamiaomiao.activity.ServiceCenterActivity;
import com.alvatix.mamiaomiao.activity.SettingActivity;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.user.UserInfo;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 首页第五个页签“我的”：用户信息、订单、钱包及各个个人功能入口
 */
public class PersonalCenter extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes. LOGIN has no branch in onActivityResult; onResume reloads the user once the
     * sign-in screen closes.
     */
    private static final int LOGIN = 1, PERSONAL_DATA = 2, SETTING = 3;

    private ImageView imgHead;
    private View tvAccount;
    private TextView tvName, tvCompany, tvAuth, tvPendingPay, tvPendingShip, tvShiped, tvMessage, tvCoupon, tvEnvelope, tvPoints;
    /**
     * Last user shown, or null when signed out or not loaded yet; onClick reads its wallet,
     * contact phone and update link.
     */
    private UserInfo userInfo;
    /**
     * True when the server reports a newer version than the installed one; passed to the settings
     * page.
     */
    private boolean newVersion;

    /**
     * Every id here gets this fragment as its listener in onCreateView, and each has a branch in
     * onClick, either the settings check or the switch.
     */
    private static final int[] CLICKS = {R.id.layRl_personal_head, R.id.tv_personal_setting, R.id.tv_personal_allOrder,
            R.id.tv_personal_pendingPay, R.id.tv_personal_pendingShip, R.id.tv_personal_shiped, R.id.tv_personal_wallet,
            R.id.tv_personal_coupon, R.id.tv_personal_envelope, R.id.tv_personal_points, R.id.tv_personal_message,
            R.id.tv_personal_account, R.id.tv_personal_qualification, R.id.tv_personal_service};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        imgHead = view.findViewById(R.id.img_personal_head);
        tvName = view.findViewById(R.id.tv_personal_name);
        tvCompany = view.findViewById(R.id.tv_personal_company);
        tvAuth = view.findViewById(R.id.tv_personal_auth);
        tvPendingPay = view.findViewById(R.id.tv_personal_pendingPay);
        tvPendingShip = view.findViewById(R.id.tv_personal_pendingShip);
        tvShiped = view.findViewById(R.id.tv_personal_shiped);
        tvMessage = view.findViewById(R.id.tv_personal_message);
        tvCoupon = view.findViewById(R.id.tv_personal_coupon);
        tvEnvelope = view.findViewById(R.id.tv_personal_envelope);
        tvPoints = view.findViewById(R.id.tv_personal_points);
        tvAccount = view.findViewById(R.id.tv_personal_account);
        // Binding is a loop over CLICKS, so a new entry needs its id added there and a case in
        // onClick.
        for (int id : CLICKS) view.findViewById(id).setOnClickListener(this);
        return view;
    }

    /**
     * Nothing to load here; the data comes in onResume and onHiddenChanged.
     */
    @Override
    protected void setViewAndData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume along with its activity. This check stops it from
        // sending a request, and onHiddenChanged loads the user when the fragment is shown.
        if (!isHidden()) initInterface();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the reload happens here.
        if (!hidden) initInterface();
    }

    /**
     * 刷新用户信息；未登录时显示未登录状态
     */
    public void initInterface() {
        // Before onCreateView has run, tvName is null, and once the fragment is detached there is
        // no activity; in either case nothing is loaded.
        if (tvName == null || getActivity() == null) return;
        // With no token, the signed-out look is drawn straight away and no request is sent.
        if (TextUtils.isEmpty(MySharedPreference.get("token", "", getActivity()))) {
            showUser(null);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/userinfo", new OKHttpUICallback2.ResultCallback<AppResult2<UserInfo>>() {
            @Override
            public void onSuccess(AppResult2<UserInfo> result) {
                // The answer can arrive after the fragment has left its activity; getActivity
                // would then be null, so the result is dropped.
                if (!isAdded()) return;
                // Result 1323 clears the same stored keys as ChatUtil.checkAuth and logs out of
                // chat. Unlike checkAuth, it stays on this tab in the signed-out look instead of
                // opening sign-in.
                if (result.getResultID() == 1323) {
                    // 登录已失效
                    MySharedPreference.remove("token", getActivity());
                    MySharedPreference.remove("roles", getActivity());
                    MySharedPreference.remove(Constant.USERID, getActivity());
                    MySharedPreference.remove(Constant.VIDEOID, getActivity());
                    MySharedPreference.remove(Constant.VIDEOTOKEN, getActivity());
                    ChatUtil.logOut();
                    showUser(null);
                } else if (result.isSuccess() && result.getData() != null) {
                    // Saved on every successful load, so the stored phone follows the server.
                    MySharedPreference.save("PHONE_CONNECT", result.getData().getContactPhone(), getActivity());//服务电话
                    showUser(result.getData());
                } else {
                    // Any other failure only shows the server message; the views keep what they
                    // last showed.
                    toast(result.getMessage());
                }
            }

            // Network failures are ignored, leaving the previous content on screen.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, map);
    }

    private void showUser(UserInfo u) {
        userInfo = u;
        // Null means signed out: default avatar, sign-in prompt, empty company and status, and no
        // update flag.
        if (u == null) {
            imgHead.setImageResource(R.mipmap.icon_new);
            tvName.setText("登录/注册");
            tvCompany.setText("");
            tvAuth.setText("");
            newVersion = false;
        } else {
            if (TextUtils.isEmpty(u.getAvatar())) imgHead.setImageResource(R.mipmap.icon_new);
            else GlideManager.getInstance().loadImgError(getActivity(), "https://image.shop.example/upload" + u.getAvatar(), imgHead, R.mipmap.icon_new);
            // Falls back from name to userName to phone; with name empty and userName "lee", the
            // header shows "lee".
            tvName.setText(!TextUtils.isEmpty(u.getName()) ? u.getName() : !TextUtils.isEmpty(u.getUserName()) ? u.getUserName() : u.getPhone());
            tvCompany.setText(u.getCompanyName());
            String[] auth = {"未认证", "审核中", "已认证", "认证未通过"};
            // authStatus indexes the four labels, 0 to 3. For example, 2 shows the third label,
            // while -1 or 4 shows nothing instead of throwing.
            tvAuth.setText(u.getAuthStatus() >= 0 && u.getAuthStatus() < 4 ? auth[u.getAuthStatus()] : "");
            // If either the server version or the installed version name is empty, isNewVersion
            // gives false.
            newVersion = isNewVersion(u.getVersion(), getLocalVersionName(getActivity()));
        }
        // 子账号（采购、财务）不能管理账号，只有主账号显示账号管理
        String roles = MySharedPreference.get("roles", "", getActivity());
        // Runs for a null user too, reading the stored roles. contains is a substring test, so any
        // role string holding Buyer or Finance hides the entry. After a 1323 the roles are
        // removed, the default empty string applies, and the entry shows.
        tvAccount.setVisibility(roles.contains("Buyer") || roles.contains("Finance") ? View.GONE : View.VISIBLE);
        // A null user gives 0, which count turns into the bare label.
        tvPendingPay.setText(count("待付款", u == null ? 0 : u.getPendingPayCount()));
        tvPendingShip.setText(count("待发货", u == null ? 0 : u.getPendingShipCount()));
        tvShiped.setText(count("待收货", u == null ? 0 : u.getShipedCount()));
        tvMessage.setText(count("消息中心", u == null ? 0 : u.getUnReadCount()));
        // A missing user or wallet shows all three figures as 0.
        UserInfo.MyWallet w = u == null ? null : u.getMyWallet();
        tvCoupon.setText("优惠券 " + (w == null ? 0 : w.getCouponCount()));
        tvEnvelope.setText("红包 " + (w == null ? 0 : w.getRedPacketCount()));
        tvPoints.setText("积分 " + (w == null ? 0 : w.getPoints()));
    }

    /**
     * Appends the number only when it is positive: count("Msg", 4) gives "Msg(4)", while 0 or a
     * negative count gives "Msg".
     */
    private static String count(String label, int n) {
        return n > 0 ? label + "(" + n + ")" : label;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Settings is handled before the token test, so it opens while signed out too; android_url
        // is null until a user has loaded.
        if (view.getId() == R.id.tv_personal_setting) {
            intent = new Intent(getActivity(), SettingActivity.class);
            intent.putExtra("from", "personal");
            intent.putExtra("new_version", newVersion);
            intent.putExtra("android_url", userInfo == null ? null : userInfo.getAndroidUrl());
            startActivityForResult(intent, SETTING);
            return;
        }
        // 其余入口都需要登录
        if (TextUtils.isEmpty(MySharedPreference.get("token", "", getActivity()))) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN);
            return;
        }
        // Either value can be null while a token exists but no user has loaded; the wallet entries
        // then pass 0 and the phone extra is null.
        UserInfo.MyWallet w = userInfo == null ? null : userInfo.getMyWallet();
        String contactPhone = userInfo == null ? null : userInfo.getContactPhone();
        switch (view.getId()) {
            case R.id.layRl_personal_head:
                startActivityForResult(new Intent(getActivity(), PersonalDataActivity.class), PERSONAL_DATA);
                break;
            case R.id.tv_personal_allOrder:
                // stype follows the order of the entries: 0 for all orders, 1 for pending payment,
                // 2 for pending shipment, 3 for shipped.
                intoOrder(0);
                break;
            case R.id.tv_personal_pendingPay:
                intoOrder(1);
                break;
            case R.id.tv_personal_pendingShip:
                intoOrder(2);
                break;
            case R.id.tv_personal_shiped:
                intoOrder(3);
                break;
            case R.id.tv_personal_wallet:
                MyWalletActivity.ActionStart(getActivity());
                break;
            case R.id.tv_personal_coupon:
                // value carries the count with its unit already appended, so 3 coupons give "3张";
                // points carry no unit.
                intoCouponActivity(getActivity(), "COUPON", (w == null ? 0 : w.getCouponCount()) + "张");
                break;
            case R.id.tv_personal_envelope:
                intoCouponActivity(getActivity(), "ENVELOPE", (w == null ? 0 : w.getRedPacketCount()) + "个");
                break;
            case R.id.tv_personal_points:
                intoCouponActivity(getActivity(), "POINTS", (w == null ? 0 : w.getPoints()) + "");
                break;
            case R.id.tv_personal_message:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.tv_personal_account:
                startActivity(new Intent(getActivity(), AccountManageActivity.class));
                break;
            case R.id.tv_personal_qualification:
                intent = new Intent(getActivity(), QualificationCertificationActivity.class);
                intent.putExtra("phone", contactPhone);
                startActivity(intent);
                break;
            case R.id.tv_personal_service:
                intent = new Intent(getActivity(), ServiceCenterActivity.class);
                intent.putExtra("phone", contactPhone);
                startActivity(intent);
                break;
        }
    }

    private void intoOrder(int stype) {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("stype", stype);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置页或个人资料页退出登录后返回 RESULT_OK
        if ((requestCode == SETTING || requestCode == PERSONAL_DATA) && resultCode == Activity.RESULT_OK) {
            showUser(null);
        }
    }

    /**
     * 打开优惠券 / 红包 / 积分页面；from 为 COUPON、ENVELOPE 或 POINTS，value 为显示的数量
     */
    public static void intoCouponActivity(Context context, String from, String value) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    /**
     * 比较版本号（如 2.1.10 与 2.1.9），服务器版本较新时返回 true
     */
    public static boolean isNewVersion(String serverVersion, String localVersion) {
        // An empty version on either side never reports an update.
        if (TextUtils.isEmpty(serverVersion) || TextUtils.isEmpty(localVersion)) return false;
        String[] s = serverVersion.split("\\."), l = localVersion.split("\\.");
        // Compares segment by segment up to the longer length, with a missing segment counting as
        // 0. So 2.1 against 2.1.0 is equal and gives false, while 3.0 against 2.9.9 returns true
        // at the first segment.
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? toInt(s[i]) : 0, b = i < l.length ? toInt(l[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    /**
     * Spaces are trimmed. A segment that is not a plain integer or that overflows int, such as
     * "9-beta", counts as 0.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 本机安装的版本名 */
    public static String getLocalVersionName(Context context) {
        try {
            // Any lookup failure or a null versionName gives an empty string, which isNewVersion
            // treats as no update.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
