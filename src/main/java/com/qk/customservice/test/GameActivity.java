/*
 * Test screen that drives the customer-service plugin from view click handlers and passes the
 * activity's resume, stop and destroy callbacks to the same singleton. Launch sends an empty bean,
 * while show sends one filled by getCustomServiceBean, so the two paths give the service different
 * amounts of user and role data.
 */
package com.qk.customservice.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.qk.js.shell.model3.R;
import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;

public class GameActivity extends Activity {
    private boolean debug = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qk_game_view_loading);
    }

    //啟動客服
    public void lauchCustomService(View view) {
        // A bean with no setters called, so launch receives none of the user or role fields that
        // showCustom passes.
        CustomServiceBean customServiceBean = new CustomServiceBean();
        QKCustomService.getInstance().launch(this, customServiceBean);
    }

    //顯示客服
    public void showCustom(View view) {
        QKCustomService.getInstance().showCustomService(this, getCustomServiceBean());
    }

    //顯示浮標
    public void showFloatMenu(View view) {
        QKCustomService.getInstance().showFloatMenu(this);
    }

    //關閉浮標
    public void closeFloatMenu(View view) {
        QKCustomService.getInstance().closeFloatMenu(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the plugin sees the activity once the framework has finished
        // its own resume handling; onStop and onDestroy follow the same order.
        QKCustomService.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QKCustomService.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QKCustomService.getInstance().onDestroy(this);
    }

    /**
     * Builds a new bean on each call from fixed account, role and server values; party name is set
     * to the empty string rather than left unset.
     */
    private CustomServiceBean getCustomServiceBean() {
        CustomServiceBean customServiceBean = new CustomServiceBean();
        customServiceBean.setUid("1008611");
        customServiceBean.setUsername("QK_User001");
        customServiceBean.setRoleBalance("38");
        customServiceBean.setRoleId("1251114");
        customServiceBean.setRoleName("测试账号1218");
        customServiceBean.setRolePartyName("");
        customServiceBean.setRoleServerName("杭州区服");
        customServiceBean.setProductCode("YOUR_PRODUCT_CODE");
        customServiceBean.setVipLevel("5");
        return customServiceBean;
    }
}
