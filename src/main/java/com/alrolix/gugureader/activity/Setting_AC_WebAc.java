/*
 * Shows a web page under a toolbar. The address and title come from the intent extras "url" and
 * "title", and the toolbar's back arrow calls onBackPressed. JavaScript is enabled, and scripts
 * may open windows without a user gesture.
 */
package com.alrolix.gugureader.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.BaseActivity;
import com.alrolix.gugureader.util.Logger;

public class Setting_AC_WebAc extends BaseActivity {
    private WebView webView;
    private Toolbar toolbar;
    private TextView toolbarTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        Logger.logInfo("web url", url);
        Logger.logInfo("title", title);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // The toolbar's own title is emptied so that only the custom title view shows text.
        toolbar.setTitle("");
        toolbarTitle.setText(title);

        // The toolbar must be set as the action bar before getSupportActionBar can return it to
        // enable the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Loads the address exactly as it was passed in the intent.
        webView.loadUrl(url);
    }

}
