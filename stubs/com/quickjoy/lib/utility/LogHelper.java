// Small working replacement of the maker's log helper: writes to android.util.Log.
package com.quickjoy.lib.utility;

import android.util.Log;

public class LogHelper {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }
}
