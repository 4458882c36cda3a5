/*
 * Posts URL-encoded form data to baseUrl plus a path and wraps the status code and body in a
 * Response. buildParams adds appId to the caller's parameters. Both static methods read the
 * AdpClient stored in AdpManager.client, so an AdpManager must be constructed first or they throw
 * NullPointerException.
 */
package unnamed;

import com.quickjoy.lib.jkhttp.Response;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public final class AdpClient {
  public String baseUrl = "http://127.0.0.1:8081";
  public String appId = "";

  /**
   * extra is applied after appId, so an extra "appId" entry overrides the client's value; a null
   * extra gives just appId.
   */
  public static Map<String, Object> buildParams(Map<String, Object> extra) {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("appId", AdpManager.client.appId);
    if (extra != null) {
      params.putAll(extra);
    }
    return params;
  }

  public static Response request(String path, Map<String, Object> params) throws Exception {
    StringBuilder form = new StringBuilder();
    for (Map.Entry<String, Object> e : params.entrySet()) {
      // {appId: a1, uid: "u 1"} becomes appId=a1&uid=u+1, with the pair order following the
      // HashMap. A null value is sent as an empty value.
      form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
          .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), "UTF-8"));
    }
    HttpURLConnection conn = (HttpURLConnection) new URL(AdpManager.client.baseUrl + path).openConnection();
    conn.setDoOutput(true);
    conn.setConnectTimeout(5000);
    try (OutputStream out = conn.getOutputStream()) {
      out.write(form.toString().getBytes("UTF-8"));
    }
    int status = conn.getResponseCode();
    // Statuses of 400 or more read the error stream instead of the body. The "\A" delimiter takes
    // the whole stream as one token, and an empty body makes next() throw NoSuchElementException.
    return new Response(status, new Scanner(status < 400 ? conn.getInputStream() : conn.getErrorStream(), "UTF-8")
        .useDelimiter("\\A").next());
  }
}
