// Stand-in for MNScanManager of the MNScanner library (com.google.zxing.client.android), which no registry serves.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.other.MNScanCallback;

/**
 * The camera scanner. There is no camera here: a scan answers "cancelled", unless a scanned text
 * was handed in through setScannedText, which the next scan then reports.
 */
public class MNScanManager {

    private static String scannedText;

    /** The text the next scan reads (null: the next scan is cancelled). */
    public static void setScannedText(String text) {
        scannedText = text;
    }

    public static void startScan(Activity activity, MNScanCallback callback) {
        String text = scannedText;
        scannedText = null;
        Intent data = new Intent();
        if (text == null) {
            callback.onActivityResult(2, data);
        } else {
            callback.onActivityResult(0, data.putExtra("INTENT_KEY_RESULT_SUCCESS", text));
        }
    }
}
