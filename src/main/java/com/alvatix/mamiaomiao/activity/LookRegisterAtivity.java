/*
 * Shows a document image loaded by URL from the Constant.imgPath extra, with R.mipmap.test as the
 * error image, and saves it to external storage on request. The download button goes through
 * LookRegisterAtivityPermissionsDispatcher, which also receives the permission results forwarded
 * here. downLoadImg then fetches the bitmap on a worker thread and reports the outcome back on the
 * UI thread.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 查看证件图片（extra Constant.imgPath 为图片地址），可下载到本地相册
 */
public class LookRegisterAtivity extends BaseActivity {

    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(Constant.imgPath);
        GlideManager.getInstance().loadImgError(this, path, (ImageView) findViewById(R.id.img_lookregister), R.mipmap.test);
        findViewById(R.id.img_lookregister_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_lookregister_download).setOnClickListener(v -> LookRegisterAtivityPermissionsDispatcher.downLoadImgWithCheck(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LookRegisterAtivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //下载图片
    void downLoadImg() {
        TT.show("开始下载");
        new Thread(() -> {
            try {
                // submit().get() blocks until the image is loaded, which is why this work runs on
                // its own thread instead of the UI thread.
                Bitmap bitmap = Glide.with(LookRegisterAtivity.this).asBitmap().load(path).submit().get();
                // The file is named after the last path segment of the URL, so ".../a/b.jpg" is
                // written as b.jpg in the root of external storage.
                File file = new File(Environment.getExternalStorageDirectory(), Uri.parse(path).getLastPathSegment());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The bitmap is written as PNG; PNG is lossless, so the quality value of 100
                    // has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Asks the media scanner to index the new file so it shows up in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                runOnUiThread(() -> TT.show("下载成功，请到相册中查看"));
            } catch (Exception e) {
                runOnUiThread(() -> TT.show("下载失败"));
            }
        }).start();
    }
}
