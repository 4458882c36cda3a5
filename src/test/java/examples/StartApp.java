/*
 * Robolectric tests with native graphics, each driving one part of the program on the JVM and
 * writing what it produces to the console or to PNG files. Settings come from system properties
 * through option, and each falls back to a built-in default. Shared singletons (host settings, the
 * server base URL, the login and pay managers) are filled before the activity or manager that
 * reads them is built. Tests that talk to a server use the loopback StandInServer.
 */
package examples;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenrotec.activity.LoginActivity;
import com.fenrotec.activity.PayActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.config.ServerConfig;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.fenrotec.pay.LoginManager;
import com.fenrotec.pay.PayManager;
import com.qk.customservice.test.GameActivity;
import com.qk.plugin.talkingdata.stat.ManagerTest;
import com.quicksdk.Extend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import standin.StandInServer;
import unnamed.AdpClient;
import unnamed.AdpManager;

/** The start and the examples; values come from -D options (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * System.getProperty returns the default when the property is unset, so option("uid", "u1")
     * gives "u1" unless the run passed -Duid=....
     */
    static String option(String name, String value) {
        return System.getProperty(name, value);
    }

    /** Lets the looper and the stand-in server answer, then saves target/NAME.png. */
    static void screenshot(Activity activity, String name) throws Exception {
        // About 2 s in all (100 × 20 ms); each round runs the tasks that are due on the main
        // looper, which Robolectric does not run by itself.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Android's createBitmap throws IllegalArgumentException if the decor view has not been
        // laid out and its width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(),
                activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        // PNG is lossless, so the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        activity.showFloatMenu(null);
        screenshot(activity, "start");
    }

    @Test
    public void talkingData() {
        // The values are stored as strings in the host settings singleton before run reads them.
        Extend.getInstance().extrasConfig.put("plugin_qk_talkingdata_app_id", option("appId", "td-demo"));
        Extend.getInstance().extrasConfig.put("is_call_init_on_login", option("initOnLogin", "false"));
        Extend.getInstance().extrasConfig.put("is_call_register_on_level_2", option("registerOnLevel2", "true"));
        // parseInt throws NumberFormatException if -Dchannel is not a whole number; the default is
        // 8.
        Extend.getInstance().channelType = Integer.parseInt(option("channel", "8"));
        System.out.println("attribution received: " + ManagerTest.run(option("uid", "demo-user"), true));
    }

    @Test
    public void adpReport() throws Exception {
        // Copies android.util.Log output to the console so the manager's logged results can be
        // seen.
        ShadowLog.stream = System.out;
        AdpClient client = new AdpClient();
        // start() returns the same base URL on every call, so this test and sdk share one server.
        client.baseUrl = StandInServer.start();
        client.appId = option("appId", "adp-demo");
        AdpManager manager = new AdpManager(client);
        String uid = option("uid", "u1"), name = option("username", "player"), role = option("roleId", "r1");
        manager.init();
        manager.login(uid, name);
        manager.activation(uid, name, role);
        // parseFloat turns the default "6" into 6.0f.
        manager.pay(uid, name, role, "order-1", "g1", "gems", Float.parseFloat(option("amount", "6")), "CNY");
        manager.updateRole(uid, name, role, "hero", "s1", "12", "3", "40");
        // Nothing is asserted; the test only waits so the reports can be answered and logged
        // before it ends.
        Thread.sleep(3000);
    }

    @Test
    public void sdk() throws Exception {
        // The base URL is set before any activity is built so their requests go to the loopback
        // server.
        ServerConfig.baseUrl = StandInServer.start();
        QGCallBack callback = new QGCallBack() {
            public void onSuccess() {
                System.out.println("game: success");
            }

            public void onFailed(String message) {
                System.out.println("game: failed " + message);
            }
        };
        // One callback, which only prints, serves both the login and the pay flow.
        LoginManager.getInstance().callback = callback;
        screenshot(Robolectric.buildActivity(LoginActivity.class).setup().get(), "login");
        PayManager.getInstance().callback = callback;
        PayManager.getInstance().orderInfo = new QGOrderInfo("cp-1", "60 钻石", option("amount", "6.00"));
        PayManager.getInstance().roleInfo = new QGRoleInfo("r1", "hero", "s1");
        screenshot(Robolectric.buildActivity(PayActivity.class).setup().get(), "pay");
    }
}
