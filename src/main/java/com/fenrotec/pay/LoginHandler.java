/*
 * Keeps the activity and callback of the latest login call in statics. They are used when
 * QGWXEntryActivity later passes the authorization response to onResp, so a second login before
 * that reply replaces the first callback. onResp posts the returned code to loginByWx, keeps the
 * result as "userInfo", and passes it on as a QGUserInfo.
 */
package com.fenrotec.pay;

import android.app.Activity;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: asks WeChat to authorize, and logs the code that WeChat answers with in at the SDK server.
 */
public final class LoginHandler {
    public interface Callback {
        void onSuccess(QGUserInfo qgUserInfo);

        void onError(String errorMessage);
    }

    public static String wxAppId = "wx0000000000000000";
    private static Activity activity;
    private static Callback callback;

    public static void login(Activity activity, Callback callback) {
        LoginHandler.activity = activity;
        LoginHandler.callback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId, true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The checks short-circuit in order: if WeChat is not installed, registration fails, or
        // the request is not sent, the same error is reported and the later steps are skipped.
        if (!api.isWXAppInstalled() || !api.registerApp(wxAppId) || !api.sendReq(req)) {
            callback.onError("请安装最新的微信客户端");
        }
    }

    public static void onResp(SendAuth.Resp resp) {
        // A denied or cancelled authorization reports its error code and sends nothing to the
        // server.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onError("微信授权失败（" + resp.errCode + "）");
            return;
        }
        DataManager.getInstance().request(new HttpRequest() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess((QGUserInfo) data);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        }.setParams(new ParamsBuilder(activity).add("code", resp.code).build()).post()
                .setUrl(ServerConfig.baseUrl + "/v1/user/loginByWx"), "userInfo");
    }
}
