package com.alvatix.mamiaomiao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shopserver.ShopServer;
import shopserver.Store;

/** Test helper: the stand-in server (one per test class loader), sign-in, and waiting for answers. */
public final class Shop {
    public static final String BUYER = "13800000001";
    private static ShopServer server;

    private Shop() {
    }

    /** Starts the stand-in once and points the app at it (the mmm.server setting). */
    public static synchronized Store store() {
        if (server == null) {
            server = ShopServer.start();
        }
        System.setProperty("mmm.server", server.url());
        return server.store();
    }

    /** Signs in at the stand-in as the app's sign-in does and stores the token where the app reads it. */
    public static void signIn(String phone) {
        store();
        try {
            JSONObject body = new JSONObject();
            body.put("phone", phone);
            body.put("password", "123456");
            Request request = new Request.Builder().url(server.url() + "/api/login")
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
            String reply = new OkHttpClient().newCall(request).execute().body().string();
            String token = JSON.parseObject(reply).getJSONObject("data").getString("token");
            MySharedPreference.save("token", token, RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- back office and billing: test code alone marks an order, a repair, a course or a wallet paid ----

    /** Marks an order paid by WeChat Pay, as the outside payment service would. */
    public static void setOrderPaid(String orderNo) {
        store().find("orders", "orderNo", orderNo).fluentPut("status", 2).fluentPut("isPaid", true).fluentPut("payType", 4).put("payTime", now());
    }

    /** Ships an order, as the warehouse would. */
    public static void ship(String orderNo, String mailNo) {
        store().find("orders", "orderNo", orderNo).fluentPut("status", 3).fluentPut("mailNo", mailNo)
                .fluentPut("nuList", new com.alibaba.fastjson.JSONArray().fluentAdd(mailNo)).put("shippedTime", now());
    }

    /** Marks a repair order's deposit (door visit next) or repair price (repairing next) paid. */
    public static void setRepairPaid(String orderNo) {
        JSONObject o = store().find("repairOrders", "orderNo", orderNo);
        if ((o.getDoubleValue("frontMoney") > 0 || o.getIntValue("orderType") >= 3) && !o.getBooleanValue("depositPaid")) {
            o.fluentPut("depositPaid", true).put("status", 12);
        } else {
            o.fluentPut("status", 3).put("payTime", now());
        }
    }

    /** Records a course bought by a user. */
    public static void setCoursePaid(String phone, String courseId) {
        store().add("coursePurchases", new JSONObject().fluentPut("userId", store().userByPhone(phone).get("id")).fluentPut("courseId", courseId)
                .fluentPut("price", store().find("courses", "id", courseId).get("price")).fluentPut("payTime", now()));
    }

    /** Puts money into a user's wallet, as a top-up through an outside payment service would. */
    public static void setBalance(String phone, double amount) {
        store().userByPhone(phone).put("balance", amount);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /**
     * Taps a view and runs the main looper: ButterKnife's click guard is static and is lifted by a
     * post to the main looper, which a test's end would otherwise drop.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps what a user sees: the clickable view under the shown text (as AppStart's taps do), which must
     * have a size on the screen.
     */
    public static void tap(View root, String text) {
        View v = find(root, text, false);
        if (v == null || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("nothing to tap shows \"" + text + "\"");
        }
        click(v);
    }

    /** The shown field with the text or hint (typing), or the clickable view under the shown text (tapping). */
    public static View find(View v, String text, boolean typing) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && (((TextView) v).getText().toString().trim().equals(text)
                || text.equals(String.valueOf(((TextView) v).getHint())))) {
            View t = v;
            while (!typing && t != null && !t.isClickable()) {
                t = t.getParent() instanceof View ? (View) t.getParent() : null;
            }
            if (t != null) {
                return t;
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text, typing);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Runs the main looper for half a second of real time, so that answers already on their way land. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (OkHttp answers arrive on their own thread). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
