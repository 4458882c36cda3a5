// Stand-in for the ad attribution service: each call only logs what it was given (tag TalkingDataAppCpa).
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
    }

    public static void onCreateRole(String role) {
        Log.i(TAG, "onCreateRole " + role);
    }

    public static void onRegister(String userId) {
        Log.i(TAG, "onRegister " + userId);
    }

    public static void onLogin(String userId) {
        Log.i(TAG, "onLogin " + userId);
    }
}
