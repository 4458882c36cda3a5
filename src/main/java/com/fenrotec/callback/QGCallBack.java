package com.fenrotec.callback;

/**
 * The game's callback for a login or a payment.
 */
public interface QGCallBack {
    void onSuccess();

    void onFailed(String message);
}
