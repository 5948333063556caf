/*
 * Plain static holder of key names and paths. Senders and readers must use the same field, since
 * only the string value is stored. aimFilePath is the only non-final field and stays null until
 * something assigns it.
 */
package com.alvatix.mamiaomiao.configure;

/**
 * 常量: Intent extra 与 SharedPreferences 的键, 以及本地文件路径.
 */
public class Constant {

    public static final String STATUS = "STATUS";
    public static final String STOREID = "STOREID";
    public static final String STORENAME = "STORENAME";
    public static final String USERID = "USERID";
    public static final String VIDEOID = "VIDEOID";
    public static final String VIDEOTOKEN = "VIDEOTOKEN";
    public static final String UPDATE_INFO = "UPDATE_INFO";
    public static final String ISUPDATE = "ISUPDATE";
    public static final String LOGINSTATUS = "LOGINSTATUS";
    public static final String DRID = "DRID";
    /**
     * Unlike the other keys, this value is camel case ("patientId"). A key written under any other
     * spelling will not be found.
     */
    public static final String PATIENTID = "patientId";
    public static final String RECEPTIONID = "RECEPTIONID";
    public static final String DYNAMICID = "DYNAMICID";
    public static final String TITLE = "TITLE";
    public static final String NAME = "NAME";
    public static final String SHAREIMG = "SHAREIMG";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String FROMCART = "FROMCART";
    public static final String SEARCH_PRODUCT_ID_LIST = "SEARCH_PRODUCT_ID_LIST";
    /**
     * This value is also lower case, unlike most keys here.
     */
    public static final String imgPath = "imgPath";
    /** 应用的网页缓存目录 */
    public static final String webCache = "/data/data/com.alvatix.mamiaomiao/app_webview";
    /** 启动广告图片的本地路径: 应用 files 目录下的 launch_ads.jpg, MyApp 启动时设定 */
    public static String aimFilePath;
}
