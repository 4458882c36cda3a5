/*
 * Shows a phone-number and verification-code login screen and routes its buttons to code sending,
 * login, the agreement, password recovery, registration and account login. The layout depends on
 * the main login type in the cached initData. Under type "1" the register row and the more-login
 * button are hidden. Under type "2" the newest saved account is read, its password decrypted, both
 * are stored in DataManager, and auto login may open. Login posts phone and code, and
 * PhoneLoginCallback reads the phone field back when the reply arrives.
 */
package com.fenrotec.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrotec.QGConfig;
import com.fenrotec.config.ServerConfig;
import com.fenrotec.entity.InitData;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.AgreementFragment;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.FragmentNavigator;
import com.fenrotec.pay.LoginManager;
import com.fenrotec.util.CryptoUtils;
import com.fenrotec.view.QGEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登录
 **/
public final class PhoneLoginFragment extends BaseFragment {
    /**
     * Package-visible so PhoneLoginCallback can save it; it is set from the input on each
     * send-code or login click.
     */
    String phone;
    private String code;
    private RelativeLayout registerLayout;
    private ImageView gapImage;
    private QGEditText phoneInput;
    private QGEditText codeInput;
    private Button sendCodeButton;
    private Button loginButton;
    private TextView agreementText;
    private TextView registerText;
    private Button moreLoginTypeButton;
    /**
     * Account names matching savedAccounts index for index.
     */
    private String[] savedAccountNames;
    /**
     * Filled by loadSavedAccounts so that index 0 is the most recently saved account.
     */
    private JSONObject[] savedAccounts;
    private TextView findPasswordText;

    @Override
    protected final String getLayoutName() {
        return "R.layout.qg_fragment_phone_login";
    }

    @Override
    protected final void initViews(View view) {
        phoneInput = (QGEditText) findViewByName("R.id.qg_ed_phone"); // 手机号
        codeInput = (QGEditText) findViewByName("R.id.qg_ed_identifying_code"); // 验证码
        sendCodeButton = (Button) findViewByName("R.id.qg_btn_get_identifying_code"); // 获取验证码
        loginButton = (Button) findViewByName("R.id.qg_btn_login"); // 登录
        agreementText = (TextView) findViewByName("R.id.qg_tv_user_agreement"); // 用户协议
        agreementText.setOnClickListener(this.clickListener);
        sendCodeButton.setOnClickListener(this.clickListener);
        loginButton.setOnClickListener(this.clickListener);
        registerLayout = (RelativeLayout) findViewByName("R.id.layout_registAndFindpassword");
        gapImage = (ImageView) findViewByName("R.id.gap_38");
        registerText = (TextView) findViewByName("R.id.qg_txt_register_now"); // 立即注册
        registerText.setOnClickListener(this.clickListener);
        findPasswordText = (TextView) findViewByName("R.id.qg_txt_find_password"); //  查找密码
        findPasswordText.setOnClickListener(this.clickListener);
        moreLoginTypeButton = (Button) findViewByName("R.id.qg_btn_more_logintype"); // 更多登录方式

        moreLoginTypeButton.setOnClickListener(this.clickListener);
        // Under main login type "1", the register/find-password row and the more-login-type button
        // are hidden and a spacer image is shown instead.
        if (((InitData) DataManager.getInstance().getData("initData"))
                .getProductconfig()
                .getMainLoginType()
                .equals("1")) {
            registerLayout.setVisibility(View.GONE);
            gapImage.setVisibility(View.VISIBLE);
            moreLoginTypeButton.setVisibility(View.GONE);
        }
        // With auto-open on, the click listener is driven directly, so the agreement page opens as
        // soon as the views are ready.
        if (QGConfig.isAutoOpenAgreement())
            agreementText.performClick();


        // Under main login type "2", the fragment tries to resume the most recently saved account.
        if (((InitData) DataManager.getInstance().getData("initData"))
                .getProductconfig()
                .getMainLoginType()
                .equals("2")) {
            try {
                loadSavedAccounts();
                // With no saved accounts this indexing throws, and the catch below ends the step
                // without storing data or navigating.
                JSONObject jsonObject = this.savedAccounts[0];
                String account = jsonObject.getString("account");
                String password = CryptoUtils.decrypt(jsonObject.getString("password"), "YOUR_16_BYTE_KEY");
                // Account and password are put into DataManager before the check below, so they
                // are stored even when auto login does not start.
                DataManager.getInstance().putData("accountFromFile", account);
                DataManager.getInstance().putData("passwordFromFile", password);
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && LoginManager.getInstance().autoLoginEnabled) {
                    FragmentNavigator.bindActivity(activity).addFragment(new AutoLoginFragment());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final String getTitleName() {
        return "R.string.qg_phonelogin_phone_login";
    }

    /**
     * With stored entries A, B, C, the loop fills slots 0, 1, 2 with C, B, A.
     */
    private void loadSavedAccounts() {
        // 倒序读取已保存的账号，最近保存的排在最前
        JSONArray savedAccountsJsonArray = getSavedAccounts();
        int count = 0;
        this.savedAccountNames = new String[savedAccountsJsonArray.length()];
        this.savedAccounts = new JSONObject[savedAccountsJsonArray.length()];
        for (int i = savedAccountsJsonArray.length() - 1; i >= 0; --i) {
            try {
                JSONObject jsonObject = savedAccountsJsonArray.getJSONObject(i);
                this.savedAccounts[count] = jsonObject;
                this.savedAccountNames[count] = jsonObject.getString("account");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Advancing outside the try keeps slots aligned with positions, so an unreadable entry
            // leaves nulls rather than shifting later entries.
            ++count;
        }
    }
    @Override
    public final void onClick(int viewId) {
        if (viewId == sendCodeButton.getId()) {
            this.phone = phoneInput.getText().toString();
            // Unlike login, the phone is passed on here without an emptiness check.
            sendVerifyCode(sendCodeButton, phone, 1);
        }
        if (viewId == loginButton.getId()) {
            this.phone = phoneInput.getText().toString();
            this.code = codeInput.getText().toString();
            // The phone is checked before the code, so when both are empty only the phone toast
            // shows.
            if (TextUtils.isEmpty(phone)) {
                showToast("R.string.toast_text_input_phonenumb");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showToast("R.string.toast_text_input_verificationcode");
                return;
            }
            String url = ServerConfig.baseUrl + "/v1/user/loginByPhone";
            // The callback is bound to this fragment, and the built request is handed to
            // DataManager under the key "userInfo".
            HttpRequest<QGUserInfo> request = new PhoneLoginCallback(this)
                    .setParams(new ParamsBuilder(activity).add("phone", phone).add("code", code).build())
                    .post()
                    .setUrl(url);
            DataManager.getInstance().request(request, "userInfo");
        }
        if (viewId == agreementText.getId()) {
            AgreementFragment agreementFragment = new AgreementFragment();
            agreementFragment.setData(this);
            FragmentNavigator.bindActivity(activity).addFragment(agreementFragment);
        }

        if (viewId == findPasswordText.getId()) { //  查找密码页面
            FragmentNavigator.bindActivity(activity).addFragment(new FindPasswordFragment());
        }
        if (viewId == registerText.getId()) {// 立即注册
            FragmentNavigator.bindActivity(activity).addFragment(new RegisterFragment());
        }
        // This button is hidden under main login type "1", so this route to AccountLoginFragment
        // is open only in other modes.
        if (viewId == moreLoginTypeButton.getId()) {
            FragmentNavigator.bindActivity(activity).addFragment(new AccountLoginFragment());
        }
    }
}
