package com.fenrotec.entity;

import org.json.JSONObject;

/** The user that the SDK server logged in; getUserdata() holds its username and upwd. */
public final class QGUserInfo {
    private final JSONObject json;

    public QGUserInfo(JSONObject json) {
        this.json = json;
    }

    /**
     * On a present object, missing fields give an empty string or false instead of throwing.
     */
    public String getAuthtoken() {
        return json.optString("authtoken");
    }

    public boolean isNeedRealName() {
        return json.optBoolean("needRealName");
    }

    /**
     * Wraps the nested "userdata" object, whose username and upwd are shown after registration.
     */
    public QGUserInfo getUserdata() {
        return new QGUserInfo(json.optJSONObject("userdata"));
    }

    public String getUsername() {
        return json.optString("username");
    }

    public String getUpwd() {
        return json.optString("upwd");
    }
}
