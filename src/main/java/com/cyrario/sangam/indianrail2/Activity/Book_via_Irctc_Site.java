/*
 * Shows a web page inside the app: onCreate lays out the screen, titles the toolbar and loads a
 * URL, both from string resources that pageTitle and pageUrl name, so a subclass picks its page by
 * overriding only those two.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrario.sangam.indianrail2.R;

/**
 * Opens the railway booking site in a WebView; links stay inside it.
 */
public class Book_via_Irctc_Site extends ToolbarScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setUpToolbar(getString(pageTitle()));

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(pageUrl()));
    }

    protected int pageTitle() {
        return R.string.dash_irctc;
    }

    protected int pageUrl() {
        return R.string.irctc_url;
    }
}
