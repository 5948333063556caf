/*
 * Lets the user choose a service path. Repair and install open one shared
 * DialogSelectFixDeviceType, set to type 4 or 3. Accessory repair opens
 * PhoneMaintain_DetailActivity. The dialog is built once in onCreate and cancelled in onDestroy if
 * it is still showing.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseVideoActivity;
import com.alvatix.mamiaomiao.dialog.DialogSelectFixDeviceType;

public class FixSelectTypeActivity extends BaseVideoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_fix)
    RelativeLayout rlFix;
    @BindView(R.id.rl_install)
    RelativeLayout rlInstall;
    @BindView(R.id.rl_widget_fix)
    RelativeLayout rlWidgetFix;
    private DialogSelectFixDeviceType mDialog;

    public static void ActionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext,FixSelectTypeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_select_type;
    }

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
        // A single dialog instance is reused for both repair and install.
        mDialog = new DialogSelectFixDeviceType(this);
    }

    /**
     * R.id.toolbar is bound here but has no case in the switch, so taps on the toolbar body do
     * nothing. Its navigation arrow is handled in onCreate.
     */
    @OnClick({R.id.toolbar, R.id.rl_fix, R.id.rl_widget_fix, R.id.rl_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fix:
                // 维修弹窗
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                    mDialog.setType(4);
                }
                break;
            case R.id.rl_install:
                // 安装弹窗
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                    mDialog.setType(3);
                }
                break;
            case R.id.rl_widget_fix:
                // 配件维修
                PhoneMaintain_DetailActivity.ActionStart(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a dialog that is still showing keeps its window from outliving the activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
}
