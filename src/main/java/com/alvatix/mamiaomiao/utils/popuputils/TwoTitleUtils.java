/*
 * Shows a focusable popup with two titles and cancel/confirm buttons, and darkens the activity
 * until it closes. showHasFoucesPopup inflates a caller-supplied layout, wires its views by the
 * given ids through listenerContentView, and shows it over the activity's decor view at the
 * instance's gravity and offsets. Cancel only dismisses; confirm hands the popup to the
 * SureListener set through setOnSureListener, which must be registered before confirm is pressed
 * and decides itself whether to dismiss. Builder collects titles, colors, gravity and offsets, and
 * build passes the builder to the constructor. darkenBg is a separate static helper that dims a
 * window through its alpha attribute.
 */
package com.alvatix.mamiaomiao.utils.popuputils;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;

public class TwoTitleUtils {

    private String titleTwo;
    private String titleOne;
    /**
     * Holds a color resource id; 0 means none was given, so the layout's own text color is kept.
     */
    private int titleOneColor = 0;
    private int cancelAndSureColor = 0;


    /**
     * Together with provityX and provityY, these fields give the placement passed to
     * showAtLocation; the default is centered with no offset.
     */
    private int gravity = Gravity.CENTER;
    private int provityX = 0;
    private int provityY = 0;


    public TwoTitleUtils(Builder builder) {

    }

    /**
     * titleOneId, titleTwoId, cancelID and sureId must name views inside the layout given by
     * layouId, because they are looked up in that inflated view.
     */
    public void showHasFoucesPopup(final Activity activity, LayoutInflater inflater, int layouId, int decorId, int titleOneId,
                                   int titleTwoId, int cancelID, int sureId) {

        ScreenDarkenAndLight.screenDarken(activity);
        View inflate = inflater.inflate(layouId, null);
        PopupWindow mPopupWindow = new PopupWindow(inflate
                , ActionBar.LayoutParams.WRAP_CONTENT
                , ActionBar.LayoutParams.WRAP_CONTENT, true);
        // Views are wired before the popup is shown, so the buttons respond as soon as it appears.
        listenerContentView(inflate, mPopupWindow, titleOneId, titleTwoId, cancelID, sureId, activity);//监听view
        // The decor view only supplies the activity's window; the position comes from gravity plus
        // the two offsets.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, provityX, provityY);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the one from cancel or from a SureListener,
                // so the darkening is always undone.
                ScreenDarkenAndLight.screenLight(activity);
            }
        });


    }

    private void listenerContentView(View inflate, final PopupWindow mPopupWindow, int titleOneId, int titleTwoId, int cancelID, int sureId, final Activity activity) {
        TextView tvTitleOne = inflate.findViewById(titleOneId);
        TextView tvTitleTwo = inflate.findViewById(titleTwoId);
        TextView tvCancel = inflate.findViewById(cancelID);
        TextView tvSure = inflate.findViewById(sureId);

        // A null or empty titleOne leaves the layout's own text in place.
        if (!TextUtils.isEmpty(titleOne)) {
            tvTitleOne.setText(titleOne);
        }
        // The titleTwo field is overwritten on each call, so the second title always shows this
        // fixed text.
        titleTwo = "是否退出该账号";

        tvTitleTwo.setText(titleTwo);

        if (titleOneColor != 0) {
            // The color is resolved against the activity, so titleOneColor must be a color
            // resource id and not a raw ARGB value.
            tvTitleOne.setTextColor(ContextCompat.getColor(activity, titleOneColor));
        }
        if (cancelAndSureColor != 0) {
            // Both buttons share one color resource.
            tvCancel.setTextColor(ContextCompat.getColor(activity, cancelAndSureColor));
            tvSure.setTextColor(ContextCompat.getColor(activity, cancelAndSureColor));
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; the listener receives it and closes it if it
                // chooses.
                sureListener.listenerSure(mPopupWindow);
            }
        });

    }

    private SureListener sureListener;

    public void setOnSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * Callback for the confirm button; it gets the open popup so it can dismiss it.
     */
    public interface SureListener {
        void listenerSure(PopupWindow mPopupWindow);
    }

    /**
     * 设置窗口的相关属性
     *
     * @param mPopupWindow popu
     * @param context      activity
     */
    public static void darkenBg(final Activity context, PopupWindow mPopupWindow) {

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Alpha 0.7 makes the whole activity window 70% opaque while the popup shows; the dismiss
        // listener sets it back to 1.
        lp.alpha = 0.7f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = context.getWindow().getAttributes();
                lp1.alpha = 1f;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp1);
            }
        });
    }



    /**
     * Each setter returns the same builder so calls can be chained.
     */
    public static class Builder {
        private String titleTwo;
        private String titleOne;
        private int titleOneColor;
        private int cancelAndSureColor;

        private int gravity;
        private int provityX;
        private int provityY;

        public TwoTitleUtils build() {
            return new TwoTitleUtils(this);
        }

        public Builder setBtnColor(int btnColor) {
            this.cancelAndSureColor = btnColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleOneColor = titleColor;
            return this;
        }

        public Builder setTitleTwo(String titleTwo) {
            this.titleTwo = titleTwo;
            return this;
        }

        public Builder setTitleOne(String titleOne) {
            this.titleOne = titleOne;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder provityX(int provityX) {
            this.provityX = provityX;
            return this;
        }

        public Builder provityY(int provityY) {
            this.provityY = provityY;
            return this;
        }

    }
}
