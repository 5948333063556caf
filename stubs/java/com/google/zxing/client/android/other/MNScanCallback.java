// Stand-in for MNScanCallback of the MNScanner library (com.google.zxing.client.android), which no registry serves.
package com.google.zxing.client.android.other;

import android.content.Intent;

/**
 * Told the scan's outcome: 0 scanned (text in extra INTENT_KEY_RESULT_SUCCESS), 1 error (extra
 * INTENT_KEY_RESULT_ERROR), 2 cancelled.
 */
public interface MNScanCallback {

    void onActivityResult(int resultCode, Intent data);
}
