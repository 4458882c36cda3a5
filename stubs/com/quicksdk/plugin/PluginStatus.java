// Stand-in for the plug-in host's statuses, handed to a plug-in with its node.
package com.quicksdk.plugin;

public enum PluginStatus {
    INIT_SUCCESS, INIT_FAILED, LOGIN_SUCCESS, LOGIN_CANCEL, LOGIN_FAILED, PAY_SUCCESS, PAY_CANCEL, PAY_FAILED
}
