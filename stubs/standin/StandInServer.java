// Loopback stand-in for the SDK's sign-in and order server and for the ad platform (com.sun.net.httpserver),
// started by examples and tests on a free port. Accounts, codes and real-name state live in memory.
package standin;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {
    public static String mainLoginType = "0";
    public static final Map<String, String> codes = new HashMap<>();
    static final Map<String, JSONObject> users = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static String base;

    /** Starts once, on a free loopback port; returns the base URL. */
    public static synchronized String start() throws Exception {
        if (base == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    static synchronized void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    p.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            String reply;
            if (path.matches("/(init|login|activation|pay|updateRole)")) {
                reply = new JSONObject(p).toString();
            } else {
                JSONObject json = new JSONObject().put("code", 0).put("msg", "ok");
                try {
                    json.put("data", sdk(path, p));
                } catch (Exception e) {
                    json.put("code", 1).put("msg", e.getMessage());
                }
                reply = json.toString();
            }
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        } catch (Exception e) {
            Log.e("StandInServer", "reply failed", e);
        }
    }

    static Object sdk(String path, Map<String, String> p) throws Exception {
        String phone = p.get("phone");
        switch (path) {
            case "/v1/system/init":
                return new JSONObject().put("productconfig", new JSONObject().put("mainLoginType", mainLoginType))
                        .put("paytypes", new JSONArray("[{id:1,name:支付宝},{id:2,name:支付宝网页},{id:7,name:微信},"
                                + "{id:88,name:微信网页},{id:176,name:微信App},{id:178,name:扫码支付}]"));
            case "/v1/pay/order":
                String orderNo = "QG" + System.nanoTime();
                String type = p.get("payType");
                return new JSONObject().put("orderNo", orderNo).put("payParams", type.matches("1|7")
                        ? "out_trade_no=" + orderNo + "&total_amount=" + p.get("amount")
                        : type.equals("176") ? "weixin://wxpay/bizpayurl?pr=" + orderNo : base + "/pay/" + orderNo);
            case "/v1/user/sendCode":
                codes.put(phone, String.valueOf(100000 + new Random().nextInt(900000)));
                Log.i("StandInServer", "SMS to " + phone + ": " + codes.get(phone));
                return new JSONObject();
            case "/v1/user/loginByWx":
                phone = "wx_" + p.get("code");
                return login(users.containsKey(phone) ? users.get(phone) : newUser(phone, ""));
            case "/v1/user/loginByPhone":
                checkCode(p);
                return login(users.containsKey(phone) ? users.get(phone) : newUser(phone, ""));
            case "/v1/user/registerByPhone":
                checkCode(p);
                return login(newUser(phone, p.get("code")));
            case "/v1/user/register":
                return login(newUser(p.get("username"), p.get("password")));
            case "/v1/user/login":
                JSONObject user = user(p.get("username"));
                if (user.getString("upwd").isEmpty() || !user.getString("upwd").equals(p.get("password"))) {
                    throw new IllegalArgumentException("账号或密码错误");
                }
                return login(user);
            case "/v1/user/loginByToken":
                return login(user(tokens.get(p.get("token"))));
            case "/v1/user/verifyRealName":
                if (p.get("name").isEmpty() || p.get("idNumber").length() != 18) {
                    throw new IllegalArgumentException("身份信息有误");
                }
                return login(user(tokens.get(p.get("token"))).put("needRealName", false));
            case "/v1/user/resetPassword":
                checkCode(p);
                user(phone).put("upwd", p.get("password"));
                return new JSONObject();
            default:
                throw new IllegalArgumentException("unknown " + path);
        }
    }

    static void checkCode(Map<String, String> p) {
        if (!p.get("code").equals(codes.remove(p.get("phone")))) {
            throw new IllegalArgumentException("验证码错误");
        }
    }

    static JSONObject user(String username) {
        if (!users.containsKey(username)) {
            throw new IllegalArgumentException("账号不存在");
        }
        return users.get(username);
    }

    static JSONObject newUser(String username, String password) throws Exception {
        if (username.isEmpty() || users.containsKey(username)) {
            throw new IllegalArgumentException("账号已存在");
        }
        users.put(username, new JSONObject().put("username", username).put("upwd", password).put("needRealName", true));
        return users.get(username);
    }

    static JSONObject login(JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("username"));
        return new JSONObject().put("authtoken", token).put("needRealName", user.getBoolean("needRealName"))
                .put("userdata", new JSONObject().put("username", user.getString("username")).put("upwd", user.getString("upwd")));
    }
}
