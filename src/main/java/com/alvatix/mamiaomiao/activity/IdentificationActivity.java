/*
 * Lets a user submit company certification documents (a company name plus license photos) for one
 * of two authorization types, and shows where the current review stands. On creation it reads the
 * auth type and update flag from the intent and requests storage permission. It then seeds
 * typeBean with defaults and fetches the existing auth record, whose reply decides which image
 * rows are visible, fills in earlier uploaded image URLs and turns editing on or off by review
 * status. Tapping an upload slot stores the slot number in typeBean before the photo picker opens,
 * and takeSuccess later reads that number to keep and preview the compressed file. Submitting
 * checks the inputs, sends a multipart upload, and on success fetches the record again to refresh
 * the screen.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.CheckResultBean;
import com.alvatix.mamiaomiao.fragment.PhotoDialogFragment;
import com.alvatix.mamiaomiao.permissions.PermissionInterceptor;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class IdentificationActivity extends TakePhotoActivity {

    private static final String TAG = "IdentificationActivity";
    /**
     * Company-type labels kept in typeBean; the server's companyType "1" maps to getProfit and any
     * other value to not_getProfit, and setImageChanged compares against getProfit to decide
     * whether the business-license row is shown.
     */
    private static final String getProfit = "营利性机构";
    private static final String medicine = "医药";
    private static final String not_getProfit = "非营利性机构";
    private static final String not_medicine = "器械";
    /**
     * Header text; onCreate sets it from authType.
     */
    @BindView(R.id.tv_fouroral_title)
    TextView title;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;

    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_21)
    TextView tv21;
    @BindView(R.id.tv_31)
    TextView tv31;
    @BindView(R.id.tv_41)
    TextView tv41;
    @BindView(R.id.tv_51)
    TextView tv51;

    /**
     * Upload slots: tapping one of img1 to img5 records its number (1 to 5) in typeBean, and
     * takeSuccess loads the picked photo back into the same view.
     */
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_5)
    ImageView img5;

    /**
     * Sample thumbnails filled by setImage; tapping one opens the matching sample picture full
     * screen through showPopWindowScale.
     */
    @BindView(R.id.img_11)
    ImageView img11;
    @BindView(R.id.img_21)
    ImageView img21;
    @BindView(R.id.img_31)
    ImageView img31;
    @BindView(R.id.img_41)
    ImageView img41;
    @BindView(R.id.img_51)
    ImageView img51;


    @BindView(R.id.ll_ll_1)
    LinearLayout llLl1;
    @BindView(R.id.ll_ll_2)
    LinearLayout llLl2;
    @BindView(R.id.ll_ll_3)
    LinearLayout llLl3;
    @BindView(R.id.ll_ll_4)
    LinearLayout llLl4;
    @BindView(R.id.ll_ll_5)
    LinearLayout llLl5;

    @BindView(R.id.ll_ll_11)
    LinearLayout llLl11;
    @BindView(R.id.ll_ll_21)
    LinearLayout llLl21;

    @BindView(R.id.ll_ll_31)
    LinearLayout llLl31;
    @BindView(R.id.ll_ll_41)
    LinearLayout llLl41;
    @BindView(R.id.ll_ll_51)
    LinearLayout llLl51;
    /**
     * Section containers that setImageChanged shows or hides depending on authType and company
     * type.
     */
    @BindView(R.id.ll_parent_0)
    LinearLayout llParent0;
    @BindView(R.id.ll_parent_1)
    LinearLayout llParent1;
    @BindView(R.id.ll_parent_11)
    LinearLayout llParent11;
    @BindView(R.id.ll_parent_2)
    LinearLayout llParent2;
    @BindView(R.id.ll_parent_01)
    LinearLayout llParent01;
    @BindView(R.id.btn_identification)
    Button btnIdentification;
    @BindView(R.id.tv_comp_name)
    TextView tvCompName;
    @BindView(R.id.et_comp_name)
    EditText etCompName;

    /**
     * Created on the first showDialog call and reused after that; onDestroy dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Server-relative image URLs from getUserAuth; setImage puts the API host in front of them
     * before loading.
     */
    private String permitLicenseImg = null;
    private String proxyBookImg = null;
    private String idCardImg = null;
    private String businessLicenseImg = null;
    private String taxCerImg = null;
    private String gspImg = null;
    /**
     * Local compressed file paths set by takeSuccess; in setImage a non-empty path takes priority
     * over the server URL, and upLoadImgAdnInfo needs at least one of these set.
     */
    private String permitLicensePath = null;
    private String proxyBookPath = null;
    private String idCardPath = null;
    private String businessLicensePath = null;
    private String taxCerPath = null;
    private String gspPath = null;
    /**
     * Shared between the click handler and takeSuccess, so the slot chosen before the picker opens
     * is still known when the photo comes back.
     */
    private TypeBean typeBean;
    private String filePath;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_failed_info)
    TextView tvFailedInfo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_check_hint)
    TextView tvCheckHint;
    /**
     * "0" or "1" selects the layout; it starts from the intent extra and is replaced by the
     * server's type unless that type is "-1".
     */
    private String authType;
    /**
     * When true, the upload also sends isUpdate=1.
     */
    private boolean isUpdate =false;

    /**
     * Starts the screen with no extras, so authType stays null and isUpdate false until the server
     * reply supplies a type.
     */
    public static void ActionStart(Context context) {
        Intent intent = new Intent(context, IdentificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only intent extras are read here, so doing it before super.onCreate touches no views.
        authType = getIntent().getStringExtra("authType");
        isUpdate=getIntent().getBooleanExtra(Constant.ISUPDATE,false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_layout);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);
        // Any value other than "1", including null, gets the hospital and clinic title.
        if ("1".equals(authType))
            title.setText("宠物用品店");
        else
            title.setText("医院和诊所认证");

        // When every requested permission is granted, the callback goes straight on to
        // downLoadImg.
        XXPermissions();
        // Defaults used until the server reply overwrites them: for-profit company and medicine
        // type.
        typeBean = new TypeBean();
        //初始化
        typeBean.setCompanyType(getProfit);
        typeBean.setIdentifyType("医药");
        getIdentificationType();

    }

    /**
     * Shows the progress dialog, fetches the user's auth record and applies it to the form, the
     * image rows and the review banner; every outcome closes the dialog.
     */
    private void getIdentificationType() {
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/getUserAuth", new OKHttpUICallback2.ResultCallback<AppResult2<CheckResultBean>>() {
            @Override
            public void onSuccess(AppResult2<CheckResultBean> response) {
                dismissDialog();
                if (response.isSuccess()) {
                    CheckResultBean checkResultBean = response.getData();
                    String companyName = checkResultBean.getCompanyName();
                    String companyType = checkResultBean.getCompanyType();
                    // Example: companyType "1" gives getProfit; "0", null or anything else gives
                    // not_getProfit.
                    String ct = "";
                    if (TextUtils.equals(companyType, "1"))
                        ct = getProfit;
                    else
                        ct = not_getProfit;

                    tvRemark.setText(checkResultBean.getRemark());
                    // Status -1 restores only the name and types; the image URL fields stay null,
                    // so setImageChanged loads sample pictures but leaves the upload slots as they
                    // are.
                    if (checkResultBean.getStatus() == -1) {
                        boolean isBuyMedicine = checkResultBean.isIsBuyMedicine();
                        etCompName.setText(companyName);
                        typeBean.setCompanyType(ct);
                        typeBean.setIdentifyType(isBuyMedicine ? "医药" : "器械");
                        setImageChanged();

                    } else {
                        // Lets the server's recorded type decide the layout, which matters when
                        // the screen was opened without an authType extra.
                        if (!"-1".equals(checkResultBean.getType()))
                            authType = checkResultBean.getType();
                        boolean isBuyMedicine = checkResultBean.isIsBuyMedicine();
                        typeBean.setCompanyType(ct);
                        typeBean.setIdentifyType(isBuyMedicine ? "医药" : "器械");
                        etCompName.setText(companyName);
                        permitLicenseImg = checkResultBean.getPermitLicense();
                        proxyBookImg = checkResultBean.getProxyBook();
                        idCardImg = checkResultBean.getIdCard();
                        businessLicenseImg = checkResultBean.getBusinessLicense();
                        taxCerImg = checkResultBean.getTaxCer();
                        gspImg = checkResultBean.getGsp();
                        setImageChanged();

                        //0=待审核;1=通过;其他=未通过
                        if (checkResultBean.getStatus() == 0) {//待审核
                            // Pending review: the banner shows a fixed notice and every input is
                            // disabled.
                            tvFailedInfo.setText("温馨提示：审核中不能修改");
                            rlInfo.setVisibility(View.VISIBLE);
                            tvCheckHint.setVisibility(View.GONE);
                            setViewEnable(false);
                        } else if (checkResultBean.getStatus() == 1) {//通过
                            tvCheckHint.setVisibility(View.GONE);
                            rlInfo.setVisibility(View.GONE);
                            setViewEnable(true);
                        } else {//未通过
                            // Rejected: the banner text is a generic message when result is empty,
                            // the result alone when it contains "请更新", and otherwise "审核未通过："
                            // followed by the result.
                            rlInfo.setVisibility(View.VISIBLE);

                            String result = checkResultBean.getResult();
                            if (TextUtils.isEmpty(result)) {
                                tvFailedInfo.setText("审核未通过");
                            } else {
                                if (result.contains("请更新")) {
                                    tvFailedInfo.setText(result);
                                } else {
                                    tvFailedInfo.setText("审核未通过：" + result);
                                }
                            }
                            // The hint text is set but the view is hidden straight away.
                            tvCheckHint.setText("审核未通过");
                            tvCheckHint.setVisibility(View.GONE);
                            setViewEnable(true);
                        }
                    }

                } else {
                    // A reply that is not a success only shows its message; the form keeps its
                    // defaults.
                    TT.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures only close the dialog; nothing is shown to the user.
                dismissDialog();
            }

            @Override
            public void onError(Throwable ex) {
                dismissDialog();
            }
        }, null);
    }

    /**
     * 设置可用
     */
    private void setViewEnable(boolean isChanged) {
        etCompName.setEnabled(isChanged);
        img1.setEnabled(isChanged);
        img2.setEnabled(isChanged);
        img3.setEnabled(isChanged);
        img4.setEnabled(isChanged);
        img5.setEnabled(isChanged);
        btnIdentification.setEnabled(isChanged);
        if (!isChanged) {
            btnIdentification.setBackgroundResource(R.drawable.btn_gray);
            btnIdentification.setText("审核中");
        }
    }

    private void setImageChanged() {
        // String.valueOf turns a null authType into "null", which matches neither case, so nothing
        // changes visibility.
        switch (String.valueOf(authType)) {
            case "0"://宠物医院
                llParent2.setVisibility(View.GONE);
                llParent1.setVisibility(View.GONE);
                llParent11.setVisibility(View.GONE);

                // For-profit shows both the permit row and the business-license row; non-profit
                // hides the second container and shows only the permit.
                if (TextUtils.equals(typeBean.getCompanyType(), getProfit)) {//营利性机构
                    llParent0.setVisibility(View.VISIBLE);
                    llParent01.setVisibility(View.VISIBLE);
                    setImage(tv1, "动物诊疗许可证", R.mipmap.identification_permission_license, img11, img1, permitLicenseImg, permitLicensePath);
                    setImage(tv2, "营业执照", R.mipmap.identification_business_license, img21, img2, businessLicenseImg, businessLicensePath);
                } else {//非营利性机构
                    llParent0.setVisibility(View.VISIBLE);
                    llParent01.setVisibility(View.GONE);
                    setImage(tv1, "动物诊疗许可证", R.mipmap.identification_permission_license, img11, img1, permitLicenseImg, permitLicensePath);

                }

                break;
            case "1":
                // Type "1" shows the ID card row and the business-license row and hides the permit
                // row.
                llParent2.setVisibility(View.VISIBLE);
                llParent1.setVisibility(View.GONE);
                llParent11.setVisibility(View.GONE);
                llParent0.setVisibility(View.GONE);
                llParent01.setVisibility(View.VISIBLE);

                setImage(tv5, "身份证正面", R.mipmap.identification_idcard, img51, img5, idCardImg, idCardPath);
                setImage(tv2, "营业执照", R.mipmap.identification_business_license, img21, img2, businessLicenseImg, businessLicensePath);

                break;

        }


    }


    /**
     * Single handler for banner close, back, chat, submit, the five upload slots and the five
     * sample thumbnails.
     */
    @OnClick({R.id.btn_identification, R.id.img_close, R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_11, R.id.img_21, R.id.img_31, R.id.img_41, R.id.img_51, R.id.img_fouroral_back, R.id.tv_chat_identification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                rlInfo.setVisibility(View.GONE);
                break;
            case R.id.img_fouroral_back:
                finish();
                break;
            case R.id.tv_chat_identification:
                Utils.gotoChat(IdentificationActivity.this, "");
                break;
            case R.id.btn_identification:
                // Ignores rapid repeat taps so one press does not start two uploads.
                if (FastClickUtil.isFastClick())
                    return;
                upLoadImgAdnInfo();
                break;

            //选择图片
            case R.id.img_1:
                // takeSuccess routes the photo by whichImg, so it has to hold this slot's number
                // by the time the picker returns a result.
                choosePhoto();
                typeBean.setWhichImg(1);
                break;

            case R.id.img_2:
                typeBean.setWhichImg(2);
                choosePhoto();
                break;
            case R.id.img_3:
                typeBean.setWhichImg(3);
                choosePhoto();
                break;
            case R.id.img_4:
                typeBean.setWhichImg(4);
                choosePhoto();
                break;
            case R.id.img_5:
                typeBean.setWhichImg(5);
                choosePhoto();
                break;
            //查看示例图
            case R.id.img_11:
                // Slot 1's sample depends on type: the clinic permit for "0" and a different
                // credential picture otherwise.
                if (TextUtils.equals("0", authType))
                    showPopWindowScale(R.mipmap.identification_permission_license);
                else
                    showPopWindowScale(R.mipmap.social_credential_1);
                break;
            case R.id.img_21:
                showPopWindowScale(R.mipmap.identification_business_license);
                break;
            case R.id.img_31:
                showPopWindowScale(R.mipmap.certificateofdrugcertification);
                break;
            case R.id.img_41:
                showPopWindowScale(R.mipmap.identification_proxy_book);
                break;
            case R.id.img_51:
                showPopWindowScale(R.mipmap.identification_idcard);
                break;

        }
    }

    /**
     * Checks the form, builds the text parameters and the parallel file-path and key arrays,
     * uploads them, and refreshes the record on success.
     */
    private void upLoadImgAdnInfo() {
        // A company name is required; an empty field stops here with a toast.
        if (TextUtils.isEmpty(etCompName.getText().toString())) {
            TT.show("请填写单位名称");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", authType);
        map.put("companyName", etCompName.getText().toString());
        // Starts as "0" and becomes "1" for any type other than "0"; isBuyMedicine is "1" on every
        // path.
        map.put("companyType",  "0");
        if(isUpdate){
            map.put("isBuyMedicine",  "1");
            map.put("isUpdate",  1);
        } else {
            map.put("isBuyMedicine",  "1");
        }

        //最少有一张图
        if (TextUtils.isEmpty(permitLicensePath) && TextUtils.isEmpty(businessLicensePath) && TextUtils.isEmpty(gspPath) && TextUtils.isEmpty(proxyBookPath) && TextUtils.isEmpty(idCardPath)) {
            TT.show("至少修改一张图片");
            return;
        }

        //根据认证类型上传参数
        String[] keys;
        String[] strings;
        if ("0".equals(authType)) {
            keys = new String[]{"permitLicense", "businessLicense"};
            strings = new String[]{permitLicensePath, businessLicensePath};
        } else {
            map.put("companyType",  "1");
            map.put("isBuyMedicine",  "1");
            strings = new String[]{permitLicensePath, businessLicensePath, proxyBookPath, idCardPath, gspPath};

            keys = new String[]{"permitLicense", "businessLicense", "proxyBook", "idCard", "gsp"};
        }

        showDialog();
        // Nothing in this class calls setCompareTpye, so this argument is the int default 0.
        OkHttpManger.getInstance().uploadFileAndParams("https://api.shop.example/authapi/user/userAuth", typeBean.getCompareTpye(), strings, keys, new OKHttpUICallback.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult response) {
                if (response.isSuccess()) {
                    TT.show("上传成功");
                    // Fetching the record again refreshes status, banner and images after a
                    // successful upload.
                    getIdentificationType();
                } else {
                    TT.show(response.getMessage());
                }
                dismissDialog();

            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
            }
        }, map);


    }


    /**
     * Sets a row's label, always loads the sample drawable into imgView, and fills the upload view
     * img from the local path if there is one, otherwise from the server URL; when both are empty,
     * img is left unchanged.
     */
    private void setImage(TextView tvStr, String text, int drawbleId, ImageView imgView, ImageView img, String imgUrl, String imgPath) {
        // Only this label gets a clickable "(下载)" suffix that starts downLoadImg, and it needs
        // LinkMovementMethod so the span receives taps.
        if ("授权采购书".equals(text)) {
            tvStr.setText(setSpanClick(text + "(下载)"));
            tvStr.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            tvStr.setText(text);
        Glide.with(this).load(drawbleId).into(imgView);
        if (TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(imgUrl))
            Picasso.with(this).load("https://api.shop.example" + imgUrl).into(img);
        else if (!TextUtils.isEmpty(imgPath))
            Picasso.with(this).load(new File(imgPath)).into(img);
    }

    /**
     * Gives the dialog the TakePhoto instance from TakePhotoActivity; results come back through
     * takeSuccess, takeFail or takeCancel.
     */
    private void choosePhoto() {
        PhotoDialogFragment photoDialogFragment = new PhotoDialogFragment();
        photoDialogFragment.setTakePhoto(getTakePhoto());
        photoDialogFragment.show(getFragmentManager(), "dialog");
    }


    /**
     * Sets the activity window's alpha to 0 and shows the sample image in a full-screen zoomable
     * popup; tapping the image or its container closes it, and closing brings the alpha back to 1.
     */
    private void showPopWindowScale(Integer mmimg) {
        View parentView = getWindow().getDecorView();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.0f;
        getWindow().setAttributes(lp);
        View liminateDialogView = LayoutInflater.from(this).inflate(R.layout.scale_img, null, false);
        PhotoView photoView = liminateDialogView.findViewById(R.id.pv);
        final PopupWindow pop = new PopupWindow(liminateDialogView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Glide.with(this).load(mmimg).apply(new RequestOptions().error(R.mipmap.test).placeholder(R.mipmap.test)).into(photoView);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // An empty background drawable goes with setOutsideTouchable so touches outside can
        // dismiss the popup on platform versions that need a background for this.
        ColorDrawable dw = new ColorDrawable();
        pop.setBackgroundDrawable(dw);

        pop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        //添加按键事件监听
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        liminateDialogView.findViewById(R.id.ll_big_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

    }

    /**
     * Sets the window alpha and the dim-behind flag; the popup's dismiss listener calls it with 1f
     * to make the window fully opaque again.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        switch (typeBean.getWhichImg()) {
            case 1:
                filePath = result.getImage().getCompressPath();
                Picasso.with(this).load(new File(filePath)).into(img1);
                permitLicensePath = filePath;
                break;
            case 2:
                filePath = result.getImage().getCompressPath();
                Picasso.with(this).load(new File(filePath)).into(img2);
                businessLicensePath = filePath;
                break;
            case 3:
                filePath = result.getImage().getCompressPath();
                gspPath = filePath;
                Picasso.with(this).load(new File(filePath)).into(img3);
                break;
            case 4:
                filePath = result.getImage().getCompressPath();
                proxyBookPath = filePath;
                Picasso.with(this).load(new File(filePath)).into(img4);
                break;
            case 5:
                filePath = result.getImage().getCompressPath();
                idCardPath = filePath;
                Picasso.with(this).load(new File(filePath)).into(img5);
                break;
        }
    }

    /**
     * Passes straight through to the base class; failed picks leave every path unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    /**
     * Shared selection state: which slot is being picked, plus the company type and identify type
     * labels.
     */
    class TypeBean {
        /**
         * 1 to 5 once a slot is tapped; 0 until then.
         */
        private int whichImg;
        private int compareTpye;

        private String companyType;     //企业属性（营利性-非营利性）
        private String identifyType;    //医药 器械

        public int getWhichImg() {
            return whichImg;
        }

        public void setWhichImg(int whichImg) {
            this.whichImg = whichImg;
        }

        public int getCompareTpye() {
            return compareTpye;
        }

        public void setCompareTpye(int compareTpye) {
            this.compareTpye = compareTpye;
        }

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public String getIdentifyType() {
            return identifyType;
        }

        public void setIdentifyType(String identifyType) {
            this.identifyType = identifyType;
        }
    }


    /**
     * On the first call the custom layout is set after show(), which replaces the content
     * ProgressDialog builds while showing; later calls only show it again.
     */
    public void showDialog() {

        if (dialog == null) {
            dialog = new ProgressDialog(this, R.style.dialog_custom);
            dialog.show();
            dialog.setContentView(R.layout.pw_dialog);
        } else {
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from staying attached to the destroyed activity's
        // window.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Colors the last four characters of str blue and makes them clickable to start downLoadImg;
     * for "授权采购书(下载)" (9 characters) the spans cover indices 5 to 9, exactly "(下载)".
     */
    private SpannableStringBuilder setSpanClick(String str) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Opaque blue in ARGB form.
        int textColor = 0xff0000ff;
        ForegroundColorSpan span = new ForegroundColorSpan(textColor);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View widget) {
                downLoadImg();
            }
        };
        style.setSpan(span, str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new Clickable(listener), str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * ClickableSpan that passes its click to the wrapped listener and draws the text blue without
     * an underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xff0000ff);
            ds.setUnderlineText(false);
        }

    }

    //动态申请权限
    public void XXPermissions() {
        // Asks for external storage write access through the shared interceptor.
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                // 设置权限请求拦截器（局部设置）
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant does nothing; the download runs only when every
                        // requested permission is granted.
                        if (!all) {
                            return;
                        }
                        downLoadImg();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // After a permanent denial the app's permission settings page is opened so
                        // the user can grant it there.
                        if (never) {
                            XXPermissions.startPermissionActivity(IdentificationActivity.this, permissions);
                        }
                    }
                });
    }

    /**
     * Called from the download thread, so the toast is posted to the UI thread.
     */
    private void showDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TT.show("下载失败");
            }
        });
    }

    //下载图片
    public void downLoadImg() {
        // Runs on a new thread because Glide's submit().get() blocks until the bitmap is decoded
        // at 400x570.
        TT.show("开始下载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = null;
                    bitmap = Glide.with(IdentificationActivity.this).asBitmap().load("https://m.shop.example/proxyBook.jpg").submit(400, 570).get();
                    // Saved as proxyBook.jpg in the external storage root, overwriting any earlier
                    // copy; the data is PNG-encoded, and PNG ignores the quality value 100.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "proxyBook.jpg";
                    File file = new File(path);
                    /**
                     * 使用输出流，写图片文件
                     */
                    FileOutputStream outputStream = new FileOutputStream(file);
                    // The finally block closes the stream even if compress throws.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } finally {
                        outputStream.close();
                    }

                    /**
                     * 保存后，通知图库做更新
                     */
                    Uri uri = Uri.fromFile(file);
                    // Asks the media scanner to index the new file so it shows up in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TT.show("下载成功，请到相册中查看");
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    showDownloadFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                    showDownloadFailed();
                }

            }
        }).start();



    }
}
