/*
 * Stacks its layout children in a bottom-right column and appends a generated main button after
 * them, so that button sits last, at the bottom. Only the opened flag decides whether the other
 * children show, and the main button toggles it.
 */
package com.alvatix.mamiaomiao.widget.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Column of floating buttons behind a main "+" button: the buttons from the layout show while the
 * menu is open; a tap on the main button opens or closes it, and with setClosedOnTouchOutside a
 * touch on the menu outside its buttons closes it.
 */
public class FloatingActionMenu extends LinearLayout {
    /**
     * Created in onFinishInflate, so it is null until inflation ends. showButtons never hides it.
     */
    private FloatingActionButton menuButton;
    private boolean opened;
    private boolean closedOnTouchOutside;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 56 dp in pixels. For example, at density 2.0 the button is 112x112.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        menuButton = new FloatingActionButton(getContext());
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    close(true);
                } else {
                    open(true);
                }
            }
        });
        addView(menuButton, new LayoutParams(size, size));
        // The menu starts closed, hiding the inflated buttons to match opened being false.
        showButtons(false);
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    private void open(boolean animate) {
        opened = true;
        showButtons(true);
    }

    public void close(boolean animate) {
        opened = false;
        showButtons(false);
    }

    private void showButtons(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                // GONE rather than INVISIBLE, so hidden buttons free their space.
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child consumes reach here, so a tap on a button is handled by that
        // button. Returning true consumes the whole gesture.
        if (opened && closedOnTouchOutside && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            close(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
