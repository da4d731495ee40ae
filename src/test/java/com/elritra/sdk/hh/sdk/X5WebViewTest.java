/*
 * Runs the X5WebView activity end to end: start-up and the game URL, the SSL error prompt,
 * landscape, login with and without the agreement, pay, role reports, logout and leaving. Page
 * calls, dialog buttons and key presses go through MicroClientRun.play, requests go to
 * SdkServerStub, and page loads are read from RecordingWebView.loaded or the shadow WebView.
 */
package com.elritra.sdk.hh.sdk;

import static host.AppTestSupport.assetsWith;
import static host.AppTestSupport.awaitLogged;
import static host.AppTestSupport.count;
import static host.AppTestSupport.lastLoaded;
import static host.AppTestSupport.logged;
import static host.AppTestSupport.loggedIn;
import static host.MicroClientRun.launch;
import static host.MicroClientRun.play;
import static host.MicroClientRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.WriterLogUp;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;
import com.quicksdk.User;

import host.MicroClientRun;
import host.RecordingWebView;
import host.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewTest {
    /**
     * Expected as the last load after start-up: game and channel IDs 1001 and 2001 from the
     * config, a logo, channel name quick and needbtn=false.
     */
    static final String GAME_URL = "https://h5.game-portal.example/login.html?gameId=1001&channelId=2001"
            + "&image=https://h5.game-portal.example/img/logo.png&channelName=quick&needbtn=false";
    /**
     * The page's pay call; %s is the money, so 6 gives a normal order and 0 one the server refuses
     * with its price check.
     */
    static final String PAY = "loadPayBox {\"money\":\"%s\",\"roleID\":\"r1\",\"roleName\":\"Hero\",\"serverID\":\"7\","
            + "\"serverName\":\"S7\",\"productID\":\"p60\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"ext\":\"cp-1\"}";

    /** The micro-client on a config that asks for landscape. */
    public static class LandscapeX5WebView extends X5WebView {
        /**
         * Must be set before the activity is built, as the test below does.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    @Test
    public void startLoadsTheGameUrlAfterTheChannelInit() throws Exception {
        X5WebView activity = launch();
        assertEquals(GAME_URL, RecordingWebView.loaded.get(RecordingWebView.loaded.size() - 1));
        assertTrue(logged("result info:初始化成功"));
        assertTrue(logged("调用quicksdk 的 onResume 方法"));
        assertFalse(Phone2InfoUtils.mOAID.isEmpty());

        final List<String> answers = new ArrayList<String>();
        WebView page = MicroClientRun.webView(activity);
        // Feeds the page's client an SSL error for an untrusted CA; pressing the positive button
        // on the dialog that follows must cancel the load, not proceed.
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("h5.game-portal.example", "unknown CA", (Date) null, (Date) null)));
        play(activity, "dialog positive");
        settle();
        assertEquals("[cancel]", answers.toString());

        String config = new String(Files.readAllBytes(Paths.get("src/main/assets/IMMQYTInfo")), "UTF-8");
        // The real config with YElritraHSP=2 changed to 1 must give a landscape activity after
        // create alone.
        LandscapeX5WebView.assets = assetsWith("IMMQYTInfo", config.replace("YElritraHSP=2", "YElritraHSP=1"));
        activity = Robolectric.buildActivity(LandscapeX5WebView.class).create().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void loginAsksOnceThenEndsInThePageLogin() throws Exception {
        X5WebView activity = loggedIn();
        // Agreeing stores 666 under UN18SHOW and 520 under xsgdshow.
        assertEquals("666", CHSharedPreferencess.getSharedPreferences(activity, "UN18SHOW", ""));
        assertEquals("520", CHSharedPreferencess.getSharedPreferences(activity, "xsgdshow", ""));
        LoginBean bean = ElritraZzSDK.getInstance().getLoginBean();
        // The page gets the OAID, then last a login call with user ID, token and channel 2001; the
        // user ID must differ from the suid.
        assertTrue(RecordingWebView.loaded.contains("JavaScript:getOAID('" + Phone2InfoUtils.mOAID + "');"));
        assertEquals("JavaScript:login('" + bean.getUserID() + "','" + bean.getToken() + "','2001');", lastLoaded(activity));
        assertFalse(bean.getUserID().equals(bean.getSuid()));

        int dialogs = ShadowDialog.getShownDialogs().size();
        RecordingWebView.loaded.clear();
        // A second login1go shows no new dialog but still verifies and reloads the page login for
        // the same user.
        play(activity, "login1go");
        awaitLogged("login verified");
        settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(lastLoaded(activity).startsWith("JavaScript:login('" + bean.getUserID() + "'"));
    }

    @Test
    public void decliningTheAgreementStillLogsIn() throws Exception {
        X5WebView activity = launch();
        // Declining still yields a token and the page login, yet UN18SHOW stays unstored while
        // xsgdshow is 520.
        play(activity, "login1go");
        settle();
        play(activity, "dialog negative");
        awaitLogged("获取Token成功");
        settle();
        assertTrue(lastLoaded(activity).startsWith("JavaScript:login('"));
        assertEquals("0", CHSharedPreferencess.getSharedPreferences(activity, "UN18SHOW", "0"));
        assertEquals("520", CHSharedPreferencess.getSharedPreferences(activity, "xsgdshow", ""));
    }

    @Test
    public void payGetsTheServerOrderToTheChannel() throws Exception {
        X5WebView activity = loggedIn();
        play(activity, String.format(PAY, "6"));
        awaitLogged("result info:支付失败");
        // The bean saved under jerKo97 names the server order, which must carry the logged-in user
        // ID; the channel's pay fails with the server's unpaid message, and the next log upload
        // holds PAY+6+.
        ElritraPayParamsBean saved = (ElritraPayParamsBean) CHSharedPreferencess.getSharedPreferencesByObject(activity, "jerKo97");
        Map<String, String> order = SdkServerStub.orders.get(saved.getOrderID());
        assertEquals(ElritraZzSDK.getInstance().getLoginBean().getUserID(), order.get("userID"));
        assertTrue(logged("cpOrderID : " + saved.getOrderID() + "    message: unpaid: goods p60 x 60"));
        WriterLogUp.getInstall().uploadLog("");
        settle();
        assertTrue(SdkServerStub.logs.get(SdkServerStub.logs.size() - 1).get("text").contains("PAY+6+"));
    }

    @Test
    public void payIsRefusedOrRetriedWhereItCantGoOn() throws Exception {
        X5WebView activity = launch();
        // Before any login the pay call must log that the SDK is not inited.
        play(activity, String.format(PAY, "6"));
        awaitLogged("The sdk is not inited.");

        activity = loggedIn();
        // Money 0: a toast says pay can't open and the order failure is logged twice; money 6 with
        // a bind URL opens that pay page once and logs no new failure.
        play(activity, String.format(PAY, "0"));
        settle();
        assertEquals("无法调用支付界面，请联系技术人员", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("获取订单号失败"));

        SdkServerStub.bindUrl = "https://paysdk.example/pay/bind.html";
        try {
            play(activity, String.format(PAY, "6"));
            settle();
        } finally {
            SdkServerStub.bindUrl = null;
        }
        assertEquals(1, count("pay page: https://paysdk.example/pay/bind.html"));
        assertEquals(2, count("获取订单号失败"));

        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the pay call must end with the network-unavailable result.
        shadowOf(network).setActiveNetworkInfo(null);
        play(activity, String.format(PAY, "6"));
        awaitLogged("result info:其它:The network now is unavailable");
    }

    @Test
    public void roleReportReachesChannelAndServer() throws Exception {
        X5WebView activity = loggedIn();
        int reports = SdkServerStub.reports.size();
        // A type 0 report reaches the channel, marking the role created, and the server as
        // dataType 2 with the user ID; a second report with only roleID must not reach the server.
        play(activity, "submitDataA {\"type\":0,\"roleID\":\"r1\",\"roleName\":\"Hero\",\"rolePower\":\"5\",\"roleVip\":\"1\","
                + "\"serverID\":\"7\",\"serverName\":\"S7\",\"roleLevel\":\"12\",\"gold\":\"300\"}");
        awaitLogged("上报数据成功：success");
        assertTrue(User.getInstance().roleCreated);
        Map<String, String> report = SdkServerStub.reports.get(reports);
        assertEquals(ElritraZzSDK.getInstance().getLoginBean().getUserID(), report.get("uid"));
        assertEquals("r1", report.get("roleID"));
        assertEquals("2", report.get("dataType"));

        play(activity, "submitDataA {\"type\":0,\"roleID\":\"r1\"}");
        settle();
        assertEquals(reports + 1, SdkServerStub.reports.size());
    }

    @Test
    public void logoutReloadsTheGame() throws Exception {
        X5WebView activity = loggedIn();
        // closeIframe must load the game URL again and leave CLOSE_FINAL as the last script
        // evaluated.
        play(activity, "closeIframe");
        settle();
        assertEquals(GAME_URL, lastLoaded(activity));
        assertEquals(X5WebView.CLOSE_FINAL, shadowOf(MicroClientRun.webView(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void leavingFinishesOrAsksFirst() throws Exception {
        X5WebView activity = launch();
        // Back shows the exit dialog, whose negative button closes it and keeps the activity,
        // while the page's back2Game call finishes it.
        play(activity, "back");
        settle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出游戏", shadowOf(exit).getTitle());
        play(activity, "dialog negative");
        settle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        play(activity, "back2Game");
        settle();
        assertTrue(activity.isFinishing());
    }
}
