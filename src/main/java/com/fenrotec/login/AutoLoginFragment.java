/*
 * Logs in with the values stored in DataManager under accountFromFile and passwordFromFile.
 * Meanwhile it shows the account with a progress message and keeps the switch button hidden. The
 * reply is kept as "userInfo", and the switch button goes back through FragmentNavigator.
 */
package com.fenrotec.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.FragmentNavigator;

/**
 * 自动登录：用保存的账号登录，保存的密码长于 30 位时是令牌
 **/
public final class AutoLoginFragment extends BaseFragment {
    /**
     * Read only by refreshView, so refreshView must run after any change for the text and switch
     * button to follow.
     */
    boolean loginFailed;
    private String account;
    private TextView messageText;
    private Button switchButton;

    @Override
    protected final String getLayoutName() {
        return "R.layout.qg_fragment_message";
    }

    @Override
    protected final String getTitleName() {
        return "R.string.qg_auto_login";
    }

    @Override
    protected final void initViews(View view) {
        messageText = (TextView) findViewByName("R.id.qg_txt_message");
        switchButton = (Button) findViewByName("R.id.qg_btn_ok");
        switchButton.setText("切换账号");
        switchButton.setOnClickListener(this.clickListener);
        account = (String) DataManager.getInstance().getData("accountFromFile");
        // Both entries must be set before this page is shown, because a missing password makes
        // length() throw.
        String password = (String) DataManager.getInstance().getData("passwordFromFile");
        refreshView();
        ParamsBuilder params = new ParamsBuilder(activity);
        // For example, a 32-character value is sent as token to loginByToken, while a value of 12
        // or exactly 30 characters is sent as username and password to login.
        HttpRequest request = password.length() > 30
                ? new SavedLoginCallback(this).setParams(params.add("token", password).build())
                        .setUrl(ServerConfig.baseUrl + "/v1/user/loginByToken")
                : new CredentialLoginCallback(this, account, password)
                        .setParams(params.add("username", account).add("password", password).build())
                        .setUrl(ServerConfig.baseUrl + "/v1/user/login");
        DataManager.getInstance().request(request.post(), "userInfo");
    }

    void refreshView() {
        messageText.setText((loginFailed ? "自动登录失败：" : "正在登录：") + account);
        switchButton.setVisibility(loginFailed ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(int viewId) {
        FragmentNavigator.bindActivity(activity).back(null);
    }
}
