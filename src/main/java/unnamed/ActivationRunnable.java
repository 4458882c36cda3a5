/*
 * Sends uid, username and roleId to the "/activation" path through AdpClient and logs the content
 * of the response. It is meant to run on a background thread. Any exception from the request is
 * caught and logged, so a failed report never reaches the caller.
 */
package unnamed;

import com.quickjoy.lib.jkhttp.Response;
import com.quickjoy.lib.utility.LogHelper;

import java.util.HashMap;

public final class ActivationRunnable implements Runnable {
  private final String uid;
  private final String username;
  private final String roleId;

  public ActivationRunnable(AdpManager outer, String uid, String username, String roleId) {
    this.uid = uid;
    this.username = username;
    this.roleId = roleId;
  }

  @Override
  public final void run() {
    try {
      HashMap<String,Object> params = new HashMap<String, Object>();
      params.put("uid", uid);
      params.put("username", username);
      params.put("roleId", roleId);
      Response response = AdpClient.request("/activation", AdpClient.buildParams(params));
      LogHelper.d("adp connect", "activation result:" + new AdpResult(response).content);
    } catch (Exception e) {
      LogHelper.i("adp connect", "adp exception", e);
    }
  }
}
