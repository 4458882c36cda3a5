/*
 * Reacts to login results. On success it records the user ID in ParamsUtils, starts the tracker if
 * init was deferred to login, and reports register and login events. o[2] holds the UserInfo. With
 * a null UserInfo the stored user ID stays as before and neither event is sent, though deferred
 * init still happens. Cancel and failure are only logged.
 */
package com.qk.plugin.talkingdata.stat;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.plugin.PluginStatus;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class AfterLoginPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... o) {
        Log.d(Manager.TAG, "call AfterLoginPlugin");

        Activity activity = (Activity) o[0];
        Log.d(Manager.TAG, "call AfterLoginPlugin, activity = " + activity);

        UserInfo userInfo;
        PluginStatus pluginStatus = (PluginStatus) o[1];
        switch (pluginStatus) {
            case LOGIN_SUCCESS:
                Log.d(Manager.TAG, "call AfterLoginPlugin LOGIN_SUCCESS");
                userInfo = (UserInfo) o[2];
                if (userInfo != null) {
                    // Stored in shared static state so that SetGameRolePlugin can later send
                    // register with the same ID.
                    ParamsUtils.sUserId = userInfo.getUID();
                }

                // Uses the application context so the tracker does not keep a reference to this
                // activity.
                if (ParamsUtils.isCallInitOnLogin) {
                    Log.i(Manager.TAG, "TalkingDataAppCpa.init_at_login");
                    TalkingDataAppCpa.init(activity.getApplicationContext(), ParamsUtils.sAppId, ParamsUtils.sChannelId);
                }

                // Register is skipped when SetGameRolePlugin sends it on reaching level 2.
                if (userInfo != null && !ParamsUtils.isCallRegisterOnLevel2) {
                    Log.i(Manager.TAG, "TalkingDataAppCpa.onRegister");
                    TalkingDataAppCpa.onRegister(ParamsUtils.sUserId);
                }

                if (userInfo != null) {
                    Log.i(Manager.TAG, "TalkingDataAppCpa.onLogin");
                    TalkingDataAppCpa.onLogin(ParamsUtils.sUserId);
                }
                break;
            case LOGIN_CANCEL:
                Log.d(Manager.TAG, "call AfterLoginPlugin LOGIN_CANCEL");
                break;
            case LOGIN_FAILED:
                Log.d(Manager.TAG, "call AfterLoginPlugin LOGIN_FAILED");
                break;
        }
    }
}
