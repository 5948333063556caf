/*
 * Shows two centered confirmation popups that share one contact layout, and darkens the activity's
 * screen while each is open. The first puts a phone number in the title and, on confirm, opens the
 * system dialer with that number. The second shows a fixed prompt with an extra info line and, on
 * confirm, starts the identification screen through IdentificationActivity1.ActionStart. In both,
 * cancel, confirm and any other dismissal end in ScreenDarkenAndLight.screenLight, so the
 * darkening applied at the start is undone however the popup closes.
 */
package com.alvatix.mamiaomiao.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.IdentificationActivity1;

public class ViewUtils {

    /**
     * The phone string is used unchanged twice: shown as the title and appended to "tel:" for the
     * dial intent.
     */
    public static void showPopupWindow(final Activity context, final String phone) {
        // The screen is darkened before the popup exists; every close path below restores it.
        ScreenDarkenAndLight.screenDarken(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_service_center_contact_us, null);
        TextView title = inflate.findViewById(R.id.tv_popup_general_title);
        TextView cancel = inflate.findViewById(R.id.tv_popup_general_cancel);
        TextView sure = inflate.findViewById(R.id.tv_popup_general_sure);
        title.setText(phone);
        cancel.setText(R.string.cancel);

        // Sized to its content; the last argument makes the popup focusable, so it takes key input
        // such as the back key.
        final PopupWindow popupWindow = new PopupWindow(inflate,
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        // Placement is CENTER with zero offsets; the anchor view is used only to reach a window to
        // show in.
        popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_service_center,
                null), Gravity.CENTER, 0, 0);
        /*
         * 当PopupWindow消失时，恢复其prarent Activity中的bg效果
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Runs on any dismissal, not only the button handlers below, so brightness also
                // returns when the popup closes without a button press.
                ScreenDarkenAndLight.screenLight(context);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ScreenDarkenAndLight.screenLight(context);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                context.startActivity(intent);
                popupWindow.dismiss();
                ScreenDarkenAndLight.screenLight(context);
            }
        });
    }

    /**
     * Uses the same layout as showPopupWindow, but with fixed texts, the extra info view shown and
     * a 15sp title.
     */
    public static void showPopupWindow_identification(final Activity context) {
        ScreenDarkenAndLight.screenDarken(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_service_center_contact_us, null);
        TextView title = inflate.findViewById(R.id.tv_popup_general_title);
        TextView cancel = inflate.findViewById(R.id.tv_popup_general_cancel);
        TextView sure = inflate.findViewById(R.id.tv_popup_general_sure);
        TextView info = inflate.findViewById(R.id.tv_info);
        // tv_info is made visible only here; the phone variant leaves it at its layout default.
        info.setVisibility(View.VISIBLE);
        sure.setText("去申请");

        title.setText("为保护渠道价格，需申请认证才可查看价格及购买");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        cancel.setText(R.string.cancel);

        final PopupWindow popupWindow = new PopupWindow(inflate,
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_service_center,
                null), Gravity.CENTER, 0, 0);
        /*
         * 当PopupWindow消失时，恢复其prarent Activity中的bg效果
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                ScreenDarkenAndLight.screenLight(context);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ScreenDarkenAndLight.screenLight(context);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The identification screen is started from the same activity before the popup is
                // dismissed.
                IdentificationActivity1.ActionStart(context);
                popupWindow.dismiss();
                ScreenDarkenAndLight.screenLight(context);
            }
        });
    }

}
