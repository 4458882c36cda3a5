package com.fenrotec.pay;

/**
 * Tells the game that the Alipay payment did not succeed; AliPayRunnable finishes the pay screen.
 */
class PayFailedRunnable implements Runnable {
    private final String message;

    PayFailedRunnable(AliPayRunnable aliPayRunnable) {
        this(aliPayRunnable, "支付失败");
    }

    /**
     * aliPayRunnable is not kept; only the message reaches the game.
     */
    PayFailedRunnable(AliPayRunnable aliPayRunnable, String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // PayManager's callback must be set before this runs, or this throws NullPointerException.
        PayManager.getInstance().callback.onFailed(message);
    }
}
