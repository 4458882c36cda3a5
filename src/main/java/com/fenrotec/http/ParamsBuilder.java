/*
 * Builds a form-encoded string that always starts with packageName. Pairs are joined with &, and
 * only values go through Uri.encode, so add("phone", "1 2") appends &phone=1%202.
 */
package com.fenrotec.http;

import android.content.Context;
import android.net.Uri;

public final class ParamsBuilder {
    private final StringBuilder params = new StringBuilder();

    public ParamsBuilder(Context context) {
        add("packageName", context.getPackageName());
    }

    public ParamsBuilder add(String key, String value) {
        params.append(params.length() == 0 ? "" : "&").append(key).append('=').append(Uri.encode(value));
        return this;
    }

    public String build() {
        return params.toString();
    }
}
