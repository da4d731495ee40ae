/*
 * Stand-in for the QuickSDK channel SDK's User (the real SDK can't be had here): one local
 * guest account, its uid made once and kept on the device, signs in with a new token each time;
 * logout always succeeds; the role info last set is kept.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    public GameRoleInfo roleInfo;
    public boolean roleCreated;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        SharedPreferences guest = activity.getSharedPreferences("quicksdk_guest", Activity.MODE_PRIVATE);
        String uid = guest.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            guest.edit().putString("uid", uid).commit();
        }
        final UserInfo info = new UserInfo(uid, "guest_" + uid, UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().loginNotifier.onSuccess(info);
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        roleInfo = info;
        roleCreated = isCreateRole;
    }
}
