package examples;

import android.app.Activity;

import com.qk.plugin.talkingdata.stat.Manager;
import com.quicksdk.Extend;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.plugin.PluginStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does the plug-in host's part: config from -DappId, -DinitOnLogin, -DregisterOnLevel2, -Dchannel, -Duid. */
@RunWith(RobolectricTestRunner.class)
public class TalkingDataHost {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Extend.getInstance().extrasConfig.put("plugin_qk_talkingdata_app_id", System.getProperty("appId", "td-demo"));
        Extend.getInstance().extrasConfig.put("is_call_init_on_login", System.getProperty("initOnLogin", "false"));
        Extend.getInstance().extrasConfig.put("is_call_register_on_level_2", System.getProperty("registerOnLevel2", "true"));
        Extend.getInstance().channelType = Integer.parseInt(System.getProperty("channel", "8"));
        PluginManager host = new PluginManager();
        new Manager().registerPlugins(host);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = new UserInfo();
        user.setUID(System.getProperty("uid", "demo-user"));
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleLevel("2");
        host.callPlugin(PluginNode.AFTER_INIT, activity, PluginStatus.INIT_SUCCESS);
        host.callPlugin(PluginNode.AFTER_LOGIN, activity, PluginStatus.LOGIN_SUCCESS, user);
        host.callPlugin(PluginNode.SET_GAME_ROLE, activity, role, true);
        host.callPlugin(PluginNode.AFTER_PAY, activity, PluginStatus.PAY_SUCCESS, "{\"amount\":6}");
    }
}
