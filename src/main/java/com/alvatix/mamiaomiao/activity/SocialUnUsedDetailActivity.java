/*
 * Shows one idle-transfer listing, identified by an id passed in the launching intent, loads its
 * details from the server and lets the user view photos, call the seller, chat with them or share
 * the listing. onCreate reads the id, wires the click handlers and the share dialog, registers the
 * WeChat API and then calls getData. The server response fills the text views, the banner and the
 * fields phone, imid, wxShareTitle and wxShareDes. The click handlers and shareToWx read those
 * fields later, so taps before the response arrives do nothing or stop at the empty-title check.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.dialog.DialogSocialShare;
import com.alvatix.mamiaomiao.entity.SocialIdle;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ChatUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.netease.nim.uikit.InfoPkg;
import com.netease.nim.uikit.api.NimUIKit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 社交->闲置转让详情
 */
public class SocialUnUsedDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_share)
    ImageView imgShare;

    /**
     * The most recently created dial dialog; showDialDialog replaces it on each call, and its
     * buttons and onDestroy act on whatever it holds at that moment.
     */
    private Dialog dialogWarning;

    private DialogSocialShare dialogShare;

    /**
     * These start as empty strings rather than null, so the TextUtils.isEmpty checks in onClick
     * skip calling or chatting until getData has filled them.
     */
    private String id = "";
    private String phone = "";
    private String imid = "";

    /**
     * Filled only by a successful detail response; shareToWx refuses to share while the title is
     * still empty.
     */
    private String wxShareTitle = "";
    private String wxShareDes = "";

    IWXAPI mWXApi;

    /**
     * Stores the listing id under Constant.PATIENTID, which is the same key onCreate reads back.
     */
    public static void ActionStart(Context context, String mId) {
        Intent intent = new Intent(context, SocialUnUsedDetailActivity.class);
        intent.putExtra(Constant.PATIENTID, mId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // With no id there is nothing to request, so the activity finishes before any listener is
        // set or getData runs.
        id = getIntent().getStringExtra(Constant.PATIENTID);
        if (TextUtils.isEmpty(id)) {
            toast("data error");
            finish();
            return;
        }
        imgShare.setOnClickListener(this);
        rlChat.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        dialogShare = new DialogSocialShare(this, new DialogSocialShare.onShareListener() {
            @Override
            public void onShareDentalCircle() {
                dialogShare.dismiss();
                // The title view is empty until the detail response arrives, so sharing to the
                // circle before that posts only the "转让：" prefix.
                String content = "转让：" + txtTitle.getText().toString().trim();
                SocialPostMomentActivity.ActionStart(SocialUnUsedDetailActivity.this, 3, id, content, "");
            }

            @Override
            public void onShareWechat() {
                shareToWx(false);
            }

            @Override
            public void onShareFriends() {
                shareToWx(true);
            }
        });

        // The API must be created and registered with the same app id before isWXAppInstalled or
        // sendReq are used in shareToWx.
        mWXApi = WXAPIFactory.createWXAPI(SocialUnUsedDetailActivity.this, "WX_APP_ID_PLACEHOLDER", true);
        mWXApi.registerApp("WX_APP_ID_PLACEHOLDER");
        getData();
    }

    /**
     * 分享到微信
     *
     * @param shareFrieds 是否分享到朋友圈
     */
    private void shareToWx(boolean shareFrieds) {
        if (!mWXApi.isWXAppInstalled()) {
            TT.show("微信未安装");

            return;
        }
        if (TextUtils.isEmpty(wxShareTitle)) {
            toast("分享标题为空");
            return;
        }

        // The shared card links to a web page for this listing, built by appending the listing id
        // to the page address.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://m.dental-app.example/transferDetail?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wxShareTitle;
        if (!TextUtils.isEmpty(wxShareDes)) {
            // The description is capped at 20 characters: a 20-character text is kept whole, while
            // a 25-character text passes only its first 20 characters through substring(0, 20).
            if (wxShareDes.length() < 21) {
                msg.description = wxShareDes;
            } else {
                msg.description = wxShareDes.substring(0, 20);
            }
        }
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_social_share_idle);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // true sends to the Moments timeline and false to a single chat session.
        req.scene = shareFrieds ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds serves as a per-request transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        mWXApi.sendReq(req);
    }


    /**
     * 获取闲置转让详情
     */
    private void getData() {
        // The loading dialog opened here is dismissed in every callback below, on success, on a
        // failed result and on both error paths.
        showDialog();
        Map<String, Object> body = new HashMap<>();
        body.put("transferId", id);

        OkHttpManger.getInstance().postJsonRx("https://service.dental-app.example/authapi/discovery-transfer/detail", new OKHttpUICallback2.ResultCallback<AppResult2<SocialIdle>>() {
            @Override
            public void onSuccess(AppResult2<SocialIdle> appResult) {
                dismissDialog();
                if (appResult.isSuccess()) {
                    SocialIdle socialIdle = appResult.getData();
                    txtTitle.setText(socialIdle.getTransferTitle());
                    // The shown price goes through ToothUtil.getTwoPrice, while the share title
                    // below appends the raw price value followed by "元".
                    txtPrice.setText("¥ " + ToothUtil.getTwoPrice(socialIdle.getPrice()));
                    // Joins the three location parts with slashes, so a listing in province A,
                    // city B and area C shows "A/B/C".
                    txtLocation.setText(socialIdle.getProvince() + "/" + socialIdle.getCity() + "/" + socialIdle.getArea());
                    txtDesc.setText(socialIdle.getTransferDesc());

                    wxShareTitle = "闲置转让：" + socialIdle.getTransferTitle() + socialIdle.getPrice() + "元";
                    wxShareDes = socialIdle.getTransferDesc();

                    phone = socialIdle.getPhone();
                    imid = socialIdle.getAccid();

                    // The phone row is only ever hidden here and never shown again, which is
                    // enough because the detail is loaded once per activity.
                    if (TextUtils.isEmpty(phone)) {
                        rlPhone.setVisibility(View.GONE);
                    }

                    initBanner(socialIdle.getPhotos());

                } else {
                    // A failed result shows the server message when there is one, then
                    // ChatUtil.checkAuth is given the result so it can react to it.
                    if (!TextUtils.isEmpty(appResult.getMessage())) {
                        toast(appResult.getMessage());
                    }
                    ChatUtil.checkAuth(appResult, SocialUnUsedDetailActivity.this);
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("####", e.toString());
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.d("####", e.toString());
                dismissDialog();
            }
        }, body);
    }

    /**
     * 初始化图片轮播
     * @param banners 以分号分隔的图片路径
     */
    private void initBanner(String banners) {
        // An empty or null photo string hides the banner instead of showing an empty carousel.
        if (TextUtils.isEmpty(banners)) {
            banner.setVisibility(View.GONE);
            return;
        }
        // String.split drops trailing empty pieces, so "/a.jpg;/b.jpg;" yields two paths, and each
        // path is appended to the image host base address to form a full URL.
        String[] images = banners.split(";");
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < images.length; i++) {
            String url = "https://image.dental-app.example/upload" + images[i];
            strings.add(url);
        }


        // Each page gets its own LocalImageHolderView, and the two-image indicator is placed at
        // the right edge of the banner.
        banner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, strings)
                //点状指示器
                .setPageIndicator(new int[]{R.mipmap.normal, R.mipmap.focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

    }


    /**
     * 轮播图片Holder
     */
    public class LocalImageHolderView implements Holder<String> {
        /**
         * Set in createView and used in UpdateUI, so createView must run for a holder before
         * UpdateUI can bind an image to it.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            LogUtils.i("data--->" + data);

            // R.mipmap.test is the image shown if loading the URL fails.
            GlideManager.getInstance().loadImgError(context, data, imageView, R.mipmap.test);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                if (!TextUtils.isEmpty(phone)) {
                    showDialDialog(phone);
                }

                break;
            case R.id.rl_chat:
                if (!TextUtils.isEmpty(imid)) {
                    gotoChat(imid);
                }
                break;
            case R.id.img_share:
                // Only shows the share dialog when it is not already visible, so repeated taps do
                // not stack it.
                if (dialogShare != null && !dialogShare.isShowing()) {
                    dialogShare.show();
                }
                break;
        }
    }

    /**
     * 进入聊天页面
     *
     * @param useraccid 对方的云信accid
     */
    private void gotoChat(String useraccid) {
        // The current user's own account must be available before a chat can start; comparing it
        // with the seller's accid below stops a user from chatting with their own listing.
        if (ChatUtil.accidNull(SocialUnUsedDetailActivity.this)) {
            toast("用户accid为空");
            return;
        }
        String token = NimUIKit.getAccount();
        if (useraccid.equals(token)) {
            toast("不能和自己聊天");
            return;
        }
        String content = "转让：" + txtTitle.getText().toString().trim();
        // The package attaches this listing's title and id to the chat so the conversation carries
        // the item it concerns.
        InfoPkg infoPkg = new InfoPkg("闲置转让", content, "2", id, "");
        infoPkg.setRequestType(1);
        ChatUtil.startChatWithData(SocialUnUsedDetailActivity.this, useraccid, infoPkg);
    }

    /**
     * 选择拨打电话弹窗
     *
     * @param phone 要拨打的号码
     */
    private void showDialDialog(final String phone) {
        Dialog tdialog;
        // A fresh view and dialog are built on every tap; the title view shows the number and the
        // general content line is hidden.
        View tview = LayoutInflater.from(SocialUnUsedDetailActivity.this).inflate(R.layout.dialog_general, null);
        TextView txtTitle = tview.findViewById(R.id.txt_title);
        TextView txtCancel = tview.findViewById(R.id.txt_cancel);
        TextView txtConfirm = tview.findViewById(R.id.txt_confirm);
        TextView txtContent = tview.findViewById(R.id.txt_content);
        txtContent.setVisibility(View.GONE);
        txtConfirm.setText("拨打");
        txtTitle.setText(phone);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogWarning != null && dialogWarning.isShowing()) {
                    dialogWarning.dismiss();
                }
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogWarning != null && dialogWarning.isShowing()) {
                    dialogWarning.dismiss();
                }
                // ACTION_DIAL only opens the dialer with the number filled in and leaves the user
                // to place the call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

        tdialog = new Dialog(SocialUnUsedDetailActivity.this);
        tdialog.setContentView(tview);
        // Touching outside dismisses the dialog, in addition to the cancel button.
        tdialog.setCanceledOnTouchOutside(true);
        if (tdialog.getWindow() != null) {
            Window dialogWindow = tdialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            dialogWindow.setAttributes(lp);
        }
        tdialog.show();
        dialogWarning = tdialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_unused_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is cancelled here so that no dialog window stays attached to a
        // destroyed activity.
        if (dialogWarning != null && dialogWarning.isShowing()) {
            dialogWarning.cancel();
        }
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.cancel();
        }
    }
}
