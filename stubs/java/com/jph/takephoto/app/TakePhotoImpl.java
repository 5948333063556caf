// Stand-in for TakePhotoImpl of the TakePhoto library (com.jph.takephoto), which no registry serves.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * TakePhoto through Android's camera (ACTION_IMAGE_CAPTURE) and gallery (ACTION_PICK) intents. A
 * content: picture is copied to a file in the cache directory, so that a file path is handed back.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int CAPTURE = 3001, GALLERY = 3002;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK).setType("image/*"), GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(null, "没有可用的应用");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) captureUri = savedInstanceState.getParcelable("captureUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != GALLERY) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri uri = requestCode == CAPTURE ? captureUri : data == null ? null : data.getData();
        String path = uri == null ? null : toFile(uri);
        if (path == null) listener.takeFail(null, "获取图片失败");
        else listener.takeSuccess(new TResult(new TImage(path)));
    }

    /**
     * Unlike TakePhoto, which looks up the picked picture's own file path, this stub copies a
     * content: picture into a new file in the cache directory and returns the copy's path.
     */
    private String toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
