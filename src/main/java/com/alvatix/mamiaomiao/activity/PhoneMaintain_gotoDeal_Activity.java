/*
 * Screen for handling an order's devices: it loads the order's unhandled items, lists them, lets
 * the user attach a photo to each item and submits the filled items. onCreate reads the order id
 * and calls initData. A successful response replaces itemsBeanList, shows the totals and creates
 * the adapter. saveDealResult, the photo upload and totalPrice(false) all work on adapter.tList,
 * so they rely on that load having succeeded. choosePhoto records which row asked for a photo, and
 * takeSuccess uses that record. One progress dialog is reused for every request.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.PhoneMaintain_goto_Deal_Adapter;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.phone_maintain.RepaireDealBean;
import com.alvatix.mamiaomiao.fragment.PhotoDialogFragment;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *
 * <p>
 * 开始维修
 * </p>
 */

public class PhoneMaintain_gotoDeal_Activity extends TakePhotoActivity{

    private static final String TAG = "PhoneMaintain_gotoDeal_";
    @BindView(R.id.img_fouroral_back)
    ImageView imgFouroralBack;
    @BindView(R.id.rv_deal)
    RecyclerView rvDeal;
    @BindView(R.id.tv_deal_money)
    TextView tvDealMoney;
    @BindView(R.id.tv_deal_count)
    TextView tvDealCount;

    /**
     * Row index recorded by choosePhoto; takeSuccess writes the uploaded picture path into
     * adapter.tList at this index.
     */
    int picPosition;
    private PhoneMaintain_goto_Deal_Adapter adapter;
    private List<RepaireDealBean.ItemsBean> itemsBeanList = new ArrayList<>();
    /**
     * Row holder recorded by choosePhoto; takeSuccess loads the chosen image into its imgPhonePic.
     */
    PhoneMaintain_goto_Deal_Adapter.MyViewHolder holder;
    /**
     * Set from the ORDER_ID extra. It is sent as id when loading and as orderNo when saving.
     */
    private String orderId;
    /**
     * Created lazily by showDialog and reused afterwards, so it is null until the first request.
     */
    private ProgressDialog dialog;

    /**
     * The extra key must match the one read in onCreate, or orderId stays null.
     */
    public static void ActionStart(Context context, String ordrtId) {
        Intent intent = new Intent(context, PhoneMaintain_gotoDeal_Activity.class);
        intent.putExtra("ORDER_ID", ordrtId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_phone_activity);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("ORDER_ID");
        initData();
    }

    /**
     * 获取列表数据
     */
    private void initData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        OkHttpManger.getInstance().postJsonRx("https://service.repair.example/authapi/rp-admin/find-unhandle-order", new OKHttpUICallback2.ResultCallback<AppResult2<RepaireDealBean>>() {

            @Override
            public void onSuccess(AppResult2<RepaireDealBean> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    RepaireDealBean data = result.getData();
                    // The server list replaces the initial empty list before totalPrice(true)
                    // reads it, so the totals reflect the loaded items.
                    itemsBeanList = data.getItems();
                    totalPrice(true);
                    // The adapter is created only after a successful load. Until then it stays
                    // null and saveDealResult returns without doing anything.
                    adapter = new PhoneMaintain_goto_Deal_Adapter(PhoneMaintain_gotoDeal_Activity.this, itemsBeanList);
                    rvDeal.setLayoutManager(new WrapContentLinearLayoutManager(PhoneMaintain_gotoDeal_Activity.this,LinearLayoutManager.VERTICAL,false));
                    rvDeal.setAdapter(adapter);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        TT.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }

        }, map);
    }

    @OnClick({R.id.img_fouroral_back, R.id.tv_deal_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fouroral_back:
                finish();
                break;
            case R.id.tv_deal_save:
                saveDealResult();
                break;
        }
    }

    /**
     * 提交处理结果
     */
    private void saveDealResult() {
        // Nothing is validated or sent until the item list has loaded.
        if (adapter == null) {
            return;
        }
        //数据验证
        for (int i = 0; i < adapter.tList.size(); i++) {
            // Items are checked in order and the first failure stops the save. Within an item the
            // order is picture, serial number, problem, then price. For example, if item 2 has a
            // picture but no serial number, the message names item 2 (i + 1) and nothing is sent.
            if (TextUtils.isEmpty(adapter.tList.get(i).getPicturePath())) {
                TT.show("第" + (i + 1) + "个图片未上传");
                return;
            }
            if (TextUtils.isEmpty(adapter.tList.get(i).getSerialNum())) {
                TT.show("第" + (i + 1) + "个序列号未填写");
                return;
            }

            //选择时
            int type = adapter.tList.get(i).getType();
            // Type 0 requires at least one selected problem id; any other type requires a
            // non-empty problem text.
            if (type == 0) {
                if (adapter.tList.get(i).getProblemIds().size() <= 0) {
                    TT.show("第" + (i + 1) + "个问题未选择");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(adapter.tList.get(i).getProblem())) {
                    TT.show("第" + (i + 1) + "个问题填写");
                    return;
                }
            }
            //维修时价格不能为0
            if (!adapter.tList.get(i).isNotRepair() && adapter.tList.get(i).getPrice() == 0) {
                // Only items not marked as not repaired must have a price. A repaired item with a
                // price of exactly 0 is rejected, while a not-repaired item may keep 0.
                TT.show("第" + (i + 1) + "个价格未填写");
                return;
            }
        }
        //提交结果
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The whole adapter list is sent as items, keyed with orderNo rather than the id key used
        // when loading.
        map.put("items", adapter.tList);
        map.put("orderNo", orderId);
        OkHttpManger.getInstance().postJsonRx("https://service.repair.example/authapi/rp-admin/handle-order", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                dismissDialog();
                if (result.isSuccess()) {
                    // On success the user moves to the order list with the REPAIRE_ORDER argument;
                    // this activity is not finished here.
                    PhoneMaintain_MyOrderActivity.ActionStart(PhoneMaintain_gotoDeal_Activity.this, "REPAIRE_ORDER");
                } else {
                    if (result.getMessage() != null) {
                        TT.show(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                TT.show("网络异常，请稍后重试");
            }
        }, map);
    }

    public void showDialog() {
        if (dialog == null) {
            // The custom layout is set after the first show(), once the dialog has been created,
            // so it replaces the dialog's default layout. Later calls only show the same dialog
            // again.
            dialog = new ProgressDialog(this, R.style.dialog_custom);
            dialog.show();
            dialog.setContentView(R.layout.pw_dialog);
        } else
            dialog.show();
    }

    /**
     * Does nothing when no dialog exists yet or it is already hidden, so every callback path can
     * call it unconditionally.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * 选择照片
     */
    public void choosePhoto(PhoneMaintain_goto_Deal_Adapter.MyViewHolder holder, int position) {
        // Only one pick can be pending at a time. Calling this again before the result arrives
        // overwrites the stored holder and position.
        this.holder = holder;
        picPosition = position;
        PhotoDialogFragment photoDialogFragment = new PhotoDialogFragment();
        photoDialogFragment.setTakePhoto(getTakePhoto());
        photoDialogFragment.setCrop(true);
        photoDialogFragment.show(getFragmentManager(), "dialog");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e(TAG, "takeSuccess: "+ result.getImage().getCompressPath());
        String picSrc = result.getImage().getCompressPath();
        Picasso.with(this).load(new File(picSrc)).into(holder.imgPhonePic);
        showDialog();
        //上传照片
        OkHttpManger.getInstance().uploadFileAndParams("https://api.repair.example/api/upload", new String[]{picSrc}, new String[]{"file"}, new OKHttpUICallback.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                dismissDialog();
                Log.e(TAG, "onSuccess: " + result.toString());
                if (result.isSuccess() && result.getData() != null) {
                    // The response data, converted with toString, becomes the item's picture path.
                    // saveDealResult refuses to submit while any item's path is still empty.
                    adapter.tList.get(picPosition).setPicturePath(result.getData().toString());
                } else if (result.getMessage() != null) {
                    TT.show(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed upload closes the dialog with no message and leaves the picture path
                // unchanged, so an item with no earlier upload still blocks saving.
                dismissDialog();
            }
        }, null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    //计算总金额和设备数量
    public void totalPrice(boolean isDefault) {
        // With isDefault true this sums itemsBeanList, which is used right after loading. With
        // false it sums adapter.tList, so the adapter must already exist. Only items not marked as
        // not repaired count. For example, repaired items priced 120.5 and 30 plus a not-repaired
        // item priced 80 give 合计：¥150.50 and 共维修2个设备.
        double price = 0;
        int num = 0;
        if (isDefault) {
            for (RepaireDealBean.ItemsBean bean : itemsBeanList) {
                if (!bean.isNotRepair()) {
                    price = price + bean.getPrice();
                    num++;
                }
            }
        } else {
            for (RepaireDealBean.ItemsBean bean : adapter.tList) {
                if (!bean.isNotRepair()) {
                    price = price + bean.getPrice();
                    num++;
                }
            }
        }
        tvDealMoney.setText("合计：¥" + String.format("%.2f", price));
        tvDealCount.setText("共维修" + num + "个设备");
    }
}
