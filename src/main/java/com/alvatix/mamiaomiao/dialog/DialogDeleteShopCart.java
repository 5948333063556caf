/*
 * Bottom-anchored, full-width dialog with two actions. onCreate inflates the layout, binds both
 * TextViews through Butter Knife and pins the window to the bottom. onClick closes the dialog,
 * then tells the listener which action was chosen.
 */
package com.alvatix.mamiaomiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;

/**
 * Bottom sheet for a cart item: 移入收藏 or 删除, passed on to the listener.
 */
public class DialogDeleteShopCart extends Dialog implements View.OnClickListener {
    public interface onDeleteShopCartListener {
        void onCollect();

        void onDelete();
    }

    @BindView(R.id.txt_collect)
    TextView txtCollect;
    @BindView(R.id.txt_delete)
    TextView txtDelete;

    private onDeleteShopCartListener listener;

    public DialogDeleteShopCart(Context context, onDeleteShopCartListener listener) {
        super(context, R.style.mydialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_shop_cart);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        txtCollect.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, own height, anchored to the bottom edge; the changes take effect only
            // when passed back through setAttributes.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then calls the listener, which the constructor must supply since it is
        // called unchecked. Any click other than txt_collect means delete; only the two bound
        // views carry this listener.
        dismiss();
        if (v.getId() == R.id.txt_collect) {
            listener.onCollect();
        } else {
            listener.onDelete();
        }
    }
}
