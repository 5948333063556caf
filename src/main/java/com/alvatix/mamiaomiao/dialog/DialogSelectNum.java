/*
 * Centered quantity-picker dialog with minus and plus buttons around a numeric EditText. Counts
 * step by a pack size and are capped at a maximum. setMaxCount sets the cap, the pack size and the
 * starting text. A TextWatcher keeps the buttons' enabled state in line with the text and pulls
 * values over the cap back down. Confirm rounds down to a whole number of packs, rejects anything
 * under one pack and reports the count to onSetCountListener.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

public class DialogSelectNum extends Dialog implements View.OnClickListener {
    private Context context;
    private onSetCountListener listener;
    /**
     * Pack size: each button press adds or removes this much, and confirm rounds down to a
     * multiple of it. It must be positive, because the watcher and confirm divide by it; the
     * default of 1 gives plain unit steps.
     */
    private int mSellPartCount = 1;
    /**
     * Upper limit on the count, set by setMaxCount; 0 until then.
     */
    private int maxCount = 0;

    public DialogSelectNum(Context context, onSetCountListener listener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
    }

    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.btn_reduce)
    TextView btnReduce;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btn_plus)
    TextView btnPlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_num);
        // Binds the @BindView fields from the content view, so it has to come after
        // setContentView.
        ButterKnife.bind(this);

        txtCancel.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);
        btnReduce.setOnClickListener(this);
        btnPlus.setOnClickListener(this);

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String click = edit.getText().toString().trim();
                if (!TextUtils.isEmpty(click)) {
                    if (ToothUtil.isNumeric(click)) {
                        int num = Integer.valueOf(click);
                        // The rounded value only drives the checks below; the text is left alone.
                        // With a pack of 5, typing 12 is checked as 10.
                        if (num % mSellPartCount != 0) {
                            //整倍数才能加减
                            num = num / mSellPartCount * mSellPartCount;
                        }
                        // At or below one pack, a step down would fall under the minimum, so minus
                        // is greyed out.
                        if (num <= mSellPartCount) {
                            btnReduce.setEnabled(false);
                            btnReduce.setAlpha(0.4f);
                        } else {
                            btnReduce.setEnabled(true);
                            btnReduce.setAlpha(1f);
                        }
                        // At or above the cap, plus is greyed out.
                        if (num >= maxCount) {
                            btnPlus.setEnabled(false);
                            btnPlus.setAlpha(0.4f);
                        } else {
                            btnPlus.setEnabled(true);
                            btnPlus.setAlpha(1f);
                        }

                        // The check uses the rounded value. With a cap of 20 and a pack of 5,
                        // typing 26 rounds to 25, which is over the cap, so the text becomes "20".
                        // That setText fires the watcher again with 20, which is not over the cap,
                        // so it stops there.
                        if (num > maxCount) {
                            TT.show("最多只能买" + maxCount + "件哦！");
                            edit.setText(String.valueOf(maxCount));
                            // Puts the cursor after the clamped digits.
                            try {
                                edit.setSelection(String.valueOf(maxCount).length());
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            // Opens the keyboard along with the dialog so the quantity can be typed straight away.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        setCanceledOnTouchOutside(true);// 设置点击外围区域可以取消
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reduce:
                String click = edit.getText().toString().trim();
                if (TextUtils.isEmpty(click)) {
                    return;
                }
                //是否为正整数
                if (!ToothUtil.isNumeric(click)) {
                    return;
                }
                //仅支持加减
                int num = Integer.valueOf(click);
                // Steps from the raw text, not a rounded value. With a pack of 5, 12 becomes 7,
                // while 5 stays because it is already one pack.
                if (num <= mSellPartCount) {
                    return;
                } else {
                    num -= mSellPartCount;
                    edit.setText(String.valueOf(num));
                }
                break;

            case R.id.btn_plus:
                click = edit.getText().toString().trim();
                if (TextUtils.isEmpty(click)) {
                    return;
                }
                //是否为正整数
                if (!ToothUtil.isNumeric(click)) {
                    return;
                }
                //仅支持加减
                num = Integer.valueOf(click);
                // Below the cap, one pack is added, e.g. 15 becomes 20 with a pack of 5. The
                // watcher then sees 20 against a cap of 20 and disables plus.
                if (num >= maxCount) {
                    return;
                } else {
                    num += mSellPartCount;
                    edit.setText(String.valueOf(num));
                }
                break;

            case R.id.txt_cancel:
                dismiss();
                break;

            case R.id.txt_confirm:
                click = edit.getText().toString().trim();
                if (TextUtils.isEmpty(click)) {
                    return;
                }
                //是否为正整数
                if (!ToothUtil.isNumeric(click)) {
                    return;
                } else {
                    num = Integer.valueOf(click);
                }
                //售卖规格
                if (num % mSellPartCount != 0) {
                    num = num / mSellPartCount * mSellPartCount;
                }
                // The text is reset to one pack and the dialog stays open, so a value like 0 does
                // not reach the listener.
                if (num < mSellPartCount) {
                    TT.show("不能再减少了");
                    edit.setText("" + mSellPartCount);
                    edit.setSelection(1);
                    return;
                }
                // The listener gets the count before the dialog closes.
                listener.onCountSet(num);
                dismiss();
                break;
        }
    }

    public interface onSetCountListener {
        void onCountSet(int count);
    }

    /**
     * Must be called after onCreate, since it writes to the bound EditText. A cap under 1 falls
     * back to one pack, and a starting value outside 1..cap is replaced by one pack. For example,
     * (0, 3, 2) gives a cap of 2 and, as 3 exceeds it, the text "2"; (50, 10, 5) starts at "10".
     */
    public void setMaxCount(int cooperateQuantity, int click, int sellPartCount) {
        maxCount = cooperateQuantity;
        mSellPartCount = sellPartCount;
        if (cooperateQuantity < 1) {
            maxCount = sellPartCount;
        }
        if (click < 1 || click > maxCount) {
            edit.setText("" + sellPartCount);
        } else {
            edit.setText("" + click);
        }
        // Selects the whole text so typing replaces the starting value.
        edit.selectAll();
    }
}
