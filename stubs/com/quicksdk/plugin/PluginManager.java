// Stand-in for the plug-in host's registry: plug-ins register at a node, the host runs them there.
package com.quicksdk.plugin;

import java.util.HashMap;

public class PluginManager {
    private final HashMap<PluginNode, IPlugin> plugins = new HashMap<>();

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        plugins.put(node, plugin);
    }

    /** The host's call: runs the plug-in registered at the node with that node's arguments. */
    public void callPlugin(PluginNode node, Object... args) {
        IPlugin plugin = plugins.get(node);
        if (plugin != null) {
            plugin.callPlugin(args);
        }
    }
}
