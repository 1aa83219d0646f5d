package com.fenririo.Tutorial.ccna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a topic's page, TENHAM, under its TITLE; the other web screens change only the page.
 */
public class Activity_Detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        String title = getIntent().getStringExtra("TITLE");
        // Without TITLE the label from the manifest stays.
        if (title != null) {
            setTitle(title);
        }
        WebView webView = findViewById(R.id.webview);
        // Links and redirects stay in this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl());
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("TENHAM");
    }
}
