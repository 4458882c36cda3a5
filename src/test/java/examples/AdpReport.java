package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;
import unnamed.AdpClient;
import unnamed.AdpManager;

/** Sends the five ad-platform reports to the stand-in with -Duid, -Dusername, -DroleId, -Damount. */
@RunWith(RobolectricTestRunner.class)
public class AdpReport {
  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    AdpClient client = new AdpClient();
    client.baseUrl = StandInServer.start();
    client.appId = System.getProperty("appId", "adp-demo");
    AdpManager manager = new AdpManager(client);
    String uid = System.getProperty("uid", "u1"), name = System.getProperty("username", "player"), role = System.getProperty("roleId", "r1");
    manager.init();
    manager.login(uid, name);
    manager.activation(uid, name, role);
    manager.pay(uid, name, role, "order-1", "g1", "gems", Float.parseFloat(System.getProperty("amount", "6")), "CNY");
    manager.updateRole(uid, name, role, "hero", "s1", "12", "3", "40");
    Thread.sleep(3000);
  }
}
