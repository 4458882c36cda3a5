/*
 * Calls the "/init" path through AdpClient with no extra parameters and logs the response content.
 * Any exception is caught and logged.
 */
package unnamed;

import com.quickjoy.lib.jkhttp.Response;
import com.quickjoy.lib.utility.LogHelper;

public final class InitRunnable implements Runnable {
  public InitRunnable(AdpManager outer) {}

  @Override
  public final void run() {
    try {
      // A null map means only whatever buildParams adds by itself is sent.
      Response response = AdpClient.request("/init", AdpClient.buildParams(null));
      LogHelper.d("adp connect", "init result:" + new AdpResult(response).content);
    } catch (Exception e) {
      LogHelper.i("adp connect", "adp exception", e);
    }
  }
}
