/*
 * Drives QuickChSDK between StateDefault, StateInited and StateLogined through login, init,
 * permission answers, account switching and the login notifier, with the app started by
 * MicroClientRun. Tests set the singleton's state directly where they need a starting point. It
 * also checks which submitExtraData types reach the quicksdk User.
 */
package com.elritra.fusrquick.sdk;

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

import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.verify.CHSYSParams;
import com.elritra.fusrquick.sdk.QuickChSDK.SDKState;
import com.elritra.sdk.hh.sdk.X5WebView;
import com.quicksdk.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuickChSDKTest {
    private final QuickChSDK sdk = QuickChSDK.getInstance();

    @Test
    public void loginBeforeInitIsQueuedUntilTheInit() throws Exception {
        play(launch(), "permission grant");
        settle();
        ShadowLog.clear();
        // From StateDefault two logins must not log in at once; they wait for the init, which runs
        // once, and the SDK ends logged in with a token.
        sdk.state = SDKState.StateDefault;
        sdk.login();
        sdk.login();
        assertFalse(logged("===login==="));
        awaitLogged("获取Token成功");
        assertEquals(SDKState.StateLogined, sdk.state);
        assertEquals(1, count("======初始化成功======"));
    }

    @Test
    public void initWithoutProductCodeFails() throws Exception {
        launch();
        Map<String, String> config = new HashMap<String, String>();
        config.put("DEBUG_MODES", "true");
        // An empty productCode must fail the init and leave the state at StateDefault.
        config.put("productCode", "");
        config.put("productKey", "local-key");
        sdk.initSDK(new CHSYSParams(config));
        settle();
        assertEquals(SDKState.StateDefault, sdk.state);
        assertTrue(logged("result info:初始化失败:初始化失败"));
    }

    @Test
    public void permissionAnswersInitAgainOrLogIn() throws Exception {
        X5WebView activity = launch();
        sdk.state = SDKState.StateDefault;
        sdk.login();
        awaitLogged("===login===");
        ShadowLog.clear();
        // After a login that asked for permission, a deny still inits to StateInited; a later
        // grant logs in only once ZJ_WD is stored as 0.
        play(activity, "permission deny");
        awaitLogged("result info:初始化成功");
        assertEquals(SDKState.StateInited, sdk.state);

        play(activity, "permission grant");
        settle();
        assertFalse(logged("===login==="));

        CHSharedPreferencess.saveSharedPreferences(activity, "ZJ_WD", "0");
        play(activity, "permission grant");
        awaitLogged("===login===");
    }

    @Test
    public void switchLoginLogsOutAndReloadsThePage() throws Exception {
        X5WebView activity = loggedIn();
        // Switching account drops the state to StateInited and loads the game's login page again.
        sdk.switchLogin();
        settle();
        assertEquals(SDKState.StateInited, sdk.state);
        assertTrue(lastLoaded(activity).startsWith("https://h5.game-portal.example/login.html?"));
    }

    @Test
    public void onlyDataTypesTwoToFourReachTheChannel() throws Exception {
        launch();
        UserExtraBean bean = new UserExtraBean();
        bean.setRoleID("r1");
        // Types 1 to 5 in turn: only 2, 3 and 4 set roleInfo and only 2 marks the role created;
        // roleInfo is cleared each round so each type is judged alone.
        for (int type = 1; type <= 5; type++) {
            User.getInstance().roleInfo = null;
            bean.setDataType(type);
            sdk.submitExtraData(bean);
            assertEquals("type " + type, type >= 2 && type <= 4, User.getInstance().roleInfo != null);
            assertEquals("type " + type, type == 2, User.getInstance().roleCreated);
        }
    }

    @Test
    public void loginCancelAndFailureSayWhichAndSetTheState() throws Exception {
        launch();
        // Cancel keeps the SDK inited while failure drops it to StateDefault, and each logs its
        // own reason.
        sdk.mLoginNotifier.onCancel();
        assertEquals(SDKState.StateInited, sdk.state);
        assertTrue(logged("登录失败:Login onCancel..."));

        sdk.mLoginNotifier.onFailed("failed", "");
        assertEquals(SDKState.StateDefault, sdk.state);
        assertTrue(logged("登录失败:Login onFailure..."));
    }
}
