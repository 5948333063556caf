package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.fragment.ImgFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import shopserver.Store;

/** After-sale: starting a request from an order, choosing goods or sub-orders, filling in and sending it. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    private Store store;

    @Before
    public void setUp() {
        store = Shop.store();
        Shop.signIn(Shop.BUYER);
    }

    static String paidOrder(boolean shipped, String... specs) {
        String no = OrdersTest.order(specs);
        Shop.store().setOrderPaid(no);
        if (shipped) Shop.store().ship(no, "SF" + no);
        return no;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Shop.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Lays a list out and answers its rows. */
    static RecyclerView laid(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Picks row i in the latest bottom popup list and closes it with its sure button. */
    static void pick(int i) {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Shop.click(laid(v, R.id.rv_delivery_style).getChildAt(i));
        Shop.click(v.findViewById(R.id.tv_sure));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailStartsAnAfterSaleRequestWithRowsByOrderState() {
        String no = paidOrder(false, "1001");
        OrderDetailActivity d = OrdersTest.detail(no);
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_apply_after_sale).getVisibility());
        Shop.click(d.findViewById(R.id.tv_apply_after_sale));
        ApplySaleAfterActivity a = next(d, ApplySaleAfterActivity.class);
        assertEquals(no, a.orderId);
        assertEquals(View.GONE, a.findViewById(R.id.rl_after_sale_1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_after_sale_2).getVisibility());

        ApplySaleAfterActivity shipped = Robolectric.buildActivity(ApplySaleAfterActivity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("ORDER_TYPE", 3)).setup().get();
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.rl_after_sale_3).getVisibility());
    }

    @Test
    public void returnPartOfTheGoodsChoosesWhichAndHowMany() {
        String no = paidOrder(true, "1001", "1009");
        ApplySaleAfterActivity a = Robolectric.buildActivity(ApplySaleAfterActivity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("ORDER_TYPE", 3)).setup().get();
        Shop.click(a.findViewById(R.id.rl_after_sale_1));
        Shop.click(a.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.tv_half));
        PartGoodsListActivity p = next(a, PartGoodsListActivity.class);
        Shop.await(() -> laid(p.getWindow().getDecorView(), R.id.rv_good_list).getChildCount() == 2);
        Shop.click(p.findViewById(R.id.tv_sure));
        assertEquals("请选择需要退货的商品", ShadowToast.getTextOfLatestToast());
        Shop.click(laid(p.getWindow().getDecorView(), R.id.rv_good_list).getChildAt(1).findViewById(R.id.cb_goods_part));
        Shop.click(p.findViewById(R.id.tv_sure));
        Intent back = shadowOf(p).getNextStartedActivity();
        assertEquals("1", back.getStringExtra("BACK_TYPE"));
        ArrayList<GoodsBean> goods = back.getParcelableArrayListExtra("GOODS_INFO_BEAN");
        assertEquals("1009", goods.get(0).getSearchProductId());
        assertEquals(1, goods.size());

        Shop.click(a.findViewById(R.id.rl_after_sale_1));
        Shop.click(a.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.tv_all));
        assertEquals("0", next(a, BackGoodsActivity.class).getIntent().getStringExtra("BACK_TYPE"));
    }

    @Test
    public void refundBySubOrderNeedsOneChosen() {
        String no = paidOrder(false, "1003");
        AfterSaleSelectCargoActivity a = Robolectric.buildActivity(AfterSaleSelectCargoActivity.class, new Intent().putExtra("ORDER_ID", no)).setup().get();
        Shop.await(() -> laid(a.getWindow().getDecorView(), R.id.recycler).getChildCount() == 1);
        Shop.click(a.findViewById(R.id.txt_confirm));
        assertEquals("请至少选择一个仓库的订单", ShadowToast.getTextOfLatestToast());
        Shop.click(a.findViewById(R.id.ll_all));
        assertEquals("428.00", text(a, R.id.txt_total_price));
        Shop.click(a.findViewById(R.id.txt_confirm));
        BackGoodsActivity b = next(a, BackGoodsActivity.class);
        assertEquals("2", b.getIntent().getStringExtra("BACK_TYPE"));
        assertEquals(no, b.getIntent().getStringExtra("GOODS_ID"));
        Shop.await(() -> "￥428.00".equals(text(b, R.id.tv_back_money)));
        assertEquals("仅退款", text(b, R.id.tv_back_title));
    }

    @Test
    public void returnEverythingByBankTransferWithAPhoto() throws Exception {
        String no = paidOrder(true, "1004");
        BackGoodsActivity b = Robolectric.buildActivity(BackGoodsActivity.class,
                new Intent().putExtra("ORDER_ID", no).putExtra("BACK_TYPE", "0")).setup().get();
        Shop.await(() -> "共1件".equals(text(b, R.id.tv_count)));
        assertEquals("￥299.00", text(b, R.id.tv_back_money));
        Shop.click(b.findViewById(R.id.tv_commit_request));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        Shop.click(b.findViewById(R.id.rl_quit_reasons));
        pick(0);
        Shop.click(b.findViewById(R.id.rl_quit_type));
        pick(1);
        assertEquals("银行转账", text(b, R.id.tv_quit_type));
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_bank).getVisibility());
        Shop.click(b.findViewById(R.id.rl_choose_bank));
        pick(1);
        ((EditText) b.findViewById(R.id.et_bank_branch)).setText("深圳分行");
        ((EditText) b.findViewById(R.id.et_bank_number)).setText("6225880000000000");
        Shop.click(b.findViewById(R.id.tv_commit_request));
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.et_bank_name)).setText("王医生");
        ((EditText) b.findViewById(R.id.et_quit_info)).setText("牙科锉有裂纹");
        File photo = File.createTempFile("crack", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ((ImgFragment) b.getSupportFragmentManager().findFragmentById(R.id.img_fragment)).imgPaths[0] = photo.getPath();
        Shop.click(b.findViewById(R.id.tv_commit_request));
        AfterSaleDetailActivity d = next(b, AfterSaleDetailActivity.class);
        JSONObject req = store.find("afterSales", "orderNo", no);
        assertEquals("1", req.getString("refundType"));
        assertEquals("招商银行", req.getJSONObject("backAccount").getString("bankName"));
        assertEquals(1, req.getJSONArray("photos").size());
        assertEquals("牙科锉有裂纹", req.getString("remark"));
        assertEquals(req.getString("afterSaleNo"), d.getIntent().getStringExtra("ORDER_ID"));

        Shop.click(b.findViewById(R.id.rl_detail));
        assertEquals(GoodsListActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
