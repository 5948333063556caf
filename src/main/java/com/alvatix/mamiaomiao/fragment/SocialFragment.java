/*
 * Hosts the social section: a five-tab pager of moment lists with a tab strip, an unread-message
 * badge, and buttons for the user's account, messages, posting and scrolling to top.
 * setViewAndData builds the pages from the last saved coordinates, connects the pager to the tab
 * strip, and then asks for location permission. Once permission is granted, a one-shot location
 * fix is saved to shared preferences and passed to the third page. The badge is recomputed from
 * the instant-messaging client whenever the fragment resumes or is shown again. The location
 * client exists only after a full grant; it is stopped in onStop and released in onDestroy.
 */
package com.alvatix.mamiaomiao.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.MainInterfaceActivity;
import com.alvatix.mamiaomiao.activity.SocialMyAccountActivity;
import com.alvatix.mamiaomiao.activity.SocialPostMomentActivity;
import com.alvatix.mamiaomiao.base.BaseFragment;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.permissions.PermissionInterceptor;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.widget.fab.FloatingActionButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;

public class SocialFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_send)
    FloatingActionButton imgSend;
    @BindView(R.id.img_top)
    FloatingActionButton imgTop;
    @BindView(R.id.tv_message_sum)
    TextView tvMessageSum;


    /**
     * Tab titles by position; title i belongs to the page at fragments index i.
     */
    private String[] titles = {"关注", "推荐", "附近", "精华", "视频"};
    /**
     * Filled in setViewAndData; the location listener and showDot depend on this fixed order of
     * pages.
     */
    private List<SocialHomeMomentFragment> fragments = new ArrayList<>();
    /**
     * These stay 0 when no valid coordinate has been saved yet, and the pages are then built with
     * 0, 0.
     */
    double mLatitude = 0;
    double mLongtitude = 0;
    /**
     * Null until permission is granted; grantLocation replaces it and onDestroy clears it.
     */
    public AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Returned by the bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_main;
    }

    @Override
    protected void setViewAndData() {
        ((MainInterfaceActivity) getActivity()).setTvChatVisible(false);
        ((MainInterfaceActivity) getActivity()).setTvFabVisible(false);
        rlUser.setOnClickListener(this);
        rlMsg.setOnClickListener(this);
        imgTop.setOnClickListener(this);
        imgSend.setOnClickListener(this);

        // The location listener stores coordinates as strings; a missing or unparsable value fails
        // the check and leaves the default of 0.
        String la = MySharedPreference.get(Constant.LATITUDE, "", getContext());
        if (ToothUtil.isDoubleType(la)) {
            mLatitude = Double.valueOf(la);
        }
        String lo = MySharedPreference.get(Constant.LONGITUDE, "", getContext());
        if (ToothUtil.isDoubleType(lo)) {
            mLongtitude = Double.valueOf(lo);
        }

        // Pages get types 1 to 5 (i + 1); the first four are created with false and the fifth, the
        // last tab, with true.
        for (int i = 0; i < titles.length; i++) {
            if (i < 4) {
                fragments.add(SocialHomeMomentFragment.newInstance(i + 1, false, mLatitude, mLongtitude));
            } else {
                fragments.add(SocialHomeMomentFragment.newInstance(i + 1, true, mLatitude, mLongtitude));
            }

        }

        // Uses the child fragment manager so the pages belong to this fragment; getItem returns
        // the prebuilt instance instead of creating a new one each time.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        });
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        // Screen width in dp divided among the five tabs gives each tab an equal dp width: 1080 px
        // at density 3 is 360 dp, so each tab gets 72 dp.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = dm.density;
        float dw = dm.widthPixels;
        float fdp = dw / scale;
        float width = fdp / 5;


        tablayout.setTabWidth(width);
        tablayout.setViewPager(viewPager);
        // Opens on the second tab, without animation, instead of the first.
        tablayout.setCurrentTab(1, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Landing on the first tab counts as seeing its news, so its dot is hidden.
                if (i == 0) {
                    showDot(false); //隐藏消息
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        ((MainInterfaceActivity) getActivity()).checkSocialLogin();
        // Location permission is requested each time the view is set up; the location fix itself
        // starts only from grantLocation.
        XXPermissions();
    }

    private void checkMsgSum() {
        // While the client is not logged in, the badge keeps whatever it last showed.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            return;
        }
        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (unreadNum > 0) {
            tvMessageSum.setVisibility(View.VISIBLE);
            // Counts of 1 to 99 are shown as they are; 100 or more, for example 150, is capped to
            // "99+"; 0 hides the badge.
            if (unreadNum < 100) {
                tvMessageSum.setText(unreadNum + "");
            } else {
                tvMessageSum.setText("99+");
            }
        } else {
            tvMessageSum.setText("0");
            tvMessageSum.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            ((MainInterfaceActivity) getActivity()).setTvChatVisible(false);
            ((MainInterfaceActivity) getActivity()).setTvFabVisible(false);
            checkMsgSum();
            // A failing refresh of the current page is only logged, so the login check below still
            // runs.
            try {
                fragments.get(viewPager.getCurrentItem()).refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            }


            ((MainInterfaceActivity) getActivity()).checkSocialLogin();

        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any fix in progress when the fragment leaves the screen; the client itself is kept
        // until onDestroy.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view produced by the base class; the bound views can be used
        // only after this call.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, so this must pair with exactly one bind.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the location client; nulling it makes later null checks such as the one in onStop
        // skip it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMsgSum();
    }

    @Override
    public void onClick(View view) {
        // Each bound control is handled by its view id.
        switch (view.getId()) {

            case R.id.rl_user:
                SocialMyAccountActivity.ActionStart(getContext());
                break;
            case R.id.rl_msg:
                // The messages entry goes through the activity's login check; a tap while the
                // fragment is detached does nothing.
                if (getActivity() != null) ((MainInterfaceActivity) getActivity()).checkLogined();
                break;
            case R.id.img_send:   //发动态

                SocialPostMomentActivity.ActionStart(getContext(), 1, "", "", "");

                break;
            case R.id.img_top:
                // Scrolls whichever page is selected at the moment.
                fragments.get(viewPager.getCurrentItem()).scrollToTop();
                break;
        }
    }


    public void XXPermissions() {
        // Asks for fine and coarse location together through the interceptor; the callback decides
        // whether location starts.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Location starts only when every requested permission was granted; a
                        // partial grant just shows a message.
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        grantLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial sends the user to the app's system permission page,
                        // because the request dialog can no longer appear.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });

    }


    void denyLocation() {
        toast("获取权限失败");
    }

    void grantLocation() {
        //初始化定位
        if (mLocationClient != null) {
            // Destroys any previous client first, so repeated grants never leave two clients
            // running.
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // Uses high-accuracy mode with address lookup and a single fix; the listener below
        // receives the result.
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
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {//异步获取定位结果

            if (location != null) {
                // Only error code 0 counts as a valid fix; any other result is ignored and nothing
                // is saved.
                if (location.getErrorCode() == 0) {
                    // Saved as strings, which setViewAndData parses the next time the pages are
                    // built.
                    MySharedPreference.save(Constant.LATITUDE, location.getLatitude() + "", getContext());
                    MySharedPreference.save(Constant.LONGITUDE, location.getLongitude() + "", getContext());
                    // 停止定位
                    mLocationClient.stopLocation();

                    // Only the third page, index 2, gets the new position, and only when all five
                    // pages exist.
                    if (fragments != null && fragments.size() == 5) {
                        fragments.get(2).refrshLocation(location.getLatitude(), location.getLongitude());
                    }
                }
            }

        }
    };


    /**
     * 动态消息
     */
    public void showDot(boolean show) {
        // Does nothing before the tab strip is bound or after it has been cleared.
        if (tablayout != null) {
            if (show) {
                tablayout.showMsg(0, 0);
                MsgView msgView = tablayout.getMsgView(0);
                if (null != msgView) {
                    // Shrinks the dot to 8 dp converted to pixels; at density 3 that is 24 px.
                    UnreadMsgUtils.setSize(msgView, (int) (msgView.getResources().getDisplayMetrics().density * 8.0F));
                }

                // Refreshes the first page's follow list only while a different page is on screen.
                if (viewPager.getCurrentItem() != 0 && !fragments.isEmpty()) {
                    fragments.get(0).refreshMyFollow();
                }
            } else {
                tablayout.hideMsg(0);
            }
        }
    }
}
