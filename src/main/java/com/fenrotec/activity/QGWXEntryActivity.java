/*
 * Receives the callback intent from WeChat and hands it to a WXAPI created for
 * LoginHandler.wxAppId, with this activity as the handler. It then finishes at once without
 * setting any content. Only authorization responses go on, to LoginHandler.onResp; requests and
 * other response types are dropped.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenrotec.pay.LoginHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class QGWXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, LoginHandler.wxAppId, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            LoginHandler.onResp((SendAuth.Resp) resp);
        }
    }
}
