/*
 * Reports a successful Alipay payment on the UI thread through the shared callback and then closes
 * the pay activity.
 */
package com.fenrotec.pay;

final class PaySuccessRunnable implements Runnable {
    private AliPayRunnable payRunnable;

    PaySuccessRunnable(AliPayRunnable aliPayRunnable) {
        this.payRunnable = aliPayRunnable;
    }

    @Override
    public final void run() {
        // Expects PayManager's callback to have been set before payment started.
        PayManager.getInstance().callback.onSuccess();
        this.payRunnable.payManager.activity.finish();
    }
}
