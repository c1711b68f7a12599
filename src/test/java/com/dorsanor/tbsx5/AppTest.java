/*
 * Drives the app's activities under Robolectric and checks them from the outside: the URL the
 * inner system web view last loaded, the last JavaScript it evaluated, dialogs, toasts, logs and
 * shared preferences. Each test starts BrowserActivity with permissions already granted, then
 * calls the page's JavaScript bridge named Android by reflection, as the page would. Answers from
 * the sign-in, billing and ad libraries arrive through runOnUiThread, so every step idles the main
 * looper before it checks anything. Callbacks to the page are parsed back as JSON. Billing is made
 * to succeed only inside one test, by swapping Payment's static instance.
 */
package com.dorsanor.tbsx5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsanor.tbsx5.utils.ScreenUtils;
import com.dorsanor.tbsx5.utils.X5WebView;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Granting both of these up front lets the activity build its page at once;
     * asksForPermissionsAndSetsUpWhenGranted leaves them ungranted to see the request instead.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The role as the page sends it: unquoted keys and single-quoted values, which org.json's
     * lenient parser accepts. It has no closing brace, so ORDER can add order fields and a
     * role-only test appends "}" itself.
     */
    private static final String ROLE = "{ServerID:'s1',ServerName:'一服',GameRoleName:'Hero',GameRoleID:'r9',"
            + "GameUserLevel:'12',VipLevel:'1',GameBalance:'5',PartyName:'p',RoleCreateTime:'1700000000',"
            + "PartyId:'1',GameRoleGender:'m',GameRolePower:'99',PartyRoleId:'0',PartyRoleName:'none',"
            + "ProfessionId:'2',Profession:'mage'";
    private static final String ORDER = ROLE + ",GoodsName:'gems',Count:3,Amount:6.5,GoodsID:'g1',ExtrasParams:'ex7'}";

    /**
     * Kept so a test can hand new intents to the activity that is already running.
     */
    private ActivityController<BrowserActivity> controller;

    /**
     * Runs every main-looper task due within the given time, such as runOnUiThread answers and
     * delayed posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Grants before building, so setup needs no permission answer, then idles 100 ms for posted
     * work to finish.
     */
    private BrowserActivity start(Intent intent) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).create().start().resume();
        idle(100);
        return controller.get();
    }

    /**
     * webView1 is only the container: its first child is the X5WebView, whose getView() is cast to
     * the system WebView that Robolectric shadows.
     */
    private static WebView web(Activity activity) {
        ViewGroup parent = activity.findViewById(R.id.webView1);
        return (WebView) ((X5WebView) parent.getChildAt(0)).getView();
    }

    private static String loaded(Activity activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    private static String js(Activity activity) {
        return shadowOf(web(activity)).getLastEvaluatedJavascript();
    }

    /** Makes the page's call window.Android.name(args) and lets the answers arrive. */
    private static void page(Activity activity, String name, String... args) throws Exception {
        // Every bridge argument is a String, so the method is found by its name and as many String
        // parameters as there are args; onLogin, with no args, looks up a method with none.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        invoke(shadowOf(web(activity)).getJavascriptInterface("Android"), name, types, (Object[]) args);
        idle(100);
    }

    /**
     * Collects the messages logged under one tag, in order; the log keeps growing through a test,
     * so counts include earlier steps.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Takes a call such as javascript:payCallback({"orderNo":"ex7"}) and returns the object
     * between the parentheses; any other shape fails the test with the code as its message.
     */
    private static JSONObject callbackArgument(String code, String callback) throws Exception {
        String prefix = "javascript:" + callback + "(";
        assertTrue(code, code.startsWith(prefix) && code.endsWith(")"));
        return new JSONObject(code.substring(prefix.length(), code.length() - 1));
    }

    /**
     * getMethod finds public methods only, inherited ones included; setAccessible is still needed
     * when the declaring class, such as an anonymous bridge or client, is not public, or invoke
     * would throw IllegalAccessException.
     */
    private static Object invoke(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = target.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /** A request as the system web view hands it to its client. */
    private static WebResourceRequest request(String url) {
        // Only getUrl carries test data; everything else answers as a plain GET that is not for
        // the main frame.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * confirm() makes getResult() true and cancel() makes it false; the receiver passed in ignores
     * both.
     */
    private static JsResult jsResult() {
        return new JsResult(result -> { });
    }

    @Test
    public void launchShowsSplashThenGamePage() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1100);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        BrowserActivity activity = start(next);
        System.out.println("Loaded: " + loaded(activity));
        assertEquals("http://game.example", loaded(activity));
    }

    @Test
    public void asksForPermissionsAndSetsUpWhenGranted() {
        // Built with create() only and nothing granted, so the activity must ask with request code
        // 1 and leave webView1 absent until it is answered.
        controller = Robolectric.buildActivity(BrowserActivity.class).create();
        BrowserActivity activity = controller.get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(List.of(PERMISSIONS), List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(activity.findViewById(R.id.webView1));

        // Answering the request by hand, with both granted, is what builds the page.
        activity.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(100);
        assertEquals("http://game.example", loaded(activity));
    }

    @Test
    public void loadsTheGameUrlOfEachIntentOnly() {
        BrowserActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/a")));
        assertEquals("https://game.example/a", loaded(activity));
        // A new intent whose host is game.example replaces the page, over http as well as https;
        // any other host leaves the current page in place.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://game.example/b?server=2")));
        assertEquals("http://game.example/b?server=2", loaded(activity));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/c")));
        assertEquals("http://game.example/b?server=2", loaded(activity));

        // On a fresh start, an unknown host falls back to the default URL instead.
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/c"));
        assertEquals("http://game.example", loaded(start(other)));
    }

    @Test
    public void answersLocalFilesFromAssets() throws Exception {
        BrowserActivity activity = start(new Intent());
        android.webkit.WebViewClient client = shadowOf(web(activity)).getWebViewClient();
        // local.js exists among the assets, so it is answered with its content as JavaScript,
        // status 200 and open CORS headers.
        WebResourceResponse local = client.shouldInterceptRequest(web(activity), request("http://game.example/local.js"));
        assertEquals("text/javascript", local.getMimeType());
        assertEquals(200, local.getStatusCode());
        assertEquals("*", local.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("Content-Type", local.getResponseHeaders().get("Access-Control-Allow-Headers"));
        assertEquals("console.log(\"local\");", new String(local.getData().readAllBytes()).trim());

        // null lets the web view load the request itself: a path with no matching asset and a
        // non-http URL both get it.
        assertNull(client.shouldInterceptRequest(web(activity), request("http://game.example/missing.png")));
        assertNull(client.shouldInterceptRequest(web(activity), request("about:blank")));
    }

    @Test
    public void confirmDialogConfirmsOrCancels() throws Exception {
        BrowserActivity activity = start(new Intent());
        android.webkit.WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        JsResult confirmed = jsResult();
        // The chrome client replaces the system confirm box with the app's own layout of title,
        // message, certain and cancel views.
        chrome.onJsConfirm(web(activity), "http://game.example", "删除角色?", confirmed);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("操作提示", text(dialog, R.id.title));
        assertEquals("删除角色?", text(dialog, R.id.message));
        // The dialog is 90% of the screen width, cut to an int: a 720 px screen gives 648.
        assertEquals((int) (ScreenUtils.getScreenWidth(activity) * 0.9), dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.certain).performClick();
        // Clicks post their work, so the looper idles before the result is read.
        idle(10);
        assertTrue(confirmed.getResult());

        JsResult cancelled = jsResult();
        chrome.onJsConfirm(web(activity), "http://game.example", "again", cancelled);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        idle(10);
        assertFalse(cancelled.getResult());
        // Cancel both answers false and closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alertDialogConfirmsOnOkOnly() throws Exception {
        BrowserActivity activity = start(new Intent());
        android.webkit.WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        JsResult ok = jsResult();
        chrome.onJsAlert(web(activity), "http://game.example", "已保存", ok);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已保存", text(dialog, R.id.message));
        dialog.findViewById(R.id.certain).performClick();
        idle(10);
        assertTrue(ok.getResult());

        JsResult dismissed = jsResult();
        chrome.onJsAlert(web(activity), "http://game.example", "again", dismissed);
        // Closing the alert any other way than its button never confirms, so the page sees false.
        ShadowDialog.getLatestDialog().dismiss();
        idle(10);
        assertFalse(dismissed.getResult());
    }

    @Test
    public void loginKeepsUidAndCallsThePageBack() throws Exception {
        BrowserActivity activity = start(new Intent());
        page(activity, "onLogin");
        JSONObject user = callbackArgument(js(activity), "loginCallback");
        // The uid the page receives must match the one the app saved in its myData preferences.
        String uid = activity.getSharedPreferences("myData", Context.MODE_PRIVATE).getString("uid", null);
        assertEquals(uid, user.getString("uid"));
        assertTrue(user.has("username") && user.has("token"));
    }

    @Test
    public void logoutReachesTheNotifier() throws Exception {
        BrowserActivity activity = start(new Intent());
        page(activity, "onLogout");
        assertTrue(logs("quick").contains("注销成功"));
    }

    @Test
    public void roleUploadHandsTheRoleOnAndSkipsBadJson() throws Exception {
        BrowserActivity activity = start(new Intent());
        page(activity, "onUploadUserInfo", ROLE + "}");
        List<String> uploads = logs("QuickSDK");
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0), uploads.get(0).contains("server=s1, roleId=r9, roleName=Hero, level=12"));

        page(activity, "onUploadUserInfo", "{ServerID:");
        page(activity, "onUploadUserInfo", "{ServerID:'s1'}");
        assertEquals(1, logs("QuickSDK").size());
    }

    @Test
    public void payBuildsTheOrderAndOnlyAPaidAnswerCallsThePage() throws Exception {
        BrowserActivity activity = start(new Intent());
        page(activity, "onPay", ORDER);
        page(activity, "onPay", ORDER);
        List<String> failed = logs("quick");
        failed.removeIf(message -> !message.startsWith("支付失败"));
        assertEquals(2, failed.size());
        // The pattern keeps only the order ID; a message of any other shape is left whole, and the
        // length check below then fails.
        String first = failed.get(0).replaceAll(".*order ([0-9a-f]{32}) unpaid: 3 x gems \\(g1\\), amount 6.5", "$1");
        String second = failed.get(1).replaceAll(".*order ([0-9a-f]{32}) unpaid: .*", "$1");
        assertEquals(32, first.length());
        // Each pay call makes a fresh order ID.
        assertNotEquals(first, second);
        // A failed payment never calls the page, and no other JavaScript has been evaluated since
        // start.
        assertNull(js(activity));

        // Payment's static instance is swapped for one that reports success with the order's ID
        // and extras, and put back in finally so that a failing check cannot leave it in place.
        Field instance = Payment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object unpaid = instance.get(null);
        instance.set(null, new Payment() {
            @Override
            public void pay(Activity payer, OrderInfo order, GameRoleInfo role) {
                QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", order.getCpOrderID(), order.getExtrasParams());
            }
        });
        try {
            page(activity, "onPay", ORDER);
        } finally {
            instance.set(null, unpaid);
        }
        // The page's orderNo is the order's ExtrasParams, not the generated cpOrderID.
        assertEquals("ex7", callbackArgument(js(activity), "payCallback").getString("orderNo"));
    }

    @Test
    public void adPageClosesIntoTheCallbackOrShowsItsError() throws Exception {
        BrowserActivity activity = start(new Intent());
        page(activity, "onAdLoadUrl", "https://ad.example/page", "42");
        assertEquals("42", activity.getSharedPreferences("myData", Context.MODE_PRIVATE).getString("ad", null));
        assertEquals("42", callbackArgument(js(activity), "closeCallback").getString("id"));

        // A malformed URL makes the ad page report onError, which the app shows as a toast.
        page(activity, "onAdLoadUrl", "not a url", "7");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onError, error code: "));
    }

    @Test
    public void exitAsksFirstAndBackNeedsTwoPresses() throws Exception {
        BrowserActivity activity = start(new Intent());
        // onExit shows the app's own dialog titled 退出; its negative button keeps the activity
        // open.
        page(activity, "onExit");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(activity.isFinishing());

        // The first Back press opens no dialog; a second press right after it opens the exit
        // dialog, whose positive button finishes the activity.
        activity.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileInputGetsThePickedFileOrNull() throws Exception {
        BrowserActivity activity = start(new Intent());
        android.webkit.WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        // openFileChooser with a callback, an accept type and a capture string is not in
        // WebChromeClient's public API, so it is reached by reflection.
        Class<?>[] types = {ValueCallback.class, String.class, String.class};
        List<Uri> received = new ArrayList<>();
        ValueCallback<Uri> input = received::add;

        invoke(chrome, "openFileChooser", types, input, "image/*", "");
        // The chooser starts a GET_CONTENT picker for the accept type, and its result comes back
        // through the activity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri picked = Uri.parse("content://media/1");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        // A cancelled pick still answers the callback, with null.
        invoke(chrome, "openFileChooser", types, input, "", "");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(picked, null), received);
    }
}
