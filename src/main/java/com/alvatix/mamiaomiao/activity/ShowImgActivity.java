/*
 * Full-screen image viewer that reads an image path from the launching intent, loads it into a
 * zoomable PhotoView, and closes when the image is tapped. ActionStart() builds that intent under
 * the same extra key that onCreate reads.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.manager.GlideManager;

public class ShowImgActivity extends BaseActivity {

    @BindView(R.id.img_detail)
    PhotoView imgDetail;

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only takes effect before any content is added, so the title bar and
        // status bar are turned off here, before the layout is inflated.
        Window window = getWindow();
        //取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_show_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getStringExtra returns null if the activity was started without this extra. ActionStart
        // always supplies it.
        String path = getIntent().getStringExtra(Constant.imgPath);
        GlideManager.getInstance().loadImgError(this, path, imgDetail, R.mipmap.test);
        // A single tap anywhere on the image dismisses the viewer.
        imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * mContext should be an Activity, because the intent carries no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void ActionStart(Context mContext, String path) {
        Intent intent = new Intent(mContext, ShowImgActivity.class);
        intent.putExtra(Constant.imgPath, path);
        mContext.startActivity(intent);
    }
}
