package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.TreeMap;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdpManagerTest {

  /** Waits for the reports' log lines, keyed by what stands before "result:"; the stand-in echoes the fields. */
  private static TreeMap<String, String> results(int count) throws Exception {
    // TreeMap keeps the keys sorted, so toString lists them in the same order whatever order the
    // replies came in.
    TreeMap<String, String> results = new TreeMap<>();
    // Waits at most 10 s (500 × 20 ms) and stops early once count distinct keys exist. Each round
    // re-reads all logged items, and a repeated key overwrites the earlier one.
    for (int i = 0; i < 500 && results.size() < count; i++) {
      Thread.sleep(20);
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adp connect")) {
        // A message without " result:", such as "adp exception", becomes its own key holding the
        // whole message.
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
    manager.login("u1", "n1");
    manager.activation("u1", "n1", "r1");
    manager.pay("u1", "n1", "r1", "o-9", "g1", "gems", 6f, "CNY");
    manager.updateRole("u1", "n1", "r1", "hero", "s1", "12", "3", "40");
    // The log labels are account for login and role for updateRole. The float 6f is reported as
    // "6.0".
    assertEquals("{account=account result:{\"uid\":\"u1\",\"appId\":\"adp-1\",\"username\":\"n1\"}, "
        + "activation=activation result:{\"uid\":\"u1\",\"roleId\":\"r1\",\"appId\":\"adp-1\",\"username\":\"n1\"}, "
        + "init=init result:{\"appId\":\"adp-1\"}, "
        + "pay=pay result:{\"uid\":\"u1\",\"amount\":\"6.0\",\"roleId\":\"r1\",\"uniqueOrder\":\"o-9\",\"goodsId\":\"g1\","
        + "\"goodsSubject\":\"gems\",\"appId\":\"adp-1\",\"currency\":\"CNY\",\"username\":\"n1\"}, "
        + "role=role result:{\"roleBalance\":\"40\",\"uid\":\"u1\",\"roleServer\":\"s1\",\"roleId\":\"r1\",\"roleVip\":\"3\","
        + "\"appId\":\"adp-1\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"username\":\"n1\"}}", results(5).toString());
  }

  @Test
  public void anUnreachablePlatformIsOnlyLogged() throws Exception {
    AdpClient client = new AdpClient();
    // Nothing listens on loopback port 1, so the connection fails. The test checks that this gives
    // only a logged "adp exception" line and that nothing is thrown.
    client.baseUrl = "http://127.0.0.1:1";
    new AdpManager(client).login("u1", "n1");
    assertEquals("{adp exception=adp exception}", results(1).toString());
  }
}
