/*
 * Looks up resource ids by a dotted name and shows short toasts.
 */
package com.fenrotec.util;

import android.content.Context;
import android.widget.Toast;

public final class SdkUtils {
    /** The id of a resource named as "R.type.name". */
    public static int getResId(Context context, String name) {
        // "R.id.qg_btn_ok" splits into parts[1] "id" as the type and parts[2] "qg_btn_ok" as the
        // name. A name with fewer than three parts throws, and an unknown one yields 0.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
