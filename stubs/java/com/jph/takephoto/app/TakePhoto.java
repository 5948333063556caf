// Stand-in for TakePhoto of the TakePhoto library (com.jph.takephoto), which no registry serves.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

/**
 * Takes a picture with the camera or picks one from the gallery through Android's intents and
 * hands its file path to the TakeResultListener. The activity passes its results and state on.
 */
public interface TakePhoto {

    /** Takes a picture with the camera into outPutUri (a file: or content: Uri). */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromGallery();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
