/*
 * Builds a JSON description of the device (model, OS release and a ROM version string) and lists
 * the names of hardware video decoders for AVC and HEVC. The ROM string comes from a
 * brand-specific system property, read with the getprop command on API 28 and above or through
 * reflection on SystemProperties below it. It falls back to Build.DISPLAY and is URL-encoded. The
 * decoder lists come from scanning MediaCodecList, skipping encoders and names that match
 * software-codec patterns.
 */
package com.netease.neliveplayer.k.c;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {

    /**
     * Returns null when context is null or when JSON building fails; the context is not otherwise
     * read. When a() returns null, org.json drops the "rominfo" key rather than storing a null
     * value.
     */
    public static String a(Context context){
        if(context == null){
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("model",Build.MODEL);
            jsonObject.put("osversion",Build.VERSION.RELEASE);
            jsonObject.put("rominfo",a());
            return jsonObject.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }

        return null;
    }

    //按品牌读取ROM版本号，读不到时使用Build.DISPLAY，结果做URL编码
    public static synchronized String  a() {
        String displayId = Build.DISPLAY;
        // Lower-cased so that a brand reported as "HUAWEI" still matches the "huawei" case; any
        // brand not listed leaves romInfo null.
        String brand = Build.BRAND.toLowerCase();
        String romInfo = null;
        switch (brand) {
            case "huawei":
                romInfo = b("ro.build.version.emui");
                break;
            case "xiaomi":
                // For this brand the incremental build number is used directly instead of a system
                // property.
                romInfo = Build.VERSION.INCREMENTAL;
                break;
            case "oppo":
                romInfo = b("ro.build.version.opporom");
                break;
            case "vivo":
                romInfo = b("ro.vivo.os.build.display.id");
                break;
            case "letv":
                romInfo = b("ro.letv.release.version");
                break;
            default:
                break;
        }

        // On API 28 and above a missing property comes back as an empty line, so the fallback
        // applies. Below 28 the reflective read returns "unknown", which is not empty, so that
        // text is encoded instead of Build.DISPLAY.
        if (TextUtils.isEmpty(romInfo)) {
            romInfo = displayId;
        }

        return a(romInfo);
    }

    /**
     * Returns null for a null or empty input or on any encoding exception. Otherwise the result is
     * URL-encoded UTF-8, so for example "EMUI 9.1" becomes "EMUI+9.1".
     */
    public static String a(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return URLEncoder.encode(new String(s.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception ignored)  {
            return null;
        }
    }

    /**
     * Returns null for an empty name, and on API 28 and above also when the command cannot be run.
     * Only the first output line is kept.
     */
    public static String b(String spName) {
        if (TextUtils.isEmpty(spName)) {
            return null;
        }
        String propertyValue = null;
        // Android P 及以上通过 getprop 命令读取，之前的版本通过反射 SystemProperties 读取
        if (Build.VERSION.SDK_INT >= 28) {
            BufferedReader rd = null;
            java.lang.Process pr = null;
            try {
                pr = Runtime.getRuntime().exec("getprop " + spName);
                rd = new BufferedReader(
                        new InputStreamReader(pr.getInputStream()), 1024);
                propertyValue = rd.readLine();
                rd.close();
            } catch (IOException e) {
                Log.e("stat", "Unable to read rom prop " + spName);
                return null;
            } finally {
                if (null != rd ) {
                    try {
                        rd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != pr) {
                    pr.destroy();
                }
            }
        } else {
            try {
                // SystemProperties.get(key, default) is static, so the Class object passed to
                // invoke as the receiver is ignored. The default "unknown" is returned for a
                // missing key.
                Class<?> spClass = Class.forName("android.os.SystemProperties");
                java.lang.reflect.Method method =
                        spClass.getMethod("get", String.class, String.class);
                Object obj = spClass;
                propertyValue= (String) method.invoke(obj, spName, "unknown");
            } catch (Exception e) {
                // ignore
            }

        }
        return propertyValue;
    }


    /**
     * Both wrappers are synchronized on the class b, so two of them never scan the codec list at
     * the same time; the unsynchronized c(String) is not covered.
     */
    public static synchronized JSONArray b() {
        return c("video/avc");
    }

    public static synchronized JSONArray c() {
        return c("video/hevc");
    }

    /**
     * Returns null, not an empty array, when no decoder qualifies. index always equals the array
     * length, so put(index, ...) appends.
     */
    public static JSONArray c(String mime) {
        JSONArray decodeNames = null;
        try {
            int index = 0;
            int totalCodecsNum = MediaCodecList.getCodecCount();
            for (int i = 0; i < totalCodecsNum; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder()) {
                    continue;
                }
                String[] types = codecInfo.getSupportedTypes();
                if (types == null) {
                    continue;
                }
                for (int j = 0; j < types.length; j++) {
                    String type = types[j];
                    if (TextUtils.isEmpty(type)) {
                        continue;
                    }
                    // The MIME match ignores case, so a codec listing "video/AVC" matches
                    // "video/avc".
                    if (type.equalsIgnoreCase(mime)) {
                        String codecName = codecInfo.getName();
                        // 跳过软件解码器
                        if (codecName.contains("ffmpeg") || codecName.contains("avcodec") ||
                                codecName.contains("google") || codecName.contains(".sw") ||
                                codecName.startsWith("omx.pv")) {
                            continue;
                        }
                        if (decodeNames == null) {
                            decodeNames = new JSONArray();
                        }
                        try {
                            decodeNames.put(index, codecName);
                            index++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {

            // Any exception ends the scan, but names gathered before it are still returned.
            com.netease.neliveplayer.i.e.g.e.a_2.c("WhiteListUtil",e.toString());
        }

        return decodeNames;
    }

}
