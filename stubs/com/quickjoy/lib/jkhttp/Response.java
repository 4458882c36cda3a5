// Small working replacement of the maker's HTTP library's response: status and body.
package com.quickjoy.lib.jkhttp;

public class Response {
    public final int status;
    public final String body;

    public Response(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
