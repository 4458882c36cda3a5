/*
 * Account login page. The WeChat button starts LoginHandler with a LoginCallback. The other
 * buttons send the typed account and password: login posts to the login endpoint with
 * AccountLoginCallback, and register posts to the register endpoint with AutoLoginCallback. Both
 * keep the reply under "userInfo".
 */
package com.fenrotec.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.LoginHandler;
import com.fenrotec.util.SdkUtils;
import com.fenrotec.view.QGEditText;

public final class AccountLoginFragment extends BaseFragment {
    /**
     * Package-visible copies of the typed account (phone) and password (code), refreshed on each
     * click other than WeChat.
     */
    String phone;
    String code;
    private QGEditText accountInput;
    private QGEditText passwordInput;
    private Button loginButton;

    @Override
    protected final String getLayoutName() {
        return "R.layout.qg_fragment_account_login";
    }

    @Override
    protected final String getTitleName() {
        return "R.string.qg_account_login";
    }

    @Override
    protected final void initViews(View view) {
        accountInput = (QGEditText) findViewByName("R.id.qg_ed_account");
        passwordInput = (QGEditText) findViewByName("R.id.qg_ed_password");
        loginButton = (Button) findViewByName("R.id.qg_btn_login");
        loginButton.setOnClickListener(this.clickListener);
        findViewByName("R.id.qg_btn_register").setOnClickListener(this.clickListener);
        findViewByName("R.id.qg_btn_wechat").setOnClickListener(this.clickListener);
    }

    @Override
    public final void onClick(int viewId) {
        // WeChat is checked first, by resource id, so it needs no typed account or password.
        if (viewId == SdkUtils.getResId(activity, "R.id.qg_btn_wechat")) {
            LoginHandler.login(activity, new LoginCallback(this));
            return;
        }
        this.phone = accountInput.getText().toString();
        this.code = passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            showToast("R.string.toast_text_input_account");
            return;
        }
        // Only three views get clickListener, so a click that is neither WeChat nor login comes
        // from the register button.
        boolean login = viewId == loginButton.getId();
        DataManager.getInstance().request((login ? new AccountLoginCallback(this) : new AutoLoginCallback(this))
                .setParams(new ParamsBuilder(activity).add("username", phone).add("password", code).build()).post()
                .setUrl(ServerConfig.baseUrl + (login ? "/v1/user/login" : "/v1/user/register")), "userInfo");
    }
}
