/*
 * Collects an exchange request for one ordered item and submits it as a multipart upload. onCreate
 * reads the product id and order number from the launching Intent and builds the reason grid.
 * Three callbacks fill the shared state that commitListener later reads: the grid's item click
 * sets mReason, the gallery result sets imgPic, and the text fields supply quantity and
 * description. commitListener validates this state, shows a progress dialog and compresses the
 * picked image, then hands the compressed path, the form fields and the dialog to
 * uploadParamsAndIcon, whose callbacks close the dialog and route to the result screen or a
 * message.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ExchangeApplyAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.utils.CompressPic;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.GetLengthFromString;
import com.alvatix.mamiaomiao.utils.GlideEngine;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.PermissionUtils;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExchangeApplyActivity extends BaseActivity {

    @BindView(R.id.rv_exchange_apply_list)
    RecyclerView rvList;
    @BindView(R.id.et_exchange_apply_input)
    EditText etInput;
    @BindView(R.id.et_exchange_apply_sum)
    EditText etSum;
    @BindView(R.id.img_exchange_apply_upload)
    ImageView imgUpload;
    /**
     * Reason texts for the grid; the span lookup below indexes this same list by adapter position,
     * so both must stay in step.
     */
    private ArrayList<String> mReasonList;
    /**
     * Product id from the Intent, sent as searchProductId.
     */
    private String id;
    private String orderNo;
    /**
     * Stays null until a reason item is tapped, and commitListener refuses to submit while it is
     * empty.
     */
    private String mReason;
    private ArrayList<String> mIcon;
    /**
     * Real path of the one picked image, set only by the gallery result callback, and read again
     * by commitListener for compression.
     */
    private String imgPic;
    @Override
    protected int getLayoutId() {
        // Keeps the keyboard closed when the screen opens, even though it contains two EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.activity_exchange_apply;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();

        this.id = intent.getStringExtra("id");
        this.orderNo = intent.getStringExtra("orderNo");

        // Moves the cursor after the first character of the quantity field's preset text; the
        // index must not exceed that text's length.
        etSum.setSelection(1);
        initReasonData();
    }

    private void initReasonData() {
        mReasonList = new ArrayList<>();
        mReasonList.add("产品质量问题");
        mReasonList.add("发错货");
        mReasonList.add("未收到货");
        mReasonList.add("包装/产品破损");
        mReasonList.add("其他");
        // The grid has 50 spans per row and each reason takes its measured length plus 2, capped
        // at 50. For example, a reason measuring 6 takes 8 spans, so six of them fit on one row
        // (48 of 50), while anything measuring 48 or more fills a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 50);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int length = GetLengthFromString.length(mReasonList.get(position))+2;
                if (length>50){
                    return 50;
                }
                return length;
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        ExchangeApplyAdapter applyAdapter = new ExchangeApplyAdapter(this, mReasonList);
        rvList.setAdapter(applyAdapter);
        // Each tap overwrites mReason, so only the last tapped reason is submitted.
        applyAdapter.setItemListener(new ExchangeApplyAdapter.ListenerItemClick() {
            @Override
            public void itemClick(String itemData) {
                mReason = itemData;

            }
        });
    }

    @OnClick({R.id.img_exchange_apply_back, R.id.img_exchange_apply_upload, R.id.btn_exchange_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_exchange_apply_back:
                finish();
                break;
            case R.id.img_exchange_apply_upload:
                // Opens the picker only when FastClickUtil.isFastClick() returns false.
                if (!FastClickUtil.isFastClick()) {
                    uploadIconListener();

                }
                break;
            case R.id.btn_exchange_commit:
                commitListener();
                break;
        }
    }

    private void uploadIconListener() {
        // Request code 2 must match onRequestPermissionsResult, which re-enters this method once
        // the permission is granted.
        if (PermissionUtils.isCameraPermission(this, 2)) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Gallery selection is limited to one image, so the result callback only reads index
            // 0; a new pick replaces the previous path and preview.
            PictureSelector.create(ExchangeApplyActivity.this).openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            imgPic = result.get(0).getRealPath();
                            showUploadIcon(imgPic);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled here, and only the first grant result decides between
        // retrying the picker and showing a failure toast.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadIconListener();
            } else {
                toast("授权失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Checks run in a fixed order: quantity at least 1, quantity not above the purchased amount, a
     * reason chosen, a non-empty description. The first failure shows a toast and returns. For
     * example, with an amount extra of 3, an input of 4 stops at the second check, while 2 passes
     * on.
     */
    private void commitListener() {
        String sumStr = etSum.getText().toString().trim();
        if (TextUtils.isEmpty(sumStr) || Integer.parseInt(sumStr)<1){
            toast("换货数量不能小于1");
            return;
        }
        // Falls back to 1 when the Intent carries no amount, so the quantity can then be at most
        // 1.
        String amount = getIntent().getIntExtra("amount", 1)+"";

        if (Integer.parseInt(sumStr)>Integer.parseInt(amount)){
            toast("换货数量不能大于购买数量");
            return;
        }
        if (TextUtils.isEmpty(mReason)){
            toast("请选择退货原因");
            return;
        }
        String inputInfo = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputInfo)){
            toast("请输入问题描述");
            return;
        }
        if (TextUtils.isEmpty(imgPic)){
            toast("请上传图片");
            return;
        }


        // The dialog is shown before its content is swapped for the upload layout, then passed
        // down so both upload callbacks can dismiss it.
        ProgressDialog dialog=new ProgressDialog(ExchangeApplyActivity.this, R.style.dialog_custom);
        dialog.show();
        dialog.setContentView(R.layout.pw_upload);

        File file = new File(imgPic);

        // type is sent as the Integer 2, while amount is sent as the trimmed text from the
        // quantity field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("searchProductId", id);
        params.put("description", inputInfo);
        params.put("amount", sumStr);
        params.put("type", 2);
        params.put("reason", mReason);
        // compressPicFileSize runs inside map on the io scheduler set by subscribeOn. The returned
        // path is then delivered on the main thread to the upload.
        Observable.just(imgPic).map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        return CompressPic.compressPicFileSize(path, "exchage", 1000);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        LogUtils.i("压缩后的图片" + s);
                        uploadParamsAndIcon(s,params, dialog);
                    }
                });


    }

    /**
     * Posts the compressed image under the part name "file" together with the form fields. Both
     * outcomes dismiss the dialog. On a successful AppResult it posts a refresh message tagged
     * "exchange" on RxBus for other screens and opens AllResultActivity without finishing this
     * one. A failed AppResult shows the server's message, and a transport error shows the
     * network-error string.
     */
    private void uploadParamsAndIcon(String imgPic, HashMap<String, Object> params, ProgressDialog dialog) {

        OkHttpManger.getInstance().uploadFileAndParams("file", "https://api.shop.example/authapi/afterSale/add?", new File(imgPic), new OKHttpUICallback.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult appResult) {
                dialog.dismiss();
                if (appResult.isSuccess()) {
                    RxBus.getInstance().post(new RxbusMessage("refresh", "exchange"));
                    Intent intent = new Intent(ExchangeApplyActivity.this, AllResultActivity.class);
                    intent.putExtra("type", "exchange");
                    startActivity(intent);
                }else {
                    toast(appResult.getMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dialog.dismiss();

            }
        },params);
    }

    private void showUploadIcon(String imgPic) {
        // Builds a reduced bitmap for the on-screen preview only; the uploaded file comes from a
        // separate compression of the same path in commitListener.
        Bitmap bitmap = CompressPic.compressPicSize(imgPic, 500, 500);
        imgUpload.setImageBitmap(bitmap);
    }
}
