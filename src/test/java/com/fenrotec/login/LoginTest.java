/*
 * Drives the login screens end to end under Robolectric against a test server whose base URL setUp
 * writes into ServerConfig. Helpers act on the top fragment of FragmentNavigator's stack for the
 * current activity and find views by resource-id names through SdkUtils.getResId. await polls and
 * runs the main looper so that work posted after server replies gets to execute. Success shows up
 * in the static loggedIn, which the login callback fills from DataManager's userInfo and setUp
 * clears before each test.
 */
package com.fenrotec.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrotec.QGConfig;
import com.fenrotec.activity.LoginActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.config.ServerConfig;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.AgreementFragment;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.FragmentNavigator;
import com.fenrotec.pay.LoginManager;
import com.fenrotec.util.SdkUtils;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valvavia.zyyj.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static String loggedIn;
    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        ServerConfig.baseUrl = StandInServer.start();
        loggedIn = null;
        // The success branch reads the username from the userInfo that the login flow stored, so a
        // test fails here if onSuccess fires before userInfo is put into DataManager.
        LoginManager.getInstance().callback = new QGCallBack() {
            public void onSuccess() {
                loggedIn = ((QGUserInfo) DataManager.getInstance().getData("userInfo")).getUserdata().getUsername();
            }

            public void onFailed(String message) {
            }
        };
    }

    /**
     * Gives up after at most 500 rounds of 10 ms, about five seconds, without failing; the
     * assertion that follows the wait reports the timeout.
     */
    public static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs work queued on the main thread between checks; without this, results posted
            // from background threads would never arrive.
            ShadowLooper.idleMainLooper();
        }
    }

    BaseFragment top() {
        List<?> stack = FragmentNavigator.fragmentStacks.get(activity);
        // Returns null while the activity has no stack or an empty one, which awaitTop treats as
        // not ready yet.
        return stack == null || stack.isEmpty() ? null : (BaseFragment) stack.get(stack.size() - 1);
    }

    View view(String id) {
        // Needs a top fragment with a created view; "qg_btn_ok" resolves as R.id.qg_btn_ok.
        return top().getView().findViewById(SdkUtils.getResId(activity, "R.id." + id));
    }

    /**
     * Sets the text directly, so no key events or focus changes occur.
     */
    void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    void click(String id) {
        view(id).performClick();
        // Idling after the click lets any posted UI work, such as a toast, settle before the next
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    void awaitTop(Class<?> screen) throws Exception {
        // isInstance would also accept a subclass, so the exact class is checked afterwards, once
        // the fragment's view exists.
        await(() -> screen.isInstance(top()) && top().getView() != null);
        assertEquals(screen, top().getClass());
    }

    void start(String mainLoginType, Class<?> screen) throws Exception {
        // Set before the activity is built, because the first screen depends on it: "2" with saved
        // accounts opens auto-login, and "1" hides the more-login-types button.
        StandInServer.mainLoginType = mainLoginType;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitTop(screen);
    }

    void sendCode(String phone) throws Exception {
        type("qg_ed_phone", phone);
        click("qg_btn_get_identifying_code");
        // Waits until the server has recorded a code for this phone, then types exactly that code.
        await(() -> StandInServer.codes.containsKey(phone));
        type("qg_ed_identifying_code", StandInServer.codes.get(phone));
    }

    /**
     * button picks the action on the account screen, such as register, login or the WeChat button.
     */
    void accountLogin(String button, String account, String password) throws Exception {
        click("qg_btn_more_logintype");
        awaitTop(AccountLoginFragment.class);
        type("qg_ed_account", account);
        type("qg_ed_password", password);
        click(button);
    }

    /**
     * After verification, success requires both the callback's username and the activity
     * finishing.
     */
    void verifyAndEnter(String user) throws Exception {
        awaitTop(IdentityVerificaFragment.class);
        type("qg_ed_real_name", "张三");
        type("qg_ed_id_number", "110101199003070011");
        click("qg_btn_verify");
        await(() -> loggedIn != null);
        assertEquals(user, loggedIn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneLoginAsksForPhoneAndCodeThenLogsIn() throws Exception {
        start("0", PhoneLoginFragment.class);
        click("qg_btn_get_identifying_code");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type("qg_ed_phone", "13800000001");
        click("qg_btn_login");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode("13800000001");
        click("qg_btn_login");
        verifyAndEnter("13800000001");
    }

    @Test
    public void accountRegisterThenLoginShowsTheAccountInfo() throws Exception {
        start("0", PhoneLoginFragment.class);
        accountLogin("qg_btn_register", "player1", "secret1");
        verifyAndEnter("player1");
        start("0", PhoneLoginFragment.class);
        accountLogin("qg_btn_login", "player1", "secret1");
        awaitTop(AccountInfoFragment.class);
        click("qg_btn_ok");
        assertEquals("player1", loggedIn);
    }

    @Test
    public void phoneRegisterThenFindPassword() throws Exception {
        start("0", PhoneLoginFragment.class);
        click("qg_txt_register_now");
        awaitTop(RegisterFragment.class);
        sendCode("13800000002");
        click("qg_btn_submit");
        verifyAndEnter("13800000002");
        start("0", PhoneLoginFragment.class);
        click("qg_txt_find_password");
        awaitTop(FindPasswordFragment.class);
        sendCode("13800000002");
        type("qg_ed_password", "newpass");
        click("qg_btn_submit");
        awaitTop(PhoneLoginFragment.class);
        accountLogin("qg_btn_login", "13800000002", "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type("qg_ed_password", "newpass");
        click("qg_btn_login");
        awaitTop(AccountInfoFragment.class);
    }

    @Test
    public void autoLoginTakesTheNewestSavedPasswordOrToken() throws Exception {
        start("2", PhoneLoginFragment.class);
        top().saveAccount("player2", "x");
        top().saveAccount("13800000003", "y");
        top().saveAccount("player2", "wrong-password");
        // The third save re-saves player2, and that newest entry is the one read back, even though
        // another account was saved after player2's first entry.
        start("2", AutoLoginFragment.class);
        assertEquals("wrong-password", DataManager.getInstance().getData("passwordFromFile"));
        // The wrong password makes auto-login fail, and OK returns to phone login.
        await(() -> ((AutoLoginFragment) top()).loginFailed);
        click("qg_btn_ok");
        awaitTop(PhoneLoginFragment.class);
        sendCode("13800000003");
        click("qg_btn_login");
        verifyAndEnter("13800000003");
        loggedIn = null;
        start("2", AutoLoginFragment.class);
        // After a phone-code login, the stored value is longer than 30 characters, which the test
        // takes as a token rather than a typed password; auto-login then succeeds with it.
        assertTrue(((String) DataManager.getInstance().getData("passwordFromFile")).length() > 30);
        await(() -> loggedIn != null);
        assertEquals("13800000003", loggedIn);
    }

    @Test
    public void mainLoginTypeOneHidesRegisterAndMore() throws Exception {
        start("1", PhoneLoginFragment.class);
        assertEquals(View.GONE, view("qg_btn_more_logintype").getVisibility());
    }

    @Test
    public void agreementOpensByItselfAndNavigatorGoesBack() throws Exception {
        // The static flag is reset right after start so that later activities open normally.
        QGConfig.autoOpenAgreement = true;
        start("0", AgreementFragment.class);
        QGConfig.autoOpenAgreement = false;
        click("qg_btn_ok");
        awaitTop(PhoneLoginFragment.class);
        click("qg_btn_more_logintype");
        awaitTop(AccountLoginFragment.class);
        FragmentNavigator.bindActivity(activity).addFragment(new AgreementFragment());
        // The stack was phone, account, agreement. After back to AccountLoginFragment, phone login
        // is on top, so the agreement and the account screen were both removed.
        FragmentNavigator.bindActivity(activity).back(AccountLoginFragment.class);
        awaitTop(PhoneLoginFragment.class);
        // Back on the last screen finishes the activity; the extra back call afterwards must not
        // throw.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        FragmentNavigator.bindActivity(activity).back(AccountLoginFragment.class);
    }

    @Test
    public void accountCallbackGivesATokenLoginToTheGame() throws Exception {
        start("0", PhoneLoginFragment.class);
        click("qg_btn_more_logintype");
        awaitTop(AccountLoginFragment.class);
        // The setUp callback reads userInfo from DataManager, so the user is stored there before
        // onSuccess runs.
        QGUserInfo user = new QGUserInfo(new JSONObject("{authtoken:'0123456789abcdef0123456789abcdef9',userdata:{username:g9}}"));
        DataManager.getInstance().putData("userInfo", user);
        new AccountLoginCallback((AccountLoginFragment) top()).onSuccess(user);
        assertEquals("g9", loggedIn);
    }

    /** WeChat (a stand-in: a context of WeChat's package) answers WXEntryActivity. */
    void weChatAnswers(String code, int errCode) {
        // Builds the authorization response that WXEntryActivity handles, with the given code and
        // error code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // MMessageActV2.send starts an activity through the wrapper, which delegates to the
        // activity, so its shadow records the intent; WXEntryActivity is then built from that
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup();
    }

    @Test
    public void weChatLoginThroughWXEntryActivity() throws Exception {
        start("0", PhoneLoginFragment.class);
        accountLogin("qg_btn_wechat", "", "");
        // With no WeChat client available, the WeChat button only shows the install-latest-client
        // toast.
        assertEquals("请安装最新的微信客户端", ShadowToast.getTextOfLatestToast());
        weChatAnswers(null, -4);
        // Error code -4 surfaces as the authorization-failed toast with the code in parentheses.
        assertEquals("微信授权失败（-4）", ShadowToast.getTextOfLatestToast());
        weChatAnswers("wxcode1", 0);
        // Code wxcode1 logs in as wx_wxcode1 and still passes through identity verification.
        verifyAndEnter("wx_wxcode1");
    }
}
