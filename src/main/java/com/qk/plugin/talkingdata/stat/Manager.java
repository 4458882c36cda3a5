/*
 * Called by the plugin manager to attach this module's four handlers to their SDK hooks: init,
 * login, pay and set-role. Each handler is a new instance, and they share state only through the
 * ParamsUtils statics.
 */
package com.qk.plugin.talkingdata.stat;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public class Manager implements IPluginInit {
    public static final String TAG = "plugin.talkingdata.stat";


    @Override
    public void registerPlugins(PluginManager pluginManager) {
        Log.d(Manager.TAG, "registerPlugins");
        pluginManager.registerPlugin(PluginNode.AFTER_INIT, new AfterInitPlugin());
        pluginManager.registerPlugin(PluginNode.AFTER_LOGIN, new AfterLoginPlugin());
        pluginManager.registerPlugin(PluginNode.AFTER_PAY, new AfterPayPlugin());
        pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
    }
}
