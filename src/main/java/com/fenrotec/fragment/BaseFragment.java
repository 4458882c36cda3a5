/*
 * Base for the login pages. onCreateView stores the host activity, inflates the layout named by
 * the subclass, sets the title, and only then calls initViews, so findViewByName and activity
 * already work there. clickListener passes clicks to onClick as view ids. The class also keeps
 * saved accounts as a JSON array in private preferences, reports a finished login to
 * LoginManager's callback before closing the activity, and sends verification codes.
 */
package com.fenrotec.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenrotec.config.ServerConfig;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.http.HttpRequest;
import com.fenrotec.http.ParamsBuilder;
import com.fenrotec.pay.DataManager;
import com.fenrotec.pay.LoginManager;
import com.fenrotec.util.CryptoUtils;
import com.fenrotec.util.SdkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {
    public enum Action { ON_LOGIN }

    public Activity activity;
    private View root;
    /**
     * Only the view id reaches onClick, so subclasses tell their buttons apart by id.
     */
    protected final View.OnClickListener clickListener = v -> onClick(v.getId());

    protected abstract String getLayoutName();

    protected abstract void initViews(View view);

    protected abstract String getTitleName();

    public void onClick(int viewId) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        root = inflater.inflate(SdkUtils.getResId(activity, getLayoutName()), container, false);
        onShowAgain();
        initViews(root);
        return root;
    }

    protected View findViewByName(String name) {
        return root.findViewById(SdkUtils.getResId(activity, name));
    }

    public void showToast(String text) {
        // Text that starts with R.string. is looked up as a resource name, so
        // "R.string.qg_code_sent" shows that string; a server message is shown as it is.
        SdkUtils.showMessage(activity, text.startsWith("R.string.") ? getString(SdkUtils.getResId(activity, text)) : text);
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences("qg_accounts", Activity.MODE_PRIVATE);
    }

    protected JSONArray getSavedAccounts() {
        try {
            // A missing entry defaults to "[]", and stored text that cannot be parsed gives an
            // empty array instead of an error.
            return new JSONArray(preferences().getString("accounts", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Keeps each account at most once and puts it last: entries with the same account are dropped,
     * then the new pair is appended with an encrypted password. For example, saved [a, b] plus
     * saving a gives [b, a]. If an entry has no account field or encryption throws, the new pair
     * is not appended, yet whatever kept holds is still written.
     */
    public void saveAccount(String account, String password) {
        JSONArray saved = getSavedAccounts();
        JSONArray kept = new JSONArray();
        try {
            for (int i = 0; i < saved.length(); i++) {
                if (!saved.getJSONObject(i).getString("account").equals(account)) {
                    kept.put(saved.get(i));
                }
            }
            kept.put(new JSONObject().put("account", account).put("password", CryptoUtils.encrypt(password, "YOUR_16_BYTE_KEY")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        preferences().edit().putString("accounts", kept.toString()).apply();
    }

    public static boolean needsRealNameAuth(QGUserInfo qgUserInfo) {
        return qgUserInfo.isNeedRealName();
    }

    public void notifyResult(Action action) {
        // Every action finishes the activity; only ON_LOGIN reaches the callback, and only when
        // one is set.
        if (action == Action.ON_LOGIN && LoginManager.getInstance().callback != null) {
            LoginManager.getInstance().callback.onSuccess();
        }
        activity.finish();
    }

    /**
     * An empty phone only shows a toast. Otherwise the phone and type are posted, and the button
     * stays disabled until the reply or error arrives, which blocks repeat taps while a request is
     * in flight.
     */
    protected void sendVerifyCode(Button button, String phone, int type) {
        if (TextUtils.isEmpty(phone)) {
            showToast("R.string.toast_text_input_phonenumb");
            return;
        }
        button.setEnabled(false);
        DataManager.getInstance().request(new HttpRequest() {
            @Override
            public void onSuccess(Object data) {
                button.setEnabled(true);
                showToast("R.string.qg_code_sent");
            }

            @Override
            public void onError(String errorMessage) {
                button.setEnabled(true);
                showToast(errorMessage);
            }
        }.setParams(new ParamsBuilder(activity).add("phone", phone).add("type", String.valueOf(type)).build())
                .post().setUrl(ServerConfig.baseUrl + "/v1/user/sendCode"), null);
    }

    public void onBack() {
    }

    public boolean isBackAllowed() {
        return true;
    }

    /**
     * Also called from onCreateView, so the title is set each time the view is built; getTitleName
     * must name a string resource.
     */
    public void onShowAgain() {
        activity.setTitle(SdkUtils.getResId(activity, getTitleName()));
    }
}
