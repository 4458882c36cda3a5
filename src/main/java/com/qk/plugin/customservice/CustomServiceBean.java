/*
 * Mutable bag of user and role values that QKCustomService reads directly, through package access,
 * when it builds the service page URL.
 */
package com.qk.plugin.customservice;

public class CustomServiceBean {
    /**
     * Each field stays null until its setter runs, and showCustomService leaves null fields out of
     * the URL, so only values that were set become query parameters.
     */
    String uid, username, roleBalance, roleId, roleName, rolePartyName, roleServerName, productCode, vipLevel;

    public void setUid(String uid) { this.uid = uid; }
    public void setUsername(String username) { this.username = username; }
    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRolePartyName(String rolePartyName) { this.rolePartyName = rolePartyName; }
    public void setRoleServerName(String roleServerName) { this.roleServerName = roleServerName; }
    public void setProductCode(String productCode) { this.productCode = productCode; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
}
