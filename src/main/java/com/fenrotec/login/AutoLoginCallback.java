/*
 * Handles a successful login reply for AccountLoginFragment by saving the owner's phone and code,
 * then either opening identity verification with the auth token or reporting ON_LOGIN; an error
 * only shows its text as a toast.
 */
package com.fenrotec.login;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.pay.FragmentNavigator;

/**
 * 登录回调
 **/
final class AutoLoginCallback extends HttpRequest {
    private AccountLoginFragment owner;

    AutoLoginCallback(AccountLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        QGUserInfo qgUserInfo = (QGUserInfo) data;
        try {
            // Reads the owner's phone and code when the reply arrives, so these fields must still
            // hold the submitted values by then.
            owner.saveAccount(owner.phone, owner.code);
            if (AccountLoginFragment.needsRealNameAuth(qgUserInfo)) {
                IdentityVerificaFragment identityVerificaFragment = new IdentityVerificaFragment();
                identityVerificaFragment.setData(qgUserInfo.getAuthtoken());
                FragmentNavigator.bindActivity(owner.activity).addFragment(identityVerificaFragment);
            } else {
                owner.notifyResult(BaseFragment.Action.ON_LOGIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String errorMessage) {
        owner.showToast(errorMessage);
    }
}
