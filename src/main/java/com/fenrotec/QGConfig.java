/*
 * Holds a mutable static switch, autoOpenAgreement, false until set and read through
 * isAutoOpenAgreement.
 */
package com.fenrotec;

public final class QGConfig {
    public static boolean autoOpenAgreement = false;

    public static boolean isAutoOpenAgreement() {
        return autoOpenAgreement;
    }
}
