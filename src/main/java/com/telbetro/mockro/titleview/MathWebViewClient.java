package com.telbetro.mockro.titleview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the question views' pages inside their own view.
 */
public class MathWebViewClient extends WebViewClient {

    public MathWebViewClient(Context context) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
