/*
 * Gathers device facts and reads the app's asset files. Each fact is read on its own, and most of
 * these methods give an empty string when the system refuses or fails. The asset readers load a
 * whole file as UTF-8 text, and getFromAsset then splits it into key=value pairs. The overloads
 * without a Context use ElritraZzSDK's activity, so they need ElritraZzSDK.init to have run.
 */
package com.elritra.elritra.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elritra.elritra.sdk.ElritraZzSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Device facts and the app's asset files.
 */
public class PhoneInfoUtil {

    /**
     * "" when the device id can't be read, as without READ_PHONE_STATE.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            // Both a null id and a thrown exception end as "", so callers never get null from
            // here.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogUtils.getInstance().e("getIMEI: " + e.getMessage());
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMAC(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Only exceptions become ""; the address is returned as the system reports it.
            return manager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            LogUtils.getInstance().e("getMAC: " + e.getMessage());
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getUDID(Context context) {
        // Has no try/catch, unlike the readers above, so a failure here reaches the caller.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The app's versionName.
     */
    public static String getPhoneGameVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data. A missing package ends as "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.getInstance().e("getPhoneGameVersion: " + e.getMessage());
            return "";
        }
    }

    /**
     * The first IPv4 address of this device that is not a loopback one; "" without one.
     */
    public static String getNetIp() {
        try {
            // Interfaces and addresses are walked in the order the system lists them, passing over
            // IPv6 and loopback addresses.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("getNetIp: " + e.getMessage());
        }
        return "";
    }

    /**
     * The whole text of an asset, read through the SDK's activity.
     */
    public static String getFromAssets(String fileName) throws IOException {
        // Before init sets the activity, readAsset gets a null context and throws a
        // NullPointerException, not an IOException.
        return readAsset(ElritraZzSDK.getInstance().getActivity(), fileName);
    }

    private static String readAsset(Context context, String fileName) throws IOException {
        // The stream is opened before the try, so a missing file throws straight to the caller
        // with nothing left to close.
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                text.write(buffer, 0, n);
            }
            // The bytes are decoded only after all are read, so a multi-byte UTF-8 character split
            // across two 1024-byte chunks stays whole.
            return text.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static Map<String, String> getFromAsset(String fileName) {
        return getFromAsset(ElritraZzSDK.getInstance().getActivity(), fileName);
    }

    /**
     * An asset of key=value lines as a map; null when it can't be read.
     */
    public static Map<String, String> getFromAsset(Context context, String fileName) {
        try {
            String text = readAsset(context, fileName);
            Map<String, String> map = new HashMap<String, String>();
            // Each line splits at its first "=". "appID = 12" gives key "appID" and value "12",
            // and "k=a=b" gives value "a=b". Lines with no "=" or starting with one are skipped,
            // trim drops a trailing carriage return, and a repeated key keeps its last value.
            for (String line : text.split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            return map;
        } catch (Exception e) {
            LogUtils.getInstance().e("getFromAsset " + fileName + ": " + e.getMessage());
            return null;
        }
    }
}
