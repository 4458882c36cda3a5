/*
 * Receives the server's order response, reads payParams and orderNo from its JSON, and starts the
 * payment channel chosen by payType. Alipay SDK payments run on a new thread, and web and scan
 * payments go through PayManager activities. WeChat plugin payments use the given activity, and
 * one type is opened as a URI with ACTION_VIEW. A JSON parse error reports failure through
 * onFailed.
 */
package com.fenrotec.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.fenrotec.activity.AliWebPayActivity;
import com.fenrotec.net.RequestCallback;
import com.fenrotec.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayCallback extends RequestCallback {
    /**
     * Picks the channel in onSuccess, and a value matching no branch does nothing.
     */
    private final int payType;
    private final Activity activity;
    private PayManager payManager;

    public PayCallback(PayManager payManager, int payType, Activity activity) {
        this.payManager = payManager;
        this.payType = payType;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The response is expected to be a String; any other type throws ClassCastException, which
        // the JSONException handler below does not catch.
        String response = (String) obj;
        try {
            JSONObject json = new JSONObject(response);
            // Both payParams and orderNo are required; if either key is missing, JSONException
            // skips every branch and the payment fails.
            String payParams = json.getString("payParams");
            String orderNo = json.getString("orderNo");
            if (this.payType == 1) {
                new Thread(new AliPayRunnable(this.payManager, this.activity, payParams)).start();
                return;
            } else if (this.payType == 2) {
                // Uses PayManager's activity rather than this.activity, so that activity receives
                // the result under request code 21.
                Intent intent = new Intent(payManager.activity, AliWebPayActivity.class);
                intent.putExtra("url", payParams);
                payManager.activity.startActivityForResult(intent, 21);
                return;
            } else if (this.payType == 7) {
                // The plugin is initialised with the activity before each payment, and the same
                // activity is set to receive the result.
                WechatPayPlugin.getInstance().init(activity);
                WechatPayPlugin.getInstance().setCallResultActivity(activity).pay(payParams);
                return;
            } else if (this.payType == 88) {
                // Types 88, 130, 165, 166 and 167 all open the same web pay screen, and each
                // passes its own type through.
                this.payManager.startWeChatWebPay(payParams, 88);
                return;
            } else if (this.payType == 130) {
                this.payManager.startWeChatWebPay(payParams, 130);
                return;
            } else if (this.payType == 165) {
                this.payManager.startWeChatWebPay(payParams, 165);
                return;
            } else if (this.payType == 166) {
                this.payManager.startWeChatWebPay(payParams, 166);
                return;
            } else if (this.payType == 167) {
                this.payManager.startWeChatWebPay(payParams, 167);
                return;
            } else if (this.payType == 176) {
                // payParams is treated as a URI and handed to whatever app handles ACTION_VIEW,
                // with request code 77.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(payParams));
                    activity.startActivityForResult(intent, 77);
                    return;
                } catch (Exception e) {
                    // When no installed app handles the URI, a long toast is shown; any other
                    // exception is only printed.
                    if (e instanceof ActivityNotFoundException) {
                        Toast.makeText(activity, "请安装最新的微信客户端", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        e.printStackTrace();
                        return;
                    }
                }
            } else if (this.payType == 178) {
                // Types 178, 179 and 180 open the scan screen, which is the only path that also
                // needs orderNo.
                this.payManager.startScanPay(payParams, 178, orderNo);
                return;
            } else if (this.payType == 179) {
                this.payManager.startScanPay(payParams, 179, orderNo);
                return;
            } else if (this.payType == 180) {
                this.payManager.startScanPay(payParams, 180, orderNo);
                return;
            } else {
                // Unknown pay types return without calling onFailed, so the user sees nothing.
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Goes through onFailed so a parse error is shown to the user like any other failure.
            onFailed("支付失败");
        }
    }

    @Override
    public final void onFailed(String message) {
        SdkUtils.showMessage(this.activity, message);
    }
}
