/*
 * Supplies the web clients for a data-binding web view that shows the HTML from getHtmlContent().
 * loadContent() pushes that HTML into the inner WebView. When the page finishes, the item view is
 * sized from the content size fields kept by the parent, either at once or by growing it from 1px
 * through expand(). Link handling stays with the parent's client, while alerts, console messages
 * and load errors are only logged under the view's key.
 */
package com.mirovel.tv.goads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.widgets.DataBindingWebView;

import trikita.log.Log;

public class SimpleDataBindingWebView extends DataBindingWebView {

    public SimpleDataBindingWebView(Context context) {
        this(context, null);
    }

    public SimpleDataBindingWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDataBindingWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // Both URL-override variants go to the client returned by the parent class, so link
        // handling stays with the parent while page-finish and error handling are replaced here.
        return new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return SimpleDataBindingWebView.super.getWebViewClient().shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return SimpleDataBindingWebView.super.getWebViewClient().shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("onPageFinished", getKey(), mContentWidth, "x", mContentHeight);

                // Example: with content 640 by 900, the expand branch sets the item to 640 by 1
                // and hands 900 to expand(); otherwise the item is set to 640 by 900 at once.
                if (mExpandOnLoad) {
                    // start from a 1px high item and let expand() grow it to the content size
                    WidgetUtils.setLayoutSizeOf(mItemView, mContentWidth, 1);
                    expand(mWebView, mContentWidth, mContentHeight);

                } else {
                    WidgetUtils.setLayoutSizeOf(mItemView, mContentWidth, mContentHeight);
                }

                // The page is flagged as loaded in the bundle from ensureViewStateBundle(), and
                // only after the item size has been set.
                ensureViewStateBundle().putBoolean("pageLoaded", Boolean.TRUE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The URL, code and description getters need API 23, so older devices log the
                // request and error objects as they are.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("onReceivedError", getKey(), request.getUrl(), error.getErrorCode(), error.getDescription());
                } else {
                    Log.e("onReceivedError", getKey(), request, error);
                }
            }
        };
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress report reveals the web view; the null check covers callbacks that
                // arrive while the parent holds no web view.
                if (mWebView != null) {
                    mWebView.setVisibility(VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.w("onJsAlert", getKey(), message);
                // Confirming at once and returning true logs the alert without showing a dialog,
                // so page scripts never wait on user input.
                result.confirm();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Plain formatting is switched on only around this call, so the hand-built message
                // string is logged as is; returning true stops WebView's own console logging.
                Log.useFormat(false);
                Log.d("onConsoleMessage:", getKey(), "," + message.message() + "' (" + message.lineNumber() + ") : " + message.sourceId());
                Log.useFormat(true);
                return true;
            }
        };
    }

    @Override
    public void loadContent() {
        String html = getHtmlContent();
        // Null or empty HTML loads nothing and leaves the current page in place; otherwise the
        // HTML is loaded as UTF-8 text/html against a fixed http base URL, which relative links
        // resolve against.
        if (!TextUtils.isEmpty(html)) {
            Log.useFormat(false);
            Log.w("loadContent", getKey());
            Log.v(html);
            Log.useFormat(true);
            mWebView.loadDataWithBaseURL("http://tvlisting.example", html, "text/html", "UTF-8", null);
        }
    }
}
