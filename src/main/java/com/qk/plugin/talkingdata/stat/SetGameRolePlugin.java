/*
 * Handles role updates. It reports role creation when o[2] is true. When register is configured to
 * wait for level 2, it sends register once the role's level is exactly "2". o[1] holds the
 * GameRoleInfo.
 */
package com.qk.plugin.talkingdata.stat;

import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.plugin.IPlugin;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class SetGameRolePlugin implements IPlugin {
    @Override
    public void callPlugin(Object... o) {
        Log.d(Manager.TAG,"call SetGameRolePlugin");

        Boolean isCreateRole = (Boolean) o[2];
        if (isCreateRole) {
            Log.i(Manager.TAG, "TalkingDataAppCpa.onCreateRole");
            TalkingDataAppCpa.onCreateRole("roleTalkingData");
        }

        if (ParamsUtils.isCallRegisterOnLevel2) {
            GameRoleInfo gameRoleInfo = (GameRoleInfo) o[1];
            String gameRoleLevel = gameRoleInfo.getGameRoleLevel();
            // Compared as text, so only "2" matches and "02" or "3" does not; register is sent
            // again each time level 2 is reported.
            if (gameRoleLevel.equalsIgnoreCase("2")) {
                Log.i(Manager.TAG, "TalkingDataAppCpa.onRegister_at_level2");
                TalkingDataAppCpa.onRegister(ParamsUtils.sUserId);
            }
        }
    }
}
