/*
 * Renders ad markup in a web view and reports the ad's measured size back to native code.
 * loadContent loads the item's HTML for a key once and registers a placeholder AdEntity with the
 * GoaLoader. Page script then calls goaSize through the AndroidBridge object. That task, posted to
 * mHandler, parses width and height from the reported snippet, wraps the snippet in scaled markup,
 * registers the sized AdEntity and sends an updated clone of the matching list item on the
 * ItemModelBus. with must set the loader before loadContent does anything, and goaSize relies on
 * the handler that initView creates.
 */
package com.mirovel.tv.goads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.mirovel.tv.databinding.ModelMainGoaBinding;
import com.mirovel.tv.lists.ItemViewModel;
import com.mirovel.tv.widgets.DataBindingWebView;

import java.util.List;

import trikita.log.Log;

public class HiddenGoaDataBindingWebView extends DataBindingWebView {

    /**
     * Created in initView. Bridge calls arrive on a web view background thread, so goaSize posts
     * its work through this handler to reach views and the loader on the handler's thread.
     */
    private Handler mHandler;
    /**
     * Shared ad registry. It stays null until with is called, and loadContent returns early while
     * it is null.
     */
    private GoaLoader mGoaLoader;

    public HiddenGoaDataBindingWebView(Context context) {
        this(context, null);
    }

    /**
     * Builder-style setter that returns this, so a caller can chain it after construction.
     */
    public HiddenGoaDataBindingWebView with(GoaLoader loader) {
        mGoaLoader = loader;
        return this;
    }

    public HiddenGoaDataBindingWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiddenGoaDataBindingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupWebView() {
        super.setupWebView();
        // Exposes SizeReportJSInterface to page scripts as window.AndroidBridge, so markup can
        // call AndroidBridge.goaSize(zone, info).
        mWebView.addJavascriptInterface(new SizeReportJSInterface(), "AndroidBridge");
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // Link handling is delegated to the parent's client, and only page-finished and error
        // callbacks are added, both of which only log.
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return HiddenGoaDataBindingWebView.super.getWebViewClient()
                        .shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return HiddenGoaDataBindingWebView.super.getWebViewClient()
                        .shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("onPageFinished");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("onReceivedError", request, error);
            }

        };
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        // Replaces the parent's chrome client. The web view is made visible on the first progress
        // callback, alerts are logged and auto-confirmed, and console output goes to the log.
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mWebView != null) {
                    mWebView.setVisibility(VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.w("onJsAlert", getKey(), message);
                // Confirming and returning true dismisses the alert without a dialog, so page
                // scripts never wait on it.
                result.confirm();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Formatting is turned off only around this call so the message is logged as
                // built, and it is switched back on before returning.
                Log.useFormat(false);
                Log.d("onConsoleMessage:", "'" + consoleMessage.message() + "' (" + consoleMessage.lineNumber() + ") : " + consoleMessage.sourceId());
                Log.useFormat(true);
                // Returning true marks the console message as handled by this client.
                return true;
            }
        };
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // The no-argument Handler binds to the looper of the thread running initView, and
        // goaSize's posted work later runs on that thread.
        mHandler = new Handler();
    }

    @Override
    public void loadContent() {
        String html = getHtmlContent();

        // Nothing is loaded without HTML or without a loader.
        if (TextUtils.isEmpty(html))
            return;
        if (mGoaLoader == null)
            return;

        // Content is loaded only when no ad is registered yet under this key. Otherwise loading
        // and registration are both skipped.
        if (mGoaLoader.lookupAd(getKey()) == null) {

            Log.useFormat(false);
            Log.w("loadContent", getKey());
            Log.v(html);
            Log.useFormat(true);

            // The HTML is loaded against a fixed base URL, so relative references in it resolve
            // against that URL.
            mWebView.loadDataWithBaseURL("http://tvguide.example", html, "text/html", "UTF-8", null);

            // register default ad that has no clickThrough url
            AdEntity ad = AdEntity.builder()
                    .displayTag(GoaLoader.extractDisplayTag(getKey()))
                    .position("Main")
                    .width(getContentWidth())
                    .height(getContentHeight())
                    .html(html).build();


            // Registered with the content size known now; goaSize later registers a sized ad for
            // the reported position.
            mGoaLoader.registerAd(ad);
        }
    }

    /**
     * Keys the binding's web view by the item uid, which loadContent and goaSize use for lookups.
     * It also sets binding variable 1 to the item and gives the web view the item's body as its
     * HTML.
     */
    public HiddenGoaDataBindingWebView setup(GoaItemViewModel item, ModelMainGoaBinding binding) {
        binding.dbWebView.setKey(item.uid());
        binding.setVariable(1, item);
        binding.dbWebView.setHtmlContent(item.body);
        return this;
    }

    /**
     * Object exposed to page JavaScript. Only methods annotated with JavascriptInterface are
     * callable from the page.
     */
    public class SizeReportJSInterface {

        @JavascriptInterface
        public void goaSize(final String zoneId, final String sizeInfo) {
            mHandler.post(() -> {
                Log.useFormat(false);

                // The position comes from the zone and the display tag from this view's key.
                // Together they form the uid used at the end to find the list item.
                String position = GoaLoader.getPositionByZoneId(zoneId);

                Log.w("goaSize:", "pos", position, "zone", zoneId);
                Log.v(sizeInfo);

                String displayTag = GoaLoader.extractDisplayTag(getKey());

                // The context is cast to Activity to read the display's metrics, including its
                // width in pixels.
                Context ctx = getContext();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity)ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                String strWidth;
                // Each field is taken from text such as width: "320", by a non-greedy match. The
                // first match is stripped of its label and its trailing quote and comma, leaving
                // 320.
                List<String> goaSize = GoaLoader.regexMatches("width: \".*?\",", sizeInfo);
                if (!goaSize.isEmpty()) {
                    strWidth = goaSize.get(0)
                            .replace("width: \"", "")
                            .replace("\",", "");
                } else {
                    // Defaults to 300 by 250 when the snippet has no width or height entry.
                    strWidth = "300";
                }

                String strHeight;
                goaSize = GoaLoader.regexMatches("height: \".*?\",", sizeInfo);
                if (!goaSize.isEmpty()) {
                    strHeight = goaSize.get(0)
                            .replace("height: \"", "")
                            .replace("\",", "");
                } else {
                    strHeight = "250";
                }

                String strClickUrl;
                goaSize = GoaLoader.regexMatches("clickTag: \".*?\",", sizeInfo);
                if (!goaSize.isEmpty()) {
                    strClickUrl = goaSize.get(0)
                            .replace("clickTag: \"", "")
                            .replace("\",", "");
                }

                int width = 0;
                int height = 0;

                // If the width does not parse, width stays 0, and both dimensions fall back to 300
                // by 250.
                try {
                    width = Integer.parseInt(strWidth);
                    height = Integer.parseInt(strHeight);
                } catch (NumberFormatException e) {
                    Log.e("goaSize", e);
                    if (width == 0) {
                        width = 300;
                        height = 250;
                    }
                }

                Log.d("displayMetrics", displayMetrics);

                int targetWidth = displayMetrics.widthPixels;
                // Maps the ad's width onto the screen width in scaled pixels: for a 1080 px
                // screen, scaledDensity 3.0 and width 300, 1080 / 3.0 / 300 gives 1.2.
                double scaleFactor = 1.0d * targetWidth / displayMetrics.scaledDensity / width;
                Log.d("got size", width, height, "scale", scaleFactor);

                // The wrapper div scales the whole ad by that factor from its top edge.
                String divStyle = "style=\"" +
                        "transform: scale(" + scaleFactor + ");" +
                        " transform-origin: top;" +
                        " background: blue;" +
                        "\"";

                String debugging = String.format("<div style=\"" +
                        "padding: 0px;" +
                        " background: blue;" +
                        " color: white;\"" +
                        ">" +
                        "%s_%s" +
                        "</div>", displayTag, position);

                // hit-tracking helper script, then the ad markup, then a call to the zone's function
                String adBody = "" +
                        "       <div " + divStyle + ">" +
                        "<script>\n" +
                        "    (function(){var d=window;d._AO_sendHits=function(h,l){console.log('sendHits started');\n" +
                        "var f={f:function(b){return b.split('[TIMESTAMP]').join((new Date).getTime())},g:function(b,a){if('[object Array]'===Object.prototype.toString.call(b)&&0<b.length){for(var c='',e=b.length-1;0<e;e--){var d=e-1===a?function(a){return a}:encodeURIComponent;b[e]&&(c=d(f.f(b[e])+c))}return c=f.f(b[0])+c}},j:function(b,a){a=f.g(b,a);if(!a)try{console.warn('AO: invalid hit chain',b)}catch(m){}else if(!d.navigator.sendBeacon||!d.navigator.sendBeacon(a,\n" +
                        "''))return a}},c={l:function(b){c.h(function(){for(var a=0;a<b.length;a++)b[a]&&c.a.contentWindow.s(b[a])})},a:null,c:[],i:function(){var b=d.document.getElementById('AO-hit');b&&'iframe'==b.tagName.toLowerCase()&&(c.a=b,c.c=b.b)},h:function(b){c.a||c.i();c.c.push(b);if(!c.a){var a=c.a=d.document.createElement('iframe');a.id='AO-hit';a.b=c.c;a.onload=function(){a.onload=null;var b=a.contentWindow.document;b.open();b.write('<scr'+'ipt>window.s=function(u){(new Image(1,1)).src=u}</scr'+'ipt>');try{b.close()}catch(e){}for(;a.b.length;)a.b.shift()();\n" +
                        "a.b={push:function(a){a()}}};a.src='javascript:false';a.width=a.height=a.frameBorder=a.style.border=0;a.style.display='none';d.document.getElementsByTagName('body')[0].appendChild(a)}}},g,k=[];for(g=0;g<h.length;g++)k.push(f.j(h[g],l));c.l(k)}})();\n" +
                        "</script>" +

                        sizeInfo +

                        "</div>\n" +
                        "       <script>" + zoneId + "()</script>\n";

                targetWidth = displayMetrics.widthPixels;
                // Keeps the ad's aspect ratio at full screen width: with width 1080, height 250
                // and ad width 300, 1080 * (250 / 300) gives 900.
                int targetHeight = (int) (targetWidth * ((height * 1.d) / width));
                // The Headline position uses one colour resource, and every other position uses
                // the other.
                int colorBg = ContextCompat.getColor(ctx,
                            position.equals("Headline") ? 2131099708 : 2131099711);
                // The loader turns the body into the final HTML, given the target size, the
                // background colour and the context.
                adBody = mGoaLoader.htmlContentForBody(adBody, targetWidth, targetHeight, colorBg, ctx);

                Log.d("targetWidth", targetWidth, "targetHeight", targetHeight);


                // The registered ad keeps the ad's own width and height, not the scaled target
                // size.
                AdEntity ad = AdEntity.builder()
                        .displayTag(displayTag)
                        .position(position)
                        .width(width)
                        .height(height)
                        .html(adBody).build();

                mGoaLoader.registerAd(ad);

                // The item is found by the key built from display tag and position. A clone of it,
                // not the stored item, gets the new body and size and is sent on the bus.
                String uid = GoaLoader.keyFrom(displayTag, position);
                GoaItemViewModel item = mGoaLoader.lookupItem(uid);

                ItemViewModel.ItemModelBus.getInstance().send(
                        item.clone()
                                .body(ad.html())
                                .width(width)
                                .height(height)
                );
                // Restores the log formatting that was turned off at the start of the task.
                Log.useFormat(true);
            });
        }
    }
}
