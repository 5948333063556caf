/*
 * Subclasses supply the layout id and get a context field, one reusable loading dialog and toasts.
 * Each instance is registered with ActivityCollector for as long as it lives.
 */
package com.alvatix.mamiaomiao.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类: 设置布局, 登记到 ActivityCollector, 提供加载框与 toast.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ActivityCollector.getInstance().addActivity(this);
    }

    public void showDialog() {
        // Created once and reused, so repeated calls neither stack dialogs nor lose the reference
        // needed to dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // A finishing activity is no place to show a dialog, and a dialog already visible needs no
        // second show.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down, so the dialog's window does not outlive it.
        dismissDialog();
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
