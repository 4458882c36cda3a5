/*
 * Builds the service page URL from a CustomServiceBean and opens it in a JavaScript-enabled
 * WebView inside a dialog. It also keeps one floating button per activity, which reopens the page
 * with the most recently shown bean. The floatMenus map is the shared state: showFloatMenu adds to
 * it, closeFloatMenu and onDestroy remove from it, and onResume and onStop toggle the button's
 * visibility. For the button to follow the screen and for finished activities to leave the map,
 * the host has to forward its activity's onResume, onStop and onDestroy.
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.qk.js.shell.model3.R;

import java.util.HashMap;

/**
 * Customer-service page (a WebView in a dialog) and its floating button, one per activity.
 */
public class QKCustomService {
    private static QKCustomService instance;
    /**
     * An entry lives from showFloatMenu until closeFloatMenu or onDestroy, and it holds the
     * activity and its button until then.
     */
    private final HashMap<Activity, Button> floatMenus = new HashMap<>();
    /**
     * Starts as an empty bean, so a float button tapped before any launch opens the bare URL with
     * no query parameters. Each showCustomService call replaces it.
     */
    private CustomServiceBean lastBean = new CustomServiceBean();

    public static QKCustomService getInstance() {
        if (instance == null) {
            instance = new QKCustomService();
        }
        return instance;
    }

    public void launch(Activity activity, CustomServiceBean bean) {
        showCustomService(activity, bean);
    }

    public void showCustomService(Activity activity, CustomServiceBean bean) {
        lastBean = bean;
        Uri.Builder url = Uri.parse(activity.getString(R.string.qk_custom_service_url)).buildUpon();
        // Pairs parameter names with bean values in a fixed order. For example, a bean with only
        // uid and vipLevel set yields ?uid=…&vipLevel=…. appendQueryParameter percent-encodes the
        // values, which is how a non-ASCII server name ends up as %-escapes.
        String[][] fields = {{"uid", bean.uid}, {"username", bean.username}, {"roleBalance", bean.roleBalance},
                {"roleId", bean.roleId}, {"roleName", bean.roleName}, {"rolePartyName", bean.rolePartyName},
                {"roleServerName", bean.roleServerName}, {"productCode", bean.productCode}, {"vipLevel", bean.vipLevel}};
        for (String[] field : fields) {
            if (field[1] != null) {
                url.appendQueryParameter(field[0], field[1]);
            }
        }
        // Each call builds a new WebView and Dialog; dialogs opened by earlier calls are not
        // dismissed here.
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.build().toString());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(webView);
        dialog.show();
    }

    public void showFloatMenu(final Activity activity) {
        // A second call for the same activity would stack a duplicate button, so it returns early
        // instead.
        if (floatMenus.containsKey(activity)) {
            return;
        }
        Button button = new Button(activity);
        button.setText(R.string.qk_float_menu);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(0, 120, 215));
        // Reads lastBean at click time, so the button shows the bean from the latest
        // showCustomService call made through any activity.
        button.setOnClickListener(v -> showCustomService(activity, lastBean));
        FrameLayout content = activity.findViewById(android.R.id.content);
        // -2 is WRAP_CONTENT; the button sits over the content at the bottom end corner.
        content.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.BOTTOM));
        floatMenus.put(activity, button);
    }

    public void closeFloatMenu(Activity activity) {
        // Does nothing for an activity that has no button; otherwise it detaches the view from its
        // parent.
        Button button = floatMenus.remove(activity);
        if (button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
    }

    /**
     * Only changes visibility; the button stays attached and stays in the map.
     */
    public void onResume(Activity activity) {
        if (floatMenus.containsKey(activity)) {
            floatMenus.get(activity).setVisibility(View.VISIBLE);
        }
    }

    public void onStop(Activity activity) {
        if (floatMenus.containsKey(activity)) {
            floatMenus.get(activity).setVisibility(View.GONE);
        }
    }

    /**
     * Drops only the map entry; the button is left in the destroyed activity's view tree and is
     * not detached.
     */
    public void onDestroy(Activity activity) {
        floatMenus.remove(activity);
    }
}
