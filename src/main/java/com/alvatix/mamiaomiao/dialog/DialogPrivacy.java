/*
 * A centered privacy-consent dialog that has to be answered with its two buttons; outside touches
 * do not close it. notAgree selects one of two pages: the notice with two tappable titles, or a
 * warning shown after the user first declines. initPage redraws the texts for the current page.
 * onClick either moves between pages or closes the dialog and tells the listener the answer.
 * Agreeing from the notice takes one tap, while declining takes two.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.AboutUsActivity;
import com.alvatix.mamiaomiao.activity.FourOralActivity;

public class DialogPrivacy extends Dialog implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    /**
     * Must be non-null, because onClick calls it without a check when the user finally agrees or
     * declines.
     */
    private onPrivaciedListener listener;
    Context context;

    public DialogPrivacy(Context context, onPrivaciedListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    private boolean notAgree = false;  //用户是否不同意

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        ButterKnife.bind(this);

        // Runs after bind so the TextViews exist. The notice page is drawn first because notAgree
        // starts false.
        initPage();

        txtCancel.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
    }

    private void initPage() {
        // The warning page replaces title, body and both labels. Its plain-string setText drops
        // the spans from the notice page.
        if (notAgree) {
            txtTitle.setText("同意隐私声明政策才能继续使用");
            txtContent.setText("若您不同意本隐私声明政策，很遗憾我们将无法为您提供服务");
            txtCancel.setText("仍不同意");
            txtConfirm.setText("再次查看");
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder
                    ("感谢您使用云朵朵！我们非常重视您的个人信息和隐私安全。为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读《用户协议》《隐私条款》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任。");
            //可点击
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击事件

                    Intent intent = new Intent(context, AboutUsActivity.class);
                    intent.putExtra("tag","register");
                    context.startActivity(intent);

                }

                //去掉下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Because super is not called, the default link underline and colour are not
                    // applied, leaving only this colour.
                    ds.setColor(Color.parseColor("#99cc33"));
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击事件
                    Intent intent = new Intent(context, FourOralActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("link", "https://m.shop.example/privacy_policy.html");
                    context.startActivity(intent);
                }

                //去掉下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#99cc33"));
                }
            };

            // These are char indexes into the literal above: 58 to 64 covers the first bracketed
            // title, brackets included, and 64 to 70 the second. Any edit to the text before them
            // shifts the links.
            spannableStringBuilder.setSpan(clickableSpan1, 58, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan2, 64, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the spans would not reach their onClick.
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            txtContent.setText(spannableStringBuilder);
            txtTitle.setText("亲爱的云朵朵用户");
            txtConfirm.setText("同意");
            txtCancel.setText("不同意");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                // On the warning page, cancel closes the dialog and reports disagreement; on the
                // notice page it switches to the warning.
                if (notAgree) {
                    dismiss();
                    listener.onDisAgreed();
                } else {
                    notAgree = true;
                    initPage();
                }
                break;
            case R.id.txt_confirm:
                // On the warning page, confirm returns to the notice; on the notice page it closes
                // the dialog and reports agreement.
                if (notAgree) {
                    notAgree = false;
                    initPage();
                } else {
                    dismiss();
                    listener.onAgreed();
                }
                break;
        }
    }


    public interface onPrivaciedListener {
        public void onAgreed();

        public void onDisAgreed();
    }
}
