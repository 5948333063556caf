/*
 * Confirmation screen that is opened for a result and can be closed in three ways: the toolbar
 * back arrow, the R.id.btn button or system back. None of them does anything except finish the
 * screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;

/**
 * 课程购买成功页: 课程已买到, 返回时总是带 RESULT_OK, 由购买页转给课程详情去播放.
 */
public class SocialBuyCourseSuccessActivity extends BaseActivity {

    /**
     * The caller gets requestCode back in its onActivityResult when this screen finishes.
     */
    public static void ActionStart(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SocialBuyCourseSuccessActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_buy_course_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set before any click, so every way of leaving the screen delivers the same
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
