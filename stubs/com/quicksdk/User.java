// Stand-in for QuickSDK's User (sign-in service): signs in a guest account of this device.
// Answers reach the registered notifiers on the main thread.
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The guest uid is made once and kept on the device.
                SharedPreferences preferences = activity.getSharedPreferences("quicksdk_guest", Context.MODE_PRIVATE);
                String uid = preferences.getString("uid", null);
                if (uid == null) {
                    uid = UUID.randomUUID().toString().replace("-", "");
                    preferences.edit().putString("uid", uid).commit();
                }
                UserInfo session = new UserInfo();
                session.setUID(uid);
                session.setUserName("guest_" + uid.substring(0, 8));
                session.setToken(UUID.randomUUID().toString());
                QuickSDK.getInstance().getLoginNotifier().onSuccess(session);
            }
        });
    }

    public void logout(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The session lives only in the token handed out at login: nothing is kept to end.
                QuickSDK.getInstance().getLogoutNotifier().onSuccess();
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i("QuickSDK", "role uploaded: server=" + role.getServerID() + ", roleId=" + role.getGameRoleID()
                + ", roleName=" + role.getGameRoleName() + ", level=" + role.getGameUserLevel()
                + ", create=" + isCreateRole);
    }
}
