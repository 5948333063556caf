/*
 * Dialog offering cancel, camera or gallery. The host sets takePhoto, and optionally the crop
 * flag, before a choice is made, because both are passed on to PhotoHelper. Each choice requests
 * permissions through XXPermissions with PermissionInterceptor and calls PhotoHelper only when all
 * of them are granted. A denial shows a toast, and a permanent denial also opens the app's
 * permission settings page.
 */
package com.alvatix.mamiaomiao.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.permissions.PermissionInterceptor;
import com.alvatix.mamiaomiao.utils.PhotoHelper;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.jph.takephoto.app.TakePhoto;

import java.util.List;

public class PhotoDialogFragment extends DialogFragment {

    Unbinder unbinder;
    /**
     * 执行拍照和导入相册的 TakePhoto 实例
     */
    private TakePhoto takePhoto;
    /**
     * 是否要对图片进行裁剪操作
     */
    private boolean isCrop = false;

    public TakePhoto getTakePhoto() {
        return takePhoto;
    }

    /**
     * takePhoto stays null until this is called, and that value is what PhotoHelper receives.
     */
    public void setTakePhoto(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    public boolean isCrop() {
        return isCrop;
    }

    /**
     * Decides whether PhotoHelper is asked to crop the chosen picture; it defaults to false.
     */
    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run on the dialog before it is shown, which is why it happens here in
        // onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉头部的白色格子
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the click bindings; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }

    public void toast(String msg) {
        TT.show(msg);
    }

    @OnClick({R.id.dialog_cancel, R.id.take_photo_camera, R.id.take_photo_gallery})
    public void onViewClicked(View view) {
        // Both picture choices start an asynchronous permission request and then dismiss the
        // dialog at once, without waiting for the result.
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.take_photo_camera:
                requestCameraPermissions();
                dismiss();
                break;
            case R.id.take_photo_gallery:   //进入相册
                requestGalleryPermissions();
                dismiss();
                break;
        }
    }


    public void requestCameraPermissions() {
        // The activity is captured before the request so the callbacks can still use it after the
        // dialog has been dismissed.
        final Activity activity = getActivity();
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some permissions were granted; no picture is
                        // taken in that case.
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        PhotoHelper.fromCamera(takePhoto, activity, isCrop);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when a permission was permanently denied, so asking again
                        // would not show a prompt.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            toast("申请权限失败，无法打开相册选取图片");
                        }
                    }
                });
    }


    public void requestGalleryPermissions() {
        final Activity activity = getActivity();
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        // Opens the gallery through PhotoHelper with the crop flag set on this
                        // dialog.
                        PhotoHelper.fromGallery(takePhoto, activity, isCrop);   //这里取决于 是否需要裁剪
                        dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            toast("申请权限失败，无法打开相册选取图片");
                        }
                    }
                });
    }

}
