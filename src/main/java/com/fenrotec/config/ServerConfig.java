/*
 * Request URLs are built by appending a path to baseUrl, a mutable static with a local default.
 */
package com.fenrotec.config;

public final class ServerConfig {
    public static String baseUrl = "http://127.0.0.1:8080";
}
