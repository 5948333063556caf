package com.alvatix.mamiaomiao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_OrderDetail_Repair_item_Adapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.PhoneMaintain_repaire_OrderDetail_Bean;
import com.alvatix.mamiaomiao.entity.phone_maintain.Repaire0rderBean;
import com.alvatix.mamiaomiao.utils.Utils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PhoneMaintain_repair_OrderDetailActivity extends BaseActivity {
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_look_all)
    public TextView tvLookAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_pick_time)
    RelativeLayout rlPickTime;
    @BindView(R.id.et_to_address)
    EditText etToAddress;
    @BindView(R.id.et_to_name)
    EditText etToName;
    @BindView(R.id.et_to_phone)
    EditText etToPhone;
    @BindView(R.id.et_copy)
    EditText etCopy;
    @BindView(R.id.tv_hope_time)
    TextView tvHopeTime;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_2)
    TextView tv2;
    private PhoneMaintain_OrderDetail_Repair_item_Adapter adapter;

    /**
     * Holds what the list shows when collapsed: the first two items if there are more than two,
     * otherwise the same list object as listAll.
     */
    List<PhoneMaintain_repaire_OrderDetail_Bean.ItemsBean> listTwo = new ArrayList<>();
    /**
     * Holds the full item list from the last response; the adapter gets it when the list is
     * expanded.
     */
    List<PhoneMaintain_repaire_OrderDetail_Bean.ItemsBean> listAll = new ArrayList<>();

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;
    @BindView(R.id.tv_express_Name)
    TextView tvExpressName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_look_logistics)
    TextView tvLookLogistics;
    @BindView(R.id.tv_order_action)
    TextView tvOrderAction;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.rl_delivery_type)
    RelativeLayout rlDeliveryType;
    @BindView(R.id.ns_parent)
    NestedScrollView nsParent;
    @BindView(R.id.cv_remark)
    CardView cvRemark;
    @BindView(R.id.tv_orderdetail_fee)
    TextView tvFreight;
    @BindView(R.id.rl_look_all)
    RelativeLayout rlLookAll;


    @Override
    protected int getLayoutId() {
        // On API 21 and above, content is laid out under a transparent status bar; onCreate
        // handles the same API split by showing v1 there and coloring the bar on 19–20.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_phone_maintain_repair_order_detail;
    }

    /**
     * The "ORDER_ID" extra key must match the one onCreate reads, or orderId is null and the
     * request is sent without an id.
     */
    public static void ActionStart(Context context, String id) {
        Intent intent = new Intent(context, PhoneMaintain_repair_OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", id);
        context.startActivity(intent);
    }

    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            v1.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Utils.setStatusBarColor_4_4(this, Color.parseColor("#57e9d9"));
        }
        orderId = getIntent().getStringExtra("ORDER_ID");
        // Turns off the list's own nested scrolling so the outer NestedScrollView moves the whole
        // page.
        rvList.setNestedScrollingEnabled(false);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_look_all);
        // Scales the icon to 9/16 of its natural size with integer math; for example a 48-pixel
        // width becomes 48*9/16 = 27.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
        tvLookAll.setCompoundDrawables(drawable, null, null, null);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter starts on the empty listAll; setAdapter later hands it the real list through
        // setDataList.
        adapter = new PhoneMaintain_OrderDetail_Repair_item_Adapter(this, listAll);
        rvList.setAdapter(adapter);
        // Removing the key listener makes these fields read-only for typing while they still get
        // the touch events used for copying.
        etCopy.setKeyListener(null);
        etToAddress.setKeyListener(null);
        etToPhone.setKeyListener(null);
        etToName.setKeyListener(null);
        etCopy.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;//n次点击控制
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Counts every MotionEvent, not every tap, so the copy runs on each second event.
                // It does nothing until detailBean has been loaded.
                touch_flag++;
                if (touch_flag == 2) {
                    touch_flag = 0;
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (detailBean != null) {
                        ClipData clip = ClipData.newPlainText("orderNo", detailBean.getOrderNo());
                        clipboardManager.setPrimaryClip(clip);
                        TT.show("订单号复制成功");
                    }
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        // The loading dialog is dismissed in each of the three callbacks, so every outcome closes
        // it.
        showDialog();
        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp-admin/find-order", new OKHttpUICallback2.ResultCallback<AppResult2<PhoneMaintain_repaire_OrderDetail_Bean>>() {
            @Override
            public void onSuccess(AppResult2<PhoneMaintain_repaire_OrderDetail_Bean> response) {
                dismissDialog();
                // The page is revealed even when the server reports failure, in which case the
                // views keep their layout defaults.
                nsParent.setVisibility(View.VISIBLE);
                if (response.isSuccess()) {
                    // detailBean is kept for the order-number copy listener and for the action
                    // button in onViewClicked.
                    detailBean = response.getData();
                    setViewData(detailBean);
                    setAdapter(detailBean);
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        TT.show(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("加载失败，请重试");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("加载失败，请重试");
            }
        }, params);
    }

    /**
     * The data is final so the three copy listeners below can capture it. Each call replaces the
     * listeners and resets their counters.
     */
    private void setViewData(final PhoneMaintain_repaire_OrderDetail_Bean data) {
        tvLogisticsNumber.setText(data.getMailNo());
        // Builds the item count label; for example three items gives "共计3件".
        tvCount.setText("共计" + data.getItems().size() + "件");
        // Formats to two decimals; for example 12.5 becomes "¥12.50".
        tvPrice.setText("¥" + String.format("%.2f", data.getTotalPrice()));
        tvOrderType.setText(data.getStatusString());
        // The delivery row is hidden when there is no express name, so its label text does not
        // show.
        rlDeliveryType.setVisibility(TextUtils.isEmpty(data.getExpressName()) ? View.GONE : View.VISIBLE);
        tvExpressName.setText("配送方式："+ data.getExpressName());
        etToAddress.setText(data.getAddress());
        etToName.setText(data.getConsignee());
        etToPhone.setText(data.getPhone());
        etToName.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;//n次点击控制

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    touch_flag = 0;
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (data != null) {
                        ClipData clip = ClipData.newPlainText("name", data.getConsignee());
                        clipboardManager.setPrimaryClip(clip);
                        TT.show("姓名复制成功");
                    }
                }
                return false;
            }
        });
        etToPhone.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;//n次点击控制
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    touch_flag = 0;
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (data != null) {
                        ClipData clip = ClipData.newPlainText("phone", data.getPhone());
                        clipboardManager.setPrimaryClip(clip);
                        TT.show("手机号复制成功");
                    }
                }
                return false;
            }
        });
        etToAddress.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;//n次点击控制
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    touch_flag = 0;
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (data != null) {
                        ClipData clip = ClipData.newPlainText("address", data.getAddress());
                        clipboardManager.setPrimaryClip(clip);
                        TT.show("地址复制成功");
                    }
                }
                return false;
            }
        });
        tvOrderNum.setText(data.getOrderNo());
        // The pick-up row is shown only when a hoped-for pick-up time exists.
        rlPickTime.setVisibility(TextUtils.isEmpty(data.getHopeTakeTime()) ? View.GONE : View.VISIBLE);
        tvHopeTime.setText("取件时间："+ data.getHopeTakeTime());
        tvTime.setText("下单时间："+data.getCreateTime());
        tvRemark.setText(data.getRemark());
        cvRemark.setVisibility(TextUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
        // With more than two items the toggle row is shown. With two or fewer only its label is
        // hidden, since there is nothing to expand.
        if (data.getItems().size() > 2) {
            rlLookAll.setVisibility(View.VISIBLE);
        }else {
            tvLookAll.setVisibility(View.GONE);
        }
        // Any freight above zero is shown with two decimals, for example 8 becomes "(含运费8.00)".
        // Zero or less shows "(免运费)".
        if (data.getFreight() > 0) {
            tvFreight.setText("(含运费" + String.format("%.2f", data.getFreight()) + ")");
        }else {
            tvFreight.setText("(免运费)");
        }
        // The logistics card appears only when a mail number exists.
        if (TextUtils.isEmpty(data.getMailNo())) {
            cardView.setVisibility(View.GONE);
        }else {
            cardView.setVisibility(View.VISIBLE);
        }
        // Sets the action button from the status code. Statuses 1, 2 and 13 show one label, 3 and
        // 12 each show their own, and 0 and 4–7 hide the button. Any other code leaves the
        // button's visibility and text as they already were.
        switch (data.getStatus()) {
            case 1:
            case 2:
                tvOrderAction.setVisibility(View.VISIBLE);
                tvOrderAction.setText("去处理");
                break;
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
                tvOrderAction.setVisibility(View.GONE);
                break;
            case 3:
                tvOrderAction.setVisibility(View.VISIBLE);
                tvOrderAction.setText("去寄件");
                break;
            case 12:
                tvOrderAction.setVisibility(View.VISIBLE);
                tvOrderAction.setText("去上门");
                break;
            case 13:
                tvOrderAction.setVisibility(View.VISIBLE);
                tvOrderAction.setText("去处理");
                break;
        }
    }

    /**
     * Rebuilds both lists from the response and collapses the view. For five items, listAll holds
     * all five and listTwo gets items 0 and 1.
     */
    private void setAdapter(PhoneMaintain_repaire_OrderDetail_Bean data) {
        List<PhoneMaintain_repaire_OrderDetail_Bean.ItemsBean> list = data.getItems();
        if (listAll != null && listAll.size() > 0) {
            listAll.clear();
        }
        if (listTwo != null && listTwo.size() > 0) {
            listTwo.clear();
        }
        // listAll now points to the response's list rather than the one the adapter was built
        // with.
        listAll = list;
        if (listAll.size() > 2) {
            for (int i = 0; i < 2; i++) {
                listTwo.add(listAll.get(i));
            }
        }else {
            listTwo = listAll;
        }
        // Resetting the label matters because the rl_look_all branch uses this exact text to
        // decide between expanding and collapsing.
        tvLookAll.setText("查看全部");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_look_all);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
        tvLookAll.setCompoundDrawables(drawable, null, null, null);
        // The view always starts collapsed after a load, whatever state it was in before.
        adapter.setDataList(listTwo);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stays null until the first successful load; the order-number copy listener checks for this.
     */
    public PhoneMaintain_repaire_OrderDetail_Bean detailBean;

    @OnClick({R.id.img_back, R.id.tv_look_logistics, R.id.tv_order_action, R.id.rl_look_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_look_logistics:
                Intent intent = new Intent(this, FourOralActivity.class);
                intent.putExtra("title", "查看物流");
                // The logistics path is built from the intent's orderId; for example "A7" gives
                // "/order/logistics/A7/1".
                intent.putExtra("link", "/order/logistics/" + orderId+ "/1");
                startActivity(intent);
                break;
            case R.id.tv_order_action:
                switch (detailBean.getStatus()) {
                    case 1:
                    case 2:
                        PhoneMaintain_gotoDeal_Activity.ActionStart(this, detailBean.getOrderNo());
                        break;
                    case 12:
                        toDoor(detailBean.getOrderNo());
                        break;
                    case 13:
                        PhoneMaintain_gotoDeal_Activity.ActionStart(this, detailBean.getOrderNo());
                        break;
                    default:
                        PhoneMaintain_repair_to_ship_Activity.ActionStart(this, detailBean.getOrderNo(), "1");
                        break;
                }
                break;
            case R.id.rl_look_all:
                // Expanded or collapsed state is kept only in the label text. "查看全部" means
                // collapsed, so a tap expands to listAll, and any other text collapses back to
                // listTwo.
                if (TextUtils.equals("查看全部", tvLookAll.getText().toString())) {
                    tvLookAll.setText("点击收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_packup_all);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
                    tvLookAll.setCompoundDrawables(drawable, null, null, null);
                    adapter.setDataList(listAll);
                    adapter.notifyDataSetChanged();
                }else {
                    tvLookAll.setText("查看全部");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_look_all);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
                    tvLookAll.setCompoundDrawables(drawable, null, null, null);
                    adapter.setDataList(listTwo);
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Posts a visit request for an order number and reloads the order on success.
     */
    private void toDoor(String orderNo) {
        // An empty order number returns before the dialog is shown, so no dialog is left open.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // The order number is sent under the key "id", the same key initData uses for orderId.
        params.put("id", orderNo);

        OkHttpManger.getInstance().postJsonRx("https://service.example/authapi/rp-admin/visite", new OKHttpUICallback2.ResultCallback<AppResult2<Repaire0rderBean>>() {
            @Override
            public void onSuccess(AppResult2<Repaire0rderBean> response) {
                dismissDialog();
                // A failure from the server shows its message, if it has one, and skips the
                // reload.
                if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        TT.show(response.getMessage());
                    }
                    return;
                }
                toast("上门成功");
                // Reloading fetches the new status, so setViewData updates the action button and
                // setAdapter collapses the item list again.
                initData();
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                // Both error callbacks close the dialog and show the same message, so the user
                // sees no difference between the two kinds of error.
                TT.show("网络异常，操作未完成");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("网络异常，操作未完成");
            }
        }, params);
    }
}
