/*
 * Lets a doctor pick a credential type and attach credential photos, then submits them for review.
 * onCreate reads a SocialDrAuthPkg from the intent, fills the photo list from its
 * semicolon-separated photos string and the type label from its authType, and wires a type-picker
 * dialog and a horizontal photo list. Adding a photo opens PhotoDialogFragment with the TakePhoto
 * instance, and takeSuccess passes the compressed file to uploadRealIcon, which appends the
 * returned string to pics. Post checks for a type and at least one photo, sends realName,
 * titlePost, authType and photos as JSON, and on success opens SocialDrAuthSuccessActivity.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialCredentialTypeAdapter;
import com.alvatix.mamiaomiao.adapter.SocialPatientPicAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogCredentialType;
import com.alvatix.mamiaomiao.entity.SocialDrAuthPkg;
import com.alvatix.mamiaomiao.fragment.PhotoDialogFragment;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** 医生上传执业资质等图片 */

public class SocialDrUploadPicActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created on the first add-photo tap and reused for every later tap.
     */
    private PhotoDialogFragment photoDialogFragment;
    /**
     * Built once in getTakePhoto. Every lifecycle and permission callback below goes through that
     * getter, so one instance sees them all.
     */
    private TakePhoto         takePhoto;
    /**
     * Set only when the permission check returns WAIT, so onRequestPermissionsResult can resume
     * that pending TakePhoto call.
     */
    private InvokeParam       invokeParam;

    private SocialDrAuthPkg       authPkg;
    /**
     * Holds the photos loaded from the package plus each string returned by a successful upload.
     * The adapter is given this same list object, so changes appear after notifyDataSetChanged.
     */
    private List<String>          pics    = new ArrayList<>();
    private SocialPatientPicAdapter picAdapter;
    /**
     * 0 means no type has been chosen; the post button refuses to submit while this is below 1.
     */
    private int                   authType        = 0;  //1=执业医师证书＋身份证 2=医师资格证书＋身份证 3=其他＋身份证
    private DialogCredentialType  dialog;

    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.txt_material_type)
    TextView       txtMaterialType;
    @BindView(R.id.recycler)
    RecyclerView   recyclerPic;
    @BindView(R.id.btn_post)
    Button         btnPost;
    @BindView(R.id.btn_back)
    Button btnBack;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_dr_upload_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores its own state from the bundle before the views are bound.
        getTakePhoto().onCreate(savedInstanceState);

        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without a package there is nothing to edit. An empty SocialDrAuthPkg is set so the
        // getters below have an object, and finish() closes the screen, but the rest of onCreate
        // still runs because no return follows.
        if (getIntent().getParcelableExtra(Constant.UPDATE_INFO)!=null){
            authPkg = getIntent().getParcelableExtra(Constant.UPDATE_INFO);
        }else {
            authPkg = new SocialDrAuthPkg();
            toast("data error");
            finish();
        }

        btnPost.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        txtMaterialType.setOnClickListener(this);

        if(authPkg != null) {
            if (!TextUtils.isEmpty(authPkg.getPhotos())){ //已有的图片
                // Example: "a.jpg;b.jpg" becomes two entries. Arrays.asList returns a fixed-size
                // view, so its entries are copied into pics instead of using the view as the list.
                List<String> split = Arrays.asList(authPkg.getPhotos().split(";"));
                pics.addAll(split);
            }
            authType = authPkg.getAuthType();

            // Any other value, including 0, leaves the label as the layout sets it.
            if (authType == 1){
                txtMaterialType.setText("执业医师证书＋身份证");
            }else if (authType == 2){
                txtMaterialType.setText("医师资格证书＋身份证");
            }else if (authType == 3){
                txtMaterialType.setText("其他(医师胸牌、职称证)＋身份证");
            }

        }

        // The dialog is given the current authType and a listener. A selection stores the new
        // type, shows its text and dismisses the dialog, which is kept for reuse.
        dialog = new DialogCredentialType(this,
                new SocialCredentialTypeAdapter.onTypeSelectListener() {
            @Override
            public void onTypeSelected(int type, String info) {
                authType = type;
                txtMaterialType.setText(info);
                dialog.dismiss();
            }
        }, authType);

        picAdapter = new SocialPatientPicAdapter(this, pics, new SocialPatientPicAdapter.onAddPicListener() {
            @Override
            public void onAddPic() {
                if (photoDialogFragment == null) {
                    photoDialogFragment = new PhotoDialogFragment();
                }
                // The TakePhoto instance is handed over and crop is turned off on every tap,
                // before the dialog is shown.
                photoDialogFragment.setTakePhoto(getTakePhoto());
                photoDialogFragment.setCrop(false);
                photoDialogFragment.show(getFragmentManager(), "dialog");
            }
        }, false);
        picAdapter.setMaxSize(2);

        recyclerPic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerPic.setAdapter(picAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_material_type: //选择材料类型
                if (dialog != null){
                    dialog.show();
                }
                break;

            case R.id.btn_post: //提交
                //调接口
                if(authType < 1){
                    toast("请选择材料");
                    return;
                }
                if(pics.isEmpty()){
                    toast("请上传图片");
                    return;
                }
                // ToothUtil turns the list into the single string sent as photos. onCreate reads
                // that field back by splitting on ";".
                String photo = ToothUtil.spliListToStrWithSemicolon(pics);

                //请求网络
                showDialog();
                // realName and titlePost are copied unchanged from the incoming package; only
                // authType and photos come from this screen.
                Map<String, Object> map = new HashMap<>();
                if (authPkg != null) {
                    map.put("realName", authPkg.getRealName());
                    map.put("titlePost", authPkg.getTitlePost());
                }
                map.put("authType", authType);
                map.put("photos", photo);

                // The progress dialog shown above is dismissed on all three callback paths.
                OkHttpManger.getInstance().postJsonRx("https://service.dental-app.example/authapi/doctor-info/submit-auth",
                        new OKHttpUICallback2.ResultCallback<AppResult2<SocialDrAuthPkg>>() {
                            @Override
                            public void onSuccess(AppResult2<SocialDrAuthPkg> result) {
                                dismissDialog();
                                if (result.isSuccess()) {

                                    Intent it = new Intent(SocialDrUploadPicActivity.this, SocialDrAuthSuccessActivity.class);
                                    // CLEAR_TOP with SINGLE_TOP reuses a
                                    // SocialDrAuthSuccessActivity already in the task and removes
                                    // the activities above it. This screen does not call finish
                                    // here.
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(it);

                                } else {
                                    if (!TextUtils.isEmpty(result.getMessage()))
                                        toast(result.getMessage());

                                    ChatUtil.checkAuth(result, SocialDrUploadPicActivity.this);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                TT.showRes(R.string.net_exception);
                                dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissDialog();
                            }
                        }, map
                );


                break;

            case R.id.btn_back: //返回
                onBackPressed();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the credential-type dialog so it does not outlive the activity's window.
        if (dialog != null){
            dialog.cancel();
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the method TakePhoto is about to call has its
        // permissions. On WAIT the request is still pending, so the param is kept for
        // onRequestPermissionsResult to replay.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoImpl is wrapped in the library's invocation handler, which sends calls
            // through invoke above for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its state into the bundle before the superclass writes it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are passed to TakePhoto, which reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the invokeParam saved in invoke. If invoke never returned WAIT, it is still null
        // here.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 上传图片
     */
    private void uploadRealIcon(final String filePath) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // "drauth" is sent as a form parameter alongside the file part named "file".
        map.put("type", "drauth");
        OkHttpManger.getInstance().uploadFileAndParams("file", "https://api.dental-app.example/api/upload", new File(filePath), new OKHttpUICallback.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // The string returned by the server is stored, not the local path, so the
                    // submit sends what the server returned.
                    pics.add(result.getData());
                    picAdapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage()))
                        TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, map);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is uploaded. If that path is empty, nothing is uploaded and no
        // message is shown.
        String path = result.getImage().getCompressPath();
        if (!TextUtils.isEmpty(path))
            uploadRealIcon(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    /**
     * Does nothing, so backing out of the picker leaves pics unchanged.
     */
    @Override
    public void takeCancel() {

    }

}
