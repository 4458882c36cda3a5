package examples;

import android.app.Activity;

import com.fenrotec.activity.LoginActivity;
import com.fenrotec.callback.QGCallBack;
import com.fenrotec.config.ServerConfig;
import com.fenrotec.pay.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** Starts the SDK's login against the stand-in server and saves target/login.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkLogin {
    @Test
    public void start() throws Exception {
        ServerConfig.baseUrl = StandInServer.start();
        LoginManager.getInstance().callback = new QGCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("game: logged in");
            }

            @Override
            public void onFailed(String message) {
                System.out.println("game: login failed " + message);
            }
        };
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        StartApp.screenshot(activity.getWindow().getDecorView(), "login");
    }
}
