/*
 * Exercises the product detail screen, which is started with a link extra naming the item to load,
 * against the test store. Helpers build the screen, wait for its views or popups, tap after
 * advancing the main looper, and pop the next started activity while checking its class. Tests
 * cover what is shown, switching specs, claiming a coupon, the collect, cart, share and Q&A
 * buttons, pre-order quantities, clothing colour and size, chat and image zoom, the seckill
 * countdown and an unknown link. Two tests change store data inside a try and restore it in a
 * finally block.
 */
package com.alvatix.mamiaomiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.Shop;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.MySharedPreference;
import com.alvatix.mamiaomiao.widget.photocheck.CheckImgNoScanActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.netease.nim.uikit.BigItemViewHolder;
import com.netease.nim.uikit.CustomAttachParser;
import com.netease.nim.uikit.CustomAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.alvatix.mamiaomiao.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** Product detail: the product it was started with, coupons, specs, brand, Q&A, and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class NewCommodityDetailActivityTest {
    private Store store;
    private NewCommodityDetailActivity a;

    @Before
    public void setUp() throws ReflectiveOperationException {
        store = Shop.store();
        store.userByPhone(Shop.BUYER).put("password", "123456");
        // Writes -1000 into FastClickUtil's lastClickTime by reflection before each test;
        // setAccessible lets the write through whatever the field's access, and the null receiver
        // works because the field is static.
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    private void open(String link) {
        // open waits until the title view can be found; start alone is for a screen that closes
        // instead of loading.
        start(link);
        Shop.await(() -> a.findViewById(R.id.tv_commodity_detail_title) != null);
    }

    private void start(String link) {
        a = Robolectric.buildActivity(NewCommodityDetailActivity.class, new Intent().putExtra("link", link)).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        // Each tap first advances the main looper by 600 ms of simulated time, so pending posts
        // run and consecutive taps are at least that far apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Shop.click(a.findViewById(id));
    }

    private void tap(String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Shop.tap(a.getWindow().getDecorView(), label);
    }

    private Intent next(Class<?> screen) {
        // Waits for a started activity, then pops it, so each call consumes exactly one started
        // intent and fails when its class differs.
        Shop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private View popup() {
        // Waits until the latest popup window exists and is showing before its content view is
        // returned.
        Shop.await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void showsTheProductAndChangesSpec() {
        open("1001");
        assertEquals("3M Filtek Z350 XT 纳米树脂", text(R.id.tv_commodity_detail_title));
        assertEquals("198.00", text(R.id.tv_commodity_detail_price));
        assertEquals("库存：有货", text(R.id.tv_commodity_detail_stock_sum));
        assertTrue(a.codeList.contains("品牌：3M"));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager_content)).getAdapter().getCount());

        // The spec list has to be measured and laid out before view holders exist for its
        // positions.
        tap("规格");
        RecyclerView specs = popup().findViewById(R.id.rv_goods_specification);
        specs.measure(0, 0);
        specs.layout(0, 0, 1000, 5000);
        // Picking the spec at position 2 switches the screen's link to 1002, which is out of stock
        // and so shows the pre-buy button.
        Shop.click(specs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_specification));
        Shop.await(() -> "库存：缺货".equals(text(R.id.tv_commodity_detail_stock_sum)));
        assertEquals("1002", a.link);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_pre_buy).getVisibility());

        // The brand block counts the brand's products on sale, and 进入品牌 opens a search filtered by
        // brand b1.
        assertEquals("2个在售商品", text(R.id.txt_brand_sale));
        tap("进入品牌");
        Intent brand = next(SearchResultActivity.class);
        assertEquals("b1", brand.getStringExtra("brandId"));
    }

    @Test
    public void claimsACouponEvenWhenItIsTheOnlyOne() {
        Shop.signIn(Shop.BUYER);
        String uid = store.userByPhone(Shop.BUYER).getString("id");
        // kept is a copy of the coupon table taken before any change; the finally block puts these
        // rows back.
        List<JSONObject> coupons = store.table("coupons"), kept = new ArrayList<>(coupons);
        // Removes coupon c2, then moves the row at index 1 to the front: rows [A, B, C] become [B,
        // A, C].
        coupons.removeIf(c -> "c2".equals(c.getString("id")));
        coupons.add(0, coupons.remove(1));
        try {
            // Product 1004 shows no second coupon slot; its screen is kept in page.
            open("1004");
            NewCommodityDetailActivity page = a;
            assertEquals(View.GONE, a.findViewById(R.id.tv_quan_2).getVisibility());
            // A 1001 screen is built, but a is then set back to the 1004 screen, so the coupon tap
            // and the checks below run on that one.
            open("1001");
            a = page;
            tap("满200减20");
            View quan = a.findViewById(R.id.tv_quan_1);
            // A claimed coupon shows the icon_quan_taked background, and the store must then hold
            // exactly one userCoupons row for this user and c1.
            Shop.await(() -> shadowOf(quan.getBackground()).getCreatedFromResId() == R.mipmap.icon_quan_taked);
            assertEquals("满200减20", text(R.id.tv_quan_1));
            assertEquals(1, store.where("userCoupons", x -> Store.eq(x.get("userId"), uid) && Store.eq(x.get("couponId"), "c1")).size());
        } finally {
            coupons.clear();
            coupons.addAll(kept);
        }
    }

    @Test
    public void bottomBarCollectsAndOpensCartShareChatQA() {
        Shop.signIn(Shop.BUYER);
        String uid = store.userByPhone(Shop.BUYER).getString("id");
        open("1003");
        // Collecting adds a store row keyed userId/link, and tapping 已收藏 removes it again.
        tap("收藏");
        Shop.await(() -> "已收藏".equals(text(R.id.tv_commodity_detail_collect)));
        assertNotNull(store.find("collections", "key", uid + "/1003"));
        tap("已收藏");
        Shop.await(() -> "收藏".equals(text(R.id.tv_commodity_detail_collect)));
        assertNull(store.find("collections", "key", uid + "/1003"));

        tap("购物车");
        next(ShoppingCartActivity.class);
        tap(R.id.img_share);
        // Sharing to WeChat here reports that WeChat is not installed.
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.wechat));
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        tap("去提问");
        // Link 1003 belongs to product p2, which is the id the Q&A list is given.
        assertEquals("p2", next(ProductQAListActivity.class).getStringExtra("PRODUCT_DETAIL"));
    }

    @Test
    public void outOfStockOffersPreOrder() {
        Shop.signIn(Shop.BUYER);
        open("1002");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_pre_buy).getVisibility());
        // Opens the spec popup and dismisses it, so popup() below can only succeed once 预订 shows a
        // popup again.
        tap("规格");
        popup();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        tap("预订");
        View pop = popup();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_pre_sure).getVisibility());
        // In pre-order mode the plus button of spec 2 is enabled; confirming leads to
        // ConfirmOrderActivity with from=detail and a temp order flagged isPreOrder.
        assertTrue(item(pop.findViewById(R.id.rv_goods_specification), 2).findViewById(R.id.tv_item_goods_add).isEnabled());
        Shop.click(item(pop.findViewById(R.id.rv_goods_specification), 2).findViewById(R.id.tv_item_goods_add));
        Shop.click(pop.findViewById(R.id.tv_pre_sure));
        assertEquals("detail", next(ConfirmOrderActivity.class).getStringExtra("from"));
        assertTrue(store.find("tempOrders", "userId", store.userByPhone(Shop.BUYER).get("id")).getBooleanValue("isPreOrder"));
    }

    @Test
    public void preOrderPlusOnASpecWithoutPreOrderStockStaysAtZero() {
        Shop.signIn(Shop.BUYER);
        open("1002");
        tap(R.id.tv_pre_buy);
        RecyclerView specs = popup().findViewById(R.id.rv_goods_specification);
        // The spec at position 1 has no pre-order stock, so its plus button leaves the count at 0.
        Shop.click(item(specs, 1).findViewById(R.id.tv_item_goods_add));
        assertEquals("0", ((TextView) item(specs, 1).findViewById(R.id.et_item_goods_sum)).getText().toString());
    }

    @Test
    public void sharingToTheDentalCirclePostsTheProductCard() {
        Shop.signIn(Shop.BUYER);
        open("1003");
        tap(R.id.img_share);
        // The dental circle option starts SocialPostMomentActivity, built here from that intent,
        // with the product title as the shared text.
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.dental_circle));
        SocialPostMomentActivity p = Robolectric.buildActivity(SocialPostMomentActivity.class, next(SocialPostMomentActivity.class)).setup().get();
        assertEquals("3M Single Bond Universal 通用粘接剂", ((TextView) p.findViewById(R.id.txt_share)).getText().toString());
        Shop.tap(p.getWindow().getDecorView(), "发布");
        // Publishing stores a moment whose composeId is the product link and whose shareType is 4.
        Shop.await(() -> store.find("moments", "composeId", "1003") != null);
        assertEquals(4, store.find("moments", "composeId", "1003").getIntValue("shareType"));
    }

    @Test
    public void unknownProductTellsAndCloses() {
        // Uses start rather than open: for an unknown link the screen finishes with a toast, so
        // there is no title view to wait for.
        start("9999");
        Shop.await(() -> a.isFinishing());
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
    }

    private static View item(RecyclerView rv, int pos) {
        // measure(0, 0) passes UNSPECIFIED specs; the 1000 by 5000 layout then binds the rows,
        // since findViewHolderForAdapterPosition returns null for positions that are not laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void clothingColourAndSizePickTheSpec() {
        Shop.signIn(Shop.BUYER);
        String uid = store.userByPhone(Shop.BUYER).getString("id");
        open("1015");
        // The label text keeps the spacing and the trailing space exactly as shown.
        assertEquals("已选        白色 M ", text(R.id.tv_commodity_detail_clothing_color));
        tap("已选        白色 M");
        View pop = popup();
        // Row 1 of rv_clothing holds a nested size list; its item 1 moves the selection from M to
        // L.
        RecyclerView sizes = item(pop.findViewById(R.id.rv_clothing), 1).findViewById(R.id.rv_clothing_item);
        Shop.click(item(sizes, 1));
        Shop.await(() -> "已选        白色 L".equals(text(R.id.tv_commodity_detail_clothing_color)));
        // Confirming adds the white L spec, link 1016, to the cart under key userId/1016.
        Shop.click(pop.findViewById(R.id.tv_pre_sure));
        Shop.await(() -> store.find("cart", "key", uid + "/1016") != null);
    }

    @Test
    public void chatAndPictureZoom() {
        open("1003");
        // Signed out, 客服 leads to LoginActivity; after signing in and saving reception id kf01,
        // the same tap opens a chat session with that account.
        tap("客服");
        next(LoginActivity.class);
        Shop.signIn(Shop.BUYER);
        MySharedPreference.save(Constant.RECEPTIONID, "kf01", a);
        tap("客服");
        assertEquals("kf01", NimUIKit.getSessionAccount());
        // The session data is parsed back into a product card, whose icon is checked.
        CustomAttachment card = (CustomAttachment) new CustomAttachParser().parse(NimUIKit.getSessionData().toJson());
        assertEquals("https://image.shop.example/upload/product/p2/200x200.jpg", card.getIcon());
        // Inflates the big message row and binds the card to it; clicking its container must open
        // the detail screen again with link 1003.
        View row = LayoutInflater.from(a).inflate(R.layout.item_message_big, null);
        new BigItemViewHolder(null).convert(new BaseViewHolder(row), () -> card, 0, false);
        Shop.click(row.findViewById(R.id.fl_container));
        assertEquals("1003", next(NewCommodityDetailActivity.class).getStringExtra("link"));

        // The banner is laid out so that its first page exists; clicking the first image opens
        // CheckImgNoScanActivity with the large image path first in its list.
        ConvenientBanner<?> banner = a.findViewById(R.id.cb_vp_img);
        banner.measure(0, 0);
        banner.layout(0, 0, 1000, 1000);
        Shop.click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertEquals("/product/p2/1024x1024.jpg", next(CheckImgNoScanActivity.class).getStringArrayListExtra(Constant.imgPath).get(0));
    }

    @Test
    public void seckillCountsDownThenReloads() {
        JSONObject p6 = store.find("products", "id", "p6");
        // secKillEnd is set to now plus 2 h 30 s; after 1 s of simulated time, 2 h 0 min 29 s
        // remain, shown as 02 and 00.
        p6.put("secKillEnd", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 2 * 3600 * 1000 + 30000)));
        try {
            open("1009");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals("02", text(R.id.tv_miaosha_shi));
            assertEquals("00", text(R.id.tv_miaosha_minter));
            // Three more hours go past the end, so the screen finishes and starts itself again
            // with the same link.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
            assertTrue(a.isFinishing());
            assertEquals("1009", next(NewCommodityDetailActivity.class).getStringExtra("link"));
        } finally {
            // Removes the field again so that later tests see p6 without an end time.
            p6.remove("secKillEnd");
        }
    }
}
