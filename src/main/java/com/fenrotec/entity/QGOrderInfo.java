/*
 * Immutable order data sent with a pay request; amount stays a string, is read through getAmount
 * and is sent unchanged.
 */
package com.fenrotec.entity;

public final class QGOrderInfo {
    public final String orderNo;
    public final String goodsName;
    private final String amount;

    public QGOrderInfo(String orderNo, String goodsName, String amount) {
        this.orderNo = orderNo;
        this.goodsName = goodsName;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
}
