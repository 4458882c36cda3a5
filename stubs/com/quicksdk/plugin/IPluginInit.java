// Stand-in for the plug-in host's entry type: the host calls registerPlugins on each plug-in it loads.
package com.quicksdk.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pluginManager);
}
