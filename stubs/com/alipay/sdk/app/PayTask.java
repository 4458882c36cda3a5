// Billing stand-in for Alipay's PayTask (not served): pays nothing and answers unpaid (resultStatus 6001)
// unless a test's own call set another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String status = "6001";

    public PayTask(Activity activity) {
    }

    public static void setStatusForTest(String resultStatus) {
        status = resultStatus;
    }

    /**
     * Ignores the order, unlike Alipay's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "");
        return result;
    }
}
