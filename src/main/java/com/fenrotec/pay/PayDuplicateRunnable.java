/*
 * Failure runnable PayTest expects for Alipay status 5000: duplicate request.
 */
package com.fenrotec.pay;

final class PayDuplicateRunnable extends PayFailedRunnable {
    PayDuplicateRunnable(AliPayRunnable aliPayRunnable) {
        super(aliPayRunnable, "重复请求");
    }
}
