// Stand-in for TContextWrap of the TakePhoto library (com.jph.takephoto), which no registry serves.
package com.jph.takephoto.model;

import android.app.Activity;

/**
 * The activity on whose behalf pictures are taken and permissions asked.
 */
public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
