/*
 * Shows the username and upwd from the nested userdata of the "userInfo" entry in DataManager.
 * That entry must already hold a QGUserInfo, or the cast fails. The single button reports
 * ON_LOGIN, which calls the login callback and closes the activity.
 */
package com.fenrotec.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.pay.DataManager;

public final class AccountInfoFragment extends BaseFragment {

    @Override
    protected final String getLayoutName() {
        return "R.layout.qg_fragment_message";
    }

    @Override
    protected final String getTitleName() {
        return "R.string.qg_account_info";
    }

    @Override
    protected final void initViews(View view) {
        QGUserInfo user = ((QGUserInfo) DataManager.getInstance().getData("userInfo")).getUserdata();
        ((TextView) findViewByName("R.id.qg_txt_message")).setText("账号：" + user.getUsername() + "\n密码："
                + user.getUpwd() + "\n请牢记您的账号和密码");
        Button button = (Button) findViewByName("R.id.qg_btn_ok");
        button.setText("进入游戏");
        button.setOnClickListener(this.clickListener);
    }

    @Override
    public final void onClick(int viewId) {
        notifyResult(Action.ON_LOGIN);
    }
}
