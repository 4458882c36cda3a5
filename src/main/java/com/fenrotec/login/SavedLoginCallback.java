/*
 * Handles the reply to AutoLoginFragment's login with saved data. Success stores the username and
 * auth token, then opens identity verification or reports ON_LOGIN. Errors, including any
 * exception on the success path, show a toast, set loginFailed and refresh the owner's view.
 */
package com.fenrotec.login;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.pay.FragmentNavigator;

/**
 * 登录回调
 */
final class SavedLoginCallback extends HttpRequest {

    /**
     * 所有者
     */
    private AutoLoginFragment owner;

    /**
     * @param owner 所有者
     */
    SavedLoginCallback(AutoLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        QGUserInfo qgUserInfo = (QGUserInfo) data;
        try {
            String username = qgUserInfo.getUserdata().getUsername();
            String token = qgUserInfo.getAuthtoken();
            this.owner.saveAccount(username, token);
            if (AutoLoginFragment.needsRealNameAuth(qgUserInfo)) {
                IdentityVerificaFragment identityVerificaFragment = new IdentityVerificaFragment();
                identityVerificaFragment.setData(qgUserInfo.getAuthtoken());
                FragmentNavigator.bindActivity(this.owner.activity).addFragment(identityVerificaFragment);
                return;
            }
            this.owner.notifyResult(BaseFragment.Action.ON_LOGIN);
        } catch (Exception e) {
            e.printStackTrace();
            // Routing the exception through onError gives the user the same failed state as a
            // server error.
            onError("登录失败");
        }
    }

    @Override
    public final void onError(String errorMessage) {
        this.owner.showToast(errorMessage);
        this.owner.loginFailed = true;
        // Runs after loginFailed is set, so the view shows the failure.
        this.owner.refreshView();
    }
}
