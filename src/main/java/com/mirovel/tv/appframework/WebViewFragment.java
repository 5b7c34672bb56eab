/*
 * Shows a page in a WebView with JavaScript enabled. The page is the itemUrl argument when it is
 * non-empty; otherwise the itemText argument is loaded as HTML, or an empty string when that is
 * absent too. newInstance trims the arguments to the title, text and url keys. onActivityCreated
 * clears mLayoutReady and calls initialize, which installs a WebViewClient before anything loads.
 * That client brackets each page load with onUpdateStarted and onUpdateFinished and marks the
 * model ready when a page finishes. onDestroyView stops loading and puts in a plain client, so the
 * old callbacks no longer reach this fragment.
 */
package com.mirovel.tv.appframework;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.BundleWrapper;
import com.mirovel.tv.R;
import com.mirovel.tv.appbar.AppbarLogoViewModel_;
import com.mirovel.tv.appbar.AppbarSearchViewModel_;
import com.mirovel.tv.appbar.AppbarTitleViewModel_;
import com.mirovel.tv.eventbus.EventParam;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;

import trikita.log.Log;

/**
 * Shows a web page inside the app: the page at the itemUrl argument, or, without one, the HTML of
 * the itemText argument. The itemTitle argument is the title. Links open in the same view.
 */
public class WebViewFragment extends BaseFragment {

    @BindView(R.id.web_view) protected WebView mWebView;

    /**
     * @param arguments keeps only the title, text and url keys; null gives an empty page
     */
    public static WebViewFragment newInstance(@Nullable BundleWrapper arguments) {
        WebViewFragment fragment = new WebViewFragment();
        // A null wrapper still gets an empty bundle, so getArgumentBundle always has arguments to
        // read.
        fragment.setArguments(arguments != null
                ? arguments.copy().clear(fragment.argumentsToRetain()).getBundle()
                : new Bundle());
        Log.d("newInstance", fragment.getArgumentBundle());
        return fragment;
    }

    @Override
    protected String[] argumentsToRetain() {
        return new String[]{
                EventParam.itemTitle().name,
                EventParam.itemText().name,
                EventParam.itemUrl().name};
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset before each initialize, so a recreated view is not ready until a page has finished
        // loading.
        mLayoutReady = false;
        initialize();
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Enabled before any load, so scripts already run on the first page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Set before the loadUrl or loadDataWithBaseURL call below, so the first page's start and
        // finish both reach this client.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onUpdateStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including links followed later, so each one ends
                // the progress and marks the screen ready again.
                onUpdateFinished();
                onModelReady();
            }
        });
        String url = getArgumentBundle().getAs(EventParam.itemUrl().name, String.class);
        // An empty or absent url falls back to the HTML text.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            String html = getArgumentBundle().getAs(EventParam.itemText().name, String.class, "");
            // No base URL is given, so relative links inside the HTML have nothing to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onModelReady() {
        mLayoutReady = true;
    }

    @Override
    public void onDestroyView() {
        mWebView.stopLoading();
        // A fresh client replaces the one set in initialize, so a late onPageFinished cannot call
        // into this fragment once its view is gone.
        mWebView.setWebViewClient(new WebViewClient());
        super.onDestroyView();
    }

    @Override
    public boolean hasProgressView() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public String getFragmentTag() {
        return "WebViewFragment";
    }

    @Override
    public boolean shouldGoBack() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // Read from the arguments on each call; getAppbarViewModels passes the result to the title
        // model.
        return getArgumentBundle().getAs(EventParam.itemTitle().name, String.class);
    }

    @Override
    public List<? extends ItemViewModel> getAppbarViewModels() {
        // layout resource ids serve as stable model ids, as on the other screens
        return Lists.newArrayList(
                new AppbarLogoViewModel_()
                        .id(2131493054L)
                        .showLogo(false)
                        .visible(true),
                new AppbarTitleViewModel_()
                        .id(2131493056L)
                        .titleMode(1)
                        .title(getToolbarTitle())
                        .visible(true),
                new AppbarSearchViewModel_()
                        .id(2131493055L)
                        .visible(false)
                        .expanded(false));
    }
}
