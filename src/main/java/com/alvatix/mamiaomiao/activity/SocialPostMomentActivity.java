/*
 * Composes and publishes a moment made of text, uploaded pictures and an optional located address,
 * or else a share card for another item. onCreate reads the share extras: types 3, 4, 6 and 7 show
 * the card and hide the picture grid, and any other value becomes 1. Picture picks go through a
 * choice dialog and the permission dispatcher to PictureSelector, whose results reach picResult.
 * Each file is then uploaded on its own, and the returned string is appended to pics, the list the
 * adapter shows. A send tap makes commitData post every collected field, and a successful post
 * closes the screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.SocialPatientPicAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.GlideEngine;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 发动态: 文字, 最多9张图片, 所在位置; 分享(类型 3 转让, 6 课程, 7 问答)带 composeId, 标题和图片.
 */
public class SocialPostMomentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on pics, applied in three places: the adapter's max size, the gallery's
     * remaining selection count, and the append check after each upload.
     */
    private static final int MAX_PIC = 9;

    private EditText editContent;
    private TextView txtLocation;
    private SocialPatientPicAdapter picAdapter;
    /**
     * Holds strings returned by the upload endpoint, not local paths. The same list object is
     * handed to picAdapter, so appending and then notifying is what refreshes the grid. commitData
     * joins it with ';'.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Created on the first getLocation call and reused for later taps. It stays null if creation
     * failed, so the next tap tries again. onDestroy releases it.
     */
    private AMapLocationClient mLocationClient;

    /**
     * 1 marks a plain moment. Only 3, 4, 6 and 7 survive onCreate, and the value decides both the
     * empty-content check and whether the share fields are posted.
     */
    private int shareType = 1;
    /**
     * These three fields take their values from the intent, replacing the initial empty strings,
     * so each is null whenever its extra was absent or null.
     */
    private String composeId = "";
    private String shareTitle = "";
    private String sharePicture = "";
    /**
     * Address and coordinates stay at empty and 0 until a location fix succeeds, and commitData
     * posts them either way.
     */
    private String address = "";
    private double latitude = 0;
    private double longitude = 0;

    /**
     * The extra keys here must match those read in onCreate. The screen is started without a
     * request code, so the caller gets no result.
     */
    public static void ActionStart(Context context, int shareType, String composeId, String title, String picture) {
        Intent intent = new Intent(context, SocialPostMomentActivity.class);
        intent.putExtra("shareType", shareType);
        intent.putExtra("composeId", composeId);
        intent.putExtra("title", title);
        intent.putExtra("picture", picture);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_post_moment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editContent = findViewById(R.id.edit_content);
        txtLocation = findViewById(R.id.txt_location);
        RecyclerView recyclerPic = findViewById(R.id.recycler);

        Intent intent = getIntent();
        // A missing shareType extra defaults to 1, a plain moment.
        shareType = intent.getIntExtra("shareType", 1);
        composeId = intent.getStringExtra("composeId");
        shareTitle = intent.getStringExtra("title");
        sharePicture = intent.getStringExtra("picture");

        // For these types the picture grid is hidden, so no pictures can be added, and pics posts
        // as an empty string.
        if (shareType == 3 || shareType == 4 || shareType == 6 || shareType == 7) {
            //分享内容, 不带图片
            recyclerPic.setVisibility(View.GONE);
            findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_share)).setText(shareTitle);
            // Type 6 pictures are used as complete URLs. For the other share types the stored
            // value is appended to the fixed image prefix, so '/a.png' becomes prefix + '/a.png'.
            String picUrl = shareType == 6 ? sharePicture : "https://image.example/upload" + sharePicture;
            GlideManager.getInstance().loadImgError(this, picUrl, (ImageView) findViewById(R.id.img_share), R.mipmap.test);
        } else {
            // Any other value, such as 2 or 5, is rewritten to 1, so later code sees only a plain
            // moment or one of the four share types.
            shareType = 1;
            findViewById(R.id.ll_share).setVisibility(View.GONE);
        }

        picAdapter = new SocialPatientPicAdapter(this, pics, new SocialPatientPicAdapter.onAddPicListener() {
            @Override
            public void onAddPic() {
                choosePic();
            }
        }, false);
        picAdapter.setMaxSize(MAX_PIC);
        // Lays the pictures out three per row.
        recyclerPic.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPic.setAdapter(picAdapter);

        txtLocation.setOnClickListener(this);
        findViewById(R.id.txt_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_location:
                SocialPostMomentActivityPermissionsDispatcher.getLocationWithCheck(this);
                break;
            case R.id.txt_send:
                commitData();
                break;
        }
    }

    /**
     * Item 0 takes a photo and any other index opens the gallery. Both go through the permission
     * dispatcher instead of calling grantTake or grantSelect directly.
     */
    private void choosePic() {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    SocialPostMomentActivityPermissionsDispatcher.grantTakeWithCheck(SocialPostMomentActivity.this);
                } else {
                    SocialPostMomentActivityPermissionsDispatcher.grantSelectWithCheck(SocialPostMomentActivity.this);
                }
            }
        }).show();
    }

    /**
     * Limits the selection to the free slots. For example, with 6 pictures already uploaded, at
     * most 9 - 6 = 3 can be picked.
     */
    void grantSelect() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(MAX_PIC - pics.size())
                .forResult(PictureConfig.CHOOSE_REQUEST, picResult);
    }

    /**
     * The camera path sets no count, so the cap is only enforced when the upload result arrives.
     */
    void grantTake() {
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST, picResult);
    }

    void denySelect() {
        toast("没有读取相册的权限");
    }

    void denyTake() {
        toast("没有拍照的权限");
    }

    /**
     * Prefers the compressed file, then the real path, then the raw path, and skips an item if all
     * three are empty. Each picked image becomes its own upload request, so pics grows in the
     * order the upload callbacks arrive.
     */
    private OnResultCallbackListener<LocalMedia> picResult = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                        : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                if (!TextUtils.isEmpty(path)) {
                    uploadPic(path);
                }
            }
        }

        // A cancelled pick leaves pics unchanged.
        @Override
        public void onCancel() {
        }
    };

    /**
     * 上传一张图片, 成功后加入图片列表.
     */
    private void uploadPic(String filePath) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Sent as a form parameter next to the file part named "file".
        map.put("type", "dynamic");
        OkHttpManger.getInstance().uploadFileAndParams("file", "https://api.example/api/upload", new File(filePath), new OKHttpUICallback.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // The cap is rechecked on success, because several uploads may be in flight or
                    // a camera shot may arrive when the list is already full. For example, with 8
                    // pictures and two uploads finishing, the second result is discarded.
                    if (pics.size() < MAX_PIC) {
                        pics.add(result.getData());
                        picAdapter.notifyDataSetChanged();
                    }
                } else if (!TextUtils.isEmpty(result.getMessage())) {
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

    /**
     * On first use, builds the client with a high-accuracy, single-fix request that also resolves
     * an address. Every call then shows the in-progress text and starts one more fix.
     */
    void getLocation() {
        if (mLocationClient == null) {
            // If the client cannot be created, the method stops with a toast and leaves
            // mLocationClient null.
            try {
                mLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                toast("定位失败");
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Error code 0 means success. When the full address is empty, the text falls
                    // back to the city followed by the district.
                    if (location != null && location.getErrorCode() == 0) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        address = !TextUtils.isEmpty(location.getAddress()) ? location.getAddress()
                                : location.getCity() + location.getDistrict();
                        txtLocation.setText(address);
                    } else {
                        toast("定位失败");
                    }
                }
            });
        }
        txtLocation.setText("定位中...");
        mLocationClient.startLocation();
    }

    void getPermissionFail() {
        toast("没有定位权限");
    }

    /**
     * After the base handling, the request code and grant results are forwarded to the dispatcher
     * used by the ...WithCheck calls.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SocialPostMomentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void commitData() {
        String content = editContent.getText().toString().trim();
        // Only a plain moment with neither trimmed text nor pictures is rejected. Share moments
        // pass even with empty text.
        if (shareType == 1 && TextUtils.isEmpty(content) && pics.isEmpty()) {
            toast("请输入内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // Pictures are sent as one ';'-separated string: [a, b] gives "a;b", and an empty list
        // gives "".
        map.put("photos", TextUtils.join(";", pics));
        map.put("address", address);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("shareType", shareType);
        // The share fields are posted only for share moments, and latitude and longitude go as 0
        // when no fix was obtained.
        if (shareType != 1) {
            map.put("composeId", composeId);
            map.put("shareTitle", shareTitle);
            map.put("sharePicture", sharePicture);
        }
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.example/authapi/discovery-dynamic/add-dynamic", new OKHttpUICallback2.ResultCallback<AppResult2<String>>() {
            @Override
            public void onSuccess(AppResult2<String> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    toast("发布成功");
                    // Closes the screen without setting a result.
                    finish();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        toast(result.getMessage());
                    }
                    // Every non-success result is also passed to ChatUtil.checkAuth, whether or
                    // not a message was shown.
                    ChatUtil.checkAuth(result, SocialPostMomentActivity.this);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
            }

            // This failure path only dismisses the dialog and logs. The Call overload also shows
            // the network-error toast.
            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Log.d("####", e.toString());
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        // The location client exists only if getLocation created it, so it is stopped and
        // destroyed only when non-null.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
