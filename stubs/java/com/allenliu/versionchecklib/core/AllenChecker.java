// Stand-in for AllenChecker of the version-check library (com.allenliu.versionchecklib.core), which no registry serves; no download runs.
package com.allenliu.versionchecklib.core;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Offers the new version in a dialog (title and update notes). No download runs.
 */
public class AllenChecker {

    public static void startVersionCheck(Context context, VersionParams params) {
        new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.updateMsg)
                .setPositiveButton("知道了", null)
                .show();
    }
}
