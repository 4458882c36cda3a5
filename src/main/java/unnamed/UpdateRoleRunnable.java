/*
 * Reports a role update by sending the user ids and role name, server, level, VIP and balance to
 * the "/updateRole" path through AdpClient, then logs the response content. Every value is a
 * String and is sent without any conversion or checking. Any exception is caught and logged, so
 * failures stay inside this runnable.
 */
package unnamed;

import com.quickjoy.lib.jkhttp.Response;
import com.quickjoy.lib.utility.LogHelper;

import java.util.HashMap;

public final class UpdateRoleRunnable implements Runnable {
  private final String uid;
  private final String username;
  private final String roleId;
  private final String roleName;
  private final String roleServer;
  private final String roleLevel;
  private final String roleVip;
  private final String roleBalance;

  /**
   * Level, VIP and balance arrive as strings, so any number formatting is the caller's job.
   */
  public UpdateRoleRunnable(AdpManager outer, String uid, String username, String roleId, String roleName,
      String roleServer, String roleLevel, String roleVip, String roleBalance) {
    this.uid = uid;
    this.username = username;
    this.roleId = roleId;
    this.roleName = roleName;
    this.roleServer = roleServer;
    this.roleLevel = roleLevel;
    this.roleVip = roleVip;
    this.roleBalance = roleBalance;
  }

  @Override
  public final void run() {
    try {
      HashMap<String,Object> params = new HashMap<String, Object>();
      params.put("uid", uid);
      params.put("username", username);
      params.put("roleId", roleId);
      params.put("roleName", roleName);
      params.put("roleServer", roleServer);
      params.put("roleLevel", roleLevel);
      params.put("roleVip", roleVip);
      params.put("roleBalance", roleBalance);
      // The request runs on the calling thread, so it should be run off the UI thread.
      Response response = AdpClient.request("/updateRole", AdpClient.buildParams(params));
      LogHelper.d("adp connect", "role result:" + new AdpResult(response).content);
    } catch (Exception e) {
      LogHelper.i("adp connect", "adp exception", e);
    }
  }
}
