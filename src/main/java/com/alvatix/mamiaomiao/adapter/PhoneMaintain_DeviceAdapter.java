/*
 * Lists device rows, each with name, brand and type pickers, a count stepper, a typed count entry
 * and a delete button. onBindViewHolder fills a row from its DeviceBean and attaches one click
 * listener that dispatches on the tapped view's id. The pickers hand off to the hosting
 * PhoneMaintain_DetailActivity with level 1, 2 or 3, and deletion goes through that activity's
 * removeData. Count changes are written both to the row's text and back into the DeviceBean. The
 * context must be a PhoneMaintain_DetailActivity, since the pickers and popups cast it.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_DetailActivity;
import com.alvatix.mamiaomiao.entity.phone_maintain.DeviceBean;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.List;

public class PhoneMaintain_DeviceAdapter extends RecyclerView.Adapter<PhoneMaintain_DeviceAdapter.MyViewHolder> {

    private List<DeviceBean> deviceBeanList;
    private Context context;
    private View.OnClickListener listenner;

    /**
     * Only the reference is replaced; no notify call happens here.
     */
    public void setDeviceBeanList(List<DeviceBean> deviceBeanList) {
        this.deviceBeanList = deviceBeanList;
    }

    /**
     * deviceBeanList must not be null, because getItemCount reads its size.
     */
    public PhoneMaintain_DeviceAdapter(Context context, List<DeviceBean> deviceBeanList) {
        this.context = context;
        this.deviceBeanList = deviceBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (deviceBeanList == null || deviceBeanList.size() <= 0)
            return;
        final DeviceBean deviceBean = deviceBeanList.get(position);
        holder.tvDeviceName.setText(deviceBean.getDeviceName());
        holder.tvDeviceBrand.setText(deviceBean.getDeviceBrand());
        holder.tvDeviceType.setText(deviceBean.getDeviceType());
        // Appending "" turns the int count into its decimal text, which the listener later parses
        // back.
        holder.tvSum.setText(deviceBean.getDeviceCount() + "");
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete prompt receives the position this row had when it was bound.
                showHitPw(position);
            }
        });
        // A new listener is built on every bind so that it closes over this holder, bean and
        // position. The field keeps only the latest one, while each row's views keep the listener
        // set for them below.
        listenner = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values come from the row's text views, not the bean, so the checks below compare
                // whatever the row shows right now.
                String deviceName = holder.tvDeviceName.getText().toString();
                String deviceBrand = holder.tvDeviceBrand.getText().toString();
                String deviceType = holder.tvDeviceType.getText().toString();
                String deviceCount = holder.tvSum.getText().toString();
                int count;
                // Text that is not a valid int, such as an empty string, gives a count of 0.
                try {
                    count = Integer.parseInt(deviceCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    count = 0;
                }
                switch (view.getId()) {
                    // Level 1 picks the name and needs no earlier choice. Levels 2 and 3 below add
                    // brand and type, and each requires the choices before it.
                    case R.id.rl_device_name:
                        ((PhoneMaintain_DetailActivity) context).showPopupWindow(deviceName, null, null, 1, holder, position);
                        break;
                    case R.id.rl_device_brand:
                        // While the name still reads 请选择, the brand picker is refused with a
                        // toast.
                        if (TextUtils.equals("请选择", deviceName)) {
                            TT.show("请选择设备名称");
                            return;
                        }
                        ((PhoneMaintain_DetailActivity) context).showPopupWindow(deviceName, deviceBrand, null, 2, holder, position);
                        break;
                    case R.id.rl_device_type:
                        if (TextUtils.equals("请选择", deviceName)) {
                            TT.show("请选择设备名称");
                            return;
                        }
                        // The type picker needs both name and brand. Name is checked first, so its
                        // message wins when both are unset.
                        if (TextUtils.equals("请选择", deviceBrand)) {
                            TT.show("请选择设备品牌");
                            return;
                        }
                        ((PhoneMaintain_DetailActivity) context).showPopupWindow(deviceName, deviceBrand, deviceType, 3, holder, position);
                        break;
                    case R.id.tv_reduce:
                        // The count stops at 0: a tap at 0 does nothing, and a tap at 3 drops it
                        // to 2.
                        if (count > 0) {
                            count--;
                            holder.tvSum.setText(String.valueOf(count));
                            deviceBean.setDeviceCount(count);
                        }

                        break;
                    case R.id.tv_add:
                        // A negative count is left unchanged by both buttons; otherwise a tap at 3
                        // raises it to 4.
                        if (count >= 0) {
                            count++;
                            holder.tvSum.setText(String.valueOf(count));
                            deviceBean.setDeviceCount(count);
                        }
                        break;
                    case R.id.tv_sum:
                        // Tapping the number opens the typed-entry popup instead of stepping the
                        // count.
                        showSum_PopWindow(holder, deviceBean);
                        break;
                }
            }
        };
        // One listener serves all six views, so its switch must cover each of their ids.
        holder.rlDeviceName.setOnClickListener(listenner);
        holder.rlDeviceBrand.setOnClickListener(listenner);
        holder.rlDeviceType.setOnClickListener(listenner);
        holder.tvSum.setOnClickListener(listenner);
        holder.tvReduce.setOnClickListener(listenner);
        holder.tvAdd.setOnClickListener(listenner);
    }

    @Override
    public int getItemCount() {
        return deviceBeanList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlDeviceName;
        public RelativeLayout rlDeviceBrand;
        public RelativeLayout rlDeviceType;
        public TextView tvDeviceName;
        public TextView tvDeviceBrand;
        public TextView tvDeviceType;
        public TextView tvSum;
        public TextView tvReduce;
        public TextView tvAdd;
        public ImageView imgDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlDeviceName = itemView.findViewById(R.id.rl_device_name);
            rlDeviceBrand = itemView.findViewById(R.id.rl_device_brand);
            rlDeviceType = itemView.findViewById(R.id.rl_device_type);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvDeviceBrand = itemView.findViewById(R.id.tv_device_brand);
            tvDeviceType = itemView.findViewById(R.id.tv_device_type);
            tvReduce = itemView.findViewById(R.id.tv_reduce);
            tvSum = itemView.findViewById(R.id.tv_sum);
            tvAdd = itemView.findViewById(R.id.tv_add);
            imgDelete = itemView.findViewById(R.id.img_delete);
        }
    }

    /**
     * Dims the screen, then shows a centered popup with a text field for a new count. The dismiss
     * listener restores brightness, so either button, or any other way the popup closes, undoes
     * the dimming.
     */
    private void showSum_PopWindow(final MyViewHolder holder, final DeviceBean deviceBean) {
        ScreenDarkenAndLight.screenDarken((PhoneMaintain_DetailActivity) context);
        View popupWindow_view = LayoutInflater.from(context).inflate(
                R.layout.pop_et_sum, null);
        final EditText editText = popupWindow_view.findViewById(R.id.et_sum);
        TextView cancel = popupWindow_view.findViewById(R.id.tv_sum_cancel);
        TextView sure = popupWindow_view.findViewById(R.id.tv_sum_sure);
        // The true argument makes the popup focusable, which its EditText needs in order to take
        // keyboard input.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_phone_maintain_detail, null);
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = editText.getText().toString().trim();
                // Empty input, or a count too large for an int, becomes 0, as in the row's
                // listener.
                if (TextUtils.isEmpty(s))
                    s = "0";
                int count;
                try {
                    count = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    count = 0;
                }
                // The value goes to both the row text and the bean, as the stepper buttons do.
                holder.tvSum.setText(String.valueOf(count));
                deviceBean.setDeviceCount(count);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                ScreenDarkenAndLight.screenLight((PhoneMaintain_DetailActivity) context);
            }
        });
    }

    /**
     * Asks for confirmation before removing the row at position, with the screen dimmed while the
     * prompt is open.
     */
    private void showHitPw(final int position) {
        ScreenDarkenAndLight.screenDarken((PhoneMaintain_DetailActivity) context);
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_general_two_title, null);
        TextView title = popupWindowView.findViewById(R.id.tv_popup_general_two_title);
        TextView btnCancel = popupWindowView.findViewById(R.id.tv_popup_genral_two_cancel);
        TextView btnSure = popupWindowView.findViewById(R.id.tv_popup_genral_two_sure);
        title.setText("是否确认删除设备");
        //PopupWindow配置
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focus is set after construction here, unlike the count popup, which passes it to the
        // constructor.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_phone_maintain_detail, null);
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight((PhoneMaintain_DetailActivity) context);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores brightness through the dismiss listener, even when the
                // fast-click check then skips the removal.
                popupWindow.dismiss();
                if (FastClickUtil.isFastClick()) {
                    return;
                } else {
                    // Both the adapter's removal notice and the activity's removeData use the
                    // position bound with this row.
                    notifyItemRemoved(position);
                    ((PhoneMaintain_DetailActivity) context).removeData(position);
                }
            }
        });
    }


}
