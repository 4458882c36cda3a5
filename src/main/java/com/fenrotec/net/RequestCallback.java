/*
 * HttpRequest whose onError passes the message straight on to the subclass's onFailed.
 */
package com.fenrotec.net;

import com.fenrotec.http.HttpRequest;

public abstract class RequestCallback extends HttpRequest<String> {
    @Override
    public void onError(String errorMessage) {
        onFailed(errorMessage);
    }

    public abstract void onFailed(String str);
}
