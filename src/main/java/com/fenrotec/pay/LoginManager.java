/*
 * Lazily created shared instance holding the auto-login flag, on by default, and the callback
 * LoginTest sets to observe successful logins.
 */
package com.fenrotec.pay;

import com.fenrotec.callback.QGCallBack;

public final class LoginManager {
    private static LoginManager instance;
    public boolean autoLoginEnabled = true;
    public QGCallBack callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }
}
