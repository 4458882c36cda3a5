/*
 * Feeds a host flow of init, login, role and pay callbacks into the plugins that Manager
 * registers, and compares the log lines the plugin writes under its tag. run builds a fresh host
 * and activity each time. Log lines pile up within one test, so a later run in the same test also
 * returns the earlier lines. The rule tests set ParamsUtils fields directly and expect
 * channelId=8, the channel type set by the flow test, which sorts first by name.
 */
package com.qk.plugin.talkingdata.stat;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.quicksdk.Extend;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.plugin.PluginStatus;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The flow runs first, as ParamsUtils reads the host's config once; the rules then set ParamsUtils. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManagerTest {

    /**
     * A null uid sends login with a null user; the role level is always 2, and createRole picks
     * whether onCreateRole is logged.
     */
    public static List<String> run(String uid, boolean createRole) {
        PluginManager host = new PluginManager();
        new Manager().registerPlugins(host);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = uid == null ? null : new UserInfo();
        if (user != null) {
            user.setUID(uid);
        }
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleLevel("2");
        host.callPlugin(PluginNode.AFTER_INIT, activity, PluginStatus.INIT_SUCCESS);
        host.callPlugin(PluginNode.AFTER_LOGIN, activity, PluginStatus.LOGIN_SUCCESS, user);
        host.callPlugin(PluginNode.SET_GAME_ROLE, activity, role, createRole);
        // The pay callback is sent too, but none of the expected lists contain a pay line.
        host.callPlugin(PluginNode.AFTER_PAY, activity, PluginStatus.PAY_SUCCESS, "{\"amount\":6}");
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataAppCpa")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static void set(String appId, boolean initOnLogin, boolean registerOnLevel2) {
        ParamsUtils.sAppId = appId;
        ParamsUtils.isCallInitOnLogin = initOnLogin;
        ParamsUtils.isCallRegisterOnLevel2 = registerOnLevel2;
    }

    @Test
    public void aHostFlowSendsTheConfiguredCalls() {
        Extend.getInstance().extrasConfig.put("plugin_qk_talkingdata_app_id", "td-app");
        Extend.getInstance().extrasConfig.put("is_call_init_on_login", "FALSE");
        Extend.getInstance().extrasConfig.put("is_call_register_on_level_2", "True");
        Extend.getInstance().channelType = 8;
        // The mixed-case FALSE and True settings take effect: onRegister comes after the level-2
        // role is set, not at login.
        assertEquals(asList("init appId=td-app channelId=8", "onLogin u42", "onCreateRole roleTalkingData", "onRegister u42"),
                run("u42", true));
    }

    @Test
    public void emptyAppIdRaisesTheToastAndStillInits() {
        set("", false, true);
        // With no app id set, init is still logged, and a toast is shown once the main looper
        // runs; without a created role, no onCreateRole line appears.
        assertEquals(asList("init appId= channelId=8", "onLogin u1", "onRegister u1"), run("u1", false));
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initAndRegisterAtLoginAsSetButNotForANullUser() {
        set("td", true, false);
        assertEquals(asList("init appId=td channelId=8"), run(null, false));
        // The first run logs only init, because a null user gets no login calls. The second list
        // starts with that earlier init line and then adds this run's init, onRegister and
        // onLogin; with register-on-level-2 off, onRegister comes before onLogin.
        assertEquals(asList("init appId=td channelId=8", "init appId=td channelId=8", "onRegister u2", "onLogin u2"), run("u2", false));
    }
}
