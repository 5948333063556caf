package com.alvatix.mamiaomiao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvatix.mamiaomiao.base.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks pictures: to a preview size, or to a JPEG file under a size limit for upload.
 */
public class CompressPic {

    /** Decodes the picture scaled down to about width x height; null when it cannot be read. */
    public static Bitmap compressPicSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the picture as a JPEG of at most maxKb kilobytes (lowering the quality down to 10) to
     * the cache and returns its path; the original path when it cannot be read or written.
     */
    public static String compressPicFileSize(String path, String name, int maxKb) {
        Bitmap bitmap = compressPicSize(path, 1280, 1280);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(MyApp.getInstance().getCacheDir(), name + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
            return file.getPath();
        } catch (Exception e) {
            return path;
        }
    }
}
