package com.alvatix.mamiaomiao.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Size of Glide's picture cache on disk, and clearing it (disk and memory).
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /** For example "0.00MB". */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        long size = dir == null ? 0 : folderSize(dir);
        return String.format("%.2fMB", size / 1024.0 / 1024.0);
    }

    private long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /** Clears the memory cache now and the disk cache on a worker thread. */
    public void clearImageAllCache(final Context context) {
        final Context app = context.getApplicationContext();
        Glide.get(app).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }
}
