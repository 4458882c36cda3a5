/*
 * Shows the agreement text from a string resource in the shared message layout, with the single
 * button relabelled to go back. The button navigates back through the activity of the owner passed
 * to setData. setData must therefore be called before any click.
 */
package com.fenrotec.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrotec.pay.FragmentNavigator;
import com.fenrotec.util.SdkUtils;

public final class AgreementFragment extends BaseFragment {
    private BaseFragment owner;

    public void setData(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    protected String getLayoutName() {
        return "R.layout.qg_fragment_message";
    }

    @Override
    protected String getTitleName() {
        return "R.string.qg_user_agreement";
    }

    @Override
    protected void initViews(View view) {
        ((TextView) findViewByName("R.id.qg_txt_message")).setText(getString(SdkUtils.getResId(activity, "R.string.qg_agreement_text")));
        Button button = (Button) findViewByName("R.id.qg_btn_ok");
        button.setText("返回");
        button.setOnClickListener(clickListener);
    }

    @Override
    public void onClick(int viewId) {
        FragmentNavigator.bindActivity(owner.activity).back(null);
    }
}
