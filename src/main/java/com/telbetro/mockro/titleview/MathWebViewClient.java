package com.telbetro.mockro.titleview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stops every link in the question views: no page is loaded, inside the view or outside it.
 */
public class MathWebViewClient extends WebViewClient {

    public MathWebViewClient(Context context) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView the URL is handled, so nothing is loaded.
        return true;
    }
}
