/*
 * Login screen that first posts the package name to the server's init endpoint. DataManager keeps
 * the reply under "initData", and only after that succeeds is PhoneLoginFragment added as the
 * first page. On failure the server or network message is shown and no fragment appears.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.login.PhoneLoginFragment;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.FragmentNavigator;
import com.fenrotec.util.SdkUtils;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkUtils.getResId(this, "R.layout.qg_activity_login"));
        DataManager.getInstance().request(new HttpRequest() {
            @Override
            public void onSuccess(Object data) {
                FragmentNavigator.bindActivity(LoginActivity.this).addFragment(new PhoneLoginFragment());
            }

            @Override
            public void onError(String errorMessage) {
                SdkUtils.showMessage(LoginActivity.this, errorMessage);
            }
        }.setParams(new ParamsBuilder(this).build()).post().setUrl(ServerConfig.baseUrl + "/v1/system/init"), "initData");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run and back is left
        // to FragmentNavigator.
        FragmentNavigator.bindActivity(this).back(null);
    }
}
