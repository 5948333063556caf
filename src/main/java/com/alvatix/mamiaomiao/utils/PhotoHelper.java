package com.alvatix.mamiaomiao.utils;

import android.app.Activity;
import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;

/**
 * Starts a camera shot or a gallery pick through TakePhoto; the picture comes back to the
 * TakeResultListener of the activity that owns the TakePhoto. The crop flag is not used: pictures
 * are taken as they are.
 */
public class PhotoHelper {

    public static void fromCamera(TakePhoto takePhoto, Activity activity, boolean crop) {
        if (takePhoto == null || activity == null) {
            return;
        }
        takePhoto.onPickFromCapture(Uri.fromFile(FileManager.getImgFile(activity)));
    }

    public static void fromGallery(TakePhoto takePhoto, Activity activity, boolean crop) {
        if (takePhoto == null || activity == null) {
            return;
        }
        takePhoto.onPickFromGallery();
    }
}
