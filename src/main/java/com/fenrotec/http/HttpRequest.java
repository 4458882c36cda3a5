/*
 * Describes a request and carries its result hooks. The fluent setters fill url, params and post,
 * which DataManager reads when it sends the request, and DataManager then calls exactly one of
 * onSuccess or onError on the UI thread.
 */
package com.fenrotec.http;

public abstract class HttpRequest<T> {
    public String url;
    public String params = "";
    public boolean post;

    public HttpRequest<T> setParams(String params) {
        this.params = params;
        return this;
    }

    public HttpRequest<T> post() {
        this.post = true;
        return this;
    }

    public HttpRequest<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public abstract void onSuccess(Object data);

    public abstract void onError(String errorMessage);
}
