// Stand-in for the plug-in host's settings: the host fills extrasConfig and channelType.
package com.quicksdk;

import java.util.HashMap;

public class Extend {
    private static final Extend instance = new Extend();
    public final HashMap<String, String> extrasConfig = new HashMap<>();
    public int channelType;

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        return extrasConfig.get(key);
    }

    public int getChannelType() {
        return channelType;
    }
}
