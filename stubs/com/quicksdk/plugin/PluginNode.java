// Stand-in for the plug-in host's nodes: the points at which the host calls a plug-in.
package com.quicksdk.plugin;

public enum PluginNode {
    AFTER_INIT, AFTER_LOGIN, AFTER_PAY, SET_GAME_ROLE
}
