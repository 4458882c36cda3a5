// Stand-in for the plug-in host's game role.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String gameRoleLevel;

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }
}
