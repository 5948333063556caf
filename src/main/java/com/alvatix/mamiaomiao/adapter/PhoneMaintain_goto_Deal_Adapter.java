/*
 * Backs the editable device list on the deal screen. On each card the user sets a serial number, a
 * billing mode, the chosen problems or a free-text problem and price, and whether the device is
 * repaired. Every edit is written straight into the item beans in tList through three text
 * watchers per card, the billing popup and the repair switch. Switch changes and price edits ask
 * the hosting activity to recount the total. The context must be PhoneMaintain_gotoDeal_Activity,
 * because it is cast to that class for photos, totals and screen dimming.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.PhoneMaintain_gotoDeal_Activity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.RepaireDealBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class PhoneMaintain_goto_Deal_Adapter extends RecyclerView.Adapter<PhoneMaintain_goto_Deal_Adapter.MyViewHolder> {

    private static final String TAG = "PhoneMaintain_goto_Deal";
    /**
     * Item beans edited in place. Positions held by the watchers and the popup index into this
     * list. It must not be null, since getItemCount reads its size.
     */
    public List<RepaireDealBean.ItemsBean> tList = new ArrayList<>();
    private Context context;
    /**
     * Initial list for each row's problem adapter. Each bind hands the row's adapter a list of
     * its own.
     */
    List<RepaireDealBean.ItemsBean.ProblemsBean> listPrtoblems = new ArrayList<>();

    public PhoneMaintain_goto_Deal_Adapter(Context context, List<RepaireDealBean.ItemsBean> tList) {
        this.context = context;
        this.tList = tList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_maintain_prepair_deal, parent, false);
        // Each holder gets its own three watchers. onBindViewHolder points them at a row before
        // attaching them.
        MyTextWatcher1 mTextWatcher1 = new MyTextWatcher1();
        MyTextWatcher2 mTextWatcher2 = new MyTextWatcher2();
        MyTextWatcher3 mTextWatcher3 = new MyTextWatcher3();
        return new MyViewHolder(view, mTextWatcher1, mTextWatcher2, mTextWatcher3);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (tList != null && tList.size() > 0) {
            RepaireDealBean.ItemsBean bean = tList.get(position);
            // Local list that shadows the field, so each bind hands the problem adapter a list
            // that no other row shares.
            List<RepaireDealBean.ItemsBean.ProblemsBean> listPrtoblems = new ArrayList<>();
            holder.tvPhoneName.setText("名    称：" + bean.getServiceName());
            holder.tvPhoneBrand.setText("品    牌：" + bean.getServiceBrand());
            holder.tvPhoneType.setText("型    号：" + bean.getServiceModel());
            //加载网络图片
            Log.e(TAG, "onBindViewHolder: https://image.example/upload" + bean.getPicturePath());
            // The image is loaded only when the bean has a picture path. The path is joined to a
            // fixed base URL, and icon_add_phone is shown if loading fails.
            if (!TextUtils.isEmpty(bean.getPicturePath())) {
                GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + bean.getPicturePath(), holder.imgPhonePic, R.mipmap.icon_add_phone);
            }
            holder.etPhoneSerialNum.setText(bean.getSerialNum());
            // Type 0 means automatic billing, and any other value is shown as manual. The popup
            // below writes only 0 or 1.
            holder.tvPhoneMoneyChoose.setText(bean.getType() == 0 ? "自动计费" : "手动计费");
            holder.rlChooseMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow_chooseType(holder, position);
                }
            });
            holder.rvProblem.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


            // In automatic billing the price is the sum of the selected problems. For example,
            // problemIds ["a","b"] with problem a at 30 and problem b at 20 fills the list with a
            // and b and shows " ¥50.00". An id with no matching problem adds nothing, and a
            // repeated id is added and counted twice.
            if (bean.getType() == 0) { // 0 自动计费
                if (listPrtoblems.size() > 0) {
                    listPrtoblems.clear();
                }
                holder.etPhoneChooseProblem.setVisibility(View.GONE);
                holder.etTotalMoney.setVisibility(View.GONE);

                double prices = 0;
                if (tList.get(position).getProblemIds() != null && tList.get(position).getProblemIds().size() > 0) {
                    for (String problemId : tList.get(position).getProblemIds()) {
                        for (RepaireDealBean.ItemsBean.ProblemsBean problemBean : bean.getProblems()) {
                            if (TextUtils.equals(problemBean.getId(), problemId)) {
                                listPrtoblems.add(problemBean);
                                prices+= problemBean.getPrice();
                            }
                        }
                    }
                } else {
                    // 无已选问题时放一个占位项
                    RepaireDealBean.ItemsBean.ProblemsBean problemBean = new RepaireDealBean.ItemsBean.ProblemsBean();
                    problemBean.setName("请选择");
                    listPrtoblems.add(problemBean);
                }
                // The sum, which is 0 when nothing is selected, is written back so the activity's
                // total reads the same figure shown on the card.
                tList.get(position).setPrice(prices);
                holder.tvTotalMoney.setText(" ¥" + String.format("%.2f", prices));

                //数据添加问题描述
                holder.showProblemAdapter.settList(listPrtoblems);
                holder.showProblemAdapter.setAllList(tList);
                holder.showProblemAdapter.setDealPosition(position);
                holder.showProblemAdapter.setDealHolder(holder);
                holder.rvProblem.setAdapter(holder.showProblemAdapter);

            } else { // 1手动计费
                // In manual billing the problem text and price come from the bean and are edited
                // through the two text fields. The problem list still gets a single placeholder
                // entry but stays hidden.
                holder.rvProblem.setVisibility(View.GONE);
                holder.tvTotalMoney.setVisibility(View.GONE);

                holder.etPhoneChooseProblem.setText(bean.getProblem());
                // The price text carries a leading currency sign, which MyTextWatcher3 strips
                // before parsing.
                holder.etTotalMoney.setText(" ¥" + String.format("%.2f", bean.getPrice()));

                listPrtoblems.clear();
                RepaireDealBean.ItemsBean.ProblemsBean problemBean = new RepaireDealBean.ItemsBean.ProblemsBean();
                problemBean.setName("请选择");
                listPrtoblems.add(problemBean);
                holder.showProblemAdapter.setAllList(tList);
                holder.showProblemAdapter.setDealHolder(holder);
                holder.showProblemAdapter.settList(listPrtoblems);
                holder.rvProblem.setAdapter(holder.showProblemAdapter);
            }

            // The switch means "repair", so its state is the inverse of the bean's notRepair flag.
            // Toggling it writes the inverse back and recounts the total.
            holder.switchButton.setChecked(!bean.isNotRepair());
            holder.imgPhonePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PhoneMaintain_gotoDeal_Activity) context).choosePhoto(holder, position);
                }
            });
            holder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    tList.get(position).setNotRepair(!isChecked);
                    ((PhoneMaintain_gotoDeal_Activity) context).totalPrice(false);
                }
            });
            // The watchers are pointed at this position before they are attached, so their writes
            // land on this row's bean.
            holder.textWatcher1.setPosition(position, holder);
            holder.textWatcher2.setPosition(position, holder);
            holder.textWatcher3.setPosition(position, holder);

            holder.etPhoneSerialNum.addTextChangedListener(holder.textWatcher1);
            holder.etPhoneChooseProblem.addTextChangedListener(holder.textWatcher2);
            holder.etTotalMoney.addTextChangedListener(holder.textWatcher3);
        }
    }

    /**
     * Shows a bottom popup with a two-entry wheel whose index equals the stored billing type: 0
     * for automatic and 1 for manual. Confirming stores the index on the row's bean and swaps
     * which fields are visible. The problem list and price are rebuilt only on the next bind.
     * Every dismissal, whether from cancel, confirm or an outside tap, lifts the dimming set at
     * the start.
     */
    private void showPopupWindow_chooseType(final MyViewHolder holder, final int position) {

        ScreenDarkenAndLight.screenDarken(((PhoneMaintain_gotoDeal_Activity) context));

        final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_one_level_linkage, null);
        //        初始化 popupwindow
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //        设置popupwindow 可获得焦点，触摸外部关闭
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // popupwindow 的背景 必须先有一个背景，点外部时才会消失。
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        TextView cancelView = contentView.findViewById(R.id.tv_popup_three_level_linkage_cancel);
        TextView sureView = contentView.findViewById(R.id.tv_popup_three_level_linkage_sure);

        final WheelPicker wp = contentView.findViewById(R.id.wp_popup_three_level_linkage_city);

        final List<String> stringList = new ArrayList<>();
        stringList.add("自动计费");
        stringList.add("手动计费");
        wp.setData(stringList);

        // The wheel starts on the mode the card currently shows, as read from its label.
        if (TextUtils.equals(holder.tvPhoneMoneyChoose.getText().toString(), "手动计费")) {
            wp.setSelectedItemPosition(1);
        } else {
            wp.setSelectedItemPosition(0);
        }
        wp.setSelectedItemTextColor(Color.parseColor("#28b97e"));
        // 设置显示的位置 注意是基于谁的位置
        popupWindow.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
        //        点击取消 关闭 popwindow
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItemPosition1 = wp.getCurrentItemPosition();
                holder.tvPhoneMoneyChoose.setText(stringList.get(currentItemPosition1));
                tList.get(position).setType(currentItemPosition1);
                // Manual mode shows the two input fields and hides the computed total and problem
                // list. Automatic mode does the reverse.
                if (currentItemPosition1 == 1) {// 手动输入
                    holder.etTotalMoney.setVisibility(View.VISIBLE);
                    holder.etPhoneChooseProblem.setVisibility(View.VISIBLE);
                    holder.tvTotalMoney.setVisibility(View.GONE);
                    holder.rvProblem.setVisibility(View.GONE);
                } else {
                    holder.etTotalMoney.setVisibility(View.GONE);
                    holder.etPhoneChooseProblem.setVisibility(View.GONE);
                    holder.tvTotalMoney.setVisibility(View.VISIBLE);
                    holder.rvProblem.setVisibility(View.VISIBLE);
                }
                popupWindow.dismiss();
            }
        });

        //        监听关闭之后 设置背景 透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(((PhoneMaintain_gotoDeal_Activity) context));
            }
        });


    }

    @Override
    public int getItemCount() {
        return tList.size();
    }

    /**
     * Holds one card's views, its three watchers, and one problem adapter, which is created with
     * the field list and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPhonePic;
        public TextView tvPhoneName;
        public TextView tvPhoneBrand;
        public TextView tvPhoneType;
        EditText etPhoneSerialNum;
        public RelativeLayout rlChooseMoney;
        public TextView tvPhoneMoneyChoose;
        EditText etPhoneChooseProblem;
        RecyclerView rvProblem;
        public TextView tvTotalMoney;
        EditText etTotalMoney;
        SwitchButton switchButton;
        MyTextWatcher1 textWatcher1;
        MyTextWatcher2 textWatcher2;
        MyTextWatcher3 textWatcher3;
        PhoneMaintain_show_Problem_Adapter showProblemAdapter;

        public MyViewHolder(View itemView, MyTextWatcher1 textWatcher1, MyTextWatcher2 textWatcher2, MyTextWatcher3 textWatcher3) {
            super(itemView);
            this.textWatcher1 = textWatcher1;
            this.textWatcher2 = textWatcher2;
            this.textWatcher3 = textWatcher3;

            showProblemAdapter = new PhoneMaintain_show_Problem_Adapter(context, listPrtoblems, null, 0, tList);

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

        }
    }

    /**
     * After each edit, writes the serial number field into the bean at the stored position.
     */
    class MyTextWatcher1 implements TextWatcher {

        private int position;

        public void setPosition(int position, MyViewHolder holder) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            tList.get(position).setSerialNum(s.toString());
        }
    }

    /**
     * After each edit, writes the free-text problem into the bean at the stored position.
     */
    class MyTextWatcher2 implements TextWatcher {

        private int position;

        public void setPosition(int position, MyViewHolder holder) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            tList.get(position).setProblem(s.toString());
        }
    }

    /**
     * Parses the price field into the bean at the stored position and asks the activity to recount
     * the total.
     */
    class MyTextWatcher3 implements TextWatcher {

        private int position;

        public void setPosition(int position, MyViewHolder holder) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The currency sign shown after a bind is removed first. Text that is still not a
            // plain number, such as an empty field, throws. The exception is caught, and the
            // stored price and total stay as they were.
            try {
                double price = Double.parseDouble(s.toString().replace("¥", "").trim());
                tList.get(position).setPrice(price);
                ((PhoneMaintain_gotoDeal_Activity) context).totalPrice(false);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning the position as the view type gives each position its own RecyclerView pool. Each
     * position therefore gets its own holder and watchers, and a holder is reused only at the
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
