/*
 * Holds the state shared by the payment flow in one lazily created instance: the activity that
 * starts pay screens, the result callback, and the order and role info. The start methods launch
 * the WeChat web pay screen or the scan pay screen on that activity. The activity must be set
 * before either start method is called.
 */
package com.fenrotec.pay;

import android.app.Activity;
import android.content.Intent;

import com.fenrotec.activity.ScanPayActivity;
import com.fenrotec.activity.WeChatWebPayActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;

public final class PayManager {
    public static PayManager instance;
    public Activity activity;
    public QGCallBack callback = null;
    public QGOrderInfo orderInfo = null;
    public QGRoleInfo roleInfo = null;

    /**
     * Creates the instance on first call, without any locking.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public final void startWeChatWebPay(String url, int payType) {
        Intent intent = new Intent(activity, WeChatWebPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("payType", payType);
        // Request code 22 lets the activity tell web pay results apart from Alipay web (21) and
        // scan (23).
        activity.startActivityForResult(intent, 22);
    }

    public final void startScanPay(String codeUrl, int payType, String orderNo) {
        Intent intent = new Intent(activity, ScanPayActivity.class);
        intent.putExtra("codeUrl", codeUrl);
        // Needs orderInfo to be set first, since its amount is read here.
        intent.putExtra("amount", orderInfo.getAmount());
        intent.putExtra("payType", String.valueOf(payType));
        intent.putExtra("orderNo", orderNo);
        activity.startActivityForResult(intent, 23);
    }
}
