package com.alvatix.mamiaomiao.utils.dialog_utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.alvatix.mamiaomiao.R;

/**
 * Process-wide single loading dialog shared by all screens.
 */
public class LoadDialog {

    private ProgressDialog dialog;

    private Context dialogContext;

    private static LoadDialog instance;

    private LoadDialog() {
    }

    public static LoadDialog getInstance() {
        if (instance == null) {
            synchronized (LoadDialog.class) {
                if (instance == null) {
                    instance = new LoadDialog();
                }
            }
        }
        return instance;
    }

    /**
     * The dialog is created with the given context and reused while later calls pass the same
     * context; another context gets a new dialog.
     */
    public void show(Context context) {
        if (dialog == null || dialogContext != context) {
            dialog = new ProgressDialog(context, R.style.dialog_custom);
            dialogContext = context;
        }
        dialog.show();
        // Content view must be set after show(), because ProgressDialog builds its own layout on
        // show.
        dialog.setContentView(R.layout.pw_dialog);
    }

    /**
     * Safe to call when nothing was ever shown.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
