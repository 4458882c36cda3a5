/*
 * Immutable role id, role name and server name, each sent as a plain string with every pay order.
 */
package com.fenrotec.entity;

public final class QGRoleInfo {
    public final String roleId;
    public final String roleName;
    public final String serverName;

    public QGRoleInfo(String roleId, String roleName, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverName = serverName;
    }
}
