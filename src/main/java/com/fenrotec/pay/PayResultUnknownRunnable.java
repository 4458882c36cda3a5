/*
 * Failure runnable for status 6004: result unknown, asking the user to query the order.
 */
package com.fenrotec.pay;

final class PayResultUnknownRunnable extends PayFailedRunnable {
    PayResultUnknownRunnable(AliPayRunnable aliPayRunnable) {
        super(aliPayRunnable, "支付结果未知，请查询订单");
    }
}
