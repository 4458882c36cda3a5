/*
 * Reports a login by sending uid and username to the "/login" path through AdpClient, then logs
 * the response content. Any exception is caught and logged, not rethrown.
 */
package unnamed;

import com.quickjoy.lib.jkhttp.Response;
import com.quickjoy.lib.utility.LogHelper;

import java.util.HashMap;

public final class LoginRunnable implements Runnable {
  private final String uid;
  private final String username;

  public LoginRunnable(AdpManager outer, String uid, String username) {
    this.uid = uid;
    this.username = username;
  }

  @Override
  public final void run() {
    try {
      HashMap<String,Object> params = new HashMap<String, Object>();
      params.put("uid", uid);
      params.put("username", username);
      // Values are sent as given, so a null uid or username is put into the map as null.
      Response response = AdpClient.request("/login", AdpClient.buildParams(params));
      LogHelper.d("adp connect", "account result:" + new AdpResult(response).content);
    } catch (Exception e) {
      LogHelper.i("adp connect", "adp exception", e);
    }
  }
}
