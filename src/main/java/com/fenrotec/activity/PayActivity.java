/*
 * Payment screen that registers itself as PayManager's activity, fetches init data, and adds one
 * button for each entry of the paytypes array, labelled with its name. A tap posts the order and
 * role currently held by PayManager, with the chosen type id, to the order endpoint and hands the
 * reply to a PayCallback. Results that come back under request codes 21, 22, 23 or 77 are reported
 * to PayManager's callback, and the screen then closes.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.entity.InitData;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.PayCallback;
import com.fenrotec.pay.PayManager;
import com.fenrotec.util.SdkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayManager.getInstance().activity = this;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        DataManager.getInstance().request(new HttpRequest() {
            @Override
            public void onSuccess(Object data) {
                JSONArray payTypes = ((InitData) data).getPaytypes();
                for (int i = 0; i < payTypes.length(); i++) {
                    JSONObject payType = payTypes.optJSONObject(i);
                    Button button = new Button(PayActivity.this);
                    // optString gives an empty label and optInt gives 0 when an entry lacks name
                    // or id.
                    button.setText(payType.optString("name"));
                    // payType is a new variable on each pass, so each button's lambda keeps its
                    // own entry's id.
                    button.setOnClickListener(v -> order(payType.optInt("id")));
                    layout.addView(button);
                }
            }

            @Override
            public void onError(String errorMessage) {
                SdkUtils.showMessage(PayActivity.this, errorMessage);
            }
        }.setParams(new ParamsBuilder(this).build()).post().setUrl(ServerConfig.baseUrl + "/v1/system/init"), "initData");
    }

    /**
     * Reads orderInfo and roleInfo from PayManager when the button is tapped, so both must be set
     * before then. The body becomes, for example, packageName=...&payType=3&orderNo=... with each
     * value URL-encoded. The null key means DataManager stores nothing for this reply.
     */
    private void order(int payType) {
        QGOrderInfo order = PayManager.getInstance().orderInfo;
        QGRoleInfo role = PayManager.getInstance().roleInfo;
        DataManager.getInstance().request(new PayCallback(PayManager.getInstance(), payType, this)
                .setParams(new ParamsBuilder(this).add("payType", String.valueOf(payType)).add("orderNo", order.orderNo)
                        .add("goodsName", order.goodsName).add("amount", order.getAmount()).add("roleId", role.roleId)
                        .add("roleName", role.roleName).add("serverName", role.serverName).build())
                .post().setUrl(ServerConfig.baseUrl + "/v1/pay/order"), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these four request codes are handled; any other result is ignored and the screen
        // stays open.
        if (requestCode == 21 || requestCode == 22 || requestCode == 23 || requestCode == 77) {
            // RESULT_OK counts as paid, and any other result code, cancel included, reports
            // failure with a fixed message.
            if (resultCode == RESULT_OK) {
                PayManager.getInstance().callback.onSuccess();
            } else {
                PayManager.getInstance().callback.onFailed("支付未完成");
            }
            finish();
        }
    }
}
