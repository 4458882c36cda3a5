/*
 * Lazily created singleton holding a string-keyed map of reply data and a handler on the main
 * looper. request sends each call on a new thread and parses the JSON reply there. It then posts
 * back to the UI thread, where a successful result is stored under its key and passed to the
 * request's hooks. getData and putData reach the same map.
 */
package com.fenrotec.pay;

import android.os.Handler;
import android.os.Looper;

import com.fenrotec.entity.InitData;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.http.HttpRequest;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

public final class DataManager {
    private static DataManager instance;
    private final HashMap<String, Object> data = new HashMap<>();
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread, whichever thread
     * posts it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    /**
     * Sends the request off the UI thread. The reply's data is parsed by key ("initData", "userInfo"; no key
     * hands on its JSON text), kept under the key and given to onSuccess on the UI thread; a code other
     * than 0 gives its msg to onError.
     */
    public void request(final HttpRequest request, final String key) {
        new Thread(() -> {
            Object result;
            boolean ok = false;
            try {
                // GET appends the params after "?", giving for example
                // .../v1/system/init?packageName=x; POST keeps the URL and writes the params as a
                // UTF-8 body.
                HttpURLConnection conn = (HttpURLConnection) new URL(request.post ? request.url
                        : request.url + "?" + request.params).openConnection();
                conn.setConnectTimeout(10000);
                if (request.post) {
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(request.params.getBytes("UTF-8"));
                    }
                }
                // The \A delimiter makes next() return the whole body as one token. An empty body,
                // or an error status thrown by getInputStream, ends in the catch as a network
                // error.
                JSONObject reply = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                result = reply.optString("msg");
                // A missing code field makes getInt throw into the catch. A non-zero code keeps
                // the msg read above as the error text.
                if (reply.getInt("code") == 0) {
                    JSONObject json = reply.optJSONObject("data");
                    result = "initData".equals(key) ? new InitData(json)
                            : "userInfo".equals(key) ? new QGUserInfo(json) : String.valueOf(json);
                    ok = true;
                }
            } catch (Exception e) {
                result = "网络错误：" + e.getMessage();
            }
            final Object answer = result;
            final boolean success = ok;
            uiHandler.post(() -> {
                if (!success) {
                    request.onError((String) answer);
                    return;
                }
                // Only successes are stored, so a failed request leaves the earlier value under
                // its key untouched.
                if (key != null) {
                    putData(key, answer);
                }
                request.onSuccess(answer);
            });
        }).start();
    }
}
