/*
 * Shows the doctors returned for one case and lets the user chat with one or confirm one to take
 * the case. onCreate requires a case id from the intent, registers with EventBus, sets up the list
 * and swipe refresh, and calls getData, which posts caseId and replaces drs with the response. A
 * chat tap sets refreshPage so that onResume reloads the list on return. A confirm tap stores
 * selectDrId and opens a dialog whose confirm button calls cofirmDr. A ConfirmDrEvent from the bus
 * sends the same confirm request for the stored selectDrId.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialDrAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.SocialDr;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.InfoPkg;
import com.netease.nim.uikit.event.ConfirmDrEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 发布病例后 接口返回医生列表 */

public class SocialDrsListActivity extends BaseActivity {

    /**
     * Set from the RECEPTIONID extra in onCreate and sent as caseId by getData, cofirmDr and the
     * event handler.
     */
    private String                caseId    = "";
    private List<SocialDr>        drs       = new ArrayList<>();
    private SocialDrAdapter       adapter;
    /**
     * Set by confirm taps and by chat taps that carry an id or a name. Both cofirmDr and the
     * ConfirmDrEvent handler send it as userId.
     */
    private String                selectDrId = "";
    /**
     * Raised after any chat tap and cleared in onResume, which then reloads the list once.
     */
    private boolean               refreshPage = false;
    /**
     * A new Dialog is created on each confirm tap; onDestroy cancels the most recent one if it is
     * still showing.
     */
    private Dialog  dialogWarning;


    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.recycler)
    RecyclerView   recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_empty)
    LinearLayout   llEmpty;
    @BindView(R.id.img_empty)
    ImageView      imgEmpty;
    @BindView(R.id.txt_empty)
    TextView       txtEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_drs_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the early finish below. Finishing still leads to onDestroy, which
        // unregisters, so the pair stays balanced even when the case id is missing.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Assigns caseId and checks it in one step; onCreate returns after finish(), so getData
        // never sends an empty id.
        if (TextUtils.isEmpty(caseId = getIntent().getStringExtra(Constant.RECEPTIONID))){
            toast("Data Error");
            finish();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recycler.setLayoutManager(layoutManager);
        adapter = new SocialDrAdapter(this, drs, new SocialDrAdapter.onDrInteractListener() {
            @Override
            public void onChat(String drId, String drIm, String drName) {
                // A plain chat is started with the IM account only when both id and name are
                // empty. Otherwise the id is remembered for a later confirm, and gotoChat passes
                // the name along.
                if (TextUtils.isEmpty(drId) && TextUtils.isEmpty(drName)){ //没有id 和 name 直接聊天 普通聊天
                    ChatUtil.startChat(SocialDrsListActivity.this, drIm);
                }else {
                    selectDrId = drId;
                    gotoChat(drIm, drName);
                }
                // Set in both branches, so returning from any chat reloads the list.
                refreshPage = true;
            }

            @Override
            public void onConfirmDr(String drId) { //确认接诊
                selectDrId = drId;
                showConfirmDialog();
            }
        });
        recycler.setAdapter(adapter);

        swipe.setColorSchemeResources(R.color.arruySendCodeBg);
        // Pull-to-refresh and the first load both go through getData.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    /**
     * 跳转到与医生的聊天
     * @param drIm 医生的IM账号
     * @param drName 医生名
     */
    private void gotoChat(String drIm, String drName){
        // Returns before opening the chat when ChatUtil reports the accid as missing.
        if (ChatUtil.accidNull(this)) {
            toast("用户accid为空");
            return;
        }

        // Only the doctor name is filled in; the other four fields are empty strings. Request type
        // 999 is set on the package before it is handed to ChatUtil.
        InfoPkg data = new InfoPkg(drName, "", "", "", "");
        data.setRequestType(999);
        ChatUtil.startChatWithData(this, drIm, data);
    }

    private void swipeRefresh(final boolean refresh) {
        // Posts only when the state would change; for example, if the spinner is already
        // refreshing and true is passed, nothing happens. The Handler is bound to the calling
        // thread's looper, so setRefreshing runs on a later turn of that loop.
        if (swipe != null && swipe.isRefreshing() != refresh) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(refresh);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared before loading so that one return triggers exactly one reload.
        if (refreshPage) {
            refreshPage = false;
            getData();
        }

    }

    private void getData(){
        // Starts the swipe spinner; every callback below turns it off again.
        swipeRefresh(true);
        Map<String, Object> map = new HashMap<>();
        map.put("caseId", caseId);

        OkHttpManger.getInstance().postJsonRx("https://service.dental-app.example/authapi/discovery-case/list-doctor",
                new OKHttpUICallback2.ResultCallback<AppResult2<List<SocialDr>>>() {
                    @Override
                    public void onSuccess(AppResult2<List<SocialDr>> result) {
                        swipeRefresh(false);
                        if (result.isSuccess()) {
                            // The old list is cleared only on a successful response, so a failure
                            // keeps the previous doctors on screen. A null or empty data list
                            // shows the empty view. INVISIBLE, rather than GONE, keeps that view's
                            // space in the layout.
                            drs.clear();
                            if (result.getData() != null && !result.getData().isEmpty()) {
                                drs.addAll(result.getData());

                                llEmpty.setVisibility(View.INVISIBLE);
                            }else {
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                toast(result.getMessage());
                            }
                            // On a failed result, ChatUtil.checkAuth is called after any server
                            // message is shown.
                            ChatUtil.checkAuth(result, SocialDrsListActivity.this);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        swipeRefresh(false);
                        Log.d("####",e.toString());
                        TT.showRes(R.string.net_exception);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefresh(false);
                        Log.d("####",e.toString());
                        // Dismisses a progress dialog that getData itself never shows, and shows
                        // the network error message.
                        dismissDialog();
                        TT.showRes(R.string.net_exception);
                    }
                }, map);
    }

    /** 确认接诊 */
    private void showConfirmDialog(){ //弹出窗口确认接诊

        // Inflated without a parent, so the root's layout params are dropped; the width and height
        // are set on the window further down instead.
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.dialog_general, null);
        TextView txtTitle = inflate.findViewById(R.id.txt_title);
        TextView txtCancel = inflate.findViewById(R.id.txt_cancel);
        TextView txtConfirm = inflate.findViewById(R.id.txt_confirm);
        TextView txtContent = inflate.findViewById(R.id.txt_content);

        txtContent.setText("确定让此医生接诊吗？");
        txtTitle.setText("温馨提示");

        // Each button dismisses the dialog only if it is showing. Confirm then calls cofirmDr
        // either way.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogWarning != null && dialogWarning.isShowing()){
                    dialogWarning.dismiss();
                }
            }
        });

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogWarning != null && dialogWarning.isShowing()){
                    dialogWarning.dismiss();
                }
                cofirmDr();
            }
        });

        dialogWarning = new Dialog(this);
        dialogWarning.setContentView(inflate);
        dialogWarning.setCanceledOnTouchOutside(true); //点击其他地方能否取消弹窗

        // getWindow can return null, in which case the dialog keeps its default size and position.
        Window window = dialogWarning.getWindow();
        if (window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setAttributes(layoutParams);
        }

        dialogWarning.show();

    }

    private void cofirmDr(){ //确认接诊
        // Both ids must be present before the progress dialog is shown. If either is empty, the
        // method returns without any message.
        if (TextUtils.isEmpty(caseId)) {
            return;
        }

        if (TextUtils.isEmpty(selectDrId)) {
            return;
        }
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("caseId", caseId);
        map.put("userId", selectDrId);

        OkHttpManger
                .getInstance()
                .postJsonRx("https://service.dental-app.example/authapi/discovery-case/confirm-apply",
                        new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                            @Override
                            public void onSuccess(AppResult2<String> result) {
                                dismissDialog();
                                if (result.isSuccess()) {
                                    toast("确认接诊成功");

                                    // On success the doctor list is fetched again from the server.
                                    getData();

                                } else {
                                    if (!TextUtils.isEmpty(result.getMessage())) {
                                        toast(result.getMessage());
                                    }
                                    ChatUtil.checkAuth(result, SocialDrsListActivity.this);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                dismissDialog();
                                Log.d("####",e.toString());
                                TT.showRes(R.string.net_exception);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // This path dismisses the dialog and logs, but shows no message.
                                dismissDialog();
                                Log.d("####",e.toString());
                            }
                        }, map);
    }

    /**
     * Has no threadMode, so EventBus runs it on the posting thread. Unlike cofirmDr, it shows no
     * progress dialog and does not reload the list. It checks only selectDrId and relies on
     * onCreate having set caseId.
     */
    @Subscribe
    public void confirmDr(ConfirmDrEvent event){ //病例详情确认接诊

        if (TextUtils.isEmpty(selectDrId)) {
            toast("医生userId为空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("caseId", caseId);
        map.put("userId", selectDrId);

        OkHttpManger
                .getInstance()
                .postJsonRx("https://service.dental-app.example/authapi/discovery-case/confirm-apply",
                        new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
                            @Override
                            public void onSuccess(AppResult2<String> result) {
                                if (result.isSuccess()) {
                                    toast("确认接诊成功");

                                } else {
                                    if (!TextUtils.isEmpty(result.getMessage())) {
                                        toast(result.getMessage());
                                    }
                                    ChatUtil.checkAuth(result, SocialDrsListActivity.this);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Log.d("####",e.toString());
                                TT.showRes(R.string.net_exception);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("####",e.toString());
                            }
                        }, map);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Only a dialog that is still showing is cancelled; a dismissed one is left alone.
        if (dialogWarning != null && dialogWarning.isShowing()){
            dialogWarning.cancel();
        }

    }
}
