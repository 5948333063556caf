/*
 * Binds one read-only card per order item on the payment screen and lets the user choose which
 * items to repair. Each bind fills name, brand, model, photo, serial number and price, hides the
 * editing widgets the row layout carries, and splits the problem text into a list for a nested
 * PhoneMaintain_show_Pay_Problem_Adapter. Toggling the repair switch stores isRepair on the item
 * and asks the host PhoneMaintain_Pay_Activity to recompute the total, which also happens on every
 * bind. The context must be that activity because it is cast to it.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_Pay_Activity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_OrderPayBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneMaintain_user_Pay_Adapter extends RecyclerView.Adapter<PhoneMaintain_user_Pay_Adapter.MyViewHolder> {

    private static final String TAG = "PhoneMaintain_user_Pay_";
    private Context context;
    private List<PhoneMaintain_OrderPayBean.ItemsBean> tList;

    /**
     * Problem list of the row being bound; a holder's nested adapter starts with the value held
     * when the holder is made, and each bind hands it a fresh list.
     */
    List<String> strList = new ArrayList<>();

    public void settList(List<PhoneMaintain_OrderPayBean.ItemsBean> tList) {
        this.tList = tList;
    }

    public PhoneMaintain_user_Pay_Adapter(Context context, List<PhoneMaintain_OrderPayBean.ItemsBean> tList) {
        this.context = context;
        this.tList = tList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_maintain_prepair_deal, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (tList != null && tList.size() > 0) {
            final PhoneMaintain_OrderPayBean.ItemsBean listBean = tList.get(position);

            holder.tvPhoneName.setText("名    称：" + listBean.getServiceName());
            holder.tvPhoneBrand.setText("品    牌：" + listBean.getServiceBrand());
            holder.tvPhoneType.setText("型    号：" + listBean.getServiceModel());
            // The image is only requested when a picture path is present; the path is appended to
            // a fixed upload base URL.
            if (!TextUtils.isEmpty(listBean.getPicturePath())) {
                GlideManager.getInstance().
                        loadImgError(context, "https://image.example/upload" + listBean.getPicturePath(), holder.imgPhonePic, R.mipmap.head_default);
            }

            // This layout also has money choice, amount input, problem picker and arrow widgets,
            // which are hidden here; the serial field is disabled but kept legible in a dark
            // colour.
            holder.rlChooseMoney.setVisibility(View.GONE);
            holder.etTotalMoney.setVisibility(View.GONE);
            holder.etPhoneChooseProblem.setVisibility(View.GONE);
            holder.etPhoneSerialNum.setEnabled(false);
            holder.etPhoneSerialNum.setTextColor(Color.parseColor("#282828"));
            holder.imgInto.setVisibility(View.GONE);

            holder.etPhoneSerialNum.setText(listBean.getSerialNum());

            // 多个问题以；分隔，拆分后放入list
            strList = new ArrayList<>();
            if (!TextUtils.isEmpty(listBean.getProblem())) {
                // Example: "A；B" yields [A, B], and Arrays.asList gives a fixed-size list backed
                // by the array. split never returns null and gives length 0 only when the text is
                // made solely of separators; then the whole raw text becomes the single entry.
                String[] split = listBean.getProblem().split("；");
                if (split != null && split.length > 0) {
                    strList = Arrays.asList(split);
                } else {
                    strList.clear();
                    strList.add(listBean.getProblem());
                }
            }

            // A new layout manager is set on every bind.
            holder.rvProblem.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // An empty problem string leaves strList empty.
            holder.showProblemAdapter.settList(strList);
            holder.rvProblem.setAdapter(holder.showProblemAdapter);

            // String.format uses the default locale; a price of 12.5 shows as " ¥12.50".
            holder.tvTotalMoney.setText(" " + "¥" + String.format("%.2f", listBean.getPrice()));
            holder.tvTotalMoney.setTextColor(Color.parseColor("#f52727"));

            // 判断能不能维修
            if (listBean.isNotRepair()) {
                holder.tvNotRepair.setVisibility(View.VISIBLE);
            } else {
                holder.tvNotRepair.setVisibility(View.GONE);
            }

            // 判断是否选中维修
            holder.switchButton.setChecked(listBean.isIsRepair());
            holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // An unrepairable item rejects the toggle: a toast is shown, the switch is
                    // forced off and isRepair on the bean is left as it was.
                    if (listBean.isNotRepair()) {
                        TT.show("此设备不能维修");
                        holder.switchButton.setChecked(false);

                    } else {
                        // Only a repairable item's flag changes; the activity reads these flags
                        // when it recomputes.
                        listBean.setIsRepair(isChecked);
                        ((PhoneMaintain_Pay_Activity) PhoneMaintain_user_Pay_Adapter.this.context).calculateTotalMoney();
                    }

                }
            });

            // 算总价
           ((PhoneMaintain_Pay_Activity)context).calculateTotalMoney();

        }
    }

    @Override
    public int getItemCount() {
        return tList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row it
        // was created for, and every row gets its own holder and nested adapter.
        return position;
    }

    /**
     * Inner rather than static so its field initializer can read the adapter's context and
     * strList.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created with the adapter's strList as it is when the holder is made; onBindViewHolder
         * replaces that list before attaching the adapter.
         */
        PhoneMaintain_show_Pay_Problem_Adapter showProblemAdapter = new PhoneMaintain_show_Pay_Problem_Adapter(context, strList);

        // 手机图片
        public ImageView imgPhonePic;
        // 名称、品牌、型号、编号
        TextView tvPhoneName, tvPhoneBrand, tvPhoneType;
        EditText etPhoneSerialNum;
        // 不确定价格、选择金额部分
        public RelativeLayout rlChooseMoney;
        TextView tvPhoneMoneyChoose;
        // 选择问题
        EditText etPhoneChooseProblem;
        //  问题列表
        RecyclerView rvProblem;
        // 总金额、选择金额
        TextView tvTotalMoney;
        EditText etTotalMoney;
        // 开关按钮
        SwitchButton switchButton;
        // 箭头
        public ImageView imgInto;
        // 不能维修
        TextView tvNotRepair;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPhonePic = itemView.findViewById(R.id.img_phone_pic);
            tvPhoneName = itemView.findViewById(R.id.tv_phone_name);
            tvPhoneBrand = itemView.findViewById(R.id.tv_phone_brand);
            tvPhoneType = itemView.findViewById(R.id.tv_phone_type);
            etPhoneSerialNum = itemView.findViewById(R.id.et_phone_serial_num);

            rlChooseMoney = itemView.findViewById(R.id.rl_choose_money);
            tvPhoneMoneyChoose = itemView.findViewById(R.id.tv_phone_money_choose);

            etPhoneChooseProblem = itemView.findViewById(R.id.et_phone_choose_problem);
            rvProblem = itemView.findViewById(R.id.lv_phone_show_problem);

            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            etTotalMoney = itemView.findViewById(R.id.et_total_money);

            switchButton = itemView.findViewById(R.id.sb_phone_switch);

            imgInto = itemView.findViewById(R.id.img_into);

            tvNotRepair = itemView.findViewById(R.id.tv_info_not_repair);
        }
    }

}
