/*
 * Shows the service-center screen, which has a back button and two rows. The contact row opens a
 * centered popup offering to dial the phone number passed in the launching Intent. The online row
 * opens the complaint screen with an "online" stype extra. The popup darkens the screen while
 * shown, and the popupWindow field remembers it, so a further tap on the contact row is ignored
 * while the popup is visible.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;

public class ServiceCenterActivity extends BaseActivity {
    @BindView(R.id.img_servicecenter_back)
    ImageView imgBack;
    @BindView(R.id.layRL_servicecenter_contact)
    RelativeLayout layRLContact;
    private PopupWindow popupWindow;
    /**
     * Read once from the "phone" extra in onCreate. It is both the popup title and the number
     * handed to the dialer, and it stays null if the extra is missing.
     */
    private String phone;
    @BindView(R.id.layRL_servicecenter_online)
    RelativeLayout layRLOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick({R.id.img_servicecenter_back, R.id.layRL_servicecenter_contact, R.id.layRL_servicecenter_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_servicecenter_back:
                finish();
                break;
            case R.id.layRL_servicecenter_contact:
                // Without this guard, each tap would open another popup and darken the screen
                // again.
                if (popupWindow != null && popupWindow.isShowing()) { // 如果不为空,并且显示中
                    return;
                }
                showPopupWindow();
                ScreenDarkenAndLight.screenDarken(this);//屏幕变暗
                break;
            case R.id.layRL_servicecenter_online:
                Intent intent = new Intent(ServiceCenterActivity.this, ComplaintAndSuggestActivity.class);
                intent.putExtra("stype", "online");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new popup on each call and reuses nothing from an earlier one; the field is
     * overwritten with the new instance.
     */
    private void showPopupWindow() {
        //得到contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_service_center_contact_us, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_popup_general_title);
        TextView tvCancel = contentView.findViewById(R.id.tv_popup_general_cancel);
        TextView tvSure = contentView.findViewById(R.id.tv_popup_general_sure);
        // The title shows the raw number rather than a label, so the user sees exactly what will
        // be dialed.
        tvTitle.setText(phone);
        tvCancel.setText(R.string.cancel);
        // The focusable flag lets the popup take touches and the back key; dismissing it that way
        // skips the click handlers below, leaving the field non-null; the dismiss listener restores brightness.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(ServiceCenterActivity.this);
            }
        });
        //获取activity main布局
        View root = LayoutInflater.from(this).inflate(R.layout.activity_service_center, null);
        //在指定位置显示PopupWindow
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        //取消popwindow
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the popup and forgets it, so the next contact tap builds a
                // fresh one.
                popupWindow.dismiss();
                popupWindow = null;
                ScreenDarkenAndLight.screenLight(ServiceCenterActivity.this);
            }
        });
        //确认拨打
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; the user still has to press call.
                Uri uri = Uri.parse("tel:" + phone);
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
                popupWindow.dismiss();
                popupWindow = null;
                ScreenDarkenAndLight.screenLight(ServiceCenterActivity.this);
            }
        });
    }
}
