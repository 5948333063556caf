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

    // ---- the device's camera app and media store, for the photo picker (PictureSelector) ----

    /** Gives the device a camera app and a media store, and makes starting a screen no manifest declares fail as on a device. */
    public static void camera() {
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.ComponentName app = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        pm.addActivityIfNotPresent(app);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(app, filter);
        org.robolectric.Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The camera app answers the picture request a screen started: writes a small JPEG where the request names and returns OK. */
    public static byte[] shoot(android.app.Activity screen) throws java.io.IOException {
        android.content.Intent request = shadowOf(screen).getNextStartedActivity();
        if (request == null || !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            throw new AssertionError("the camera was not asked: " + request);
        }
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        java.nio.file.Files.write(Media.file(request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).toPath(), jpeg.toByteArray());
        shadowOf(screen).receiveResult(request, android.app.Activity.RESULT_OK, new android.content.Intent());
        return jpeg.toByteArray();
    }

    /** The media store: a row per inserted picture, its file in a temporary folder, its path answered as _data. */
    public static class Media extends android.content.ContentProvider {
        private static java.io.File dir;
        private static int rows;

        static java.io.File file(android.net.Uri row) {
            return new java.io.File(dir, "IMG_" + row.getLastPathSegment() + ".jpg");
        }

        @Override public boolean onCreate() {
            try {
                if (dir == null) dir = java.nio.file.Files.createTempDirectory("media").toFile();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return true;
        }

        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return android.content.ContentUris.withAppendedId(uri, ++rows);
        }

        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns != null ? columns : new String[]{"_data"});
            if (uri.getLastPathSegment().matches("\\d+")) c.newRow().add("_data", file(uri).getPath());
            return c;
        }

        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
    }
}
