package com.alvatix.mamiaomiao.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the pictures it takes.
 */
public class FileManager {

    /** A new, not yet written picture file in the app's cache. */
    public static File getImgFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File imgDir = new File(dir, "images");
        imgDir.mkdirs();
        return new File(imgDir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
