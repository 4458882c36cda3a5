package com.fenrotec;

/**
 * SDK settings that the game may change before the login starts.
 */
public final class QGConfig {
    public static boolean autoOpenAgreement = false;

    public static boolean isAutoOpenAgreement() {
        return autoOpenAgreement;
    }
}
