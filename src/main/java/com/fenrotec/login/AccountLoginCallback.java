/*
 * Handles the reply to an account-and-password login for AccountLoginFragment. It saves the
 * username with the returned password, or with the auth token when no password comes back. It then
 * opens identity verification, completes login, or shows an account info page, and shows errors as
 * a toast.
 */
package com.fenrotec.login;

import android.text.TextUtils;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.pay.FragmentNavigator;

/**
 * 普通账号登录
 **/
final class AccountLoginCallback extends HttpRequest {
    private AccountLoginFragment owner;

    AccountLoginCallback(AccountLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        QGUserInfo qgUserInfo = (QGUserInfo) data;
        try {
            String username = qgUserInfo.getUserdata().getUsername();
            String pwd = qgUserInfo.getUserdata().getUpwd();
            // When the reply holds no password, the auth token is stored in its place.
            if (TextUtils.isEmpty(pwd)) {
                pwd = qgUserInfo.getAuthtoken();
            }
            owner.saveAccount(username, pwd);
            if (AccountLoginFragment.needsRealNameAuth(qgUserInfo)) {
                IdentityVerificaFragment identityVerificaFragment = new IdentityVerificaFragment();
                identityVerificaFragment.setData(qgUserInfo.getAuthtoken());
                FragmentNavigator.bindActivity(owner.activity).addFragment(identityVerificaFragment);
            } else {
                // Reached only when no real-name check is needed. An empty value, or one over 30
                // characters (say 32), completes login at once; a 6-character password opens the
                // account info page instead.
                if (TextUtils.isEmpty(pwd) || pwd.length() > 30) {
                    owner.notifyResult(BaseFragment.Action.ON_LOGIN);
                } else {
                    FragmentNavigator.bindActivity(owner.activity).addFragment(new AccountInfoFragment());
                }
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
