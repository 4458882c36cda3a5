/*
 * Result listener with two outcomes: onSuccess carries no data, and onFailed carries a message.
 */
package com.fenrotec.callback;

public interface QGCallBack {
    void onSuccess();

    void onFailed(String message);
}
