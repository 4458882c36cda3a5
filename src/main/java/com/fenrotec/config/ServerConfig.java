package com.fenrotec.config;

public final class ServerConfig {
    /** The SDK server; this machine unless the game points it elsewhere. */
    public static String baseUrl = "http://127.0.0.1:8080";
}
