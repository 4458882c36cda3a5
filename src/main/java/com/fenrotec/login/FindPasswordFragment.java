/*
 * Reuses RegisterFragment's phone and code form with the password field shown. It overrides submit
 * to post the phone, code and new password to resetPassword. On success it shows a toast and goes
 * back, and DataManager keeps nothing for the reply.
 */
package com.fenrotec.login;

import android.view.View;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.FragmentNavigator;

public final class FindPasswordFragment extends RegisterFragment {

    @Override
    protected final String getTitleName() {
        return "R.string.qg_find_password";
    }

    @Override
    protected final void initViews(View view) {
        super.initViews(view);
        // Must come after super.initViews, which is where passwordInput is bound.
        passwordInput.setVisibility(View.VISIBLE);
    }

    @Override
    final void submit(ParamsBuilder params) {
        DataManager.getInstance().request(new HttpRequest() {
            @Override
            public void onSuccess(Object data) {
                showToast("R.string.qg_password_reset");
                FragmentNavigator.bindActivity(activity).back(null);
            }

            @Override
            public void onError(String errorMessage) {
                showToast(errorMessage);
            }
        }.setParams(params.add("password", passwordInput.getText().toString()).build()).post()
                .setUrl(ServerConfig.baseUrl + "/v1/user/resetPassword"), null);
    }
}
