/*
 * Runs the app's main screen: a bottom bar of five tabs that swaps fragments inside one frame
 * layout, plus start-up work. onCreate binds the views, builds every tab fragment up front, shows
 * either the home or the cart fragment, sets up the video player, logs the chat SDK in and shows
 * the privacy dialog until it is accepted. Every tab switch goes through changeFragment and the
 * three change* methods, which compare against the mCurrent* fields that initAllCurrent sets. Chat
 * credentials are kept in MySharedPreference and fetched from the server when missing, while ad
 * and privacy flags live in a separate private preferences file.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.ActivityCollector;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogAdv;
import com.alvatix.mamiaomiao.dialog.DialogPrivacy;
import com.alvatix.mamiaomiao.entity.SocialHomeIndex;
import com.alvatix.mamiaomiao.fragment.HomeFragment;
import com.alvatix.mamiaomiao.fragment.LoginFragment;
import com.alvatix.mamiaomiao.fragment.PersonalCenter;
import com.alvatix.mamiaomiao.fragment.ProductClassification;
import com.alvatix.mamiaomiao.fragment.ShoppingCar;
import com.alvatix.mamiaomiao.fragment.SocialFragment;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;

import okhttp3.Call;

/**
 * 程序首页
 */
public class MainInterfaceActivity extends BaseActivity {

    /**
     * Every fragment is added to this container's id, so only the shown fragment is visible and
     * the rest stay hidden in it.
     */
    @BindView(R.id.layFl_maininterface_fragment)
    FrameLayout layFlFragment;

    @BindView(R.id.layLl_maininterface_home)
    public LinearLayout layLlHome;
    @BindView(R.id.layLl_maininterface_goods)
    LinearLayout layLlGoods;
    @BindView(R.id.layLl_maininterface_personal)
    LinearLayout layLlPersonal;
    @BindView(R.id.layLl_maininterface_car)
    LinearLayout layLlCar;
    @BindView(R.id.ll_social)
    LinearLayout llSocial;

    @BindView(R.id.tv_chat)
    public ImageView tvChat;
    @BindView(R.id.tv_fab)
    public ImageView tvFab;

    @BindView(R.id.tv_maininterface_home)
    TextView tvHome;
    @BindView(R.id.tv_maininterface_goods)
    TextView tvGoods;
    @BindView(R.id.tv_maininterface_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_maininterface_car)
    TextView tvCar;

    @BindView(R.id.img_social)
    ImageView imgSocial;
    @BindView(R.id.img_mianinterface_home)
    ImageView imgHome;
    @BindView(R.id.img_mianinterface_goods)
    ImageView imgGoods;
    @BindView(R.id.img_mianinterface_personal)
    ImageView imgPersonal;
    @BindView(R.id.img_mianinterface_car)
    ImageView imgCar;

    @BindView(R.id.txt_social)
    TextView txtSocial;
    @BindView(R.id.social_red_dot)
    ImageView socialRedDot;

    /**
     * Cart count badge; it is hidden when there is no login token or the count is not positive.
     */
    @BindView(R.id.tv_maininterface_carSum)
    TextView tvCarSum;

    //当前选中的
    private TextView mCurrentTv;
    /**
     * Together with mCurrentTv these hold the selected tab's image, layout and fragment. The
     * change* methods read them unguarded, so initAllCurrent must run before any tab switch or the
     * first switch throws on null.
     */
    private ImageView mCurrentImg;
    private LinearLayout mCurrentLayLl;
    private Fragment mCurrentFragment;
    //启动时指定的初始页面标记
    private String tag;
    //fragment管理
    private FragmentManager fragmentManager;
    //fragment
    private PersonalCenter mPersonalCenter;
    /**
     * Fragments are added under fixed tags: "0" home, "1" goods, "2" social or login, "3" cart or
     * login, "4" personal. reStart looks up exactly these five tags.
     */
    private ProductClassification mProductClassificaton;
    private SocialFragment socialFragment;
    public ShoppingCar shoppingCar;
    private LoginFragment loginFragment;
    private HomeFragment homeFragment;

    public static int mLoginState = 1;
    private DialogPrivacy dialogPrivacy;


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored "token" means no user is logged in. In that case both the cart badge and
        // the social red dot are cleared and the cart count is not read.
        if (TextUtils.isEmpty(MySharedPreference.get("token", "", this))) {
            tvCarSum.setVisibility(View.GONE);
            if (socialRedDot.getVisibility() != View.INVISIBLE)
                socialRedDot.setVisibility(View.INVISIBLE);
            return;
        }
        // With a token, the badge follows the app-wide cart count. For example, a count of 0 hides
        // it, and a count of 3 shows "3".
        tvCarSum.setVisibility(MyApp.getInstance().getCarCount() > 0 ? View.VISIBLE : View.GONE);
        tvCarSum.setText(String.valueOf(MyApp.getInstance().getCarCount()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_interface;
    }

    private DialogAdv dialogAdv;
    private String dialogAdvLink;
    /**
     * The no-argument Handler posts to the looper of the thread that creates the activity, which
     * is the main thread. onDestroy clears it, so a pending delayed ad show never runs after
     * destruction.
     */
    private final Handler advHandler = new Handler();
    public String newVersionMsg, newVersionName, newVersionUrl;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both dialogs here keeps them from outliving the activity window they were
        // built on.
        advHandler.removeCallbacksAndMessages(null);
        if (dialogAdv != null && dialogAdv.isShowing())
            dialogAdv.cancel();
        if (dialogPrivacy != null && dialogPrivacy.isShowing())
            dialogPrivacy.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every later step touches the bound views.
        ButterKnife.bind(this);
        // A non-null bundle means the system rebuilt the activity, and the old fragments may
        // already be restored under their tags. reStart hides them before new instances are
        // created and shown.
        if (savedInstanceState != null) {
            reStart();
        }

        // A "tag" extra of "comment" makes the cart the starting tab. Any other value, or none,
        // starts on home.
        tag = getIntent().getStringExtra("tag");

        // initHomeFragment uses homeFragment and shoppingCar, so the fragments must exist and
        // fragmentManager must be set before it runs.
        initFragment();

        fragmentManager = getSupportFragmentManager();
        initHomeFragment();

        // Player setup happens on every creation of this activity, before any fragment plays
        // video.
        initPlayer();

        // This only tries a chat login when the app already holds a login token.
        checkSocialLogin();

        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationEntrance = SocialContactListActivity.class; // 点击通知栏跳转到该Activity
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig); // 更新配置

        showPrivacy();
    }

    private void showPrivacy() {
        // The agreement flag defaults to false, so the dialog appears on every start until
        // onAgreed stores true.
        if (!getAgreement()) {
            dialogPrivacy = new DialogPrivacy(this, new DialogPrivacy.onPrivaciedListener() {
                @Override
                public void onAgreed() {
                    // Only the flag is stored here. Ads in setHomeAdv stay suppressed until this
                    // has run.
                    saveAgreement(true);
                }

                @Override
                public void onDisAgreed() {
                    /**在关闭所有Activity*/
                    ActivityCollector.getInstance().finishAll();
                    /**杀死该应用进程*/
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            // Making the dialog non-cancelable stops back or an outside tap from skipping the
            // choice. Refusing ends every activity and the process.
            dialogPrivacy.setCancelable(false);
            dialogPrivacy.show();
        }
    }

    /**
     * Shows an ad dialog at most once per ad version. It returns silently when the image URL or
     * the version is empty, or when the privacy terms have not been accepted.
     */
    public void setHomeAdv(final String adUrl, String adVersion, final String adLink) {
        if (TextUtils.isEmpty(adUrl)) return;

        if (TextUtils.isEmpty(adVersion)) return;

        if (!getAgreement()) return;

        // The stored version is compared with the incoming one. If "3" is stored, a call with "3"
        // does nothing, while "4" stores "4" and shows the dialog 1500 ms later. Because the
        // version is saved before the delayed show, the ad counts as seen even if the activity is
        // destroyed before it appears.
        if (!TextUtils.equals(getAdvVer(), adVersion)) {
            saveAdvVer(adVersion);

            // The dialog is created once and reused. Its click listener uses the adLink from
            // the latest call.
            dialogAdvLink = adLink;
            if (dialogAdv == null) {
                dialogAdv = new DialogAdv(this, new DialogAdv.onAdClickListener() {
                    @Override
                    public void onAdClicked() {
                        dialogAdv.dismiss();
                        // A click always closes the dialog. It navigates only when a link was
                        // supplied, and routing goes through setPictureTo.
                        if (TextUtils.isEmpty(dialogAdvLink)) return;

                        setPictureTo(MainInterfaceActivity.this, dialogAdvLink, "活动页面");
                    }
                });
            }

            // The dialog is shown first and then given the image URL. The isShowing check keeps a
            // second delayed post from showing it twice.
            advHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialogAdv != null && !dialogAdv.isShowing()) {
                        dialogAdv.show();
                        dialogAdv.setData(adUrl);
                    }
                }
            }, 1500);
        }
    }

    /**
     * 网易播放器配置
     */

    private NELivePlayer.OnSupportDecodeListener mOnSupportDecodeListener = new NELivePlayer.OnSupportDecodeListener() {
        @Override
        public void onSupportDecode(boolean support) {

        }
    };
    private SDKOptions config;

    /**
     * The SDK options carry a decode-support listener and a default private player config.
     * PlayerManager.init receives this activity as its context.
     */
    private void initPlayer() {
        config = new SDKOptions();
        config.supportDecodeListener = mOnSupportDecodeListener;
        config.privateConfig = new NEPlayerConfig();

        PlayerManager.init(this, config);
        PlayerManager.getSDKInfo(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Other screens reopen this activity with "TO_WHICH_FRAGMENT" to switch tabs. Only the
        // three listed values act, and any other value is ignored.
        String jumpStr = intent.getStringExtra("TO_WHICH_FRAGMENT");
        if (!TextUtils.isEmpty(jumpStr)) {
            if (TextUtils.equals(jumpStr, "GOODS_FRAGMENT")) {
                gotoallSets();
            }
            if (TextUtils.equals(jumpStr, "CENTER_FRAGMENT")) {
                gotoPersonCenter();
            }
            if (TextUtils.equals(jumpStr, "HOME_FRAGMENT")) {
                gotoHome();
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the home fragment. Other tabs do not receive them through
        // this path.
        if (homeFragment != null)
            homeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    //初始化主界面
    private void initHomeFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On a cart start the cart fragment is added under tag "3", otherwise home is added under
        // "0". The isAdded check avoids adding the same instance twice.
        if (TextUtils.equals(tag, "comment")) {
            if (shoppingCar.isAdded()) {
                fragmentTransaction.show(shoppingCar).commit();
            } else {
                fragmentTransaction.add(R.id.layFl_maininterface_fragment, shoppingCar, "3").commit();
            }
        } else {
            if (homeFragment.isAdded()) {
                fragmentTransaction.show(homeFragment).commit();
            } else {
                fragmentTransaction.add(R.id.layFl_maininterface_fragment, homeFragment, "0").commit();
            }
        }
        initAllCurrent();
    }

    //软件重新启动时
    private void reStart() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The loop runs 0 to 4 because those are the only tags changeFragment and initHomeFragment
        // use.
        for (int i = 0; i < 5; i++) {
            Fragment f = fm.findFragmentByTag(String.valueOf(i));
            if (f != null)
                ft.hide(f);
        }
        ft.commit();
    }

    //初始化选择状态
    private void initAllCurrent() {
        // This must mirror the branch in initHomeFragment, so the highlighted tab matches the
        // fragment actually shown. A disabled text view and a selected image mark the active tab.
        if (TextUtils.equals(tag, "comment")) {
            mCurrentFragment = shoppingCar;
            imgCar.setSelected(true);
            tvCar.setEnabled(false);
            tvHome.setEnabled(true);
            mCurrentImg = imgCar;
            mCurrentLayLl = layLlCar;
            mCurrentTv = tvCar;
        } else {
            mCurrentFragment = homeFragment;
            imgHome.setSelected(true);
            tvHome.setEnabled(false);
            mCurrentImg = imgHome;
            mCurrentLayLl = layLlHome;
            mCurrentTv = tvHome;
        }
    }

    //初始化首页状态
    private void initHomeView() {
        mCurrentTv = tvHome;
        mCurrentImg = imgHome;
        mCurrentLayLl = layLlHome;
    }

    //不变的fragment
    private void initFragment() {
        // Each tab gets one fragment instance for the life of the activity. Switching tabs hides
        // and shows these same instances and never recreates them.
        mPersonalCenter = new PersonalCenter();
        mProductClassificaton = new ProductClassification();
        socialFragment = new SocialFragment();
        shoppingCar = new ShoppingCar();
        loginFragment = new LoginFragment();
        homeFragment = new HomeFragment();
    }



    /**
     * 设置购物车数量
     */
    public void setCartSum(int cartSum) {
        // A zero or negative count hides the badge. Otherwise the number is shown, for example 5
        // becomes "5".
        if (cartSum <= 0)
            tvCarSum.setVisibility(View.GONE);
        else {
            tvCarSum.setVisibility(View.VISIBLE);
            tvCarSum.setText(cartSum + "");
        }
    }

    /**
     * The social and cart tabs do not call changeFragment directly. They set isCurrentSocial and
     * go through shoppingCarListener, which picks the login fragment when no token is stored.
     */
    @OnClick({R.id.tv_chat, R.id.layLl_maininterface_home, R.id.layLl_maininterface_goods, R.id.layLl_maininterface_car, R.id.layLl_maininterface_personal, R.id.ll_social})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.layLl_maininterface_home:
                changeTextColor(tvHome);
                changeLayLinearLayout(layLlHome);
                changeFragment(homeFragment, "0");
                changeImageView(imgHome);
                break;
            case R.id.ll_social:
                if (socialRedDot.getVisibility() != View.INVISIBLE)
                    socialRedDot.setVisibility(View.INVISIBLE);
                // The flag must be set before shoppingCarListener reads it, or the cart branch
                // would run for the social tab.
                isCurrentSocial = true;
                shoppingCarListener();
                changeTextColor(txtSocial);
                changeLayLinearLayout(llSocial);
                changeImageView(imgSocial);

                break;
            case R.id.layLl_maininterface_goods:
                changeTextColor(tvGoods);
                changeLayLinearLayout(layLlGoods);
                changeFragment(mProductClassificaton, "1");
                changeImageView(imgGoods);
                break;
            case R.id.layLl_maininterface_car:
                isCurrentSocial = false;
                shoppingCarListener();
                changeTextColor(tvCar);
                changeLayLinearLayout(layLlCar);
                changeImageView(imgCar);
                break;
            case R.id.layLl_maininterface_personal:
                changeTextColor(tvPersonal);
                changeLayLinearLayout(layLlPersonal);
                changeFragment(mPersonalCenter, "4");
                changeImageView(imgPersonal);
                break;
            // The chat button opens chat with an empty argument and leaves the selected tab
            // unchanged.
            case R.id.tv_chat:
                Utils.gotoChat(MainInterfaceActivity.this, "");
                break;
        }
    }

    /**
     * Called from outside to flag new social activity. The dot is cleared again when the social
     * tab is tapped or when onResume finds no token.
     */
    public void setSocialRedDotVisible() {
        if (socialRedDot.getVisibility() != View.VISIBLE)
            socialRedDot.setVisibility(View.VISIBLE);
    }

    /**
     * These three helpers repeat the matching onClick branches, so callers such as onNewIntent can
     * switch tabs without a view.
     */
    public void gotoallSets() {
        changeTextColor(tvGoods);
        changeLayLinearLayout(layLlGoods);
        changeFragment(mProductClassificaton, "1");
        changeImageView(imgGoods);
    }

    public void gotoHome() {
        changeTextColor(tvHome);
        changeLayLinearLayout(layLlHome);
        changeFragment(homeFragment, "0");
        changeImageView(imgHome);
    }

    public void gotoPersonCenter() {
        changeTextColor(tvPersonal);
        changeLayLinearLayout(layLlPersonal);
        changeFragment(mPersonalCenter, "4");
        changeImageView(imgPersonal);
    }

    //购物车是否首次显示
    private boolean isFrist = true;
    //是否归属社交
    private boolean isCurrentSocial = false;

    /**
     * The login fragment is shared by the social and cart tabs. It is added once under whichever
     * tag asks first and is only shown afterwards. For example, with no token, tapping social adds
     * it as "2", and a later cart tap shows that same instance.
     */
    public void shoppingCarListener() {

        if (TextUtils.isEmpty(MySharedPreference.get("token", "", this))) {
            if (isCurrentSocial)
                changeFragment(loginFragment, "2");
            else changeFragment(loginFragment, "3");
        } else {
            if (isCurrentSocial)
                changeFragment(socialFragment, "2");
            else {
                changeFragment(shoppingCar, "3");
                // isFrist stays true until the cart is first reached through this method, so that
                // visit skips refreshInterface and later visits refresh. A cart start via the
                // "comment" tag does not clear the flag.
                if (!isFrist)
                    shoppingCar.refreshInterface();
                isFrist = false;
            }
        }
    }

    /**
     * Lets other screens ask the personal center to reload its content.
     */
    public void refreshPersonal() {
        mPersonalCenter.initInterface();
    }

    //转换fragment
    public void changeFragment(Fragment newFragment, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Reselecting the current fragment returns before anything is committed, so the empty
        // transaction is simply dropped.
        if (mCurrentFragment == newFragment) {
            return;
        }
        // The old fragment is always hidden, never removed, so its state and views survive. The
        // tag is used only the first time a fragment is added.
        if (newFragment.isAdded())
            fragmentTransaction.hide(mCurrentFragment).show(newFragment);
        else
            fragmentTransaction.hide(mCurrentFragment).add(R.id.layFl_maininterface_fragment, newFragment, tag);
        mCurrentFragment = newFragment;
        fragmentTransaction.commit();
    }

    /**
     * The selected tab's text is disabled and the previous one is re-enabled, so at most one tab
     * text is disabled through these calls. Passing the current view does nothing.
     */
    public void changeTextColor(TextView newTv) {
        if (mCurrentTv == newTv) {
            return;
        }
        mCurrentTv.setEnabled(true);
        newTv.setEnabled(false);
        mCurrentTv = newTv;
    }

    /**
     * The same single-selection rule applies to the tab icons, using the selected state instead of
     * enabled.
     */
    public void changeImageView(ImageView newImg) {
        if (mCurrentImg == newImg) {
            return;
        }
        mCurrentImg.setSelected(false);
        newImg.setSelected(true);
        mCurrentImg = newImg;
    }

    /**
     * The same rule applies to the tab layouts, so tapping an already-selected tab layout gets no
     * enabled feedback.
     */
    public void changeLayLinearLayout(LinearLayout newLayLl) {
        if (mCurrentLayLl == newLayLl) {
            return;
        }
        mCurrentLayLl.setEnabled(true);
        newLayLl.setEnabled(false);
        mCurrentLayLl = newLayLl;
    }

    //监听返回--是否退出程序
    long time = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exit();
            // super.onKeyDown is skipped for back, so its default handling does not run, and exit
            // decides between a toast and quitting.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Two back presses within 2000 ms quit the app. Because time starts at 0, the first press
        // only shows the toast. For example, presses at 10,000 ms and 11,500 ms differ by 1500, so
        // the second press finishes every activity and kills the process.
        if ((System.currentTimeMillis() - time) > 2000) {
            toast("再按一次退出");
            time = System.currentTimeMillis();
        } else {
            /**在关闭所有Activity*/
            ActivityCollector.getInstance().finishAll();
            /**杀死该应用进程*/
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public String getNewVersionMsg() {
        return newVersionMsg;
    }

    public void setNewVersionMsg(String newVersionMsg) {
        this.newVersionMsg = newVersionMsg;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

    /**
     * Routes an in-app link by its path prefix. "/product/abc" opens the product detail with link
     * "abc", "/courseDetail/x" opens the video detail with id "x", and anything else opens
     * FourOralActivity with the whole string and msg as the title. An empty URL does nothing.
     */
    public static void setPictureTo(Context context, String url, String msg) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("/product/")) {
                // A bare prefix such as "/product/" has nothing after it, so the method returns
                // instead of opening a page with an empty id.
                if (url.length() <= "/product/".length()) return;
                Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                intent.putExtra("link", url.substring("/product/".length(), url.length()));
                context.startActivity(intent);
            } else if (url.startsWith("/courseDetail/")) {
                if (url.length() <= "/courseDetail/".length()) return;
                SocialVideoDetailActivity.ActionStart(context, url.substring("/courseDetail/".length(), url.length()));
            } else if (url.startsWith("/dentistCircle/")) {
                if (url.length() <= "/dentistCircle/".length()) return;
                // Moment links need a logged-in user. Without a token the login screen opens and
                // the id is dropped.
                if (TextUtils.isEmpty(MySharedPreference.get("token", "", context)))
                    context.startActivity(new Intent(context, LoginActivity.class));
                else
                    SocialDrMomentActivity.ActionStart(context, "12345", url.substring("/dentistCircle/".length()));
            } else {
                Intent intent = new Intent(context, FourOralActivity.class);
                intent.putExtra("link", url);
                intent.putExtra("title", msg);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 返回顶部
     */
    public void smoothToTop(final NestedScrollView nestedScrollView) {
        // Each call replaces the FAB's listener, so the button scrolls whichever view was passed
        // last. The fling call comes before the smooth scroll back to the top.
        tvFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            }
        });
    }

    public void setTvFabVisible(boolean isShow) {
        if (isShow)
            tvFab.setVisibility(View.VISIBLE);
        else tvFab.setVisibility(View.GONE);
    }

    public void setTvChatVisible(boolean isShow) {
        if (isShow)
            tvChat.setVisibility(View.VISIBLE);
        else tvChat.setVisibility(View.GONE);
    }

    /**
     * Opens the chat contact list and logs the chat SDK in first when needed. It uses stored
     * credentials when both are present, and otherwise asks the server for them and saves them.
     */
    public void checkLogined() {
        if (NIMClient.getStatus() == StatusCode.LOGINED)
            SocialContactListActivity.ActionStart(this);
        else {
            String accid = MySharedPreference.get(Constant.VIDEOID, "", this);
            String token = MySharedPreference.get(Constant.VIDEOTOKEN, "", this);
            if (!TextUtils.isEmpty(accid) && !TextUtils.isEmpty(token)) {
                loginAndGoContactList(accid, token);
            } else {
                // The progress dialog is dismissed in every callback branch, so it never stays up
                // after the request ends.
                showDialog();
                OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/im2", new OKHttpUICallback2.ResultCallback<AppResult2<SocialHomeIndex>>() {
                            @Override
                            public void onSuccess(AppResult2<SocialHomeIndex> appResult2) {
                                dismissDialog();
                                if (appResult2.isSuccess()) {
                                    // The user id is saved independently of the chat credentials.
                                    // A response that has only one of them still stores that one.
                                    if (!TextUtils.isEmpty(appResult2.getData().getUserId()))
                                        MySharedPreference.save(Constant.USERID, appResult2.getData().getUserId(), MainInterfaceActivity.this);
                                    if (!TextUtils.isEmpty(appResult2.getData().getAccid()) && !TextUtils.isEmpty(appResult2.getData().getToken())) {
                                        ChatUtil.saveAccidToken(MainInterfaceActivity.this, appResult2.getData().getAccid(), appResult2.getData().getToken());
                                        loginAndGoContactList(appResult2.getData().getAccid(), appResult2.getData().getToken());
                                    }
                                } else {
                                    // A failed response with no message fails silently.
                                    if (!TextUtils.isEmpty(appResult2.getMessage()))
                                        toast(appResult2.getMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                dismissDialog();
                                Log.d("####", e.toString());
                                TT.showRes(R.string.net_exception);
                            }

                            @Override
                            public void onError(Throwable ex) {
                                dismissDialog();
                                Log.d("####", ex.toString());
                            }
                        }, null
                );
            }
        }

    }

    /**
     * The contact list opens whether login succeeds, fails or throws. Failures only add a toast
     * with the code or the exception.
     */
    private void loginAndGoContactList(String accid, String token) {
        showDialog();
        NimUIKit.login(new LoginInfo(accid, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                dismissDialog();
                SocialContactListActivity.ActionStart(MainInterfaceActivity.this);
            }

            @Override
            public void onFailed(int code) {
                dismissDialog();
                toast("聊天服务器登录失败，错误码：" + code);
                SocialContactListActivity.ActionStart(MainInterfaceActivity.this);
            }

            @Override
            public void onException(Throwable throwable) {
                dismissDialog();
                toast("聊天服务器登录失败 " + throwable.toString());
                SocialContactListActivity.ActionStart(MainInterfaceActivity.this);
            }
        });
    }

    /**
     * Runs only when the app token exists. All three stored values must be present to skip the
     * server call, so a missing user id alone triggers a refetch.
     */
    public void checkSocialLogin() {
        if (!TextUtils.isEmpty(MySharedPreference.get("token", "", this))) {
            String videoId = MySharedPreference.get(Constant.VIDEOID, "", this);
            String token = MySharedPreference.get(Constant.VIDEOTOKEN, "", this);
            final String userId = MySharedPreference.get(Constant.USERID, "", this);
            if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
                // Login is attempted only from UNLOGIN. Any other status, such as one already
                // logged in, is left alone.
                if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
                    doSocialLogin(videoId, token);
                }
            } else {
                getSocialInfo();
            }
        }

    }

    /**
     * This follows the same request flow as checkLogined, but it logs in through doSocialLogin and
     * does not open the contact list.
     */
    private void getSocialInfo() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/im2", new OKHttpUICallback2.ResultCallback<AppResult2<SocialHomeIndex>>() {
                    @Override
                    public void onSuccess(AppResult2<SocialHomeIndex> appResult2) {
                        dismissDialog();
                        if (appResult2.isSuccess()) {
                            if (!TextUtils.isEmpty(appResult2.getData().getUserId()))
                                MySharedPreference.save(Constant.USERID, appResult2.getData().getUserId(), MainInterfaceActivity.this);
                            if (!TextUtils.isEmpty(appResult2.getData().getAccid()) && !TextUtils.isEmpty(appResult2.getData().getToken())) {
                                ChatUtil.saveAccidToken(MainInterfaceActivity.this, appResult2.getData().getAccid(), appResult2.getData().getToken());
                                doSocialLogin(appResult2.getData().getAccid(), appResult2.getData().getToken());
                            }
                        } else {
                            if (!TextUtils.isEmpty(appResult2.getMessage()))
                                toast(appResult2.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        Log.d("####", e.toString());
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        dismissDialog();
                        Log.d("####", ex.toString());
                    }
                }, null
        );
    }

    /**
     * A background login that only logs on success and toasts on failure or exception.
     */
    private void doSocialLogin(String accid, String token) {
        NimUIKit.login(new LoginInfo(accid, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.d("####", "login success  account: " + loginInfo.getAccount() + "\nappkey: " + loginInfo.getAppKey());
            }

            @Override
            public void onFailed(int code) {
                toast("聊天服务器登录失败，错误码：" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                toast("聊天服务器登录失败 " + throwable.toString());
            }
        });
    }

    /**
     * Ad version and privacy agreement share the private "mmmAdv" file under the keys "ADV" and
     * "AGREE". apply() updates the in-memory values right away, so an immediate read sees the new
     * value.
     */
    private void saveAdvVer(String ver) {
        SharedPreferences sp = getSharedPreferences("mmmAdv", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("ADV", ver);
        edit.apply();
    }

    /**
     * Returns "" when nothing is stored, so any non-empty incoming version differs on first run.
     */
    private String getAdvVer() {
        SharedPreferences sp = getSharedPreferences("mmmAdv", MODE_PRIVATE);
        return sp.getString("ADV", "");
    }

    private void saveAgreement(boolean isAgree) {
        SharedPreferences sp = getSharedPreferences("mmmAdv", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("AGREE", isAgree);
        edit.apply();
    }

    /**
     * Public so other classes can check consent. It defaults to false when the key is absent.
     */
    public boolean getAgreement() {
        SharedPreferences sp = getSharedPreferences("mmmAdv", MODE_PRIVATE);
        return sp.getBoolean("AGREE", false);
    }
}
