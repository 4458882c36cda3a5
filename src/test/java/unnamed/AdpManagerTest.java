package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdpManagerTest {

  /** Waits for the reports' log lines, keyed by what stands before "result:". */
  private static Map<String, String> results(int count) throws Exception {
    Map<String, String> results = new HashMap<>();
    for (int i = 0; i < 500 && results.size() < count; i++) {
      Thread.sleep(20);
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adp connect")) {
        results.put(item.msg.split(" result:")[0], item.msg);
      }
    }
    return results;
  }

  @Test
  public void eachReportReachesThePlatformWithItsFields() throws Exception {
    AdpClient client = new AdpClient();
    client.baseUrl = StandInServer.start();
    client.appId = "adp-1";
    AdpManager manager = new AdpManager(client);
    manager.init();
    manager.login("u1", "name1");
    manager.activation("u1", "name1", "r1");
    manager.pay("u1", "name1", "r1", "o-9", "g1", "gems", 6f, "CNY");
    manager.updateRole("u1", "name1", "r1", "hero", "s1", "12", "3", "40");
    Map<String, String> results = results(5);
    assertEquals(5, results.size());
    JSONObject pay = new JSONObject(results.get("pay").substring("pay result:".length()));
    assertEquals("6.0", pay.getString("amount"));
    assertEquals("o-9 g1 gems CNY adp-1", pay.getString("uniqueOrder") + " " + pay.getString("goodsId") + " "
        + pay.getString("goodsSubject") + " " + pay.getString("currency") + " " + pay.getString("appId"));
    JSONObject role = new JSONObject(results.get("role").substring("role result:".length()));
    assertEquals("hero s1 12 3 40", role.getString("roleName") + " " + role.getString("roleServer") + " "
        + role.getString("roleLevel") + " " + role.getString("roleVip") + " " + role.getString("roleBalance"));
    assertEquals("r1", new JSONObject(results.get("activation").substring("activation result:".length())).getString("roleId"));
    assertEquals("name1", new JSONObject(results.get("account").substring("account result:".length())).getString("username"));
    assertTrue(results.get("init").contains("\"appId\":\"adp-1\""));
  }

  @Test
  public void anUnreachablePlatformIsOnlyLogged() throws Exception {
    AdpClient client = new AdpClient();
    client.baseUrl = "http://127.0.0.1:1";
    new AdpManager(client).login("u1", "name1");
    Map<String, String> results = results(1);
    assertEquals("adp exception", results.get("adp exception"));
  }
}
