/*
 * Holds configuration and the current user ID as static fields shared by all handlers, loaded once
 * when the class is first used.
 */
package com.qk.plugin.talkingdata.stat;

import com.quicksdk.Extend;

/**
 * 存储参数
 */
public class ParamsUtils {
    public static String sAppId;
    public static String sChannelId;
    public static String sUserId;

    public static boolean isCallInitOnLogin;
    public static boolean isCallRegisterOnLevel2;

    static {
        sAppId = Extend.getInstance().getExtrasConfig("plugin_qk_talkingdata_app_id");
        sChannelId = String.valueOf(Extend.getInstance().getChannelType());

        sUserId = "";

        // Each flag is true only when its extras value reads "true" in any letter case; any other
        // text leaves it false.
        isCallInitOnLogin = Extend.getInstance().getExtrasConfig("is_call_init_on_login").equalsIgnoreCase("true");
        isCallRegisterOnLevel2 = Extend.getInstance().getExtrasConfig("is_call_register_on_level_2").equalsIgnoreCase("true");
    }

}
