/*
 * Builds and submits an order from a confirmation screen. initData posts a request, stores the
 * returned OrderBean in mAllData and fills the address, product list, coupon, red packet, points
 * and allowance views from it. Each choice the user makes (address, delivery method, coupon, red
 * packet, points switch, payment method, invoice type) is held in fields and folded into the
 * displayed total by initPrice, which each of those paths calls after changing its field. Other
 * screens return choices through onActivityResult, and bottom popups change delivery and payment
 * in place. Submitting checks address and delivery, may first show an identity prompt, then posts
 * createOrder and polls the order status once before moving on to payment or to the transfer
 * result screen. An RxBus subscription reloads everything when a refresh message arrives.
 */
package com.alvatix.mamiaomiao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.ConfirmOrderAdapter;
import com.alvatix.mamiaomiao.adapter.DeliveryStyleAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.MyNestedScrollView;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.entity.OrderTempsBean;
import com.alvatix.mamiaomiao.entity.RxbusMessage;
import com.alvatix.mamiaomiao.entity.user.Address;
import com.alvatix.mamiaomiao.utils.FastClickUtil;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.RxBus;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.ToothUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to decide which
     * returned extras to read and which fields to overwrite.
     */
    public static final int CHOICE_ADDRESS = 1;
    public static final int COUPON = 2;
    private static final int INVOICE_REQUEST_CODE = 10;
    public static final int REDPIKAGE = 3;
    private static final String TAG = "ConfirmOrderActivity";


    /**
     * Shown together with tvChoiceAddress only when the user has no address at all; it is hidden
     * whenever layRLAddress shows a receiver.
     */
    @BindView(R.id.relativelayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.rv_confirmorder_list)
    RecyclerView rvList;
    @BindView(R.id.sb_confirmorder_switch)
    SwitchButton sbSwitch;
    @BindView(R.id.tv_confirmorder_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_confirmorder_phone)
    TextView tvPhone;
    @BindView(R.id.layRL_confirmorder_address)
    RelativeLayout layRLAddress;
    @BindView(R.id.layRL_confirmorder_coupon)
    RelativeLayout layRLCoupon;
    @BindView(R.id.layRL_confirmorder_envelope)
    RelativeLayout layRLEnvelope;
    @BindView(R.id.tv_confirmorder_integralRule)
    TextView tvIntegralRule;
    @BindView(R.id.tv_confirmorder_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_confirmorder_fee)
    TextView tvFreight;
    @BindView(R.id.tv_confirmorder_envelopeArrived)
    TextView tvEnvelope;
    @BindView(R.id.tv_confirmorder_commitFee)
    TextView tvCommitFee;
    @BindView(R.id.tv_confirmorder_choiceAddress)
    TextView tvChoiceAddress;
    @BindView(R.id.tv_confirmorder_address)
    TextView tvAddress;
    @BindView(R.id.tv_confirmorder_canUseSum)
    TextView tvCanUseSum;
    @BindView(R.id.tv_confirmorder_redCanUseSum)
    TextView tvRedCanUseSum;
    @BindView(R.id.tv_confirmorder_intefralArrived)
    TextView tvIntefralArrived;
    @BindView(R.id.tv_confirmorder_arrvied)
    TextView tvrArrvied;
    @BindView(R.id.img_confirmorder_back)
    ImageView imgBack;
    @BindView(R.id.tv_confirmorder_commit)
    TextView tvCommit;
    @BindView(R.id.re_comfirmorder_layout)
    RelativeLayout relLayout;
    @BindView(R.id.tv_confirmorder_totalFeeLocation)
    TextView tvConfirmorderTotalFeeLocation;
    @BindView(R.id.tv_confirmorder_paid)
    TextView tvPaid;
    @BindView(R.id.tv_confirmorder_arrvied2)
    TextView tvConfirmorderArrvied2;
    @BindView(R.id.et_leave_message)
    TextView etLeaveMessage;
    @BindView(R.id.txt_allowance)//补贴
            TextView txtAllowance;
    @BindView(R.id.rl_allowance)
    RelativeLayout rlAllowance;
    @BindView(R.id.tv_confirmorder_totalSum)
    TextView tvTotalSum;
    @BindView(R.id.rl_look_all)
    RelativeLayout rlLookAll;
    @BindView(R.id.tv_look_all)
    TextView tvLookAll;
    @BindView(R.id.my_sv)
    MyNestedScrollView mySv;
    @BindView(R.id.tv_payment_style_result)
    TextView tvPamentStyle;
    @BindView(R.id.rl_payment_style)
    RelativeLayout rlPaymentStyle;
    @BindView(R.id.rl_delivery_style)
    RelativeLayout rlDeliveryStyle;
    @BindView(R.id.tv_delivery_style_result)
    TextView tvDeliveryStyleResult;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    @BindView(R.id.tv_delivery_style)
    TextView tvDeliveryStyle;
    @BindView(R.id.rl_bill)
    RelativeLayout rlBill;

    /**
     * Id of the selected address; while it is empty or null, submission is refused. It survives
     * reloads, so initAddress can keep an earlier choice if the reloaded list still contains it.
     */
    private String addressId;
    /**
     * Invoice type sent as invoiceType; it must stay within 1..3 because onActivityResult reads
     * label index invoiceTag - 1 out of three.
     */
    private int invoiceTag = 1;
    /**
     * An empty string means nothing is chosen; the value is sent as is in couponId or
     * redPacketsId.
     */
    private String mUseCouponId = "";
    private String mRedPackageId = "";
    /**
     * Also the bar a usable coupon must beat when the largest one is picked, and the amount
     * initPrice subtracts.
     */
    private double mUseCouponPrice = 0;//优惠券的值
    private double mRedPrice;//红包的值

    private ConfirmOrderAdapter adapter;
    /**
     * Null until the first load answers; the failure callbacks put an empty bean here, so it is
     * non-null after any answer. initPrice returns early while it is null.
     */
    private OrderBean mAllData;
    /**
     * Replaced by the bean's own list on each load; orderTempsTwo holds its first two items for
     * the collapsed view.
     */
    private List<OrderTempsBean> orderTempsAll = new ArrayList<>();
    private List<OrderTempsBean> orderTempsTwo = new ArrayList<>();
    private Subscription mSubscription;
    /**
     * Intent extra "from"; only the exact value "cart" makes commit send isFromShoppingCart as
     * true.
     */
    private String from;
    /**
     * false means online payment and true means company transfer; it is sent as isRemittance and
     * decides which screen a created order leads to.
     */
    private boolean paymentStyle;//支付方式
    /**
     * Mirrors sbSwitch so initPrice can subtract pointsPrice; commit reads the switch itself when
     * it sends usedPoints.
     */
    private boolean selfChecked;//是否点了 积分按钮
    private double freight;//运费
    private double freePrice;//免邮费所需价格
    private DeliveryStyleAdapter deliveryStyleAdapter;
    /**
     * Delivery options of the current address. The popup's adapter shows this list, and
     * setExpressInfo scans it for the entry flagged default.
     */
    private List<OrderBean.ExpressPriceBean> expressPriceList = new ArrayList<>();
    /**
     * Id of the chosen delivery option; while it is empty, submission is refused.
     */
    private String expressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置 textview图片
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_look_all);
        // Scales the icon to 9/16 of its intrinsic size, e.g. a 32x32 icon is drawn at 18x18.
        // setCompoundDrawables draws with the bounds set here, so they must be set before the
        // call.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
        tvLookAll.setCompoundDrawables(drawable, null, null, null);
        from = getIntent().getStringExtra("from");
        //初始化 购物车 recyclerview
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(ConfirmOrderActivity.this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter starts with the empty list created at field setup; initProductList later
        // hands it the loaded list through setDataList.
        adapter = new ConfirmOrderAdapter(ConfirmOrderActivity.this, orderTempsAll);
        rvList.setAdapter(adapter);
        initData();
        deliveryStyleAdapter = new DeliveryStyleAdapter(ConfirmOrderActivity.this, expressPriceList);
        // Tapping a row in the delivery popup copies that option's freight, free-shipping
        // threshold and id into the fields and reprices at once; the popup stays open until it is
        // dismissed.
        deliveryStyleAdapter.setDeliveryClick(new DeliveryStyleAdapter.DeliveryClick() {
            @Override
            public void onClick(DeliveryStyleAdapter.ViewHolder holder, int position) {
                OrderBean.ExpressPriceBean expressPriceBean = expressPriceList.get(position);
                freight = expressPriceBean.getFreight();
                freePrice = expressPriceBean.getFreePrice();
                expressId = expressPriceBean.getExpressId();
                initPrice();
                tvDeliveryStyleResult.setText(expressPriceBean.getExpressName());
            }
        });
        switchListener();
        waitRefreshData();
    }

    //收到 refresh 消息时重新加载数据
    private void waitRefreshData() {
        // Any RxbusMessage whose text is exactly "refresh" triggers a full reload through
        // initData; other messages are ignored. The subscription is stored so onDestroy can end
        // it.
        mSubscription = RxBus.getInstance().toObserverable(RxbusMessage.class)
                .subscribe(new Action1<RxbusMessage>() {
                    @Override
                    public void call(RxbusMessage rxbusMessage) {
                        if (TextUtils.equals(rxbusMessage.getMessage(), "refresh")) {
                            initData();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the subscription stops reloads from reaching an activity whose views are gone.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    //switch 控件监听事件
    private void switchListener() {
        sbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only records the state and reprices; the points value sent with the order is
                // decided in commit from sbSwitch.isChecked().
                selfChecked = b;
                initPrice();
            }
        });
    }

    /*
     * 初始化 数据
     * */
    private void initData() {
        showDialog();
        // Posts with null params. A success carries addresses, products, coupons, red packets,
        // points, allowance and auth state, and each of the three callbacks dismisses the dialog
        // that showDialog opened.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/getConfirmOrder?", new OKHttpUICallback2.ResultCallback<AppResult2<OrderBean>>() {
            @Override
            public void onSuccess(AppResult2<OrderBean> result) {
                if (result.isSuccess()) {
                    // The scroll view becomes visible only after a successful load.
                    mySv.setVisibility(View.VISIBLE);
                    mAllData = result.getData();
                    // Order matters: initAddress sets freight, freePrice and expressId from the
                    // address's default delivery option before initProductList and
                    // initDisAndEnvelope call initPrice.
                    initAddress();
                    initProductList();
                    initDisAndEnvelope();
                    initAllowance();
                } else {
                    // On failure before any load, mAllData becomes an empty bean rather than null, so later clicks
                    // that read it do not hit a null reference. The views are left as they were.
                    if (mAllData == null) mAllData = new OrderBean();
                }
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
                if (mAllData == null) mAllData = new OrderBean();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                if (mAllData == null) mAllData = new OrderBean();
            }

        }, null);
    }

    /*
     * 补贴
     * */
    private void initAllowance() {
        // Three states: no allowance hides the row; a usable allowance shows as a red bold
        // deduction; one that cannot be used yet shows its threshold in gray.
        if (mAllData.getUseAllowance() <= 0) {
            rlAllowance.setVisibility(View.GONE);
        } else {
            rlAllowance.setVisibility(View.VISIBLE);
            if (mAllData.isCanUseAllowance()) {
                txtAllowance.setText("- ¥ " + ToothUtil.getTwoPrice(mAllData.getUseAllowance()));
                txtAllowance.setTextColor(Color.RED);
                txtAllowance.getPaint().setFakeBoldText(true);
            } else {
                // The threshold is truncated to a whole number for the label, e.g. 199.9 shows as
                // 199.
                int allowanceSetting = new Double(mAllData.getAllowanceSetting()).intValue();
                txtAllowance.setText("满" + allowanceSetting + "元可用" + ToothUtil.getTwoPrice(mAllData.getUseAllowance()) + "津贴");
                txtAllowance.setTextColor(Color.GRAY);
                txtAllowance.getPaint().setFakeBoldText(false);
            }
        }

    }

    /*
     * 优惠券 和  红包
     * */
    private void initDisAndEnvelope() {
        if (mAllData.isCanUseCoupon()) {
            layRLCoupon.setVisibility(View.VISIBLE);
            List<OrderBean.CouponsBean> coupons = mAllData.getCoupons();
            int count = 0;
            // Picks the usable coupon with the highest price, replacing the current pick only when
            // the new price is strictly larger than mUseCouponPrice, and counts all usable ones.
            // With usable prices 5, 10 and 10 and a starting value of 0, the first 10 wins and the
            // label reads 3.
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).isCanUse()) {
                    if (coupons.get(i).getPrice() > mUseCouponPrice) {
                        mUseCouponId = coupons.get(i).getCouponId();
                        mUseCouponPrice = coupons.get(i).getPrice();
                    }
                    count++;
                }
            }
            // With no pick, mUseCouponId stays empty and the deduction text is hidden, though the
            // row and its count still show.
            if (TextUtils.isEmpty(mUseCouponId)) {
                tvIntefralArrived.setVisibility(View.GONE);
            } else {
                tvIntefralArrived.setVisibility(View.VISIBLE);
            }
            tvIntefralArrived.setText("- ￥ " + mUseCouponPrice);
            tvCanUseSum.setVisibility(View.VISIBLE);
            tvCanUseSum.setText(count + "张可用");

            layRLCoupon.setVisibility(View.VISIBLE);
        } else {
            layRLCoupon.setVisibility(View.GONE);
        }


        if (mAllData.isCanUseRedPacket()) {
            layRLEnvelope.setVisibility(View.VISIBLE);
            List<OrderBean.RedPacketsBean> redPackets = mAllData.getRedPackets();
            int count = 0;
            // Same strictly-larger rule as for coupons, kept in mRedPrice and mRedPackageId.
            for (int i = 0; i < redPackets.size(); i++) {
                if (redPackets.get(i).isCanUse()) {
                    if (redPackets.get(i).getPrice() > mRedPrice) {
                        mRedPackageId = redPackets.get(i).getRedPacketsId();
                        mRedPrice = redPackets.get(i).getPrice();
                    }
                    count++;
                }
            }
            if (TextUtils.isEmpty(mRedPackageId)) {
                tvEnvelope.setVisibility(View.GONE);
            } else {
                tvEnvelope.setVisibility(View.VISIBLE);
            }
            tvEnvelope.setText("- ￥ " + mRedPrice);
            tvRedCanUseSum.setVisibility(View.VISIBLE);
            tvRedCanUseSum.setText(count + "个可用");
            layRLEnvelope.setVisibility(View.VISIBLE);
        } else {
            layRLEnvelope.setVisibility(View.GONE);
        }

        // The points row appears only when points > 0; whether its value is deducted depends on
        // selfChecked in initPrice.
        double pointsPrice = mAllData.getPointsPrice();
        int points = mAllData.getPoints();
        if (points > 0) {
            tvIntegralRule.setText("可用" + points + "积分抵用" + pointsPrice + "元");
            relLayout.setVisibility(View.VISIBLE);
        } else {
            relLayout.setVisibility(View.GONE);
        }
        initPrice();
    }

    /*
     * 初始化 订单
     * */
    private void initProductList() {
        // orderTempsAll now refers to the bean's list, so the adapter has to be handed it again
        // below.
        orderTempsAll = mAllData.getOrderTemps();
        // Cleared so that repeated loads do not keep appending the same first two items.
        if (orderTempsTwo != null && orderTempsTwo.size() > 0) {
            orderTempsTwo.clear();
        }
        tvTotalSum.setText("共计商品" + orderTempsAll.size() + "件");
        // With more than two products, the "look all" row is shown and the list follows its
        // current mode. With two or fewer, the full list is shown and that row is hidden.
        if (orderTempsAll.size() > 2) {
            for (int i = 0; i < 2; i++) {
                orderTempsTwo.add(orderTempsAll.get(i));
            }
            rlLookAll.setVisibility(View.VISIBLE);
            // The label text doubles as the toggle state: while it reads 查看全部, only the first two
            // items show. For example, with 5 items the list shows 2 until the row is tapped.
            adapter.setDataList(TextUtils.equals("查看全部", tvLookAll.getText().toString()) ? orderTempsTwo : orderTempsAll);
            adapter.notifyDataSetChanged();
        } else {
            rlLookAll.setVisibility(View.GONE);
            adapter.setDataList(orderTempsAll);
            adapter.notifyDataSetChanged();
        }
        initPrice();
    }

    /*
     * 初始化 地址
     * */
    private void initAddress() {
        // Choice order: the address whose id equals addressId, then the one flagged default, then
        // the first in the list. With no addresses, the choose-address prompt shows instead.
        List<OrderBean.AddressesBean> addresses = mAllData.getAddresses();
        boolean isExist = false;
        int defaultIndex = -1;
        int positon = -1;
        // If several entries are flagged default, or several share the id, the last match wins
        // because the loop keeps overwriting the index.
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).isIsDefault()) {
                defaultIndex = i;
            }
            if (TextUtils.equals(addressId, addresses.get(i).getId())) {
                positon = i;
                isExist = true;
            }
        }
        // A kept address only refreshes its badges and delivery options; the receiver, phone and
        // address text stay as already shown.
        if (isExist) {
            tvCertification.setVisibility(addresses.get(positon).isMain() ? View.VISIBLE : View.GONE);
            tvDefault.setVisibility(addresses.get(positon).isIsDefault() ? View.VISIBLE : View.GONE);
            expressPriceList = addresses.get(positon).getExpressPrice();
            setExpressInfo();
            initPrice();
        } else {
            if (defaultIndex == -1) {
                if (addresses.isEmpty()) {
                    tvChoiceAddress.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    layRLAddress.setVisibility(View.GONE);
                } else {
                    tvChoiceAddress.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    layRLAddress.setVisibility(View.VISIBLE);
                    // Without a default, the first address is filled in and its default badge is
                    // hidden.
                    tvReceiver.setText(addresses.get(0).getName());//设置收货人
                    tvPhone.setText(addresses.get(0).getPhone());//设置电话号码
                    addressId = addresses.get(0).getId();
                    expressPriceList = addresses.get(0).getExpressPrice();
                    setExpressInfo();
                    String province = addresses.get(0).getProvince();
                    String city = addresses.get(0).getCity();
                    String district = addresses.get(0).getDistrict();
                    tvCertification.setVisibility(addresses.get(0).isMain() ? View.VISIBLE : View.GONE);
                    tvDefault.setVisibility(View.GONE);

                    // Province and city are split on ● and piece 1 is shown, so each must hold at
                    // least two pieces; "x●y" shows y.
                    String[] proArray = province.split("●");
                    String[] cityArray = city.split("●");
                    String[] disArray = null;
                    // A district that is empty, or that splits into fewer than two pieces, becomes
                    // two empty pieces so that disArray[1] adds nothing.
                    if (TextUtils.isEmpty(district)) {
                        disArray = new String[]{"", ""};
                    } else {
                        disArray = district.split("●");
                        disArray = disArray.length > 1 ? disArray : new String[]{"", ""};
                    }
                    tvAddress.setText(proArray[1] + cityArray[1] + disArray[1] + addresses.get(0).getAddress());//设置收货地址
                    initPrice();
                }
            } else {//存在默认地址
                tvCertification.setVisibility(addresses.get(defaultIndex).isMain() ? View.VISIBLE : View.GONE);
                // The default badge always shows in this branch, since the address was picked for
                // its default flag.
                tvDefault.setVisibility(View.VISIBLE);
                tvChoiceAddress.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                layRLAddress.setVisibility(View.VISIBLE);
                tvReceiver.setText(addresses.get(defaultIndex).getName());//设置收货人
                tvPhone.setText(addresses.get(defaultIndex).getPhone());//设置电话号码
                addressId = addresses.get(defaultIndex).getId();
                String province = addresses.get(defaultIndex).getProvince();
                String city = addresses.get(defaultIndex).getCity();
                String district = addresses.get(defaultIndex).getDistrict();
                expressPriceList = addresses.get(defaultIndex).getExpressPrice();
                setExpressInfo();
                String[] proArray = province.split("●");
                String[] cityArray = city.split("●");
                String[] disArray = null;
                // Null gives an empty array and empty text gives one piece; the check below turns
                // both into two empty pieces.
                if (district == null) {
                    disArray = new String[]{};
                } else {
                    disArray = district.split("●");
                }
                // Null, empty and single-piece districts fall back to two empty pieces before
                // index 1 is read.
                if (TextUtils.isEmpty(district) || disArray.length < 2) {
                    disArray = new String[]{"", ""};
                }
                tvAddress.setText(proArray[1] + cityArray[1] + disArray[1] + addresses.get(defaultIndex).getAddress());//设置收货地址
                initPrice();
            }
        }
    }

    private void setExpressInfo() {
        // Copies freight, threshold, id and name from the option flagged default. If several are
        // flagged, the last one wins; if none is flagged, the fields keep their previous values.
        for (int i = 0; i < expressPriceList.size(); i++) {
            OrderBean.ExpressPriceBean expressPriceBean = expressPriceList.get(i);
            if (expressPriceBean.isDefault()) {
                freePrice = expressPriceBean.getFreePrice();
                freight = expressPriceBean.getFreight();
                expressId = expressPriceBean.getExpressId();
                tvDeliveryStyleResult.setText(expressPriceBean.getExpressName());
            }
        }
    }

    /**
     * 页面点击事件
     *
     * @param view
     */
    @OnClick({R.id.img_confirmorder_back, R.id.tv_confirmorder_choiceAddress,
            R.id.layRL_confirmorder_address, R.id.layRL_confirmorder_coupon,
            R.id.layRL_confirmorder_envelope,
            R.id.rl_payment_style, R.id.rl_delivery_style, R.id.rl_look_all,
            R.id.tv_confirmorder_commit, R.id.rl_bill})
    public void onClick(View view) {
        // Most branches go through FastClickUtil.isFastClick, so a quick repeated tap is dropped;
        // the look-all and invoice rows act on every tap.
        switch (view.getId()) {
            case R.id.img_confirmorder_back: {//返回
                if (!FastClickUtil.isFastClick()) {
                    finish();
                    // After finishing, posts refreshOrders so that subscribers elsewhere can
                    // reload.
                    RxBus.getInstance().post(new RxbusMessage("refreshOrders", "orderDetail"));
                }
            }
            break;
            case R.id.tv_confirmorder_choiceAddress: {//选择收货地址
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, ChoiceReceiveAddressActivity.class);
                    startActivityForResult(intent, CHOICE_ADDRESS);
                }
            }
            break;
            case R.id.layRL_confirmorder_address: {//收货地址
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, ChoiceReceiveAddressActivity.class);
                    startActivityForResult(intent, CHOICE_ADDRESS);
                }
            }
            break;
            case R.id.layRL_confirmorder_coupon: {//优惠券
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, UseCouponActivity.class);
                    intent.putExtra("tag", "coupon");
                    // Passes the whole OrderBean and the current pick so UseCouponActivity can
                    // list the options. Coupons and red packets share that activity and are told
                    // apart by the tag extra and the request code.
                    intent.putExtra("data", mAllData);
                    intent.putExtra("COUPON_ID", mUseCouponId);
                    startActivityForResult(intent, COUPON);
                }
            }
            break;
            case R.id.layRL_confirmorder_envelope: {//红包
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, UseCouponActivity.class);
                    intent.putExtra("tag", "envelope");
                    intent.putExtra("data", mAllData);
                    intent.putExtra("COUPON_ID", mRedPackageId);
                    startActivityForResult(intent, REDPIKAGE);
                }
            }
            break;
            case R.id.rl_payment_style: {//支付方式
                if (!FastClickUtil.isFastClick()) {
                    showPopupWindow();
                }
            }
            break;
            case R.id.rl_delivery_style: {//配送方式
                if (!FastClickUtil.isFastClick()) {
                    showPopupWindowDelivery();
                }
            }
            break;
            case R.id.rl_look_all: {
                // Flips between the full list and the first two items, swapping the label and icon
                // to match; the icon gets the same 9/16 scaling as in onCreate.
                if (TextUtils.equals("查看全部", tvLookAll.getText().toString())) {
                    tvLookAll.setText("点击收起");
                    //设置 textview图片
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_packup_all);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
                    tvLookAll.setCompoundDrawables(drawable, null, null, null);
                    adapter.setDataList(orderTempsAll);
                    adapter.notifyDataSetChanged();
                } else {
                    tvLookAll.setText("查看全部");
                    //设置 textview图片
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_look_all);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth() * 9 / 16, drawable.getMinimumHeight() * 9 / 16);
                    tvLookAll.setCompoundDrawables(drawable, null, null, null);
                    adapter.setDataList(orderTempsTwo);
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case R.id.rl_bill: {//发票
                Intent intent = new Intent(ConfirmOrderActivity.this, BillDetailActivity.class);
                // Sends the current invoice type so the invoice screen opens on it.
                intent.putExtra("INVOICE", invoiceTag);
                startActivityForResult(intent, INVOICE_REQUEST_CODE);
            }
            break;
            case R.id.tv_confirmorder_commit: {//提交订单
                if (!FastClickUtil.isFastClick()) {
                    commitListener();
                }
            }
            break;
        }
    }

    ProgressDialog progressDialog;

    private void showPopupWindow() {
        // A fresh inflation of the activity layout serves only as the anchor view for
        // showAtLocation.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_confirm_order, null);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_payment_style, null);
        RelativeLayout rlOnline = inflate.findViewById(R.id.rl_payment_online);
        RelativeLayout rlCompany = inflate.findViewById(R.id.rl_payment_company);
        final ImageView imgOnline = inflate.findViewById(R.id.img_choose_online);
        final ImageView imgCompany = inflate.findViewById(R.id.img_choose_company);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        TextView tvBankName = inflate.findViewById(R.id.tv_bank_name);
        TextView tvBankType = inflate.findViewById(R.id.tv_bank_type);
        TextView tvBankNum = inflate.findViewById(R.id.tv_bank_num);
        // When the remittance config is present, entries 0, 1 and 2 fill account name, bank and
        // account number, so it must hold at least three.
        if (mAllData.getRemittanceConf() != null) {
            tvBankName.setText("账户名称：" + mAllData.getRemittanceConf().get(0));
            tvBankType.setText("开户银行：" + mAllData.getRemittanceConf().get(1));
            tvBankNum.setText("账       号：" + mAllData.getRemittanceConf().get(2));
        }
        // Marks the current choice. Taps change paymentStyle immediately, so closing the popup by
        // touching outside still keeps the latest tap.
        if (paymentStyle) {
            imgOnline.setImageResource(R.mipmap.icon_not_choose);
            imgCompany.setImageResource(R.mipmap.icon_choose);
        } else {
            imgOnline.setImageResource(R.mipmap.icon_choose);
            imgCompany.setImageResource(R.mipmap.icon_not_choose);
        }
        rlOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgOnline.setImageResource(R.mipmap.icon_choose);
                imgCompany.setImageResource(R.mipmap.icon_not_choose);
                paymentStyle = false;
            }
        });
        rlCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgOnline.setImageResource(R.mipmap.icon_not_choose);
                imgCompany.setImageResource(R.mipmap.icon_choose);
                paymentStyle = true;
            }
        });

        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the popup. The
        // screenDarken below is undone by screenLight in the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pw_bottom_animation);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ScreenDarkenAndLight.screenDarken(this);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(ConfirmOrderActivity.this);

                // The payment label is updated only when the popup closes.
                tvPamentStyle.setText(paymentStyle ? "公司转账" : "在线支付");
            }
        });
    }

    private void showPopupWindowDelivery() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_confirm_order, null);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_delivery_style, null);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_delivery_style);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        // Reuses the adapter built in onCreate, so its click callback keeps updating freight and
        // the total while this popup is open.
        deliveryStyleAdapter.setExpressPriceList(expressPriceList);
        recyclerView.setAdapter(deliveryStyleAdapter);

        // With no options, the toast asks for an address, but the empty popup is still shown.
        if (expressPriceList.size() == 0) {
            TT.show("请选择收货地址");
        }
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pw_bottom_animation);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ScreenDarkenAndLight.screenDarken(this);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(ConfirmOrderActivity.this);
            }
        });
    }

    /*
     * 提交订单
     * */
    private void commitListener() {
        // Address and delivery option are required. A user whose data is not authenticated sees
        // showPw first, where continuing still reaches commit.
        if (TextUtils.isEmpty(addressId)) {
            toast("请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(expressId)) {
            toast("请选择配送方式");
            return;
        }
        if (mAllData.isAuth()) {
            commit();
        } else {
            showPw();
        }
    }

    /*
     * 生成订单
     * */
    private void commit() {
        HashMap<String, Object> params = new HashMap<>();
        // Each product becomes a map of searchProductId and count; a null list sends an empty
        // goods array.
        List<OrderTempsBean> orderTemps = mAllData.getOrderTemps();
        List<Map<String, Object>> goodsAll = new ArrayList<>();
        if (orderTemps != null) {
            for (int i = 0; i < orderTemps.size(); i++) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("searchProductId", orderTemps.get(i).getSearchProductId());
                maps.put("count", orderTemps.get(i).getAmount());
                goodsAll.add(maps);
            }
        }
        params.put("goods", goodsAll);
        params.put("addressId", addressId);
        params.put("couponId", mUseCouponId);
        params.put("redPacketsId", mRedPackageId);
        params.put("flag", "1");
        params.put("invoiceType", invoiceTag);
        params.put("expressId", expressId);
        // Points are all or nothing: the whole getPoints() when the switch is on, else 0.
        if (sbSwitch.isChecked()) {
            params.put("usedPoints", mAllData.getPoints());
        } else {
            params.put("usedPoints", 0);
        }
        if (TextUtils.equals(from, "cart")) {//来自购物车
            params.put("isFromShoppingCart", true);
        } else {
            params.put("isFromShoppingCart", false);
        }
        params.put("companyName", "");
        params.put("isRemittance", paymentStyle);
        params.put("remark", etLeaveMessage.getText().toString());
        // The content view is set after show() because ProgressDialog builds its own layout when
        // first shown, which would replace a view set earlier.
        progressDialog = new ProgressDialog(ConfirmOrderActivity.this, R.style.dialog_custom);
        progressDialog.show();
        progressDialog.setContentView(R.layout.pw_query);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/createOrder?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                // On success the dialog stays up until queryOrderIsExist's callback dismisses it;
                // every other branch dismisses it here.
                if (result.isSuccess()) {
                    Object data = result.getData();
                    queryOrderIsExist(data);
                } else {
                    // Result id 1340 opens PayErrorActivity with the server message instead of
                    // showing a toast.
                    if (result.getResultID() == 1340) {
                        PayErrorActivity.ActionStart(ConfirmOrderActivity.this, "", result.getMessage());
                        progressDialog.dismiss();
                    } else {
                        TT.show(result.getMessage());
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }
        }, params);
    }

    /*
     *
     *查询是否存在订单
     * */
    private void queryOrderIsExist(final Object data) {
        HashMap<String, Object> params = new HashMap<>();
        // data is the value createOrder returned; it is sent back as id and later passed on as the
        // order number.
        params.put("id", data);
        LogUtil.e(TAG, "queryOrderIsExist: " + data);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/order/pollOrderStatus?", new OKHttpUICallback2.ResultCallback<AppResult>() {
            @Override
            public void onSuccess(AppResult result) {
                if (result.isSuccess()) {
                    Map<String, Object> mapObject = result.getMapObject();
                    // The status is polled once. isSuccess must be a Boolean in the map, and false
                    // shows the map's message and stays on this screen.
                    if ((Boolean) mapObject.get("isSuccess")) {
                        // Posts refresh before leaving; this activity's own subscription also
                        // matches that text.
                        RxBus.getInstance().post(new RxbusMessage("refresh", "confirmOrder"));
                        if (paymentStyle) {//公司转账
                            // The amount passed on is the displayed text of tvCommitFee, including
                            // its ¥ sign, so it reflects the last initPrice run.
                            String money = tvCommitFee.getText().toString();
                            PayResultActivity.ActionStart(ConfirmOrderActivity.this, data.toString(), money, "对公转账");
                            finish();
                        } else {//在线支付
                            String money = tvCommitFee.getText().toString();
                            Intent intent = new Intent(ConfirmOrderActivity.this, PaymentActivity.class);
                            intent.putExtra("orderNo", data.toString());
                            intent.putExtra("money", money);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        toast((String) mapObject.get("message"));
                    }
                } else {
                    toast(result.getMessage());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }
        }, params);
    }

    /*
     * 商品价格 + 积分抵用
     * */
    private void initPrice() {
        /*
         * 总计 = 商品总价格 + 运费- 隐藏优惠券- 红包- 积分抵用- 补贴
         * */
        if (mAllData == null) return;
        // Example: total 100, coupon 10 and red packet 5 give 85, and points on at 3 give 82. With
        // freePrice 88 and freight 6, the last branch shows 6.00 still needed and a payable 88.00
        // when there is no allowance.
        double pointsPrice = mAllData.getPointsPrice();//积分抵用
        double totalPrice = mAllData.getTotalPrice();//商品总价格
        // The allowance is deducted only when it is usable; otherwise initAllowance may still show
        // its row, but no amount comes off.
        double textAllowance = 0;//补贴
        if (mAllData.isCanUseAllowance()) {
            textAllowance = mAllData.getUseAllowance();
        }
        double totalPirce = totalPrice - mUseCouponPrice - mRedPrice;//总计 = 商品价格 - 优惠券 - 红包(没计算运费)
        if (selfChecked) {
            totalPirce -= pointsPrice;
        }
        // The goods total is shown unchanged; deductions and freight affect only tvCommitFee.
        tvTotalFee.setText("¥" + String.format("%.2f", mAllData.getTotalPrice()));
        // A freePrice of exactly 99999 always adds freight, whatever the total.
        if (freePrice == 99999) {//含特殊商品不包邮
            tvFreight.setText("含运费: ¥" + String.format("%.2f", freight) + "(含特殊商品不包邮)");
            tvCommitFee.setText("¥" + String.format("%.2f", totalPirce + freight - textAllowance));
        } else if (totalPirce >= freePrice) {//满额免费
            tvFreight.setText("该订单已包邮(满" + String.format("%.2f", freePrice) + "元包邮)");
            tvCommitFee.setText("¥" + String.format("%.2f", totalPirce - textAllowance));
        } else {
            tvFreight.setText("含运费: ¥" + String.format("%.2f", freight) + "(还差" + String.format("%.2f", freePrice - totalPirce) + "元包邮)");
            tvCommitFee.setText("¥" + String.format("%.2f", totalPirce - textAllowance + freight));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, leave every choice unchanged.
        if (resultCode == RESULT_OK && data != null) {

            switch (requestCode) {
                case CHOICE_ADDRESS: {
                    addressId = data.getStringExtra("addressId");
                    // The chosen address arrives as a Parcelable, and the view updates repeat
                    // initAddress's handling, including the split on ●.
                    OrderBean.AddressesBean address = data.getParcelableExtra("ADDREESS_BEAN");
                    tvChoiceAddress.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    layRLAddress.setVisibility(View.VISIBLE);
                    tvDefault.setVisibility(address.isIsDefault() ? View.VISIBLE : View.GONE);
                    tvCertification.setVisibility(address.isMain() ? View.VISIBLE : View.GONE);

                    tvReceiver.setText(address.getName());
                    tvPhone.setText(address.getPhone());
                    String province = address.getProvince();
                    String city = address.getCity();
                    String district = address.getDistrict();
                    String[] proArray = province.split("●");
                    String[] cityArray = city.split("●");
                    String[] disArray = null;
                    if (district == null) {
                        disArray = new String[]{};
                    } else {
                        disArray = district.split("●");
                    }
                    // Districts with zero or one piece become two empty pieces, so disArray[1]
                    // adds nothing.
                    if (disArray.length == 0 || disArray.length == 1) {
                        disArray = new String[]{"", ""};
                    }
                    tvAddress.setText(proArray[1] + cityArray[1] + disArray[1] + address.getAddress());//设置收货地址
                    // A missing delivery list becomes empty, which leaves the delivery popup empty
                    // until another address is chosen.
                    if (address.getExpressPrice() != null) {
                        expressPriceList = address.getExpressPrice();
                    } else {
                        expressPriceList = new ArrayList<>();
                    }
                    // The shared adapter gets the new list before setExpressInfo copies the
                    // default option and initPrice reprices.
                    deliveryStyleAdapter.setDefault(true);
                    deliveryStyleAdapter.setExpressPriceList(expressPriceList);
                    deliveryStyleAdapter.notifyDataSetChanged();
                    setExpressInfo();
                    initPrice();
                }

                break;
                case COUPON: {
                    mUseCouponId = data.getStringExtra("couponId");
                    // A result without a price counts as 0, so clearing the coupon also removes
                    // its deduction.
                    mUseCouponPrice = data.getDoubleExtra("price", 0.0);
                    if (TextUtils.isEmpty(mUseCouponId)) {
                        tvIntefralArrived.setVisibility(View.GONE);
                    } else {
                        tvIntefralArrived.setVisibility(View.VISIBLE);
                    }
                    tvIntefralArrived.setText("- ¥ " + mUseCouponPrice);
                    initPrice();
                }
                break;
                case INVOICE_REQUEST_CODE: {
                    invoiceTag = data.getIntExtra("INVOICE", 1);
                    // Maps 1, 2 and 3 to the three labels, e.g. 2 selects the second.
                    tvInvoiceName.setText(new String[]{"普通发票", "增值税专用发票", "电子发票"}[invoiceTag - 1]);
                }
                break;
                case REDPIKAGE: {
                    // The red packet screen returns its id under the same couponId key that the
                    // coupon screen uses.
                    mRedPackageId = data.getStringExtra("couponId");
                    mRedPrice = data.getDoubleExtra("price", 0.0);
                    if (TextUtils.isEmpty(mRedPackageId)) {
                        tvEnvelope.setVisibility(View.GONE);
                    } else {
                        tvEnvelope.setVisibility(View.VISIBLE);
                    }
                    tvEnvelope.setText("- ¥ " + mRedPrice);
                    initPrice();
                }
                break;
            }

        }
    }

    /*
     * 收货地址
     * 根据地址ID获取地址信息*/
    private void setNewReceiveAddress() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", addressId);
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/user/getDeliveryAddressById?", new OKHttpUICallback2.ResultCallback<AppResult2<Address>>() {
            @Override
            public void onSuccess(AppResult2<Address> result) {
                result.isSuccess();
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
            }

            @Override
            public void onError(Throwable e) {

            }
        }, params);
    }

    /*
     * 弹出框
     * */
    private void showPw() {
        // Darkens the screen before showing; the dismiss listener restores it, and each button
        // dismisses the popup before acting.
        ScreenDarkenAndLight.screenDarken(this);//背景变暗
        View contentView = LayoutInflater.from(this).inflate(R.layout.pw_item_identification, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_popup_general_title);
        TextView tvPw1 = contentView.findViewById(R.id.tv_popup_general_cancel);
        TextView tvPw2 = contentView.findViewById(R.id.tv_popup_general_sure);
        ImageView imgCancel = contentView.findViewById(R.id.img_cancel);
        TextView tvConnect = contentView.findViewById(R.id.tv_connect);
        imgCancel.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(Color.parseColor("#282828"));
        tvPw1.setText("去认证");
        tvPw2.setText("继续购买");
        // The true flag makes the popup focusable, so back presses and outside touches go to it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_confirm_order, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        tvPw1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Opens identification instead of submitting; the order is not created on this
                // path.
                IdentificationActivity1.ActionStart(ConfirmOrderActivity.this);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDarkenAndLight.screenLight(ConfirmOrderActivity.this);//背景变亮
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call by
                // itself.
                Uri uri = Uri.parse("tel:" + "4001234567");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tvPw2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Continuing without identification submits the order with the same
                        // parameters as an authenticated user.
                        commit();
                    }
                });
    }

}
