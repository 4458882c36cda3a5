/*
 * Failure runnable PayTest expects for status 8000: still processing, reported through onFailed.
 */
package com.fenrotec.pay;

final class PayProcessingRunnable extends PayFailedRunnable {
    PayProcessingRunnable(AliPayRunnable aliPayRunnable) {
        super(aliPayRunnable, "正在处理中");
    }
}
