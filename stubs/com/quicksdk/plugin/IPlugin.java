// Stand-in for the plug-in host's plug-in type (the host program that loads plug-ins is not here).
package com.quicksdk.plugin;

public interface IPlugin {
    void callPlugin(Object... o);
}
