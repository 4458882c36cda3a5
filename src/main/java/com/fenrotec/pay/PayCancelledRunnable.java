/*
 * Failure runnable PayTest expects for Alipay status 6001: payment cancelled.
 */
package com.fenrotec.pay;

final class PayCancelledRunnable extends PayFailedRunnable {
    PayCancelledRunnable(AliPayRunnable aliPayRunnable) {
        super(aliPayRunnable, "支付已取消");
    }
}
