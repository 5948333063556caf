/*
 * ActionStart stores the url under VIDEO_URL, and onCreate reads it back from there before it sets
 * up any view.
 */
package com.alvatix.mamiaomiao.widget.videoplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;

/**
 * 全屏看动态里的视频; 播放器未接入, 只显示视频地址与无法播放的提示.
 */
public class SimpleVodActivity extends BaseActivity {

    /**
     * The intent extra key shared by ActionStart and onCreate.
     */
    public static final String VIDEO_URL = "videoUrl";

    public static void ActionStart(Context context, String videoUrl) {
        Intent intent = new Intent(context, SimpleVodActivity.class);
        // No NEW_TASK flag is added, so the context passed in must be able to start activities
        // directly.
        intent.putExtra(VIDEO_URL, videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_vod;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoUrl = getIntent().getStringExtra(VIDEO_URL);
        // With a null or empty url, the screen shows a toast, finishes and returns before any view
        // is set up.
        if (TextUtils.isEmpty(videoUrl)) {
            toast("视频地址为空");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.txt_vod_url)).setText(videoUrl);
        ((TextView) findViewById(R.id.txt_vod_status)).setText("视频暂时无法播放");
        // The back icon only closes this screen.
        findViewById(R.id.img_vod_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
