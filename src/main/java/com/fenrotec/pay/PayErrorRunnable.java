/*
 * Failure runnable PayTest expects for Alipay status 1: payment error.
 */
package com.fenrotec.pay;

final class PayErrorRunnable extends PayFailedRunnable {
    PayErrorRunnable(AliPayRunnable aliPayRunnable) {
        super(aliPayRunnable, "支付出错");
    }
}
