/*
 * Hosts a web game in a Tencent X5 WebView and connects the page to QuickSDK login, payment and
 * exit, and to GDT hybrid ads. Startup runs onCreate, then the permission check, then initHardly,
 * which sets up the SDK and layout and posts MSG_INIT_UI so init() builds the WebView on a later
 * message. The page calls native code through the "Android" JavaScript object, and SDK or ad
 * callbacks answer by running loginCallback, payCallback or closeCallback in the page. The
 * "myData" preferences carry the last ad id from onAdLoadUrl to onClose, and also hold the login
 * uid.
 */
package com.dorsanor.tbsx5;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.hybrid.HybridAD;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;
import com.qq.e.comm.util.AdError;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.dorsanor.tbsx5.utils.ScreenUtils;
import com.dorsanor.tbsx5.utils.WebViewJavaScriptFunction;
import com.dorsanor.tbsx5.utils.X5WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends Activity implements HybridADListener {
    /**
     * Passed, with ProductCode, to Sdk.init in initHardly.
     */
    private static final String ProductKey               = "PRODUCT_KEY_PLACEHOLDER";
    private static final String ProductCode              = "PRODUCT_CODE_PLACEHOLDER";
    private static final String TAG                      = "SdkDemo";
    private Context   mContext;
    private ViewGroup mViewParent;
    /**
     * Set in initHardly only when the launch intent passes isGameUrl; init() loads it instead of
     * mHomeUrl when it is non-null.
     */
    private URL mIntentUrl;
    private static final String mHomeUrl        = "http://game.example";
    /**
     * While false, MSG_OPEN_TEST_URL returns at once and loads nothing.
     */
    private boolean             mNeedTestPage   = false;
    private final  int          mUrlStartNum    = 0;
    /**
     * Index of the next numbered test page, so the first page loaded is 0.html, the next 1.html,
     * and so on.
     */
    private        int          mCurrentUrl     = mUrlStartNum;

    public static final int MSG_OPEN_TEST_URL = 0;
    public static final int MSG_INIT_UI       = 1;
    /**
     * Pending file-chooser callback, set by openFileChooser and consumed once in onActivityResult,
     * which clears it.
     */
    private ValueCallback<Uri> uploadFile;
    private Handler            mX5Handler     = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Each message loads one numbered page and moves the counter on by one.
            case MSG_OPEN_TEST_URL: {
                if (!mNeedTestPage) {
                    return;
                }

                String testUrl = "file:///sdcard/outputHtml/html/"
                        + Integer.toString(mCurrentUrl) + ".html";
                // mWebView is only created by init(), so a message handled before MSG_INIT_UI has
                // run must skip the load.
                if (mWebView != null) {
                    mWebView.loadUrl(testUrl);
                }

                mCurrentUrl++;
            }
                break;
            // Posted by initHardly so the WebView is built after setContentView and after the
            // current lifecycle call has returned.
            case MSG_INIT_UI:
                init();
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * SDK orientation is set before the permission check, so it is fixed before any SDK setup
     * starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickSDK.getInstance().setIsLandScape(false);
        mContext = this;

        try {
            // Both permissions are requested together if either is missing, and setup then waits
            // for onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                initHardly();
            }
        }catch (Exception e){
            // If the check throws, permissions are requested and setup also starts right away,
            // without waiting for the result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            initHardly();
        }

    }

    /**
     * Sets up the SDK, window and layout, then defers the WebView to init(); it is reached from
     * onCreate or from onRequestPermissionsResult.
     */
    private void initHardly(){
        // Notifiers are registered before Sdk.init, so the init notifier is in place when init
        // reports its result.
        initQkNotifiers();
        Sdk.getInstance().init(this, ProductCode, ProductKey);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Sdk.getInstance().onCreate(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();
        // Only links that pass isGameUrl are kept; any other launch data is ignored and the home
        // URL loads.
        if (intent != null && isGameUrl(intent.getData())) {
            try {
                mIntentUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }catch (Exception e){}
        }

        try {

            // Build.VERSION.SDK is the API level as a string; hardware acceleration is requested
            // from HONEYCOMB (API 11) on.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams
                        .FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams
                        .FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_main);

        // Container the X5WebView is added to in init(); it must exist before MSG_INIT_UI is
        // handled.
        mViewParent = findViewById(R.id.webView1);

        mX5Handler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, READ_PHONE_STATE in the request order, decides; a denial ends the
        // process instead of running without setup.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initHardly();
        } else {
            System.exit(0);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The SDK sees every result first; only requestCode 0, the file chooser, is handled here.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, intent);
        TbsLog.d(TAG, "onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);

        // On success the picked Uri goes to the page; on cancel null is sent so the page's file
        // input does not wait forever, and uploadFile is cleared in both cases so a later result
        // is not sent twice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (null != uploadFile) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }

            }

        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        // Intents that arrive before init() has built the WebView, or that carry no data, are
        // dropped before the SDK sees them.
        if (intent == null || mWebView == null || intent.getData() == null)
            return;
        Sdk.getInstance().onNewIntent(intent);
        // The SDK gets the intent whatever its URL, but the page loads it only if it is a game
        // URL.
        if (isGameUrl(intent.getData()))
            mWebView.loadUrl(intent.getData().toString());
    }

    // 只加载游戏自己的页面：页面能调用登录、支付接口并收到用户的token
    private boolean isGameUrl(Uri uri) {
        // Needs http or https and a host equal to mHomeUrl's host, ignoring case; a different host
        // or a subdomain is refused, as is an ftp link to the same host.
        return uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && Uri.parse(mHomeUrl).getHost().equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onDestroy() {
        if (mX5Handler != null) {
            // Drops a pending MSG_INIT_UI so init() cannot run on a destroyed activity.
            mX5Handler.removeCallbacksAndMessages(null);
        }

        if (mWebView != null) {
            mWebView.destroy();
        }

        Sdk.getInstance().onDestroy(this);
        super.onDestroy();
    }

    /**
     * Null until init() runs; every path that touches it later either checks for null or runs
     * after init().
     */
    private X5WebView mWebView;


    private void init() {



        // Built here, not in onCreate, so creation waits for the MSG_INIT_UI post.
        mWebView = new X5WebView(this, null);



        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));


        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("test", url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.d(TAG, "shouldInterceptRequest, 触发的url是====" + url);
                Uri uri = Uri.parse(url);
                // 如果本地有对应资源，则调用checkLocalWebResourceResponse()处理
                WebResourceResponse response = null;
                try {
                    response = checkLocalWebResourceResponse(uri);
                } catch (IOException e) {
                }
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }

            // Maps a request path to an asset and builds a 200 response for it. Example:
            // "/js/app.js" becomes the asset "js/app.js" with extension "js".
            private WebResourceResponse checkLocalWebResourceResponse(Uri uri) throws IOException {
                WebResourceResponse response = null;
                String mimetype;
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    // Drops the leading slash, because asset paths are relative.
                    path = path.substring(1);
                } else {
                    return response;
                }

                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                // Without a dot, lastIndexOf gives -1, so start is 0 and the whole path is used as
                // the extension; an unknown extension gives a null mimetype.
                int start = path.lastIndexOf(".") + 1;
                //后缀类型
                String fileType = path.substring(start);
                mimetype = myMime.getMimeTypeFromExtension(fileType);

                //从assets中读取本地文件
                InputStream istream = BrowserActivity.this.getAssets().open(path);
                // 返回响应
                Map<String, String> responseHeader = new HashMap<String, String>();
                // These headers let page scripts from the remote origin read the responses served
                // from assets.
                responseHeader.put("Access-Control-Allow-Origin", "*");
                responseHeader.put("Access-Control-Allow-Headers", "Content-Type");
                response = new WebResourceResponse(mimetype, "", 200, "ok", responseHeader, istream);
                return response;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Per-dialog outcome flags; they stay false unless the OK button was pressed, so back
            // or an outside tap counts as cancel.
            private boolean isCertain;
            private boolean isCertain2;
            private AlertDialog alertDialog;


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                isCertain = false;


                final AlertDialog confirmDialog = new AlertDialog.Builder(mContext, R.style.Dialog).create();

                LayoutInflater factory = LayoutInflater.from(getApplicationContext());
                final View dialogView = factory.inflate(R.layout.activity_confirm, null);
                TextView comfirmTitle = dialogView.findViewById(R.id.title);
                TextView comfirmMessage = dialogView.findViewById(R.id.message);
                Button comfirmCancel = dialogView.findViewById(R.id.cancel);
                Button comfirmCertain = dialogView.findViewById(R.id.certain);
                comfirmTitle.setText("操作提示");
                comfirmMessage.setText("" + message);

                confirmDialog.setView(dialogView, 0, 0, 0, 0);

                comfirmCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        isCertain = false;
                    }
                });

                comfirmCertain.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        isCertain = true;
                    }
                });
                // Every way of closing goes through dismiss, so result is settled exactly once, by
                // whether OK was pressed.
                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isCertain)
                            result.confirm();
                        else {
                            result.cancel();
                        }


                    }
                });
                confirmDialog.show();

                // Sizing is applied after show(), on the window of the dialog now showing.
                // Example: a 1080 px wide screen gives a width of 972 px.
                WindowManager.LayoutParams params =
                        confirmDialog.getWindow().getAttributes();

                //获取屏幕的宽度
                int windowWidth = ScreenUtils.getScreenWidth(mContext);
                //设置dialog的宽度为屏幕宽度的90%
                params.width = (int) (windowWidth * 0.9);
//设置dialog的高度为自适应内容
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                confirmDialog.getWindow().setAttributes(params);
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                isCertain2 = false;
                alertDialog = new AlertDialog.Builder(mContext, R.style.Dialog).create();

                LayoutInflater factory = LayoutInflater.from(getApplicationContext());
                final View dialogView = factory.inflate(R.layout.activity_alert, null);
                TextView comfirmTitle = dialogView.findViewById(R.id.title);
                TextView comfirmMessage = dialogView.findViewById(R.id.message);
                Button comfirmCertain = dialogView.findViewById(R.id.certain);
                comfirmTitle.setText("_");
                comfirmMessage.setText("" + message);

                alertDialog.setView(dialogView, 0, 0, 0, 0);

                comfirmCertain.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        isCertain2 = true;

                    }
                });
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isCertain2)
                            result.confirm();
                        else {
                            result.cancel();
                        }


                    }
                });
                alertDialog.show();

                WindowManager.LayoutParams params =
                        alertDialog.getWindow().getAttributes();

                //获取屏幕的宽度
                int windowWidth = ScreenUtils.getScreenWidth(mContext);
                //设置dialog的宽度为屏幕宽度的90%
                params.width = (int) (windowWidth * 0.9);
//设置dialog的高度为自适应内容
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                alertDialog.getWindow().setAttributes(params);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String captureType) {
                // 页面选择文件：结果由 onActivityResult 交给 uploadFile
                uploadFile = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(intent, 0);
            }
        });

        // A game URL from the launch intent takes priority over the home page.
        if (mIntentUrl == null) {
            mWebView.loadUrl(mHomeUrl);
        } else {
            mWebView.loadUrl(mIntentUrl.toString());
        }


        getWindow().setFormat(PixelFormat.TRANSLUCENT);


        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);


        // Exposed to page scripts as the "Android" object; each annotated method is a call the
        // page can make.
        mWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @JavascriptInterface
            public void onLogin() {
                User.getInstance().login(BrowserActivity.this);
            }

            @JavascriptInterface
            public void onLogout() {
                User.getInstance().logout(BrowserActivity.this);
            }

            @JavascriptInterface
            public void onUploadUserInfo(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    GameRoleInfo gameRoleInfo = new

                            GameRoleInfo();

                    gameRoleInfo.setServerID(json.getString("ServerID"));


                    gameRoleInfo.setServerName(json.getString("ServerName"));


                    gameRoleInfo.setGameRoleName(json.getString("GameRoleName"));


                    gameRoleInfo.setGameRoleID(json.getString("GameRoleID"));


                    gameRoleInfo.setGameUserLevel(json.getString("GameUserLevel"));


                    gameRoleInfo.setVipLevel(json.getString("VipLevel"));


                    gameRoleInfo.setGameBalance(json.getString("GameBalance"));


                    gameRoleInfo.setGameUserLevel(json.getString("GameUserLevel"));


                    gameRoleInfo.setPartyName(json.getString("PartyName"));


                    gameRoleInfo.setRoleCreateTime(json.getString("RoleCreateTime"));
                    gameRoleInfo.setPartyId(json.getString("PartyId"));


                    gameRoleInfo.setGameRoleGender(json.getString("GameRoleGender"));


                    gameRoleInfo.setGameRolePower(json.getString("GameRolePower"));


                    gameRoleInfo.setPartyRoleId(json.getString("PartyRoleId"));

                    gameRoleInfo.setPartyRoleName(json.getString("PartyRoleName"));

                    gameRoleInfo.setProfessionId(json.getString("ProfessionId"));


                    gameRoleInfo.setProfession(json.getString("Profession"));
                    gameRoleInfo.setFriendlist("");
                    User.getInstance().setGameRoleInfo(BrowserActivity.this, gameRoleInfo, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void onAdLoadUrl(String url, String ad_id){
                Log.d("ad_id", ad_id);
                SharedPreferences preferences = getSharedPreferences("myData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("ad", ad_id);
                editor.commit();
                onHybridADloadUrl(url);
            }

            @JavascriptInterface
            public void onPay(String info){
                Log.d("pay", info);
                try {
                    JSONObject json = new JSONObject(info);
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();

                    gameRoleInfo.setServerID(json.getString("ServerID"));


                    gameRoleInfo.setServerName(json.getString("ServerName"));


                    gameRoleInfo.setGameRoleName(json.getString("GameRoleName"));


                    gameRoleInfo.setGameRoleID(json.getString("GameRoleID"));


                    gameRoleInfo.setGameUserLevel(json.getString("GameUserLevel"));


                    gameRoleInfo.setVipLevel(json.getString("VipLevel"));


                    gameRoleInfo.setGameBalance(json.getString("GameBalance"));


                    gameRoleInfo.setPartyName(json.getString("PartyName"));


                    gameRoleInfo.setRoleCreateTime(json.getString("RoleCreateTime"));

                    OrderInfo orderInfo = new OrderInfo();

                    UUID uuid = UUID.randomUUID();
                    // The order id is a random UUID with its hyphens removed, 32 hex characters,
                    // so each call gets a new id.
                    String orderNo = uuid.toString().replace("-", "");
                    orderInfo.setCpOrderID(orderNo);

                    orderInfo.setGoodsName(json.getString("GoodsName"));

                    orderInfo.setCount(json.getInt("Count"));

                    orderInfo.setAmount(json.getDouble("Amount"));

                    orderInfo.setGoodsID(json.getString("GoodsID"));

                    // The PayNotifier success callback sends extrasParams back as orderNo, so this
                    // field links the page's order to the result.
                    orderInfo.setExtrasParams(json.getString("ExtrasParams"));

                    orderInfo.setGoodsDesc("xxxxx");

                    Payment.getInstance().pay(BrowserActivity.this, orderInfo, gameRoleInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void onExit(){
                exit();
            }

            @Override
            public void onJsFunctionCalled(String tag) {

            }
        }, "Android");

        long time = System.currentTimeMillis();
        TbsLog.d("time-cost", "cost time: "
                + (System.currentTimeMillis() - time));
        // The cookie sync manager is created before getInstance() is called on it.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Time of the last back press that did not exit; starting at 0 makes the first press only
     * record the time.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: presses at 10000 ms and 11500 ms differ by 1500, so the second exits; a second
        // press at 12500 ms differs by 2500 and only resets the time.
        if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            firstTime = secondTime;//更新firstTime
        } else {//两次按键小于2秒时，退出应用
            exit();
        }

    }

    /**
     * 退出
     */
    private void exit() {
        // If the SDK shows its own exit dialog it is called at once; otherwise a local dialog asks
        // first. Either way, the exit notifier's success finishes the activity.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            new AlertDialog.Builder(this).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(BrowserActivity.this);

                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

    }


    /**
     * Registers one callback per SDK event; only login success, pay success and exit success act,
     * and the rest only log.
     */
    private void initQkNotifiers(){
        QuickSDK.getInstance()
                .setInitNotifier(
                        new InitNotifier() {
                            // 初始化成功
                            @Override
                            public void onSuccess() {
                                Log.d("quick", "quick初始化成功");
                            }

                            // 初始化失败
                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                Log.d("quick", "quick初始化失败");
                            }
                        })
                .setLoginNotifier(
                        new LoginNotifier() {
                            @Override
                            public void onSuccess(UserInfo result) {
                                // 登陆成功后把用户信息回传给页面
                                if (result != null) {
                                    Log.d("quick", "登陆成功");
                                    // Sends {"uid","username","token"} to the page's loginCallback
                                    // and keeps uid in preferences; if a put throws, the object
                                    // sent lacks the keys not yet added.
                                    JSONObject userInfo = new JSONObject();

                                    try {
                                        userInfo.put("uid", result.getUID());
                                        SharedPreferences preferences = getSharedPreferences("myData", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("uid", result.getUID());
                                        editor.commit();
                                        userInfo.put("username", result.getUserName());
                                        userInfo.put("token", result.getToken());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    String jsCode = "javascript:loginCallback(" + userInfo.toString() + ")";
                                    mWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            Log.d("loginRes", value);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                                Log.d("quick", "取消登陆");
                            }


                            @Override
                            public void onFailed(String code, String desc) {
                                Log.d("quick", "登陆失败:" + code);
                            }
                        })
                .setLogoutNotifier(
                        new LogoutNotifier() {
                            @Override
                            public void onSuccess() {
                                Log.d("quick", "注销成功");
                            }

                            @Override
                            public void onFailed(String code, String desc) {
                                Log.d("quick", "注销失败");
                            }
                        })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            Log.d("quick", "切换账号成功");

                        }
                    }

                    @Override
                    public void onFailed(String msg, String code) {
                        Log.d("quick", "切换账号失败:" + msg);
                    }


                    @Override
                    public void onCancel() {
                        Log.d("quick", "取消切换账号");
                    }
                })
                .setPayNotifier(
                        new PayNotifier() {
                            @Override
                            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                                Log.d("quick", "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID +",extrasParams:" + extrasParams);
                                JSONObject orderInfo = new JSONObject();
                                try {
                                    // Only extrasParams, under "orderNo", reaches the page; a
                                    // cancelled or failed payment is only logged and the page is
                                    // not told.
                                    orderInfo.put("orderNo", extrasParams);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String jsCode = "javascript:payCallback(" + orderInfo.toString() + ")";
                                mWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        Log.d("loginRes", value);
                                    }
                                });
                            }

                            @Override
                            public void onCancel(String cpOrderID) {
                                Log.d("quick", "支付取消，cpOrderID:" + cpOrderID);
                            }


                            @Override
                            public void onFailed(String code, String desc, String extrasParams) {
                                Log.d("quick", "支付失败:pay failed,cpOrderID:" + code + ",message:" + desc);
                            }
                        }).setExitNotifier(
                new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Exit ends this activity only after the SDK reports success.
                        BrowserActivity.this.finish();
                    }

                    @Override
                    public void onFailed(String code, String desc) {
                        Log.d("quick", "退出失败：" + code);
                    }
                });
    }

    /**
     * Each call builds a new HybridAD with this activity as its listener, so the ad's callbacks
     * come back to the methods below.
     */
    public void onHybridADloadUrl(String url) {
        HybridADSetting setting = new HybridADSetting().type(1);
        HybridAD hybridAD = new HybridAD(BrowserActivity.this, setting, BrowserActivity.this);
        hybridAD.loadUrl(url);
    }

    @Override
    public void onPageShow() {
        Log.i(TAG, "onPageShow");
    }

    @Override
    public void onLoadFinished() {
        Log.i(TAG, "onLoadFinished");
    }

    /**
     * Sends {"id": last saved ad id} to the page's closeCallback, with "0" when nothing was saved.
     * Example: onAdLoadUrl(url, "42") then close sends {"id":"42"}.
     */
    @Override
    public void onClose() {
        Log.i(TAG, "onClose");
        JSONObject adId = new JSONObject();
        SharedPreferences preferences = getSharedPreferences("myData", MODE_PRIVATE);
        String ad_id = preferences.getString("ad", "0");
        Log.d("ad_id", ad_id);
        try {
            adId.put("id", ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsCode = "javascript:closeCallback(" + adId.toString() + ")";
        mWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("closeRes", value);
            }
        });
    }

    @Override
    public void onError(AdError e) {
        // Ad errors are shown to the user as a toast; nothing is sent to the page.
        Toast.makeText(
                this,
                String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", e.getErrorCode(),
                        e.getErrorMsg()), Toast.LENGTH_LONG).show();
    }
}
