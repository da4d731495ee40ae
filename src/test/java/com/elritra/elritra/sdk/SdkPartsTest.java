/*
 * Checks SDK pieces one at a time under Robolectric: the agreement dialog that gates init, the
 * ordered event-log upload, the key-value store, the asset config reader, the HTTP helpers and the
 * OAID callbacks. Most tests start through MicroClientRun.launch, which also starts SdkServerStub,
 * call settle before asserting, and read results from the Robolectric log, the shown-dialog list
 * and the requests SdkServerStub records.
 */
package com.elritra.elritra.sdk;

import static host.AppTestSupport.assetsWith;
import static host.AppTestSupport.logged;
import static host.MicroClientRun.launch;
import static host.MicroClientRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bun.miitmdid.interfaces.IdSupplier;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.facilitators.CHObSDKHelper;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.WriterLogUp;
import com.elritra.elritra.sdk.utils.bboaid.Oaid25DBHelper;
import com.elritra.elritra.sdk.utils.record.SpresInfoSupport;

import host.SdkServerStub;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {

    @Test
    public void agreementDialogShowsUntilAgreedThenInits() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity, not the micro-client; on a fresh store doShow must show the agreement
        // dialog, whose text is the first child of its custom view.
        CZPermissionDialog.doShow(activity, "", null, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户协议和隐私政策", shadowOf(dialog).getTitle());
        TextView text = (TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertTrue(text.getText().toString().contains("《服务协议》"));

        int dialogs = ShadowDialog.getShownDialogs().size();
        CZPermissionDialog.prohibitShow(null, null);
        // With SIX_AGREE stored under KEY_Preferences, the second doShow must show no dialog
        // beyond the count taken before it, and must instead initialise the SDK on this activity;
        // prohibitShow is only expected not to throw on nulls.
        CHSharedPreferencess.saveSharedPreferences(activity, CZPermissionDialog.KEY_Preferences, CZPermissionDialog.SIX_AGREE);
        CZPermissionDialog.doShow(activity, "", null, null);
        settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertSame(activity, ElritraZzSDK.getInstance().getActivity());
        assertTrue(logged("======初始化成功======"));
    }

    @Test
    public void eventLogUploadsItsEntriesInOrder() throws Exception {
        Activity activity = launch();
        // The expected upload text carries this fixed device ID after its header line, so the
        // permission and the ID are set first.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // Cleared first, because the exact match below allows only the three entries recorded
        // here.
        WriterLogUp.restartSBulder();
        WriterLogUp.getInstall().recordData(WriterLogUp.PAY, "6");
        WriterLogUp.getInstall().recordData(WriterLogUp.EXIT);
        WriterLogUp.getInstall().recordData(1);
        WriterLogUp.getInstall().uploadLog("");
        settle();
        // Each entry is a name, its argument and a stamp with a newline and a tab: PAY with 6
        // gives PAY+6+stamp, EXIT gives EXIT+stamp, and recordData(1) adds a bare stamp.
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n\t";
        String text = SdkServerStub.logs.get(SdkServerStub.logs.size() - 1).get("text");
        assertTrue(text, text.matches("Game transformation:\t\n860000000000001\n\tPAY\\+6\\+" + time + "EXIT\\+" + time + time));
    }

    @Test
    public void keyValueStoreKeepsSwitchesAndForgets() throws Exception {
        launch();
        SpresInfoSupport store = SpresInfoSupport.getSingleton();
        // Nulling the static preferences and editor by reflection leaves the store uninitialised:
        // getI then gives an empty string, not the default, and saveI gives false.
        for (String name : new String[]{"_mShPreferences", "_editor"}) {
            Field field = SpresInfoSupport.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        assertEquals("", store.getI("k", "none"));
        assertFalse(store.saveI("k", "v"));

        SpresInfoSupport.initial();
        assertTrue(store.saveI("k", "v"));
        // Another mode hides k, and the next initial call must bring it back; remove and clear
        // both read back as the default.
        store.setShMODE("other");
        assertEquals("none", store.getI("k", "none"));
        SpresInfoSupport.initial();
        assertEquals("v", store.getI("k", "none"));
        store.remove("k");
        assertEquals("none", store.getI("k", "none"));
        store.saveI("a", "1");
        store.clear();
        assertEquals("none", store.getI("a", "none"));
    }

    @Test
    public void assetConfigGivesIdsOrNull() throws Exception {
        Activity activity = launch();
        CHObSDKHelper helper = new CHObSDKHelper();
        // The app's own config asset gives 1001 by ID and 2001 by key, while a config holding only
        // YHID=9 gives an empty ID, not null.
        assertEquals("1001", helper.getAssetsConfigByID(activity));
        assertEquals("2001", helper.getAssetsConfigByKey(activity));
        assertEquals("", helper.getAssetsConfigByID(withConfig(activity, "YHID=9\n")));
        // An absent config file makes init return null and leaves _reYunMap null; show(null) must
        // not throw and must log the not-found line.
        assertNull(helper.init(activity, "missing.ini"));
        assertNull(CHObSDKHelper._reYunMap);
        CHObSDKHelper.show(null);
        assertTrue(logged("not found XxXxXx.ini"));
    }

    /** The context with a config asset of the given text in place of the app's. */
    private static Context withConfig(Context context, String text) throws Exception {
        // The rebuilt asset package keeps every other file from src/main/assets, so this wrapper
        // changes only that one asset.
        final AssetManager assets = assetsWith("284f0b50fa410704", text);
        return new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void httpHelpersEncodeParseAndGiveNullOnFailure() throws Exception {
        SdkServerStub.start();
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Insertion order fixes the output: the value's space becomes + and & becomes %26, the
        // key's space stays, an empty value still gives e=, and an empty map gives null.
        params.put("k y", "a b&c");
        params.put("e", "");
        assertEquals("k y=a+b%26c&e=", CHSYSHttp.map2Url(params));
        assertNull(CHSYSHttp.map2Url(new HashMap<String, String>()));

        // Only state 0 gives true and null gives false, but text that is not JSON throws
        // JSONException.
        assertTrue(CHSYSHttp.getState("{\"state\":\"0\"}"));
        assertFalse(CHSYSHttp.getState("{\"state\":\"1\"}"));
        assertFalse(CHSYSHttp.getState(null));
        try {
            CHSYSHttp.getState("not json");
            throw new AssertionError("no JSONException");
        } catch (JSONException expected) {
        }

        // A page the server lacks makes httpGet return null, while a post with null parameters
        // still returns the server's answer, here its price check.
        assertNull(CHSYSHttp.httpGet(UrlConstants.SDK_URL + "no/such.html", params));
        assertTrue(CHSYSHttp.httpPost(UrlConstants.SDK_URL + UrlConstants.PAY_ORDERS, null).contains("price must be above 0"));
    }

    @Test
    public void oaidCallbacksNeedASupplierAndAnOaid() {
        final List<String> heard = new ArrayList<String>();
        Oaid25DBHelper helper = new Oaid25DBHelper(new Oaid25DBHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String idsText) {
                heard.add("text");
            }

            @Override
            public void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid) {
                heard.add("ids " + oaid);
            }
        });
        // A null supplier reaches neither callback; a supplier with an empty OAID fires only the
        // text overload, once.
        helper.OnSupport(true, null);
        assertTrue(heard.isEmpty());
        helper.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return "";
            }

            @Override
            public String getVAID() {
                return null;
            }

            @Override
            public String getAAID() {
                return null;
            }
        });
        assertEquals("[text]", heard.toString());
    }
}
