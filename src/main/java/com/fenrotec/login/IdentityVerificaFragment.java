/*
 * Real-name check page. The verify button posts the token given to setData with the typed name and
 * ID number. A success replaces DataManager's "userInfo" entry with the reply and finishes the
 * login through notifyResult. Errors appear as toasts and the page stays open.
 */
package com.fenrotec.login;

import android.view.View;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.view.QGEditText;

public final class IdentityVerificaFragment extends BaseFragment {
    private String token;
    private QGEditText nameInput;
    private QGEditText idNumberInput;

    /**
     * Must be called before the button is tapped, since onClick sends token as given.
     */
    public void setData(String token) {
        this.token = token;
    }

    @Override
    protected final String getLayoutName() {
        return "R.layout.qg_fragment_identity";
    }

    @Override
    protected final String getTitleName() {
        return "R.string.qg_identity";
    }

    @Override
    protected final void initViews(View view) {
        nameInput = (QGEditText) findViewByName("R.id.qg_ed_real_name");
        idNumberInput = (QGEditText) findViewByName("R.id.qg_ed_id_number");
        findViewByName("R.id.qg_btn_verify").setOnClickListener(this.clickListener);
    }

    @Override
    public final void onClick(int viewId) {
        // Only the verify button has clickListener, so any click sends the request.
        DataManager.getInstance().request(new HttpRequest() {
            @Override
            public void onSuccess(Object data) {
                notifyResult(Action.ON_LOGIN);
            }

            @Override
            public void onError(String errorMessage) {
                showToast(errorMessage);
            }
        }.setParams(new ParamsBuilder(activity).add("token", token).add("name", nameInput.getText().toString())
                .add("idNumber", idNumberInput.getText().toString()).build()).post()
                .setUrl(ServerConfig.baseUrl + "/v1/user/verifyRealName"), "userInfo");
    }
}
