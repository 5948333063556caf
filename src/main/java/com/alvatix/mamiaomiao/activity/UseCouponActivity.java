/*
 * Lets the user choose one cash coupon or red packet for an order, or choose none, and hands the
 * choice back to the calling page as a result. onCreate reads the "tag", "data" and "COUPON_ID"
 * extras. initTittle then sets the texts for the chosen kind, takes that list from the order,
 * counts the usable entries and calls initRecycleView, which builds the adapter and its click
 * handler. Picking a usable entry or the "not use" row sets RESULT_OK with an id and a deduction
 * through backResult and closes the page; picking an unusable entry only shows a toast with its
 * minimum spend.
 */
package com.alvatix.mamiaomiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.adapter.FragmentMyCouponAdapter;
import com.alvatix.mamiaomiao.base.BaseActivity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择使用现金券或红包的页面
 */
public class UseCouponActivity extends BaseActivity {

    private static final String TAG = "UseCouponActivity";
    @BindView(R.id.img_usecoupon_back)
    ImageView imgBack;
    @BindView(R.id.couponRedTitle)
    TextView couponRedTitle;
    @BindView(R.id.img_not_use_coupon)
    ImageView imgNotUseCoupon;
    @BindView(R.id.rl_not_use_coupon)
    RelativeLayout rlNotUseCoupon;
    @BindView(R.id.tv_use_count_coupon)
    TextView tvUseCountCoupon;
    @BindView(R.id.rv_coupon_list)
    RecyclerView rvCouponList;
    @BindView(R.id.tv_not_use_coupon)
    TextView tvNotUseCoupon;
    private FragmentMyCouponAdapter myCouponAdapter;
    /**
     * Replaced by the order's coupon list in initTittle before initRecycleView runs, so the
     * adapter gets that list rather than this empty one; the same holds for redPacketsBeanList.
     */
    private List<OrderBean.CouponsBean> couponsBeanList = new ArrayList<>();

    private List<OrderBean.RedPacketsBean> redPacketsBeanList = new ArrayList<>();
    private OrderBean mAllData;
    /**
     * Id of the entry already chosen on the calling page; it is passed to the adapter and, when
     * non-empty, switches the "not use" icon to its unselected image.
     */
    private String couponId;
    /**
     * Either "coupon" or "envelope"; it selects the page texts and which of the two lists is
     * shown.
     */
    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initTittle, which writes to the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tag=intent.getStringExtra("tag");
        mAllData = (OrderBean) intent.getParcelableExtra("data");
        couponId = intent.getStringExtra("COUPON_ID");
        initTittle();

    }


    private void initRecycleView() {

        // Only the two known tags build an adapter, and each uses the list that initTittle
        // assigned just before this call.
        switch (tag) {
            case "coupon":
                myCouponAdapter = new FragmentMyCouponAdapter<>(this, couponsBeanList, tag, couponId);
                rvCouponList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvCouponList.setAdapter(myCouponAdapter);
                break;
            case "envelope":
                myCouponAdapter = new FragmentMyCouponAdapter<>(this, redPacketsBeanList, tag, couponId);
                rvCouponList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvCouponList.setAdapter(myCouponAdapter);


                break;

            default:
                break;

        }
        // A usable entry returns its id and deduction and closes the page; otherwise a toast names
        // the minimum spend metPrice, worded for a cash coupon when isPlatformCoupons is true and
        // for a red packet otherwise.
        myCouponAdapter.setOnItemClickListener(new FragmentMyCouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(String id, double deduction, double metPrice, boolean canUse, boolean isPlatformCoupons) {
                if (canUse) {
                    backResult(id, deduction);
                    finish();
                } else {
                    if (isPlatformCoupons) {
                        TT.show("该现金券满" + metPrice + "元可用");
                    } else {
                        TT.show("该红包满" + metPrice + "元可用");
                    }
                }

            }
        });

    }


    /**
     * Despite its name, this also loads the list for the tag, fills the usable count and builds
     * the list view, so it must run after the extras are read.
     */
    private void initTittle() {
        switch (tag) {
            case "coupon":
                couponRedTitle.setText("使用现金券");
                tvNotUseCoupon.setText("不使用现金券");
                couponsBeanList = mAllData.getCoupons();
                //不选现金券图片切换
                if(!TextUtils.isEmpty(couponId)){
                    imgNotUseCoupon.setImageResource(R.mipmap.icon_not_choose);
                }
                for (int i = 0; i < couponsBeanList.size(); i++) {
                    LogUtil.e(TAG, "initTittle: "+couponsBeanList.get(i).getCouponId());
                }
                // Counts only entries whose isCanUse is true; with three coupons of which two are
                // usable, the label reads "有2个现金券可用".
                int index = 0;
                for (OrderBean.CouponsBean couponBean : couponsBeanList) {
                    if (couponBean.isCanUse()) {
                        index++;
                    }
                }
                tvUseCountCoupon.setText("有" + index + "个现金券可用");
                initRecycleView();
                break;
            case "envelope":
                couponRedTitle.setText("使用红包");
                tvNotUseCoupon.setText("不使用红包");
                redPacketsBeanList = mAllData.getRedPackets();
                //不选红包图片切换
                if(!TextUtils.isEmpty(couponId)){
                    imgNotUseCoupon.setImageResource(R.mipmap.icon_not_choose);
                }
                int index1 = 0;
                for (OrderBean.RedPacketsBean redPacketsBean : redPacketsBeanList) {
                    if (redPacketsBean.isCanUse()) {
                        index1++;
                    }
                }

                tvUseCountCoupon.setText("有" + index1 + "个红包可用");
                initRecycleView();
                break;
            default:
                break;
        }


    }

    @OnClick(R.id.img_usecoupon_back)
    public void onClick() {
        finish();
    }


    /**
     * An empty id with a 0.0 deduction tells the caller that no coupon or red packet is used.
     */
    @OnClick(R.id.rl_not_use_coupon)
    public void onViewClicked() {
        backResult("", 0.0);
        finish();


    }
    /**
     * Only sets the result extras "couponId" and "price"; every caller finishes the activity
     * itself right after this call.
     */
    private void backResult(String id, double deduction) {
        Intent intent = new Intent();
        intent.putExtra("couponId", id);
        intent.putExtra("price", deduction);
        setResult(RESULT_OK, intent);
    }
}
