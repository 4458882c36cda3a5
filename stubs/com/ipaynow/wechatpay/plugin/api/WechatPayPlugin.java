// Billing stand-in for the WeChat pay plug-in: pays nothing, only logs the order it was given as unpaid.
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class WechatPayPlugin {
    private static final WechatPayPlugin instance = new WechatPayPlugin();

    public static WechatPayPlugin getInstance() {
        return instance;
    }

    public WechatPayPlugin init(Context context) {
        return this;
    }

    public WechatPayPlugin setCallResultActivity(Activity activity) {
        return this;
    }

    public void pay(String payParams) {
        Log.i("WechatPayPlugin", "unpaid: " + payParams);
    }
}
