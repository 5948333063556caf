/*
 * Hosts the recent-contacts list fragment and fills it with the newest system broadcast message.
 * onCreate registers with EventBus and adds the fragment under tag "1" if none exists yet. 200 ms
 * later it calls getData, which requests one broadcast message and passes that message's body and
 * creation time to the fragment. A MessageCenterEvent posted on the default bus opens
 * SocialMessageCenterActivity, and the registration lasts until onDestroy.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.entity.SocialSysMsg;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.event.MessageCenterEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 最近联系人列表
 */

public class SocialContactListActivity extends BaseActivity {
    /**
     * Either restored by tag "1" or created in onCreate; getData reads it when the reply arrives
     * and skips the update if it is null.
     */
    private RecentContactsFragment fragment;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void ActionStart(Context context) {
        context.startActivity(new Intent(context, SocialContactListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; until then goMessageCenter receives every
        // MessageCenterEvent posted to the default bus.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        fragment = (RecentContactsFragment) fm.findFragmentByTag("1");
        if (fragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            fragment = new RecentContactsFragment();
            // The fragment is added only when none was restored under tag "1" after a recreation.
            transaction.add(R.id.fl_container, fragment, "1");
            transaction.commit();
        }
        //延迟获取最新一条系统广播消息
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_contact_list;
    }

    /**
     * Called for each MessageCenterEvent posted while this activity is registered, and each event
     * starts a new message center screen.
     */
    @Subscribe
    public void goMessageCenter(MessageCenterEvent event) {
        startActivity(new Intent(this, SocialMessageCenterActivity.class));
    }

    /**
     * 拿消息中心数据
     */
    private void getData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // A limit of 1 asks for a single message, and only the first list item is used.
        map.put("broadcastId", 0);
        map.put("limit", 1);
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/im-account/query-broadcast-msg", new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialSysMsg>>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult2<List<SocialSysMsg>> result) {
                dismissDialog();
                // A successful reply with a null or empty list changes nothing. A failed reply
                // shows a toast only when its message is non-empty.
                if (result.isSuccess()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        SocialSysMsg socialSysMsg = result.getData().get(0);
                        if(fragment != null){
                            fragment.setSysMsg(socialSysMsg.getBody(),socialSysMsg.getCreateTime());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage()))
                        toast(result.getMessage());
                }
            }

            // Unlike the other error callback, this one only logs the error and shows no message.
            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.d("####", e.toString());

            }
        }, map);
    }
}
