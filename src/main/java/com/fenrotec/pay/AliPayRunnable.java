/*
 * Runs one Alipay payment on a worker thread and turns the returned resultStatus into a result
 * runnable posted to the UI thread. PayCallback starts it on a new Thread for payType 1. On the
 * 9000 branch, PaySuccessRunnable calls the PayManager callback and finishes the activity itself.
 * Every other branch posts its runnable and then finishes PayManager's activity straight away from
 * this worker thread.
 */
package com.fenrotec.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AliPayRunnable implements Runnable {

    /**
     * Package-visible so the posted result runnables can reach payManager.activity through this
     * object, as PaySuccessRunnable does.
     */
    final PayManager payManager;
    private final Activity activity;
    private final String orderInfo;

    AliPayRunnable(PayManager payManager, Activity activity, String orderInfo) {
        this.payManager = payManager;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        // Empty by default, so a map without a resultStatus key ends in the final else branch and
        // posts PayErrorRunnable.
        String resultStatus = "";
        // payV2 blocks until the Alipay flow ends, which is why this runs on its own thread rather
        // than the UI thread.
        Map<String, String> pay = new PayTask(this.activity).payV2(this.orderInfo, true);
        // Only resultStatus is used; the other keys are ignored.
        for (String key : pay.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = pay.get(key);
                Log.e("resultStatus", "resultStatus" + resultStatus);
            }
        }
        // Only this branch leaves the activity open here, because PaySuccessRunnable finishes it
        // after notifying the callback.
        if (TextUtils.equals(resultStatus, "9000")) {
            this.activity.runOnUiThread(new PaySuccessRunnable(this));
        } else if (TextUtils.equals(resultStatus, "6001")) {
            this.activity.runOnUiThread(new PayCancelledRunnable(this));
            this.payManager.activity.finish();
        } else if (TextUtils.equals(resultStatus, "6002")) {
            this.activity.runOnUiThread(new PayNetworkErrorRunnable(this));
            this.payManager.activity.finish();
        } else if (TextUtils.equals(resultStatus, "6004")) {
            this.activity.runOnUiThread(new PayResultUnknownRunnable(this));
            this.payManager.activity.finish();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            this.activity.runOnUiThread(new PayProcessingRunnable(this));
            this.payManager.activity.finish();
        } else if (TextUtils.equals(resultStatus, "4000")) {
            this.activity.runOnUiThread(new PayFailedRunnable(this));
            this.payManager.activity.finish();
        } else if (TextUtils.equals(resultStatus, "5000")) {
            this.activity.runOnUiThread(new PayDuplicateRunnable(this));
            this.payManager.activity.finish();
        } else {
            // Any status not matched above, including the empty default, lands here.
            this.activity.runOnUiThread(new PayErrorRunnable(this));
            this.payManager.activity.finish();
        }
    }
}
