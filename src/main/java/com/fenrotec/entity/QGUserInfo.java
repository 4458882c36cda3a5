package com.fenrotec.entity;

import org.json.JSONObject;

/**
 * The user that the SDK server logged in.
 */
public final class QGUserInfo {
    private final String authtoken;
    private final boolean needRealName;
    private final UserData userdata;

    public QGUserInfo(JSONObject json) {
        this.authtoken = json.optString("authtoken");
        this.needRealName = json.optBoolean("needRealName");
        JSONObject data = json.optJSONObject("userdata");
        this.userdata = new UserData(data.optString("username"), data.optString("upwd"));
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public boolean isNeedRealName() {
        return needRealName;
    }

    public UserData getUserdata() {
        return userdata;
    }

    public static final class UserData {
        private final String username;
        private final String upwd;

        UserData(String username, String upwd) {
            this.username = username;
            this.upwd = upwd;
        }

        public String getUsername() {
            return username;
        }

        public String getUpwd() {
            return upwd;
        }
    }
}
