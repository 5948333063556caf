package com.alvatix.mamiaomiao.activity;

import static com.alvatix.mamiaomiao.activity.RepairOrderTest.confirm;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.list;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.order;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.pick;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.tab;
import static com.alvatix.mamiaomiao.activity.RepairOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.google.zxing.client.android.MNScanManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** Phone maintenance, repair shop side: work list, order detail, door visit, diagnosis and pricing, shipping back. */
@RunWith(RobolectricTestRunner.class)
public class RepairShopTest {
    static final String ADMIN = "13900000003";
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        Shop.signIn(ADMIN);
    }

    /** The shop's work list on one tab, narrowed to one order number by its search field. */
    static RecyclerView workList(int type, String orderNo) {
        PhoneMaintain_MyOrderActivity a = Robolectric.buildActivity(PhoneMaintain_MyOrderActivity.class,
                new Intent().putExtra("WHOSE_ORDER", "REPAIRE_ORDER").putExtra("POSITION", type)).setup().get();
        Fragment f = tab(a, type);
        ((TextView) f.getView().findViewById(R.id.et_search_input)).setText(orderNo);
        Shop.click(f.getView().findViewById(R.id.tv_search));
        Shop.await(() -> list(f).getVisibility() == View.VISIBLE && list(f).getChildCount() > 0
                || f.getView().findViewById(R.id.rl_fg_no_order).getVisibility() == View.VISIBLE);
        return list(f);
    }

    @Test
    public void workListShowsEachTabWithItsAction() {
        String toDeal = order(store, 1).getString("orderNo"), toShip = order(store, 3).getString("orderNo");
        RecyclerView deal = workList(1, toDeal);
        assertEquals(1, deal.getAdapter().getItemCount());
        View row = deal.getChildAt(0);
        assertEquals("检测中", ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString());
        Shop.click(row.findViewById(R.id.tv_order_action));
        Intent next = shadowOf((Activity) deal.getContext()).getNextStartedActivity();
        assertEquals(PhoneMaintain_gotoDeal_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(toDeal, next.getStringExtra("ORDER_ID"));
        assertEquals(0, workList(1, toShip).getAdapter().getItemCount());
        View ship = workList(2, toShip).getChildAt(0);
        assertEquals("去寄件", ((TextView) ship.findViewById(R.id.tv_order_action)).getText().toString());
    }

    @Test
    public void workListRefusesSomeoneNotOfTheShop() {
        Shop.signIn(Shop.BUYER);
        Robolectric.buildActivity(PhoneMaintain_MyOrderActivity.class, new Intent().putExtra("WHOSE_ORDER", "REPAIRE_ORDER")).setup();
        Shop.await(() -> "您不是维修人员".equals(ShadowToast.getTextOfLatestToast()));
    }

    static PhoneMaintain_repair_OrderDetailActivity detail(String orderNo) {
        PhoneMaintain_repair_OrderDetailActivity d = Robolectric.buildActivity(PhoneMaintain_repair_OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", orderNo)).setup().get();
        Shop.await(() -> orderNo.equals(text(d, R.id.tv_order_num)));
        return d;
    }

    @Test
    public void orderDetailShowsTheCustomerAndTheNextStep() {
        JSONObject o = order(store, 3).fluentPut("remark", "请尽快");
        PhoneMaintain_repair_OrderDetailActivity d = detail(o.getString("orderNo"));
        assertEquals("王医生", text(d, R.id.et_to_name));
        assertEquals("广东省深圳市南山区1号", text(d, R.id.et_to_address));
        assertEquals("请尽快", text(d, R.id.tv_remark));
        assertEquals("维修中", text(d, R.id.tv_order_type));
        assertEquals("去寄件", text(d, R.id.tv_order_action));
        Shop.click(d.findViewById(R.id.tv_order_action));
        assertEquals("1", shadowOf(d).getNextStartedActivity().getStringExtra("PHONE_TYPE"));
    }

    @Test
    public void doorVisitIsRecordedAfterTheDeposit() {
        JSONObject o = order(store, 2).fluentPut("orderType", 4).fluentPut("frontMoney", 100);
        store.setRepairPaid(o.getString("orderNo"));
        PhoneMaintain_repair_OrderDetailActivity d = detail(o.getString("orderNo"));
        assertEquals("去上门", text(d, R.id.tv_order_action));
        Shop.click(d.findViewById(R.id.tv_order_action));
        Shop.await(() -> "去处理".equals(text(d, R.id.tv_order_action)));
        assertEquals("上门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, o.getIntValue("status"));
    }
}
