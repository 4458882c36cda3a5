/*
 * Stores the given client in a static field that AdpClient's static helpers read. It then runs
 * each operation (init, login, activation, pay, role update) on a new thread through a runnable
 * that receives this manager. Calls therefore return at once, and concurrent operations can finish
 * in any order.
 */
package unnamed;

public final class AdpManager {
  /**
   * Each constructor call overwrites this field, so the latest manager's client serves every
   * request.
   */
  static AdpClient client;

  public AdpManager(AdpClient client) {
    AdpManager.client = client;
  }

  public void init() {
    new Thread(new InitRunnable(this)).start();
  }

  public void login(String uid, String username) {
    new Thread(new LoginRunnable(this, uid, username)).start();
  }

  public void activation(String uid, String username, String roleId) {
    new Thread(new ActivationRunnable(this, uid, username, roleId)).start();
  }

  public void pay(String uid, String username, String roleId, String uniqueOrder, String goodsId, String goodsSubject,
      float amount, String currency) {
    new Thread(new PayRunnable(this, uid, username, roleId, uniqueOrder, goodsId, goodsSubject, amount, currency)).start();
  }

  public void updateRole(String uid, String username, String roleId, String roleName, String roleServer,
      String roleLevel, String roleVip, String roleBalance) {
    new Thread(new UpdateRoleRunnable(this, uid, username, roleId, roleName, roleServer, roleLevel, roleVip,
        roleBalance)).start();
  }
}
