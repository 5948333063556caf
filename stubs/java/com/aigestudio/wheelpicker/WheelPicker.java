// Stand-in for WheelPicker of the WheelPicker library (com.aigestudio.wheelpicker), which no registry serves.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable list of items, one of them selected (shown in the selected colour). A tap selects an
 * item and reports it to the OnItemSelectedListener.
 */
public class WheelPicker extends FrameLayout {

    private static final int VISIBLE_ROWS = 5;
    private final ListView list;
    private final int rowHeight;
    private List data = new ArrayList();
    private int current;
    private int selectedTextColor = Color.BLACK;
    private OnItemSelectedListener listener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setHeight(rowHeight);
                tv.setTextSize(16);
            }
            tv.setText(String.valueOf(data.get(position)));
            tv.setTextColor(position == current ? selectedTextColor : Color.GRAY);
            return tv;
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        list = new ListView(context);
        list.setDivider(null);
        list.setAdapter(adapter);
        // Here a tap selects the row and calls the listener at once. The library's WheelPicker is
        // a drawn wheel that selects and reports the item coming to rest at its centre after a
        // scroll or fling.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedItemPosition(position);
            if (listener != null) listener.onItemSelected(this, data.get(position), position);
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = rowHeight * VISIBLE_ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (current >= this.data.size()) current = 0;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedItemPosition(int position) {
        current = position;
        adapter.notifyDataSetChanged();
        list.setSelection(position);
    }

    public int getCurrentItemPosition() {
        return current;
    }

    public int getSelectedItemPosition() {
        return current;
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
