/*
 * Asks for a quantity in a centred dialog, with minus and plus buttons on either side of an
 * editable number, and reports the confirmed value through onNumChangeListener. Confirm checks the
 * entered count against maxNum, which is set in the constructor or later by setMaxNum. A value
 * above it is refused with a message naming maxName. Every button handler re-reads the text field
 * before acting, so typed edits are always picked up. This dialog keeps the plain Dialog dismiss,
 * without a slide animation.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

public class DialogSelectProductNum extends Dialog implements View.OnClickListener {

    private TextView txtCancel;
    private TextView txtConfirm;
    private onNumChangeListener listener;
    private TextView txtReduce;
    private EditText editText;
    private TextView txtAdd;
    /**
     * Upper limit for a confirmed count; 0 allows nothing above zero and selects the shorter stock
     * message.
     */
    private int maxNum = 0;
    private String maxName;

    public DialogSelectProductNum(Context context, onNumChangeListener listener, int maxNum, String maxName) {
        super(context, R.style.mydialog);
        this.context = context;
        this.listener = listener;
        this.maxNum = maxNum;
        this.maxName = maxName;
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_product_num);
        txtCancel = findViewById(R.id.txt_cancel);
        txtConfirm = findViewById(R.id.txt_confirm);
        txtReduce = findViewById(R.id.tv_item_goods_reduce);
        txtAdd = findViewById(R.id.tv_item_goods_add);
        editText = findViewById(R.id.et_item_goods_sum);
        txtConfirm.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtReduce.setOnClickListener(this);
        txtAdd.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Rewritten from the text field at the start of each button handler, so its value between
     * clicks carries no meaning.
     */
    int count = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_confirm:
                // An empty or blank field confirms as 0.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    count = 0;
                } else {
                    // A count too large for an int is over any limit.
                    try {
                        count = Integer.parseInt(editText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        count = Integer.MAX_VALUE;
                    }
                }
                // Example: with maxNum 5, text "7" gives 7 > 5, so a message naming maxName and
                // the 5 pieces goes to TT.show and the dialog stays open. With maxName empty the
                // refusal is silent. With maxNum 0 the message names no spec.
                if (count > maxNum) {
                    if (!TextUtils.isEmpty(maxName)) {
                        if(maxNum == 0){
                            TT.show("含有库存不足的规格，无法全部购买");
                        }else{
                            TT.show("规格：" + maxName + " 的库存为" + maxNum + "件，无法全部购买");
                        }
                    }
                    return;
                }
                // The listener only ever receives counts at or below maxNum, and the dialog closes
                // right after.
                listener.onNumChanged(count);
                dismiss();
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.tv_item_goods_reduce:
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    count = 0;
                } else {
                    // A count too large for an int counts as zero, like an empty field.
                    try {
                        count = Integer.parseInt(editText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                }
                // Minus stops at 0: text "1" becomes "0", and "0" stays "0".
                if (count > 0) {
                    count--;
                }
                editText.setText(String.valueOf(count));
                break;
            case R.id.tv_item_goods_add:
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    count = 0;
                } else {
                    // A count too large for an int counts as zero, like an empty field.
                    try {
                        count = Integer.parseInt(editText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                }
                // Plus has no upper bound here; the limit is applied only on confirm, so "5" with
                // maxNum 5 becomes "6" and is then refused.
                count++;
                editText.setText(String.valueOf(count));
                break;
            default:
                break;
        }
    }

    public interface onNumChangeListener {
        void onNumChanged(int sum);
    }

    /**
     * Changes the limit and name used by the next confirm; the text field is left as it is.
     */
    public void setMaxNum(int itemMaxSelectNum, String itemMaxSelectName) {
        maxNum = itemMaxSelectNum;
        maxName = itemMaxSelectName;
    }

}
