/*
 * Configures one shared WebView. A lazily created singleton holds the view, its context, an
 * optional progress bar and any pending file-upload callback, and each setup method returns that
 * same instance so calls can be chained. setWebView must come first, because addProgress,
 * addJsInterface and the load methods all use the stored view. When a page asks for a file, the
 * chrome client stores the page's callback and shows a camera-or-gallery dialog. The host Activity
 * then passes its result to onActivityCallBack, which hands the Uri back to whichever callback is
 * waiting, while page start and finish events drive the isShow flag that controls the progress
 * bar.
 */
package com.alvatix.mamiaomiao.custom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.base.MyApp;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.utils.FileManager;
import com.alvatix.mamiaomiao.utils.LogUtil;
import com.alvatix.mamiaomiao.utils.Utils;

import java.io.File;

/**
 *描述:webveiw功能的管理类
 * 使用方法：
 * WbViewManager.getInstance().setCookie("***","key=value;").setWebView(?).addProgress(?).addJsInterface(this).loadUrls("***");
 */

public class WbViewManager {
    /**
     * Shared by every caller, so the view, context and callbacks below belong to whichever screen
     * last called setWebView.
     */
    private static WbViewManager instance;
    private WebView webView;
    private ProgressBar progressBar;
    private Context context;
    private static final String TAG = "WbViewManager";
    public static final int TYPE_REQUEST_PERMISSION = 0x5;
    public static final int TYPE_CAMERA = 6;
    public static final int TYPE_GALLERY = 7;
    /**
     * Pending callback from the openFileChooser overloads; set when a page asks for a file and
     * cleared once a result or a cancel has been delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityCallBack checks it before mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Location the camera is told to write its photo to; read back in onActivityCallBack when the
     * result came from the camera.
     */
    private Uri fileUri;
    //页面是否正在加载，决定进度条是否显示
    private boolean isShow;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 100;//点击打开相机
    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both passed the first check from creating two instances.
     */
    public static WbViewManager getInstance() {
        if (instance == null) {
            synchronized (WbViewManager.class) {
                if (instance == null) {
                    instance = new WbViewManager();
                }
            }
        }
        return instance;
    }

    private WbViewManager() {

    }

    private WebSettings webSettings;

    /**
     * ctx is kept for the dialog and for activity launches, and showOptions and toCamera cast it
     * to Activity, so it must be an Activity when file uploads are used.
     */
    public WbViewManager setWebView(WebView webView, Context ctx) {
        context = ctx;
        this.webView = webView;
        this.webView.setWebViewClient(new MyWebViewClient());//本站的链接在WebView中打开，站外链接交给浏览器
        webSettings = this.webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置条件调用屏幕宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Read once here; when it is set, both caches are wiped below and the flag is reset so
        // later setWebView calls keep the cache.
        boolean isClearWebCach = MyApp.isClearWebCach;
        String userAgent = webSettings.getUserAgentString();
        // Appends a marker to the default user agent so pages can tell they run inside the app.
        webSettings.setUserAgentString(userAgent + " MMMMessenger");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //字体不随系统设置缩放
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);//DOM Storage，是在h5中引入的新功能
        webSettings.setDatabaseEnabled(true);
        String dir = ctx.getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath();// 获取db
        webSettings.setDatabasePath(dir);
        webSettings.setAppCacheEnabled(true);//设置appCacahe可用
        String cacheDirPath = ctx.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();// 获取缓存位置
        webSettings.setAppCachePath(cacheDirPath);//设置appCacahe路径
        // 5 * 1024 * 1024 = 5,242,880 bytes, i.e. 5 MB.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);//设置最大的appcache缓存大小
        webSettings.setBlockNetworkImage(false);

        //根据不同的标记  设定缓存方式
        if (isClearWebCach) {
            // clearCache(true) empties the WebView's own cache including its disk files;
            // clearCache() then deletes the app's separate web cache directory.
            this.webView.clearCache(true);//清除缓存
            clearCache();
            MyApp.isClearWebCach = false;
        }

        return this;
    }

    //清除APP的网页缓存目录
    private void clearCache() {
        File webCacheFile = new File(Constant.webCache);
        if (webCacheFile.exists()) {
            deleteFile(webCacheFile);
        }
    }

    //循环删除文件方法
    public void deleteFile(File f) {
        if (!f.exists()) {//文件或目录不存在
            return;
        }
        //文件
        if (f.isFile()) {
            f.delete();
            return;
        }
        //目录
        if (f.isDirectory()) {
            File[] fs = f.listFiles();
            for (int i = 0; i < fs.length; i++) {
                deleteFile(fs[i]);
            }
        }
        // Reached for directories, after their contents are gone, and for paths that are neither a
        // file nor a directory.
        f.delete();
    }

    //设置cookie   Cookie具有不可跨域名性。不同域名的Cookie是不同的
    public WbViewManager setCookie(String url, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);//开启cookie
        // Removes all session cookies before setting the new one, so cookies without an expiry
        // that were set earlier are lost.
        manager.removeSessionCookie();
        manager.setCookie(url, cookie);

        CookieSyncManager.getInstance().sync();

        return this;
    }


    //设置进度条
    public WbViewManager addProgress(ProgressBar progressBar) {
        this.progressBar = progressBar;
        webView.setWebChromeClient(new MyWebChromeClient());
        return this;
    }


    /**
     * Exposes the given object's annotated methods to page scripts under the name mmm; with
     * JavaScript enabled in setWebView, any page loaded in this view can call them.
     */
    public WbViewManager addJsInterface(Context context) {
        webView.addJavascriptInterface(context, "mmm");
        return this;
    }


    public void loadUrls(String url) {
        webView.loadUrl(url);
    }

    /**
     * 代码添加Webview的WebSettings.setDomStorageEnabled(true)后就可以使用localStorage和sessionStorage。
     * <p>
     * webView.loadDataWithBaseURL(null,"<script>localStorage.setItem('token', 'bbb');</script>","text/html", "utf-8",null);
     */
    public void loadLocalData(String des) {
        // Loads the string itself as HTML in UTF-8 instead of fetching a URL.
        webView.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);
    }


    //构造一个dialog提供动作
    public void showOptions() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // Cancelling the dialog must still answer the page's pending callback; without it the page
        // never hears that the choice ended.
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("选择");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, TYPE_REQUEST_PERMISSION);
                    } else {
                        toCamera();
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ((Activity) context).startActivityForResult(intent, TYPE_GALLERY);
                }
            }
        });
        builder.show();
    }


    /**
     * Answers any pending callback with null, which tells the page no file was chosen, then clears
     * it so it is not answered twice.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }


    class MyWebChromeClient extends WebChromeClient {

        //<5.0
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            showOptions();
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            showOptions();
        }

        //>5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            showOptions();
            // Returning true tells the WebView that this client will invoke filePathCallback.
            return true;
        }

        /**
         * Shows progress only between onPageStarted and onPageFinished. For example, isShow true
         * with 40 shows the bar at 40, a value of 100 hides it, and any value while isShow is
         * false hides it.
         */
        public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
            if (isShow) {
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                } else {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }
            } else {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            }

            super.onProgressChanged(view, newProgress);
        }

    }

    //拍照输出文件的Uri
    private static Uri getOutputMediaFileUri() {
        return Uri.fromFile(FileManager.getImgFile(MyApp.getInstance().getApplicationContext()));
    }

    /**
     * Creates a new image file through FileManager and passes its Uri as EXTRA_OUTPUT, so the
     * camera writes the photo there; fileUri keeps that location for onActivityCallBack.
     */
    public void toCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the FileProvider declared in the manifest, otherwise
            // getUriForFile throws.
            fileUri = FileProvider.getUriForFile(context, "com.alvatix.mamiaomiao.fileprovider", FileManager.getImgFile(MyApp.getInstance().getApplicationContext()));
            // 7.0 以后，当使用相机，拍照的时候，需要用 FileProvider，指定输出路径，因为 7.0 以后，
            // URI 直接传递已经不支持了，还有相册，要用 content URI 。需要7.0 以上的传递 uri。7.0 以下，
            // 还是用之前直接传递路径就行了 。当 intent.putExtra 要传递指定路径的时候，
            // 需要用到 FileProvider。
        } else {
            fileUri = getOutputMediaFileUri();
        }
        Log.d("MainActivity", "fileUri=" + fileUri);

        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        ((Activity) context).startActivityForResult(takePhotoIntent, TYPE_CAMERA);
    }

    //把选择结果交给网页的文件选择回调，适配不同版本
    public void onActivityCallBack(boolean isCamera, Uri intent) {
        if (isCamera) {
            intent = fileUri;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{intent});
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(intent);
            mUploadMessage = null;
        } else {
            Toast.makeText(context, "无法获取数据", Toast.LENGTH_LONG).show();
        }
    }

    class MyWebViewClient extends WebViewClient {
        //重写shouldOverrideUrlLoading方法，本站链接不使用其他的浏览器打开；站外网页不能调用 mmm 接口，交给浏览器。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A URL with no host, or with a host that is neither the app's own domain nor a
            // subdomain of it, goes to an external browser through Utils.invokeWeb and is not
            // loaded here. Because endsWith checks the dot-prefixed form, a host that only ends in
            // the same letters without a dot counts as outside.
            String host = request.getUrl().getHost();
            if (host == null || !(host.equals("shop.example") || host.endsWith(".shop.example"))) {
                Utils.invokeWeb(context, request.getUrl().toString());
                return true;
            }
            if (Build.VERSION.SDK_INT <= 21) {
                view.loadUrl(request.toString());
            } else {
                view.loadUrl(request.getUrl().toString());
            }
            return true;
        }

        //证书校验失败时不继续加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Marks a load as in progress so onProgressChanged may show the bar.
            isShow = true;
            LogUtil.e(TAG, "onPageStarted: " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e(TAG, "onPageFinished: " + url);
            // Cleared before the bar is hidden, so progress events that arrive after this hide the
            // bar instead of showing it again.
            isShow = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

}
