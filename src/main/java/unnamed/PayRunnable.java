/*
 * Reports a purchase by sending the user, role, order, goods, amount and currency to the "/pay"
 * path through AdpClient, then logs the response content. All values are passed through unchanged
 * except the amount, which is turned into text. Any exception from building or sending the request
 * is caught and logged, so the caller is never told of a failure.
 */
package unnamed;

import com.quickjoy.lib.jkhttp.Response;
import com.quickjoy.lib.utility.LogHelper;

import java.util.HashMap;

public final class PayRunnable implements Runnable {
  private final String uid;
  private final String username;
  private final String roleId;
  private final String uniqueOrder;
  /**
   * Kept as a float and turned into text only when the request is built.
   */
  private final float amount;
  private final String currency;
  private final String goodsId;
  private final String goodsSubject;

  /**
   * Note the argument order: goodsId and goodsSubject come before amount and currency, unlike the
   * field order.
   */
  public PayRunnable(AdpManager outer, String uid, String username, String roleId, String uniqueOrder,
      String goodsId, String goodsSubject, float amount, String currency) {
    this.uid = uid;
    this.username = username;
    this.roleId = roleId;
    this.uniqueOrder = uniqueOrder;
    this.goodsId = goodsId;
    this.goodsSubject = goodsSubject;
    this.amount = amount;
    this.currency = currency;
  }

  @Override
  public final void run() {
    try {
      HashMap<String,Object> params = new HashMap<String, Object>();
      params.put("uid", uid);
      params.put("username", username);
      params.put("roleId", roleId);
      params.put("uniqueOrder", uniqueOrder);
      // String.valueOf gives the float's own text form, so 6f is sent as "6.0" and 0.1f as "0.1".
      params.put("amount", String.valueOf(amount));
      params.put("currency", currency);
      params.put("goodsId", goodsId);
      params.put("goodsSubject", goodsSubject);
      Response response = AdpClient.request("/pay", AdpClient.buildParams(params));
      LogHelper.d("adp connect", "pay result:" + new AdpResult(response).content);
    } catch (Exception e) {
      // Logs the exception at info level; nothing is retried.
      LogHelper.i("adp connect", "adp exception", e);
    }
  }
}
