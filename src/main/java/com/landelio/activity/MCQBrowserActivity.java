/*
 * Loads one URL from the intent into a WebView, with the intent's title in the toolbar. A progress
 * bar shows until the first page finishes loading. The WebView's settings are turned on before
 * loading and it is torn down when the screen is destroyed.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.R;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQUtil;
import com.landelio.util.WebViewUtil;

/**
 * A page ("data", a URL) in a WebView under a title ("Title"), such as the leaderboard's privacy
 * policy.
 */
public class MCQBrowserActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_browser);
        MCQUtil.setupToolBar(getSupportActionBar(), getIntent().getStringExtra(MCQConstant.TITLE));
        View progressBar = findViewById(R.id.player_progressbar);
        webView = findViewById(R.id.web_view);
        WebViewUtil.enableSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once hidden, the bar stays hidden for any later page loads in the same view.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(MCQConstant.DATA));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still valid.
        WebViewUtil.destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
