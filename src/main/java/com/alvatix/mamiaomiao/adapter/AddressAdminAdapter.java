/*
 * Lists the user's delivery addresses and lets each row be edited, deleted or made the default.
 * onBindViewHolder fills a row from dataList and wires three click handlers: edit opens
 * EditReceiveAddressActivity, delete asks for confirmation in a popup and then calls
 * deleteOneAddress, and the checkbox calls setDefaultAddress. Both network calls change dataList
 * only after the server reports success. They then notify the adapter and post a
 * "refresh"/"addaddress" RxBus message for other screens. Rows flagged isMain get a hint popup
 * instead of edit or delete, and every popup dims the screen until its dismiss listener restores
 * it.
 */
package com.alvatix.mamiaomiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.EditReceiveAddressActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.entity.user.Address;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AddressAdminAdapter extends RecyclerView.Adapter<AddressAdminAdapter.ViewHolder> {

    private static final String TAG = "AddressAdminAdapter";
    private Context context;
    private List<Address> dataList;
    /**
     * Starts at -1. It is set to 0 when a bound row is the default, and to the chosen position
     * after a successful default change.
     */
    private int mCurrentPosition = -1;

    public AddressAdminAdapter(Context context, List<Address> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder holder;
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_address_admin, viewGroup, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The check state and certification label are set on every bind because holders are
        // recycled.
        if (dataList.get(position).isIsDefault()) {
            mCurrentPosition = 0;
        }
        holder.cbDefault.setChecked(dataList.get(position).isIsDefault());
        holder.tvCertification.setVisibility(dataList.get(position).isMain() ? View.VISIBLE : View.GONE);

        String province = dataList.get(position).getProvince();
        String city = dataList.get(position).getCity();
        String district = dataList.get(position).getDistrict();

        // Province and city are split on "●" and only the text after the first separator is shown.
        // Both must contain it, or the [1] index below throws.
        String[] pcdSplit = province.split("●");
        String[] pcdSplit1 = city.split("●");
        String[] pcdSplit2 = null;
        if (district != null) {
            pcdSplit2 = district.split("●");
        } else {
            pcdSplit2 = new String[0];
        }
        // A missing or separator-free district becomes {"",""}, so it adds nothing. Example:
        // province "a●A", city "b●B", district null and address "12 Road" display as "AB12 Road".
        if (pcdSplit2.length == 0 || pcdSplit2.length == 1) {
            pcdSplit2 = new String[] {"",""};
        }

        holder.tvReceive.setText(dataList.get(position).getName());
        holder.tvPhone.setText(dataList.get(position).getPhone());
        holder.tvDetail.setText(pcdSplit[1] + pcdSplit1[1] + pcdSplit2[1] + dataList.get(position).getAddress());


        // Every bind replaces the row's listeners, so a recycled holder acts on its newly bound
        // position.
        editOnClick(holder, position);
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e(TAG, "onClick:    position  " + position);
                String addressId = dataList.get(position).getId();
                // Certified addresses get only the hint popup and are not sent for deletion.
                if (dataList.get(position).isMain()) {
                    showHintIsDeletePW("认证地址不能删除");
                    return;
                }
                showHintIsDeletePW(addressId, position);
            }
        });

        cbChoiceListener(holder, position);
    }

    /**
     * Posts the address id as JSON. The confirmation popup stays open until one of the three
     * callbacks dismisses it, and that dismissal also restores brightness through the dismiss
     * listener.
     */
    private void deleteOneAddress(String id, final int position, final PopupWindow popupWindow) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressId", id);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/deleteDeliveryAddress?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                popupWindow.dismiss();

            }

            @Override
            public void onSuccess(AppResult result) {
                // The row is removed from the list and from the adapter together, so RecyclerView
                // can animate the removal. The following rows are then rebound so their listeners
                // capture their new positions.
                if (result.isSuccess()) {
                    dataList.remove(position);
                    notifyItemRemoved(position);
                    RxBus.getInstance().post(new RxbusMessage("refresh", "addaddress"));
                    // After removal the list holds n items. With 5 items and position 1 deleted, n
                    // is 4 and rows 1 to 3 are refreshed. When position equals n-1 (position 3
                    // here), the count passed is n, which is 4.
                    if (position != (dataList.size() - 1)) {
                        notifyItemRangeChanged(position, (dataList.size() - position));
                    } else {
                        notifyItemRangeChanged(position, dataList.size());
                    }
                } else {
                    TT.show("操作失败,请重试");
                }
                popupWindow.dismiss();

            }

            @Override
            public void onError(Throwable e) {
                TT.showRes(R.string.net_exception);
                popupWindow.dismiss();
            }
        }, map);
    }

    /*
     * 显示是否删除的提示框
     */
    private void showHintIsDeletePW(final String id, final int position) {
        // Dims the screen, then shows a centred popup. Cancel dismisses it at once, while confirm
        // starts the delete and leaves dismissal to the request callbacks.
        ScreenDarkenAndLight.screenDarken((Activity) context);//屏幕变暗
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_service_center_contact_us, null);
        TextView hintTitleTV = dialogView.findViewById(R.id.tv_popup_general_title);
        TextView hintNoTV = dialogView.findViewById(R.id.tv_popup_general_cancel);
        TextView hintYesTV = dialogView.findViewById(R.id.tv_popup_general_sure);
        hintTitleTV.setText("是否确认删除");
        hintNoTV.setText(R.string.cancel);
        // The last argument makes the popup focusable, so it takes input while open.
        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fresh layout is inflated only to serve as the parent view passed to showAtLocation.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_service_center, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        hintNoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //确认按钮
        hintYesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteOneAddress(id, position, popupWindow);
            }
        });
        //弹框消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight((Activity) context);//屏幕变亮
            }
        });
    }

    /**
     * The same popup showing only a message, with both buttons just dismissing it. It is used for
     * certified addresses that cannot be edited or deleted.
     */
    private void showHintIsDeletePW(String msg) {
        ScreenDarkenAndLight.screenDarken((Activity) context);//屏幕变暗
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_service_center_contact_us, null);
        TextView hintTitleTV = dialogView.findViewById(R.id.tv_popup_general_title);
        TextView hintNoTV = dialogView.findViewById(R.id.tv_popup_general_cancel);
        TextView hintYesTV = dialogView.findViewById(R.id.tv_popup_general_sure);
        hintTitleTV.setText(msg);
        hintNoTV.setText(R.string.cancel);
        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_service_center, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        hintNoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //确认按钮
        hintYesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //弹框消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight((Activity) context);//屏幕变亮
            }
        });
    }

    /**
     * Clicks start the request, not check-change events, so the setChecked call during bind does
     * not fire it.
     */
    private void cbChoiceListener(ViewHolder holder, final int position) {
        //checkBox增加监听
        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultAddress(position);
            }
        });
    }

    /**
     * Sends the chosen address id. On success each address's default flag is rewritten by
     * comparing its id with addressId, and the whole list is redrawn so every checkbox reflects
     * the result.
     */
    private void setDefaultAddress(final int position) {
        final String addressId = dataList.get(position).getId();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/defaultDeliveryAddress", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onSuccess(AppResult result) {
                // A failed result leaves dataList unchanged and shows a toast.
                if (result.isSuccess()) {
                    for (Address address : dataList) {
                        if (address.getId() != addressId) {
                            address.setIsDefault(false);
                        } else {
                            address.setIsDefault(true);
                        }
                    }
                    mCurrentPosition = position;
                    // A full refresh is used because the previous default row, elsewhere in the
                    // list, changes too.
                    notifyDataSetChanged();
                    RxBus.getInstance().post(new RxbusMessage("refresh", "addaddress"));
                    // Logs the whole list as JSON after the change.
                    LogUtils.i("setdefault" + JSON.toJSONString(dataList));
                } else {
                    TT.show("操作失败,请重试");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, map);
    }

    /**
     * Certified rows show a hint. Other rows open the edit screen with the Address passed as the
     * "class" extra. Address is Parcelable, since putParcelable accepts it, so it travels as a
     * parcelable extra.
     */
    private void editOnClick(ViewHolder holder, final int position) {
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Address address = dataList.get(position);
                if (address.isMain()) {
                    showHintIsDeletePW("认证地址不能编辑");
                } else {
                    Intent intent = new Intent(context, EditReceiveAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", address);
                    intent.putExtra("class", address);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The fields are package-visible so the companion binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_addressadmin_receiver)
        TextView tvReceive;
        @BindView(R.id.tv_certification)
        TextView tvCertification;
        @BindView(R.id.tv_item_addressadmin_phone)
        TextView tvPhone;
        @BindView(R.id.tv_item_addressadmin_detail)
        TextView tvDetail;
        @BindView(R.id.ll_item_address_admin_delete)
        LinearLayout llDelete;
        @BindView(R.id.ll_item_address_admin_edit)
        LinearLayout llEdit;
        @BindView(R.id.cb_item_addressadmin_default)
        CheckBox cbDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
