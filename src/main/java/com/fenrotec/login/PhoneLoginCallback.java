/*
 * Handles the reply to PhoneLoginFragment's phone-and-code login. It saves the phone with the auth
 * token, then opens identity verification or reports ON_LOGIN; errors are shown as a toast.
 */
package com.fenrotec.login;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.pay.FragmentNavigator;

/**
 * 手机号登录
 **/
final class PhoneLoginCallback extends HttpRequest {
    private PhoneLoginFragment owner;

    PhoneLoginCallback(PhoneLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        QGUserInfo qgUserInfo = (QGUserInfo) data;
        // There is no try block here, so an exception on this path reaches whatever invoked
        // onSuccess.
        owner.saveAccount(owner.phone, qgUserInfo.getAuthtoken());

        if (PhoneLoginFragment.needsRealNameAuth(qgUserInfo)) {
            IdentityVerificaFragment identityVerificaFragment = new IdentityVerificaFragment();
            identityVerificaFragment.setData(qgUserInfo.getAuthtoken());
            FragmentNavigator.bindActivity(owner.activity).addFragment(identityVerificaFragment);
        } else {
            owner.notifyResult(BaseFragment.Action.ON_LOGIN);
        }
    }

    @Override
    public final void onError(String errorMessage) {
        owner.showToast(errorMessage);
    }
}
