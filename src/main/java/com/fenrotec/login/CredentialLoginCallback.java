/*
 * Handles the reply to a login for AutoLoginFragment made with a username and password captured at
 * construction. Success saves that pair and either opens identity verification or reports
 * ON_LOGIN. An error shows a toast, sets the owner's loginFailed flag and refreshes its view.
 */
package com.fenrotec.login;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.pay.FragmentNavigator;

/**
 * 登录回调
 */
final class CredentialLoginCallback extends HttpRequest {

    /**
     * 用户名
     */
    private final String username;

    /**
     * 所有者
     */
    private AutoLoginFragment owner;

    /**
     * 密码
     */
    private final String password;

    /**
     * @param owner 所有者
     * @param user 用户名
     * @param pass 密码
     */
    CredentialLoginCallback(AutoLoginFragment owner, String user, String pass) {
        this.owner = owner;
        this.username = user;
        this.password = pass;
    }

    @Override
    public final void onSuccess(Object data) {
        QGUserInfo qgUserInfo = (QGUserInfo) data;
        try {
            // Saves the pair given to the constructor, not the owner's current fields, so the
            // stored pair is the one that was sent.
            this.owner.saveAccount(this.username, this.password);
            if (AutoLoginFragment.needsRealNameAuth(qgUserInfo)) {
                IdentityVerificaFragment identityVerificaFragment = new IdentityVerificaFragment();
                identityVerificaFragment.setData(qgUserInfo.getAuthtoken());
                FragmentNavigator.bindActivity(this.owner.activity).addFragment(identityVerificaFragment);
                return;
            }
            this.owner.notifyResult(BaseFragment.Action.ON_LOGIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String errorMessage) {
        this.owner.showToast(errorMessage);
        // The flag is set before refreshView so the refresh sees the failed state.
        this.owner.loginFailed = true;
        this.owner.refreshView();
    }
}
