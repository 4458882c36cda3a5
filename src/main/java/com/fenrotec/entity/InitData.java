package com.fenrotec.entity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK server's init data.
 */
public final class InitData {
    private final JSONObject json;

    public InitData(JSONObject json) {
        this.json = json;
    }

    public ProductConfig getProductconfig() {
        return new ProductConfig(json.optJSONObject("productconfig"));
    }

    /** The pay types offered, each {id, name}. */
    public JSONArray getPaytypes() {
        return json.optJSONArray("paytypes");
    }

    public static final class ProductConfig {
        private final String mainLoginType;

        ProductConfig(JSONObject json) {
            this.mainLoginType = json.optString("mainLoginType");
        }

        public String getMainLoginType() {
            return mainLoginType;
        }
    }
}
