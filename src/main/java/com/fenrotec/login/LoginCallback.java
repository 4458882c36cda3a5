/*
 * Receives a typed login result from LoginHandler for AccountLoginFragment and saves the username
 * with the auth token. It then opens identity verification or reports ON_LOGIN; an error message
 * becomes a toast.
 */
package com.fenrotec.login;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.pay.FragmentNavigator;
import com.fenrotec.pay.LoginHandler;

/**
 * 登录回调
 **/
final class LoginCallback implements LoginHandler.Callback {
    private AccountLoginFragment owner;

    LoginCallback(AccountLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(QGUserInfo qgUserInfo) {
        try {

            String username = qgUserInfo.getUserdata().getUsername();
            String token = qgUserInfo.getAuthtoken();
            // Here the token is what gets stored with the username, even if the reply also carries
            // a password.
            owner.saveAccount(username, token);

            if (AccountLoginFragment.needsRealNameAuth(qgUserInfo)) {
                IdentityVerificaFragment identityVerificaFragment = new IdentityVerificaFragment();
                identityVerificaFragment.setData(qgUserInfo.getAuthtoken());
                FragmentNavigator.bindActivity(owner.activity).addFragment(identityVerificaFragment);
            } else {
                owner.notifyResult(BaseFragment.Action.ON_LOGIN);
            }
        } catch (Exception e) {
            // A missing userdata or any other failure is only printed, so neither a toast nor
            // ON_LOGIN follows.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String errorMessage) {
        owner.showToast(errorMessage);
    }
}
