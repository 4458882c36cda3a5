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
    private final PluginManager host = new PluginManager();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void run(String appId, boolean initOnLogin, boolean registerOnLevel2, String uid) {
        new Manager().registerPlugins(host);
        ParamsUtils.sAppId = appId;
        ParamsUtils.isCallInitOnLogin = initOnLogin;
        ParamsUtils.isCallRegisterOnLevel2 = registerOnLevel2;
        login(uid);
        role();
    }

    private void login(String uid) {
        UserInfo user = null;
        if (uid != null) {
            user = new UserInfo();
            user.setUID(uid);
        }
        host.callPlugin(PluginNode.AFTER_INIT, activity, PluginStatus.INIT_SUCCESS);
        host.callPlugin(PluginNode.AFTER_LOGIN, activity, PluginStatus.LOGIN_SUCCESS, user);
    }

    private void role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleLevel("2");
        host.callPlugin(PluginNode.SET_GAME_ROLE, activity, role, false);
    }

    private static List<String> calls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataAppCpa")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void aHostFlowSendsTheConfiguredCalls() {
        Extend.getInstance().extrasConfig.put("plugin_qk_talkingdata_app_id", "td-app");
        Extend.getInstance().extrasConfig.put("is_call_init_on_login", "FALSE");
        Extend.getInstance().extrasConfig.put("is_call_register_on_level_2", "True");
        Extend.getInstance().channelType = 8;
        new Manager().registerPlugins(host);
        login("u42");
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleLevel("2");
        host.callPlugin(PluginNode.SET_GAME_ROLE, activity, role, true);
        host.callPlugin(PluginNode.AFTER_PAY, activity, PluginStatus.PAY_SUCCESS, "{\"amount\":6}");
        assertEquals(asList("init appId=td-app channelId=8", "onLogin u42", "onCreateRole roleTalkingData", "onRegister u42"), calls());
    }

    @Test
    public void emptyAppIdRaisesTheToastAndStillInits() {
        run("", false, true, "u1");
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(asList("init appId= channelId=8", "onLogin u1", "onRegister u1"), calls());
    }

    @Test
    public void initAtLoginAndRegisterAtLoginAsSet() {
        run("td", true, false, "u2");
        assertEquals(asList("init appId=td channelId=8", "onRegister u2", "onLogin u2"), calls());
    }

    @Test
    public void nullUserSendsNothingAtLogin() {
        run("td", false, false, null);
        assertEquals(asList("init appId=td channelId=8"), calls());
    }
}
