/*
 * Receives payment results with the Activity in o[0], the status in o[1] and a JSON string in
 * o[2]; cancel and failure are only logged.
 */
package com.qk.plugin.talkingdata.stat;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.quicksdk.plugin.PluginStatus;

public class AfterPayPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... o) {
        Log.d(Manager.TAG, "call AfterPayPlugin");
        Activity activity = (Activity) o[0];
        Log.d(Manager.TAG, "call AfterPayPlugin, activity = " + activity);
        // The cast runs before the status switch, so o[2] must be a String or null for every
        // status, or a ClassCastException is thrown.
        String jsonInfo = (String) o[2];

        PluginStatus pluginStatus = (PluginStatus) o[1];
        switch (pluginStatus) {
            case PAY_SUCCESS:
                if (ParamsUtils.sUserId != null) {
                }
                break;
            case PAY_CANCEL:
                Log.d(Manager.TAG, "call AfterPayPlugin PAY_CANCEL");
                break;
            case PAY_FAILED:
                Log.d(Manager.TAG, "call AfterPayPlugin PAY_FAILED");
                break;
        }
    }
}
