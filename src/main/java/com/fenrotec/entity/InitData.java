/*
 * Read-only view of the init reply's data object. Each getter uses the opt methods, so a missing
 * key gives an empty string, a null array, or a wrapper over null.
 */
package com.fenrotec.entity;

import org.json.JSONArray;
import org.json.JSONObject;

/** The SDK server's init data; getProductconfig() holds mainLoginType. */
public final class InitData {
    private final JSONObject json;

    public InitData(JSONObject json) {
        this.json = json;
    }

    public InitData getProductconfig() {
        return new InitData(json.optJSONObject("productconfig"));
    }

    public String getMainLoginType() {
        return json.optString("mainLoginType");
    }

    public JSONArray getPaytypes() {
        return json.optJSONArray("paytypes");
    }
}
