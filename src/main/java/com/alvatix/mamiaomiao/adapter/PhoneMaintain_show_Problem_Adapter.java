/*
 * Shows the problems chosen for one device row of PhoneMaintain_goto_Deal_Adapter and lets the
 * user change them. The adapter keeps that outer row's holder, the row's index in allList and the
 * shared allList of device items. Tapping any problem row opens a bottom popup that lists every
 * problem of that device through PhoneMaintain_choose_Problem_Adapter. On confirm, the checked
 * problems replace this adapter's list, and their ids and summed price are written into the
 * allList entry. The outer row's total is then updated and the host activity recomputes the order
 * total; the context must be a PhoneMaintain_gotoDeal_Activity, since it is cast to one for
 * dimming, the layout manager and totals.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_gotoDeal_Activity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.RepaireDealBean;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;

import java.util.ArrayList;
import java.util.List;

public class PhoneMaintain_show_Problem_Adapter extends RecyclerView.Adapter<PhoneMaintain_show_Problem_Adapter.MyViewHolder> {

    private Context context;
    /**
     * Problems currently shown; after a confirm it is replaced by a new list owned by this
     * adapter, or by a one-item placeholder when nothing was checked.
     */
    private List<RepaireDealBean.ItemsBean.ProblemsBean> tList;

    /**
     * Index of the owning device in allList, used both to pick the popup's problems and to write
     * back ids and price.
     */
    int dealPosition;
    /**
     * Outer row whose tvTotalMoney is rewritten on confirm.
     */
    private PhoneMaintain_goto_Deal_Adapter.MyViewHolder dealHolder;
    List<RepaireDealBean.ItemsBean> allList;

    public void settList(List<RepaireDealBean.ItemsBean.ProblemsBean> tList) {
        this.tList = tList;
    }

    public void setDealHolder(PhoneMaintain_goto_Deal_Adapter.MyViewHolder dealHolder) {
        this.dealHolder = dealHolder;
    }

    public void setAllList(List<RepaireDealBean.ItemsBean> allList) {
        this.allList = allList;
    }

    public void setDealPosition(int dealPosition) {
        this.dealPosition = dealPosition;
    }

    /**
     * holder and position come from the outer adapter's row; allList needs an entry at position
     * before any row is tapped.
     */
    public PhoneMaintain_show_Problem_Adapter(Context context, List<RepaireDealBean.ItemsBean.ProblemsBean> tList, final PhoneMaintain_goto_Deal_Adapter.MyViewHolder holder, final int position, List<RepaireDealBean.ItemsBean> allList) {
        this.context = context;
        this.tList = tList;
        this.dealPosition = position;
        this.dealHolder = holder;
        this.allList = allList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (tList != null && tList.size() > 0) {
            final String name = tList.get(position).getName();
            holder.tvProblem.setText(name);

            // Every row opens the same popup for the whole device, not one for the tapped problem.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 弹出选择问题
                    showPopupWindow_Problem(dealHolder, dealPosition);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Needs tList non-null; after a confirm it holds at least one entry, the placeholder when
        // nothing was chosen.
        return tList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvProblem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvProblem = itemView.findViewById(R.id.tv_item);
        }
    }

    /**
     * 弹出选择问题
     */
    private void showPopupWindow_Problem(final PhoneMaintain_goto_Deal_Adapter.MyViewHolder holder, final int position) {

        // Dims the activity before showing; the dismiss listener below restores it for cancel,
        // confirm and outside touches alike.
        ScreenDarkenAndLight.screenDarken((PhoneMaintain_gotoDeal_Activity) context);

        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_choose_problem, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and with a background drawable, the popup can be closed by
        // a touch outside or the back key, and each such close still runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        TextView tvCancel = popupView.findViewById(R.id.tv_popup_three_level_linkage_cancel);
        TextView tvSure = popupView.findViewById(R.id.tv_popup_three_level_linkage_sure);
        RecyclerView rvChoose = popupView.findViewById(R.id.rv_choose_problem);

        rvChoose.setLayoutManager(new WrapContentLinearLayoutManager((PhoneMaintain_gotoDeal_Activity) context, LinearLayoutManager.VERTICAL, false));
        // Shows the device's full problem list from allList, whose beans carry the check flags
        // read back on confirm.
        final PhoneMaintain_choose_Problem_Adapter adapter = new PhoneMaintain_choose_Problem_Adapter(context, allList.get(position).getProblems());
        rvChoose.setAdapter(adapter);

        popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_maintain_phone_activity, null),
                Gravity.BOTTOM , 0, 0);

        // Built once per popup; confirm also dismisses the popup, so it is filled only once.
        final List<RepaireDealBean.ItemsBean.ProblemsBean> listChoose = new ArrayList<>();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                // 找到选中的
                for (RepaireDealBean.ItemsBean.ProblemsBean bean : adapter.gettList()){
                    if(bean.isCheck()){
                        listChoose.add(bean);
                    }
                }
                // 获取选中的总钱数
                double totalMoney = 0d;
                List<String> list = new ArrayList<>();
                for (RepaireDealBean.ItemsBean.ProblemsBean probleBean:listChoose) {
                    list.add(probleBean.getId());
                    totalMoney += probleBean.getPrice();
                }

                // Empties the list object held until now, which may be the one passed to the
                // constructor or settList, before switching to the new selection.
                tList.clear();
                tList = listChoose;

                // 若全都没选，显示请选择
                if(tList.size() == 0){
                    RepaireDealBean.ItemsBean.ProblemsBean bean = new RepaireDealBean.ItemsBean.ProblemsBean();
                    bean.setName("请选择");
                    tList.add(bean);
                }

                // 修改id
                allList.get(dealPosition).setProblemIds(list);

                // 显示总钱数
                holder.tvTotalMoney.setText("¥" + String.format("%.2f", totalMoney));

                // The stored price is what totalPrice sums across devices, so it is set before
                // that call.
                allList.get(dealPosition).setPrice(totalMoney);
                // 计算总钱数
                ((PhoneMaintain_gotoDeal_Activity)context).totalPrice(false);
                // Redraws this adapter's rows from the new tList.
                notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // PopupWindow消失时恢复屏幕亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight((PhoneMaintain_gotoDeal_Activity) context);
            }
        });

    }

}
