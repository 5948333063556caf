// Stand-in for SwipeMenuAdapter of the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe); the served 1.1.4 is built on the old support RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A RecyclerView adapter whose rows get the swipe menus of their SwipeMenuRecyclerView: the content
 * view from onCreateContentView sits in a row that scrolls sideways to show the menu items beside
 * it. The holder is made from the content view; its itemView becomes the row.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        VH holder = onCompatCreateViewHolder(content, viewType);
        if (!(parent instanceof SwipeMenuRecyclerView) || ((SwipeMenuRecyclerView) parent).menuCreator == null) {
            return holder;
        }
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        list.menuCreator.onCreateMenu(left, right, viewType);
        if (left.items.isEmpty() && right.items.isEmpty()) return holder;
        Row row = new Row(parent.getContext(), content);
        row.addMenu(left.items, 1, true, holder, list);
        row.addMenu(right.items, -1, false, holder, list);
        try {
            Field itemView = RecyclerView.ViewHolder.class.getDeclaredField("itemView");
            itemView.setAccessible(true);
            itemView.set(holder, row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return holder;
    }

    /** A row: [left menu][content, as wide as the list][right menu], scrolled to show the content. */
    private static final class Row extends HorizontalScrollView implements Closeable {

        private final LinearLayout box;
        private final View content;
        private int leftWidth, rightWidth;
        private boolean laidOut;

        Row(Context context, View content) {
            super(context);
            this.content = content;
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            box = new LinearLayout(context);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            box.addView(content, new LinearLayout.LayoutParams(0, height));
            addView(box);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void addMenu(List<SwipeMenuItem> items, int direction, boolean left, RecyclerView.ViewHolder holder,
                     SwipeMenuRecyclerView list) {
            for (int i = 0; i < items.size(); i++) {
                final int menuPosition = i;
                View view = items.get(i).makeView();
                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (list.menuItemClickListener != null && position != RecyclerView.NO_POSITION)
                        list.menuItemClickListener.onItemClick(this, position, menuPosition, direction);
                });
                if (left) {
                    box.addView(view, i);
                    leftWidth += items.get(i).getWidth();
                } else {
                    box.addView(view);
                    rightWidth += items.get(i).getWidth();
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (!laidOut) {
                laidOut = true;
                scrollTo(leftWidth, 0);
            }
        }

        /**
         * Releasing a touch only snaps this row to its nearest stop, and menus already open on
         * other rows stay open; the library's SwipeMenuRecyclerView closes an open menu when a
         * different row is touched.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int x = getScrollX();
                smoothScrollTo(x < leftWidth / 2 ? 0 : x > leftWidth + rightWidth / 2 ? leftWidth + rightWidth : leftWidth, 0);
            }
            return handled;
        }

        @Override
        public void smoothCloseMenu() {
            smoothScrollTo(leftWidth, 0);
        }
    }
}
