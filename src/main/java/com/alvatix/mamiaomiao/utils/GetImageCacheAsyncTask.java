/*
 * Fetches an image URL into Glide's disk cache on a background thread, then copies the cached file
 * to a fixed path on the main thread. onPostExecute writes a temporary copy beside the target,
 * checks its size, and only then replaces the target, so a failed copy never overwrites an
 * existing image.
 */
package com.alvatix.mamiaomiao.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片保存到本地
 */

public class GetImageCacheAsyncTask extends AsyncTask<String, Void, File> {

    private static final String TAG = "GetImageCacheAsyncTask";
    private final Context context;
    private String filepath;

    public GetImageCacheAsyncTask(Context context, String filepath) {
        this.context = context;
        this.filepath = filepath;
    }

    @Override
    protected File doInBackground(String... arg) {
        // Only the first execute argument is used, as the image URL.
        String url = arg[0];
        File cacheFile = null;

        try {
            FutureTarget<File> target = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // Blocks until Glide has the file, which is allowed only because doInBackground runs
            // off the main thread.
            cacheFile = target.get();
        } catch (Exception e) {
            return null;
        }

        return cacheFile;
    }

    @Override
    protected void onPostExecute(File result) {
        if (result == null) {
            return;
        }
        File file = new File(filepath);
        File tmp = new File(filepath + ".tmp");
        copy(result, tmp);
        // copy swallows its errors, so the size comparison is the only check: 5000 cached bytes
        // against 3072 copied deletes the temp file and leaves the target as it was.
        if (tmp.length() != result.length()) {
            tmp.delete();
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    public void copy(File src, File dst) {
        int BUFFER_SIZE = 1024;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "copy: 1" + e.getMessage());
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "copy: 2" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
