/*
 * Shows the page in a full-screen WebView with JavaScript turned on. The WebViewClient lets the
 * view load http and https links itself, and it hands every other scheme to the system as an
 * ACTION_VIEW intent. When no app can take that intent, a message is shown instead.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrotec.util.SdkUtils;

/**
 * A web pay page on the "url" extra; a link to the wallet app (not http) goes to the system.
 */
public class AliWebPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // startsWith("http") also matches https, and returning false lets the WebView load
                // the page itself.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    SdkUtils.showMessage(AliWebPayActivity.this, "未安装支付应用");
                }
                // Returning true stops the WebView from loading the scheme, whether the intent
                // started or failed.
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}
