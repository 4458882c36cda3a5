/*
 * Phone form. The send-code button requests a type 2 code for the typed phone. The submit button
 * checks the phone, then the code, and then passes both to submit. The base submit posts them to
 * registerByPhone with CodeLoginCallback and keeps the reply as "userInfo"; subclasses replace
 * submit to change only the endpoint and body.
 */
package com.fenrotec.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.view.QGEditText;

/**
 * 手机号注册；FindPasswordFragment 用同一页面重设密码
 **/
public class RegisterFragment extends BaseFragment {
    String phone;
    String code;
    QGEditText phoneInput;
    QGEditText codeInput;
    /**
     * Bound here but read only by FindPasswordFragment; this class never reads it.
     */
    QGEditText passwordInput;
    private Button sendCodeButton;

    @Override
    protected String getLayoutName() {
        return "R.layout.qg_fragment_phone_code";
    }

    @Override
    protected String getTitleName() {
        return "R.string.qg_register";
    }

    @Override
    protected void initViews(View view) {
        phoneInput = (QGEditText) findViewByName("R.id.qg_ed_phone");
        codeInput = (QGEditText) findViewByName("R.id.qg_ed_identifying_code");
        passwordInput = (QGEditText) findViewByName("R.id.qg_ed_password");
        sendCodeButton = (Button) findViewByName("R.id.qg_btn_get_identifying_code");
        sendCodeButton.setOnClickListener(this.clickListener);
        findViewByName("R.id.qg_btn_submit").setOnClickListener(this.clickListener);
    }

    /**
     * Because onClick is final, subclasses run these same checks and can change only submit.
     */
    @Override
    public final void onClick(int viewId) {
        this.phone = phoneInput.getText().toString();
        this.code = codeInput.getText().toString();
        // The send-code branch skips the code check; sendVerifyCode checks the phone itself.
        if (viewId == sendCodeButton.getId()) {
            sendVerifyCode(sendCodeButton, phone, 2);
        } else if (TextUtils.isEmpty(phone)) {
            showToast("R.string.toast_text_input_phonenumb");
        } else if (TextUtils.isEmpty(code)) {
            showToast("R.string.toast_text_input_verificationcode");
        } else {
            submit(new ParamsBuilder(activity).add("phone", phone).add("code", code));
        }
    }

    void submit(ParamsBuilder params) {
        DataManager.getInstance().request(new CodeLoginCallback(this).setParams(params.build()).post()
                .setUrl(ServerConfig.baseUrl + "/v1/user/registerByPhone"), "userInfo");
    }
}
