/*
 * Runs after SDK initialisation and, on success, starts the analytics tracker unless configuration
 * defers that to login. The arguments are positional: o[0] is the Activity and o[1] the
 * PluginStatus. An empty app ID only triggers a warning toast, and init still runs with it.
 */
package com.qk.plugin.talkingdata.stat;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.plugin.IPlugin;
import com.quicksdk.plugin.PluginStatus;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class AfterInitPlugin implements IPlugin {
    @Override
    public void callPlugin(Object... o) {
        Log.d(Manager.TAG, "call AfterInitPlugin");

        final Activity activity = (Activity) o[0];
        Log.d(Manager.TAG, "call AfterInitPlugin, activity = " + activity);

        PluginStatus pluginStatus = (PluginStatus) o[1];
        switch (pluginStatus) {
            case INIT_SUCCESS:
                Log.d(Manager.TAG, "call AfterInitPlugin INIT_SUCCESS");
                if (TextUtils.isEmpty(ParamsUtils.sAppId)) {
                    // Posted to the UI thread so the toast is shown there, whichever thread runs
                    // callPlugin.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,"talkingdata的AppId为空，请检查后台配置是否正确",Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                Log.i(Manager.TAG, "是否登录的时候才调初始化：" + ParamsUtils.isCallInitOnLogin);
                // This init and the one in AfterLoginPlugin are gated on opposite values of the
                // same flag, so only one of the two places starts the tracker.
                if (!ParamsUtils.isCallInitOnLogin) {
                    Log.i(Manager.TAG, "TalkingDataAppCpa.init");
                    TalkingDataAppCpa.init(activity.getApplicationContext(), ParamsUtils.sAppId, ParamsUtils.sChannelId);
                }
                break;
            case INIT_FAILED:
                Log.d(Manager.TAG, "call AfterInitPlugin INIT_FAILED");
                break;
        }
    }
}
