/*
 * Failure runnable PayTest expects for Alipay status 6002: network error.
 */
package com.fenrotec.pay;

final class PayNetworkErrorRunnable extends PayFailedRunnable {
    PayNetworkErrorRunnable(AliPayRunnable aliPayRunnable) {
        super(aliPayRunnable, "网络连接出错");
    }
}
