/*
 * Shows a swipeable full-screen gallery of the image paths passed in the intent, with a page
 * counter and a long-press dialog that offers save or scan. Each path is loaded with the image
 * host prefix added in front. Saving first asks for the storage permission, then reloads the
 * current image through Glide and writes it as a JPEG to a folder on external storage. Scanning
 * reloads the same image, feeds its luminance to ZXing, and sends the decoded text to the login,
 * product, course or web screens. The field current, kept in step by the page listener, decides
 * which image both actions use.
 */
package com.alvatix.mamiaomiao.widget.photocheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.LoginActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.activity.SocialVideoDetailActivity;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogSaveImg;
import com.alvatix.mamiaomiao.permissions.PermissionInterceptor;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.utils.StatusBarUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 查看大图界面(支持二维码扫描)
 */
public class CheckImgActivity extends BaseActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate, which has to run before any of them is
     * touched.
     */
    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_num)
    TextView txtNum;
    PageAdapter pagerAdapter;
    /**
     * Index of the page on screen. It starts from the POSITION extra and is updated by
     * onPageSelected, and onScan and saveimage read it to pick their image.
     */
    private int current = 0;
    private List<String> images = new ArrayList<>();
    /**
     * Status value put in the scan-login request body; decodeQrcodeResult sets it to 1 before
     * calling loginListener.
     */
    private int type;

    /**
     * Copies the paths into an ArrayList because the string-array-list extra needs that type. The
     * start position travels under the POSITION key, which onCreate reads back with 0 as the
     * default.
     */
    public static void ActionStart(Context context, List<String> strs, int position) {
        Intent intent = new Intent(context, CheckImgActivity.class);
        intent.putStringArrayListExtra(Constant.imgPath, new ArrayList<String>(strs));
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_img;
    }

    /**
     * Save/scan dialog, created at the end of onCreate.
     */
    private DialogSaveImg dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        if (getIntent() != null) {
            Intent intent = getIntent();
            images = intent.getStringArrayListExtra(Constant.imgPath);
            current = intent.getIntExtra("POSITION", 0);
        }
        // An absent or empty list cannot fill the pager, so the screen is closed.
        if (images == null || images.isEmpty()) {
            toast("data error");
            finish();
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A single tap closes the viewer and a long press opens the save/scan dialog.
        pagerAdapter = new PageAdapter(images, getApplicationContext(), new PageAdapter.onImgClickListener() {
            @Override
            public void onClick() {
                finish();
            }

            @Override
            public void onLongClick() {
                // The null check covers long presses that come before dialog is assigned at the
                // end of onCreate; the isShowing check stops a second show.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(current);
        // The counter is one-based: with current 2 and five images it shows "3/5".
        txtNum.setText((current + 1) + "/" + images.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                txtNum.setText((current + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        dialog = new DialogSaveImg(CheckImgActivity.this, new DialogSaveImg.onModifyPicListener() {
            @Override
            public void onSave() {
                XXPermissions();
            }

            @Override
            public void onScan() {
                //二维码扫描
                showDialog();
                // Uses the same host prefix as PageAdapter, so the bitmap decoded is the image
                // shown on the current page.
                String IMG_URL = "https://image.photo-app.example/upload" + images.get(current);
                Glide.with(CheckImgActivity.this).asBitmap().load(IMG_URL).into(new SimpleTarget<Bitmap>() {
                    // The bitmap is turned into a luminance plane by rgb2YUV and wrapped at its
                    // full width and height with no crop offset. It is then binarized with
                    // HybridBinarizer and decoded by MultiFormatReader, which tries its default
                    // set of formats.
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        //解析二维码
                        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rgb2YUV(resource), resource.getWidth(), resource.getHeight(),
                                0, 0, resource.getWidth(), resource.getHeight(), false);
                        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                        MultiFormatReader multiFormatReader = new MultiFormatReader();
                        // decode throws NotFoundException when no code is found. That case and an
                        // empty result both end with the not-recognised toast, and the loading
                        // dialog is dismissed in each branch before any toast or navigation.
                        try {
                            Result result = multiFormatReader.decode(bitmap);
                            String CODE_RET = result.getText();
                            if (TextUtils.isEmpty(CODE_RET)) {
                                dismissDialog();
                                toast("未识别到二维码");
                            } else {
                                dismissDialog();
                                decodeQrcodeResult(CODE_RET);
                            }
                        } catch (NotFoundException e) {
                            dismissDialog();
                            e.printStackTrace();
                            toast("未识别到二维码");
                        }
                    }

                    // A failed image load is reported the same way as a missing code.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissDialog();
                        toast("未识别到二维码");
                    }
                });
            }
        });
    }

    /**
     * A dialog still showing when its activity is destroyed would leak its window, so it is
     * cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * RGB转YUV数据
     */
    public byte[] rgb2YUV(Bitmap bitmap) {

        // Only the luminance plane is written: the loop fills the first width*height bytes of an
        // array sized for YUV 4:2:0, and those are the bytes PlanarYUVLuminanceSource reads. A
        // 100x80 bitmap gives 8000 pixels and a 12000-byte array, of which 8000 bytes are filled.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        // Pixels are read row by row with stride width, so index advances in step with j and i.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        byte[] yuv = new byte[width * height * 3 / 2];

        int y, u, v;

        int r, g, b;

        int index = 0;


        for (int j = 0; j < height; j++) {

            for (int i = 0; i < width; i++) {

                // The masks pull each channel out of the packed ARGB int; alpha is ignored.
                r = (pixels[index] & 0xff0000) >> 16;

                g = (pixels[index] & 0xff00) >> 8;

                b = pixels[index] & 0xff;



                // Integer fixed-point formula in which +128 rounds before the >>8 divide by 256.
                // White (255,255,255) gives (220*255+128)>>8 = 219, plus 16 = 235; black gives 16.
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;

                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;

                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;



                // Clamps y to 16..255 before the narrowing cast.
                y = y < 16 ? 16 : (y > 255 ? 255 : y);

                // The (byte) cast keeps the low 8 bits, so 235 is stored as -21 and reads back as
                // 235 when masked with 0xff.
                yuv[index++] = (byte) y;

            }

        }

        return yuv;

    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through the interceptor; saving starts only when every
     * requested permission is granted.
     */
    public void XXPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When all is false some permission is still missing, so saving is
                        // skipped.
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        saveimage();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the denial is permanent, so the settings page is opened,
                        // because the system prompt can no longer appear.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            toast("保存图片功能不可用");
                        }
                    }
                });
    }

    void denypermission() {
        toast("保存图片功能不可用");
    }

    void saveimage() {
        // Reloads the current page's image as a bitmap instead of reading it from the PhotoView.
        final String IMG_URL = "https://image.photo-app.example/upload" + images.get(current);
        Glide.with(CheckImgActivity.this).asBitmap().load(IMG_URL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                //创建目标文件夹
                String file = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mmm";
                // The target folder "mmm" sits under the external storage root; mkdir creates only
                // this last level.
                File dirFile = new File(file);
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }
                // A millisecond timestamp gives each save a new name unless two saves happen in
                // the same millisecond.
                String fileName = System.currentTimeMillis() + ".jpg";
                File targetFile = new File(dirFile, fileName);
                try {
                    FileOutputStream outputStream = new FileOutputStream(targetFile);
                    // JPEG quality is 60 out of 100; the returned boolean decides which toast is
                    // shown.
                    boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                    // Flush and close come before the media insert so the file is complete on disk
                    // when it is registered.
                    outputStream.flush();
                    outputStream.close();
                    //保存图片后发送广播通知更新数据库
                    MediaStore.Images.Media.insertImage(getContentResolver(), targetFile.getAbsolutePath(), fileName, null);
                    // Once the stream is closed, the file is inserted into MediaStore and
                    // announced with a scan broadcast so the gallery lists it. Both steps run
                    // before the isSuccess check.
                    Uri uri = Uri.fromFile(targetFile);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    if (isSuccess) {
                        //保存成功
                        toast("图片已保存至相册");
                    } else {
                        //保存失败
                        toast("图片保存失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toast("图片保存失败");
                }
            }
        });
    }

    /**
     * Takes the host from Uri.parse; text with no host returns false. It accepts the exact domain
     * or any subdomain, and the leading dot in the suffix stops a host that merely ends in the
     * same letters from matching.
     */
    private boolean isTrustedHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("shop.example") || host.endsWith(".shop.example"));
    }

    /**
     * The text before the first '?' is split on '/'. It counts as a login link only when its last
     * segment is "qrcodeAction" and isTrustedHost accepts its host; for "a/b/qrcodeAction?x=1" the
     * segments are a, b and qrcodeAction. Branches are checked in order, so a login link never
     * reaches the product or course checks.
     */
    private void decodeQrcodeResult(String result) {
        String[] split0 = result.split("\\?");
        LogUtils.i("split8888888->" + JSON.toJSONString(split0));
        String[] split = split0[0].split("/");
        LogUtils.i("split->" + JSON.toJSONString(split));
        boolean isLoginLink = TextUtils.equals(split[split.length - 1], "qrcodeAction") && isTrustedHost(result);
        // Without a stored token the user is sent to LoginActivity, tagged as coming from a QR
        // code, and nothing is posted.
        if (TextUtils.isEmpty(MySharedPreference.get("token", "", this)) && isLoginLink) {
            Intent intent = new Intent(CheckImgActivity.this, LoginActivity.class);
            intent.putExtra("from", "qrcode");
            startActivity(intent);
            finish();
        } else if (isLoginLink) {
            //扫码登录
            type = 1;
            loginListener(result);
        } else if (result.contains("/product/")) {
            // Strips the image-host product prefix so only the remaining path is passed as link.
            String link = result.replace("https://image.photo-app.example/product/", "");
            Intent intent = new Intent(CheckImgActivity.this, NewCommodityDetailActivity.class);
            intent.putExtra("resource", "qrcode");
            intent.putExtra("link", link);
            startActivity(intent);
            finish();
        } else if (result.contains("/courseDetail/")) {
            // Proceeds only when the marker occurs exactly once and is followed by a non-empty id;
            // otherwise nothing happens and the viewer stays open.
            String[] strArr = result.split("/courseDetail/");
            if (strArr != null && strArr.length == 2) {
                String courseId = strArr[1];
                if (!TextUtils.isEmpty(courseId)) {
                    SocialVideoDetailActivity.ActionStart(CheckImgActivity.this, courseId);
                    finish();
                }
            }
        } else {
            // Any other text opens FourOralActivity, with the mobile host prefix removed from the
            // link.
            Intent intent = new Intent(CheckImgActivity.this, FourOralActivity.class);
            intent.putExtra("title", "页面");
            intent.putExtra("_type", "1");
            intent.putExtra("link", result.replace("https://m.photo-app.example", ""));
            startActivityForResult(intent, 1);
            finish();
        }
    }

    //扫码登录
    private void loginListener(String result) {
        // Posts {"status": type} as JSON to the scanned URL itself.
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", type);
        OkHttpManger.getInstance().postJsonRx(result, new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                // With type set to 1 by decodeQrcodeResult, the screen stays open after a success;
                // a failed result shows the server's message.
                if (result.isSuccess()) {
                    if (type != 1) {
                        finish();
                    }
                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Both error overloads show the same network-error string.
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
            }
        }, params);
    }
}
