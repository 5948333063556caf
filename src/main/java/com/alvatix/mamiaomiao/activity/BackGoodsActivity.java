/*
 * Collects an after-sale request for one order and submits it with images; the BACK_TYPE extra
 * picks the kind, "0" full return, "1" partial return, "2" refund only, "3" exchange, going by the
 * titles set in onCreate. onCreate reads the intent extras and relabels the screen for that type.
 * It then wires three choice adapters whose click callbacks store the chosen index in position_*
 * fields, and calls initData to load the goods, amounts and allowed refund methods. Bottom popups
 * copy those indices into label TextViews when dismissed. upLoadImgAdnInfo checks the labels for
 * the type, then posts the form fields, the goods as JSON and the fragment's image paths.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.BackGoodsAdapter;
import com.alvatix.mamiaomiao.adapter.BackGoodsReasonAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.base.OKHttpUICallback;
import com.alvatix.mamiaomiao.base.OKHttpUICallback2;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.configure.AppResult;
import com.alvatix.mamiaomiao.configure.AppResult2;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.BankBean;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.entity.user.BackGoodsBean;
import com.alvatix.mamiaomiao.fragment.ImgFragment;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.ScreenDarkenAndLight;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class BackGoodsActivity extends BaseActivity {

    private static final String      TAG         = "BackGoodsActivity";
    /**
     * Sent as "id" when loading the goods list and as "orderNo" on submit.
     */
    public  String                   orderId;
    /**
     * Set from the server only for types other than 1 and 3; the reason callback reads it to
     * recompute the full-return amount with or without freight.
     */
    private double                   totalPrice;
    /**
     * Server freight, set together with totalPrice and added to it unless reason index 1 is chosen
     * for a full return.
     */
    private double                   freight;
    @BindView(R.id.rv_back_goods)
    RecyclerView                     rvBackGoods;
    @BindView(R.id.tv_count)
    TextView                         tvCount;
    @BindView(R.id.tv_back_money)
    TextView                         tvBackMoney;
    @BindView(R.id.ll_bank)
    LinearLayout                     llBank;
    @BindView(R.id.tv_quit_reasons)
    TextView                         tvQuitReasons;
    @BindView(R.id.tv_quit_type)
    TextView                         tvQuitType;
    @BindView(R.id.tv_bank_type)
    TextView                         tvBankType;
    @BindView(R.id.et_quit_info)
    EditText                         etQuitInfo;
    @BindView(R.id.rl_choose_bank)
    RelativeLayout                   rlChooseBank;
    @BindView(R.id.et_bank_branch)
    EditText                         etBankBranch;
    @BindView(R.id.et_bank_number)
    EditText                         etBankNumber;
    @BindView(R.id.et_bank_name)
    EditText                         etBankName;
    /**
     * Replaced by the server goods list in initData; for types other than 1 and 3 it is the list
     * shown, opened by the detail row and serialized as "goods".
     */
    ArrayList<GoodsBean>             listAll     = new ArrayList<>();
    @BindView(R.id.rl_detail)
    RelativeLayout                   rlDetail;
    /**
     * Looked up by id in onCreate; its imgPaths are the files uploaded on submit.
     */
    private ImgFragment              imageFormat;
    /**
     * Must be non-null before the switch in onCreate, because a switch on a null String throws
     * NullPointerException.
     */
    private String                   backType;
    /**
     * Raw refund method codes from the server, turned into labels in refundLists.
     */
    private List<String>             backMoneyType;
    // 退货原因Adapter
    private BackGoodsReasonAdapter   backGoodsAdapter_reason;
    // 退款方式Adapter
    private BackGoodsReasonAdapter   backGoodsAdapter_type;
    // 银行类型Adapter
    private BackGoodsReasonAdapter   backGoodsAdapter_bank;
    // 银行数组
    private static final String[]    arrayBanks  =
            new String[]{"中国农业银行", "招商银行", "中国工商银行", "中国建设银行", "中国银行", "浦发银行", "中国交通银行", "中国民生银行", "深圳发展银行", "广东发展银行", "中信银行", "华夏银行", "兴业银行", "上海银行", "浙商银行", "平安银行", "宁波银行", "东亚银行", "中国光大银行", "南京银行", "中国邮政储蓄银行", "徽商银行", "北京银行", "北京农商银行", "渤海银行", "杭州银行", "上海农村商业银行"};
    // 退货原因数组
    private static final String[]    arrayReasons = new String[]{"商品质量问题", "买多商品或者买错商品", "跟商品描述不符", "其他"};

    /**
     * 商品跳转
     *
     * @param context 上下文
     * @param orderId 订单ID
     * @param type    类型
     * @param list    用户所选的商品列表集合
     */
    public static void ActionStart(Context context, String orderId, String type, ArrayList<GoodsBean> list) {
        // The extra keys here must match the ones read in onCreate. This starter puts no GOODS_ID
        // extra, so an activity opened through it has a null realOrderNos and never sends
        // childOrderNo.
        Intent intent = new Intent(context, BackGoodsActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("BACK_TYPE", type);
        intent.putParcelableArrayListExtra("GOODS_INFO_BEAN", list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_goods;
    }

    /**
     * For types 1 and 3 this list, not the server list, drives the item count, the amount and the
     * uploaded goods.
     */
    ArrayList<GoodsBean> goodsInfoBeans = new ArrayList<>();// 用户所选售后产品列表
    private   BackGoodsAdapter adapter;                // 商品适配器
    /**
     * Each position_* field uses -1 for nothing chosen; the popup dismiss listeners turn -1 into
     * the "请选择" label that submission rejects.
     */
    private   int               position_reason = -1;  // 退货原因
    private   int               position_type   = -1;  // 退款方式
    private   int               position_bank   = -1;  // 所选银行
    /**
     * Index in arrayBanks of the bank saved on the server; compared on bank popup dismiss to
     * decide whether the saved branch and account are restored.
     */
    private   int               position_default_bank = -1; // 默认银行
    /**
     * Sent as childOrderNo only for type "2" and only when non-empty, both when loading and when
     * submitting.
     */
    private String realOrderNos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field is touched below.
        ButterKnife.bind(this);
        imageFormat = (ImgFragment) getSupportFragmentManager().findFragmentById(R.id.img_fragment);
        // 1. 获取上个页面传过来的订单ID
        orderId = getIntent().getStringExtra("ORDER_ID");
        // 2. 获取上个页面传过来的退货类型判断处理不同的UI
        backType = getIntent().getStringExtra("BACK_TYPE");
        realOrderNos = getIntent().getStringExtra("GOODS_ID");
        // The default empty list is replaced only when the extra exists, so goodsInfoBeans is
        // never null.
        if (getIntent().getParcelableArrayListExtra("GOODS_INFO_BEAN") != null) {
            goodsInfoBeans = getIntent().getParcelableArrayListExtra("GOODS_INFO_BEAN");
        }

        // Only the labels change per type; a value outside "0" to "3" keeps the layout's texts.
        switch (backType) {
            case "0":
                tvBackTitle.setText("全部退货退款");
                break;
            case "1":
                tvBackTitle.setText("部分退货退款");
                tvNameBackMoney.setText("退款金额");
                break;
            case "2":
                tvNameBackMoney.setText("退款金额");
                tvNameBackReason.setText("退款原因");
                tvBackTitle.setText("仅退款");
                break;
            case "3":
                tvNameBackInfo.setText("换货说明");
                tvNameBackMoney.setText("换货金额");
                tvNameBackReason.setText("换货原因");
                // Exchange has no refund method, so that row is hidden and submission skips the
                // method check for type "3".
                rlQuitType.setVisibility(View.GONE);
                tvBackTitle.setText("换货");
                break;
        }

        etQuitInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only warns at 200 characters or more; the text itself is not cut here.
                if (editable.length() >= 200) {
                    TT.show("最多200字");
                }
            }
        });
        // Built over the initial empty listAll; initData later hands it the real list through
        // setListAll.
        adapter = new BackGoodsAdapter(listAll, this);
        // 商品列表展示
        rvBackGoods.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 退货原因适配器
        backGoodsAdapter_reason = new BackGoodsReasonAdapter(this, Arrays.asList(arrayReasons));
        // -1 so the reason popup opens with nothing preselected.
        backGoodsAdapter_reason.setChoosePosition(-1);
        backGoodsAdapter_reason.setReasonClick(new BackGoodsReasonAdapter.ReasonClick() {
            @Override
            public void onClick(BackGoodsReasonAdapter.ViewHolder holder, int position) {
                position_reason = position;
                // For a full return only, reason index 1 refunds the goods price alone and every
                // other reason adds freight. Example: totalPrice 99.5 and freight 10 show ￥99.50
                // for index 1 and ￥109.50 otherwise. Before the goods response arrives both fields
                // are 0.0, giving ￥0.00.
                if (TextUtils.equals("0", backType)) {
                    if (position == 1) {
                        tvBackMoney.setText("￥" + String.format("%.2f", totalPrice));
                    } else {
                        tvBackMoney.setText("￥" + String.format("%.2f", totalPrice + freight));
                    }
                }
            }
        });

        // 退款方式适配器
        backGoodsAdapter_type = new BackGoodsReasonAdapter(this, refundLists);
        // refundLists is still empty here; initData fills it later and showBackType passes it
        // again through setReasons before each display.
        backGoodsAdapter_type.setReasonClick(new BackGoodsReasonAdapter.ReasonClick() {
            @Override
            public void onClick(BackGoodsReasonAdapter.ViewHolder holder, int position) {
                position_type = position;
            }
        });

        // 银行种类适配器
        backGoodsAdapter_bank = new BackGoodsReasonAdapter(this, Arrays.asList(arrayBanks));
        backGoodsAdapter_bank.setReasonClick(new BackGoodsReasonAdapter.ReasonClick() {
            @Override
            public void onClick(BackGoodsReasonAdapter.ViewHolder holder, int position) {
                // Index into arrayBanks, read by the bank popup's dismiss listener.
                position_bank = position;
            }
        });

        rvBackGoods.setAdapter(adapter);
        // Runs after every adapter is wired, since its response may select a refund method and
        // load bank details.
        initData();
    }

    private void initData() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // Same childOrderNo rule as on submit, so the list and the request cover the same
        // sub-order.
        if (TextUtils.equals(backType, "2") && !TextUtils.isEmpty(realOrderNos)) {
            map.put("childOrderNo", realOrderNos);
        }
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/afterSale/orderProductList", new OKHttpUICallback2.ResultCallback<AppResult2<BackGoodsBean>>() {
            @Override
            public void onSuccess(AppResult2<BackGoodsBean> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    BackGoodsBean data = result.getData();
                    // listAll becomes a new reference, so the adapter is given its list explicitly
                    // through setListAll below.
                    listAll = (ArrayList<GoodsBean>) data.getGoods();
                    // Partial return and exchange show only the goods the user picked and total
                    // them locally instead of using server totals.
                    if (TextUtils.equals(backType, "1") || TextUtils.equals(backType, "3")) {
                        tvCount.setText("共" + goodsInfoBeans.size() + "件");
                        adapter.setListAll(goodsInfoBeans);
                        // This local variable shadows the field, so the totalPrice field stays 0
                        // for types 1 and 3; the reason callback reads it only for type 0.
                        // Example: two items at 12.5 plus one at 30 give 2*12.5 + 1*30 = ￥55.00.
                        double totalPrice = 0;
                        for (GoodsBean infoBean : goodsInfoBeans)
                            totalPrice += (infoBean.getAmount() * infoBean.getActualPrice());
                        tvBackMoney.setText("￥" + String.format("%.2f", totalPrice));
                    } else {
                        tvCount.setText("共" + listAll.size() + "件");
                        adapter.setListAll(listAll);
                        // Other types take server totals; the amount shown includes freight until
                        // the reason callback changes it.
                        totalPrice = data.getTotalPrice();
                        freight = data.getFreight();
                        tvBackMoney.setText("￥"
                                + String.format("%.2f", data.getTotalPrice() + data.getFreight()));
                    }
                    adapter.notifyDataSetChanged();

                    // Known codes "0", "1", "2" become labels in server order and other codes are
                    // skipped; submission later maps the same label strings back to these codes.
                    // The labels are appended, so refundLists must start empty.
                    backMoneyType = data.getRefundTypeList();
                    if (backMoneyType != null && !backMoneyType.isEmpty()) {
                        for (String type : backMoneyType) {
                            if (TextUtils.equals(type, "0")) {
                                refundLists.add("原路退回");
                            }
                            if (TextUtils.equals(type, "1")) {
                                refundLists.add("银行转账");
                            }
                            if (TextUtils.equals(type, "2")) {
                                refundLists.add("退至苗苗余额");
                            }
                        }
                        // The bank section is hidden by default and shown only when bank transfer
                        // is the sole method here or is picked in the popup.
                        llBank.setVisibility(View.GONE);
                        // With a single allowed method it is preselected so the user need not open
                        // the popup; if it is bank transfer the saved bank details are loaded now.
                        if (refundLists.size() == 1) {
                            position_type = 0;
                            tvQuitType.setText(refundLists.get(0));
                            if (TextUtils.equals(refundLists.get(0), "银行转账")) {
                                llBank.setVisibility(View.VISIBLE);
                                getBankInfoAndSetView();
                            }
                        }
                    } else {
                        // With no refund codes the method row is hidden and tvQuitType keeps its
                        // layout text.
                        rlQuitType.setVisibility(View.GONE);
                    }

                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                BackGoodsActivity.this.dismissDialog();
            }
        }, map);
    }

    /**
     * Labels shown in the refund method popup; position_type indexes into this list.
     */
    private List<String> refundLists = new ArrayList<>();

    /**
     * 获取上一次填写的银行信息并且设置View
     */
    private void getBankInfoAndSetView() {
        // Posts no parameters; on success it fills the bank fields and records the saved bank's
        // index so reselecting it in the popup can restore them.
        OkHttpManger.getInstance().postJsonRx("https://api.shop.example/authapi/afterSale/getUserBank", new OKHttpUICallback2.ResultCallback<AppResult2<BankBean>>() {
            @Override
            public void onSuccess(AppResult2<BankBean> result) {
                dismissDialog();
                if (result.isSuccess()) {
                    BankBean data = result.getData();
                    // An empty saved name shows the placeholder, so submission still demands a
                    // bank choice.
                    tvBankType.setText(TextUtils.isEmpty(data.getBankName()) ? "请选择" : data.getBankName());
                    // 设置默认选中银行
                    for (int i = 0; i < arrayBanks.length; i++) {
                        String arrayBank = arrayBanks[i];
                        // An exact name match sets both the saved and the current index; with no
                        // match both keep their prior values.
                        if (TextUtils.equals(data.getBankName(), arrayBank)) {
                            position_default_bank = i;
                            position_bank = i;
                        }
                    }
                    // Kept aside because choosing another bank clears these fields and choosing
                    // the saved one again restores them.
                    bankSubbranch = data.getSubbranch(); // 支行
                    bankBankAccount = data.getBankAccount(); // 银行卡号

                    // 设置默认展示的数据
                    etBankBranch.setText(data.getSubbranch());
                    etBankNumber.setText(data.getBankAccount());
                    etBankName.setText(data.getRealName());

                } else {
                    toast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onError(Call call, Exception e) {
                TT.showRes(R.string.net_exception);
                dismissDialog();
            }
        }, null);
    }

    private String bankSubbranch;
    private String bankBankAccount;
    @BindView(R.id.img_orderdetail_back)
    ImageView         imgOrderdetailBack;
    @BindView(R.id.rl_title)
    RelativeLayout    rlTitle;
    @BindView(R.id.tv_back_title)
    TextView          tvBackTitle;
    @BindView(R.id.tv_name_back_info)
    TextView          tvNameBackInfo;
    @BindView(R.id.tv_name_back_money)
    TextView          tvNameBackMoney;
    @BindView(R.id.rl_quit_reasons)
    RelativeLayout    rlQuitReasons;
    @BindView(R.id.tv_name_back_reason)
    TextView          tvNameBackReason;
    @BindView(R.id.rl_quit_type)
    RelativeLayout    rlQuitType;
    @BindView(R.id.img_picture_1)
    ImageView         imgPicture1;
    @BindView(R.id.img_cancel_1)
    ImageView         imgCancel1;
    @BindView(R.id.img_picture_2)
    ImageView         imgPicture2;
    @BindView(R.id.img_cancel_2)
    ImageView         imgCancel2;
    @BindView(R.id.img_picture_3)
    ImageView         imgPicture3;
    @BindView(R.id.img_cancel_3)
    ImageView         imgCancel3;
    @BindView(R.id.tv_commit_request)
    TextView          tvCommitRequest;


    @OnClick({R.id.img_orderdetail_back, R.id.rl_choose_bank, R.id.rl_detail, R.id.rl_quit_reasons, R.id.rl_quit_type, R.id.tv_commit_request})
    public void onViewClicked(View view) {
        // Every bound view id routes here; the back arrow just finishes the activity.
        switch (view.getId()) {
            case R.id.img_orderdetail_back:
                this.finish();
                break;
            case R.id.rl_quit_type:
                showBackType();
                break;
            case R.id.rl_quit_reasons:// 选择退货原因
                showPwReasons();
                break;
            case R.id.tv_commit_request:// 提交请求
                upLoadImgAdnInfo();
                break;
            case R.id.rl_choose_bank:// 选择银行
                showPwBanks();
                break;
            case R.id.rl_detail:
                // Opens the same list the type displays and uploads: server goods for full return
                // and refund only, picked goods otherwise.
                if (TextUtils.equals("0", backType) || TextUtils.equals("2", backType)) {
                    GoodsListActivity.ActionStart(this, listAll);
                } else {
                    GoodsListActivity.ActionStart(this, goodsInfoBeans);
                }
                break;
        }
    }

    /**
     * 选择银行
     */
    private void showPwBanks() {
        // Each call inflates a new popup but reuses the shared bank adapter, restoring its
        // highlight from position_bank.
        View pwView = LayoutInflater.from(this).inflate(R.layout.popup_delivery_style, null);
        TextView tvSure = pwView.findViewById(R.id.tv_sure);
        RecyclerView rvDeliveryStyle = pwView.findViewById(R.id.rv_delivery_style);
        TextView tvTitle = pwView.findViewById(R.id.tv_pop_title);
        tvTitle.setText("选择银行");
        rvDeliveryStyle.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        backGoodsAdapter_bank.setChoosePosition(position_bank);
        rvDeliveryStyle.setAdapter(backGoodsAdapter_bank);

        final PopupWindow pw = new PopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.pw_bottom_animation);
        // The anchor view only supplies the window; the popup sits at the bottom of the screen.
        pw.showAtLocation(rlQuitType, Gravity.BOTTOM, 0, 0);
        // Paired with screenLight in the dismiss listener, which runs however the popup closes,
        // whether by the sure button, an outside touch or back.
        ScreenDarkenAndLight.screenDarken(this);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Switching to a bank other than the saved one clears branch and account;
                // returning to the saved one refills them. Example: saved "中国工商银行" at index 2,
                // picking index 1 clears both, picking index 2 again restores them. The real name
                // field is left alone.
                if (position_bank == -1) {
                    tvBankType.setText("请选择");
                } else {
                    if (position_default_bank == position_bank) {
                        etBankNumber.setText(bankBankAccount);
                        etBankBranch.setText(bankSubbranch);
                    } else {
                        etBankBranch.setText("");
                        etBankNumber.setText("");
                    }
                    tvBankType.setText(arrayBanks[position_bank]);
                }
                ScreenDarkenAndLight.screenLight(BackGoodsActivity.this);
            }
        });
    }

    /**
     * 退款方式
     */
    private void showBackType() {
        View pwView = LayoutInflater.from(this).inflate(R.layout.popup_delivery_style, null);
        TextView tvSure = pwView.findViewById(R.id.tv_sure);
        RecyclerView rvDeliveryStyle = pwView.findViewById(R.id.rv_delivery_style);
        TextView tvTitle = pwView.findViewById(R.id.tv_pop_title);
        tvTitle.setText("退款方式");
        rvDeliveryStyle.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // refundLists may have been filled after the adapter was built, so it is passed again each
        // time.
        backGoodsAdapter_type.setReasons(refundLists);
        backGoodsAdapter_type.setChoosePosition(position_type);
        rvDeliveryStyle.setAdapter(backGoodsAdapter_type);

        final PopupWindow pw = new PopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The second call replaces the first, so SOFT_INPUT_ADJUST_RESIZE is the mode in effect.
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.pw_bottom_animation);
        pw.showAtLocation(rlQuitType, Gravity.BOTTOM, 0, 0);
        ScreenDarkenAndLight.screenDarken(this);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The label drives the bank section's visibility; choosing bank transfer here does
                // not load saved bank details, which happens only when it is the sole method.
                if (position_type < 0) {
                    tvQuitType.setText("请选择");
                } else {
                    tvQuitType.setText(refundLists.get(position_type));
                    if (TextUtils.equals(refundLists.get(position_type), "银行转账")) {
                        llBank.setVisibility(View.VISIBLE);
                    } else {
                        llBank.setVisibility(View.GONE);
                    }

                }
                ScreenDarkenAndLight.screenLight(BackGoodsActivity.this);
            }
        });
    }

    /**
     * The reason adapter's choose position is set only once, in onCreate, and is not reset before
     * each display.
     */
    private void showPwReasons() {
        View pwView = LayoutInflater.from(this).inflate(R.layout.popup_delivery_style, null);
        TextView tvSure = pwView.findViewById(R.id.tv_sure);
        RecyclerView rvDeliveryStyle = pwView.findViewById(R.id.rv_delivery_style);
        TextView tvTitle = pwView.findViewById(R.id.tv_pop_title);
        tvTitle.setText("退货原因");
        rvDeliveryStyle.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDeliveryStyle.setAdapter(backGoodsAdapter_reason);

        final PopupWindow pw = new PopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setOutsideTouchable(true);
        pw.setAnimationStyle(R.style.pw_bottom_animation);
        pw.showAtLocation(rlQuitType, Gravity.BOTTOM, 0, 0);
        ScreenDarkenAndLight.screenDarken(this);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The label shows the reason text for the stored index, and submission checks that
                // label rather than the index.
                if (position_reason == -1) {
                    tvQuitReasons.setText("请选择");
                } else {
                    tvQuitReasons.setText(arrayReasons[position_reason]);
                }
                ScreenDarkenAndLight.screenLight(BackGoodsActivity.this);
            }
        });
    }

    /**
     * 提交售后图片及信息
     */
    private void upLoadImgAdnInfo() {

        // Checks read the label TextViews rather than the position fields, so the "请选择"
        // placeholder is the not-chosen marker.
        String refundType;
        String bankName;
        String bankAccount;
        String subbranch;
        String realName;
        String description;
        switch (backType) {
            case "0":
            case "1":
                if (TextUtils.equals(tvQuitReasons.getText().toString(), "请选择")) {
                    TT.show("请选择退货原因");
                    return;
                }

                if (TextUtils.equals(tvQuitType.getText().toString(), "请选择")) {
                    TT.show("请选择退款方式");
                    return;
                }

                refundType = "";
                bankName = "";
                subbranch = "";
                realName = "";
                bankAccount = "";
                // These label comparisons invert the code-to-label mapping in initData: "0", "1",
                // "2".
                if (TextUtils.equals(tvQuitType.getText().toString(), "原路退回")) {
                    refundType = "0";
                // 如果选择的是银行转账，必须严格按照要求检查合法性
                } else if (TextUtils.equals(tvQuitType.getText().toString(), "银行转账")) {
                    // Bank transfer requires a bank, branch, account and real name, checked in
                    // that order, and the first missing one stops submission.
                    refundType = "1";
                    bankName = tvBankType.getText().toString();
                    if (TextUtils.equals(bankName, "请选择")) {
                        TT.show("请选择银行种类");
                        return;
                    }
                    subbranch = etBankBranch.getText().toString();
                    if (TextUtils.isEmpty(subbranch)) {
                        TT.show("请填写支行名称");
                        return;
                    }
                    bankAccount = etBankNumber.getText().toString();
                    if (TextUtils.isEmpty(bankAccount)) {
                        TT.show("请填写银行卡号");
                        return;
                    }
                    realName = etBankName.getText().toString();
                    if (TextUtils.isEmpty(realName)) {
                        TT.show("请填写真实姓名");
                        return;
                    }
                } else if (TextUtils.equals(tvQuitType.getText().toString(), "退至苗苗余额")) {
                    refundType = "2";
                }

                description = etQuitInfo.getText().toString();
                break;
            // Same checks as return types, with refund wording in the messages.
            case "2":
                if (TextUtils.equals(tvQuitReasons.getText().toString(), "请选择")) {
                    TT.show("请选择退款原因");
                    return;
                }

                if (TextUtils.equals(tvQuitType.getText().toString(), "请选择")) {
                    TT.show("请选择退款方式");
                    return;
                }

                refundType = "";
                bankName = "";
                subbranch = "";
                realName = "";
                bankAccount = "";
                if (TextUtils.equals(tvQuitType.getText().toString(), "原路退回")) {
                    refundType = "0";
                // 如果选择的是银行转账，必须严格按照要求检查合法性
                } else if (TextUtils.equals(tvQuitType.getText().toString(), "银行转账")) {
                    refundType = "1";
                    bankName = tvBankType.getText().toString();

                    if (TextUtils.equals(bankName, "请选择")) {
                        TT.show("请选择银行种类");
                        return;
                    }
                    subbranch = etBankBranch.getText().toString();
                    if (TextUtils.isEmpty(subbranch)) {
                        TT.show("请填写支行名称");
                        return;
                    }
                    bankAccount = etBankNumber.getText().toString();
                    if (TextUtils.isEmpty(bankAccount)) {
                        TT.show("请填写银行卡号");
                        return;
                    }
                    realName = etBankName.getText().toString();
                    if (TextUtils.isEmpty(realName)) {
                        TT.show("请填写真实姓名");
                        return;
                    }
                } else if (TextUtils.equals(tvQuitType.getText().toString(), "退至苗苗余额")) {
                    refundType = "2";
                }


                description = etQuitInfo.getText().toString();
                break;
            // Exchange needs only a reason; refundType is fixed to "0" and no bank fields are
            // sent.
            case "3":
                if (TextUtils.equals(tvQuitReasons.getText().toString(), "请选择")) {
                    TT.show("请选择换货原因");
                    return;
                }

                description = etQuitInfo.getText().toString();
                refundType = "0";
                bankName = "";
                subbranch = "";
                realName = "";
                bankAccount = "";
                break;
            // An unknown type sends empty fields without any check.
            default:
                description = "";
                refundType = "";
                bankName = "";
                subbranch = "";
                realName = "";
                bankAccount = "";
        }
        // From here on every path dismisses the dialog in one of the callbacks.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderId);
        // Sends the reason index as text; for types "0" to "3" the label check above ensures it is
        // 0 to 3, e.g. "其他" is sent as "3".
        map.put("reason", String.valueOf(position_reason));
        map.put("type", backType);
        if (TextUtils.equals(backType, "2") && !TextUtils.isEmpty(realOrderNos)) {
            map.put("childOrderNo", realOrderNos);
        }
        map.put("description", description);
        map.put("refundType", refundType);
        map.put("bankName", bankName);
        map.put("subbranch", subbranch);
        map.put("bankAccount", bankAccount);
        map.put("realName", realName);
        Gson gson = new Gson();

        String object = "";
        // The uploaded goods match what the type displays and what the detail row opens.
        if (TextUtils.equals(backType, "1") || TextUtils.equals(backType, "3")) {
            object = gson.toJson(goodsInfoBeans);
        } else {
            object = gson.toJson(listAll);
        }
        map.put("goods", object);
        LogUtil.e(TAG, "upLoadImgAdnInfo: " + object);
        // Images go up under the keys "1" to "3" together with the map as form parameters.
        OkHttpManger.getInstance().uploadFileAndParams("https://api.shop.example/authapi/afterSale/addAfterSale",
                imageFormat.imgPaths, new String[]{"1", "2", "3"}, new OKHttpUICallback.ResultCallback<AppResult>() {
                    @Override
                    public void onSuccess(AppResult result) {
                        dismissDialog();
                        if (!result.isSuccess()) {
                            TT.show(result.getMessage());
                        } else {
                            // The new record's id is the fourth quote-separated token of the
                            // data's text. Example: data printing as {"id":"A123"} splits into
                            // "{", "id", ":", "A123", "}", so split[3] is "A123".
                            String[] split = result.getData().toString().split("\"");
                            TT.show("申请成功");
                            AfterSaleDetailActivity.ActionStart(BackGoodsActivity.this, split[3]);
                            // Finishing after opening the detail page keeps back navigation from
                            // returning to the submitted form.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only closes the dialog and logs; the form stays filled
                        // so the user can retry.
                        dismissDialog();
                        LogUtil.e("aa", "onError: " + e.toString());
                    }
                }, map);
    }
}
