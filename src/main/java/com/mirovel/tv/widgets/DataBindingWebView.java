/*
 * Hosts a WebView, taken from an inflated layout, inside a FrameLayout. The WebView loads either
 * an HTML string or a URL when the view is attached to a window. Taps on links in the page are
 * caught: a URL that TargetViewModel.fromUrl recognises becomes an in-app navigation event, and
 * any other non-null URL is sent out as a view-action event instead of being loaded in place. The
 * page can report its own size through a JavaScript alert of the form "<width>x<height>", which
 * expand() turns into pixel sizes and either applies at once or animates open. Set the content,
 * the flags and any state bundle before the view is attached, because onAttachedToWindow reads
 * them to size the item view and to decide whether to load.
 */
package com.mirovel.tv.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.res.TypedArrayUtils;

import com.ixrenex.commons.helpers.LongTaskOnIOScheduler;
import com.ixrenex.commons.helpers.LongTaskScheduler;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.details.sections.TargetViewModel;
import com.mirovel.tv.details.sections.TargetViewModel_;
import com.mirovel.tv.eventbus.EventBuilder;

import trikita.log.Log;

public class DataBindingWebView extends FrameLayout
{

	/**
	 * Pixel size applied to the inflated item view; it starts from XML attributes and is later
	 * overwritten by expand(), the setters or values restored from the state bundle.
	 */
	protected              int mContentWidth          = 0;
	protected              int mContentHeight         = 0;
	private final          int mLayoutRes;
	private         final int      mWebViewId;
	private         String mKey           = null;
	/**
	 * Read when the view is attached: if it holds "pageLoaded", loading is skipped and the sizes
	 * stored in it are restored. onPageFinished only collapses the view when this is null or
	 * empty.
	 */
	protected Bundle   mWebViewStateBundle;
	/**
	 * When true, expand() animates the height from 1 px instead of setting it at once, and a
	 * finished page with no saved state is first shrunk to 1 px.
	 */
	protected boolean  mExpandOnLoad      = false;
	/**
	 * Gates onJsAlert: the reported size is applied only when this is true.
	 */
	protected boolean  mShouldReportContentSize = false;
	protected WebView  mWebView;
	protected View     mItemView;
	private   WebViewClient mWebViewClient;
	protected String url;
	protected String htmlContent;
	private   LongTaskScheduler mLongTaskScheduler = new LongTaskOnIOScheduler();

	public DataBindingWebView(Context context)
	{
		this(context, null);
	}

	public DataBindingWebView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DataBindingWebView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// Obtain typedarray
		TypedArray typearray = context.obtainStyledAttributes(attrs, R.styleable.Preference,
		                                                      defStyleAttr, 0);
		TypedArray typearray2 = context.obtainStyledAttributes(attrs, R.styleable.DataBindingWebView,
		                                                       defStyleAttr, 0);

		// The key comes from the Preference styleable and is used only as a log tag and label.
		mKey = typearray.getString(R.styleable.Preference_android_key);
		mLayoutRes = TypedArrayUtils.getResourceId(typearray,
		                                           26,
		                                           R.styleable.Preference_android_layout,
		                                           2131492922);

		// The WebView id defaults to R.id.webView when the attribute is absent.
		mWebViewId = typearray2.getResourceId(2,
		                                      R.id.webView);

		// Read as plain integers so that the MATCH_PARENT (-1) and WRAP_CONTENT (-2) defaults can
		// pass straight through as layout sizes.
		mContentWidth = typearray2.getInteger(1,
		                                      ViewGroup.LayoutParams.MATCH_PARENT);
		mContentHeight = typearray2.getInteger(0,
		                                       ViewGroup.LayoutParams.WRAP_CONTENT);

		// Recycle
		typearray.recycle();
		typearray2.recycle();

		// Runs last because it needs mLayoutRes and mWebViewId. mExpandOnLoad is still false at
		// this point, so the 1 dp collapse only happens when initView is called again after
		// setExpandOnPageLoad(true).
		initView(context);
	}

	public void initView(Context context)
	{
		if (mLayoutRes != 0)
		{
			// Clearing first means that calling this again replaces the inflated layout instead of
			// adding a second copy.
			removeAllViews();

			mItemView = LayoutInflater.from(getContext()).inflate(mLayoutRes, this, false);

			addView(mItemView);

			// In the layout editor preview the WebView is not looked up or configured.
			if (mWebViewId != 0 && !isInEditMode())
			{
				mWebView = (WebView) mItemView.findViewById(mWebViewId);

				setupWebView();

				if (mExpandOnLoad)
				{
					mContentHeight = ThemeUtil.dpToPx(getContext(), 1);
					WidgetUtils.setLayoutSizeOf(mItemView, mContentWidth, mContentHeight);
				}
			}
		}
	}

	protected void setupWebView()
	{
		// The client is kept in a field as well as installed, so the same instance stays
		// reachable.
		mWebViewClient = getWebViewClient();
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(getWebChromeClient());
		mWebView.getSettings().setJavaScriptEnabled(true);

		setWebViewSettings(mWebView.getSettings());

		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(true);

		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);

		// Enable Web Storage
		mWebView.getSettings().setDomStorageEnabled(true);

		// setWebContentsDebuggingEnabled exists from API 19; remote debugging is switched on only
		// when the app is built debuggable.
		if (android.os.Build.VERSION.SDK_INT >= 19
		    && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
		{
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	protected WebViewClient getWebViewClient()
	{

		return new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String str)
			{
				if (str != null)
				{
					Uri uri = Uri.parse(str);
					Log.d("shouldOverrideUrlLoading", str);
					TargetViewModel_ model = TargetViewModel.fromUrl(str);
					Log.v("shouldOverrideUrlLoading", uri, model);
					if (model != null)
					{
						model.navigationEventFromModel(new Bundle()).send();
						return true;
					}
					else
					{
						// URLs with no matching in-app target are dispatched as an event carrying
						// Intent.ACTION_VIEW and the raw URL.
						EventBuilder.withItemAndType(2131820572, 2131820561)
							.addParam(2131820593, Intent.ACTION_VIEW)
							.addParam(2131820611, str)
							.send();

						return true;
					}
				}
				return false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest)
			{
				Uri uri = webResourceRequest.getUrl();
				if (uri != null)
				{
					Log.d("shouldOverrideUrlLoading", uri);
					TargetViewModel_ model = TargetViewModel.fromUrl(uri.toString());
					Log.v("shouldOverrideUrlLoading", uri, model);
					if (model != null)
					{
						model.navigationEventFromModel(new Bundle()).send();
					}
					else
					{
						EventBuilder.withItemAndType(2131820572, 2131820561)
							.addParam(2131820593, Intent.ACTION_VIEW)
							.addParam(2131820611, uri.toString())
							.send();
					}
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String str)
			{
				super.onPageFinished(view, str);
				Log.useFormat(false);
				Log.d("onPagerFinished", mKey);
				Log.v(getHtmlContent());
				Log.useFormat(true);
				// With saved state the restored size is kept. Without it the item view drops to 1
				// px height, ready for expand() to grow it when the page reports its size.
				if (mExpandOnLoad && (mWebViewStateBundle == null || mWebViewStateBundle.isEmpty()))
				{
					WidgetUtils.setLayoutSizeOf( mItemView, mContentWidth, 1 );
				}
			}
		};
	}

	protected WebChromeClient getWebChromeClient()
	{
		return new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
				// The WebView becomes visible on the first progress report.
				if (mWebView != null)
				{
					mWebView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result)
			{
				// The message is "<width>x<height>" in dp. For example, "360x480" at density 2
				// becomes 720x960 px. A message with a non-numeric part is ignored. Confirming
				// the alert and returning true suppresses the dialog and lets the page script
				// continue.
				Log.w("onJsAlert", mKey, message);
				// The alert message carries the content size as "<width>x<height>"
				String[] content = TextUtils.split(message, "x");
				// Both the flag and an exact two-part split are required. For example, "360" or
				// "360x480x2" is ignored without parsing.
				if( mShouldReportContentSize && content.length == 2 )
				{
					try
					{
						expand( mWebView, Integer.parseInt( content[0] ), Integer.parseInt( content[1] ) );
					}
					catch (NumberFormatException e)
					{
						// the message is already logged above
					}
				}

				result.confirm();
				return true;
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage message)
			{
				Log.useFormat(false);
				Log.d(getKey(), "onConsoleMessage: '", message.message() + "' (" + message.lineNumber() + ") : " + message.sourceId());
				Log.useFormat(true);

				// Returning true marks the message as handled after it has been logged here.
				return true;
			}
		};
	}

	private void setWebViewSettings(WebSettings webSettings)
	{
		// Overview mode, wide viewport and zoom are all off, so the page lays out at the view's
		// own width.
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// setDisplayZoomControls exists only from HONEYCOMB.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			webSettings.setDisplayZoomControls(false);
		}
	}

	public String getHtmlContent()
	{
		return htmlContent;
	}

	/**
	 * Only stores the HTML; nothing is shown until loadContent runs, for example from
	 * onAttachedToWindow.
	 */
	public void setHtmlContent(String htmlContent)
	{
		Log.d("setHtmlContent", mKey);
		Log.useFormat(false);
		Log.v(htmlContent );
		Log.useFormat(true);
		this.htmlContent = htmlContent;
	}

	/**
	 * Sizes are in dp: size[0] is the width and size[1] the height. For example, at density 2,
	 * expand(v, 360, 480) gives 720x960 px. A width of 0 or less keeps the current width, but the
	 * height is always converted, so 0 gives 0.
	 */
	public void expand(final View v, int... size)
	{
		v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if( size.length > 0 )
		{
			mContentWidth = (int) (size[0] > 0 ? size[0] * v.getContext().getResources().getDisplayMetrics().density : mContentWidth);
		}
		if( size.length > 1 )
		{
			mContentHeight = (int) (size[1] * v.getContext().getResources().getDisplayMetrics().density);
		}

		// Captured for the animation, which scales this value by the interpolated time.
		final int finalTargetHeight = mContentHeight;

		if( !mExpandOnLoad )
		{
			Log.d("setLayoutSizeOf", mKey, mContentWidth, mContentHeight);
			WidgetUtils.setLayoutSizeOf(v, mContentWidth, mContentHeight);

			requestLayout();
			return;
		}
		else
		{
			// Expand the view
			v.getLayoutParams().height = 1;
			v.setVisibility(View.VISIBLE);
			Animation a = new Animation()
			{
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t)
				{
					// Each frame sets height = target × time, for example 960 × 0.5 = 480 px. The
					// last frame uses the current mContentHeight, so a change made during the
					// animation wins at the end.
					v.getLayoutParams().height = interpolatedTime == 1 ? mContentHeight : (int) (finalTargetHeight * interpolatedTime);
					v.requestLayout();
				}

				@Override
				public boolean willChangeBounds()
				{
					return true;
				}
			};

			// The duration is one millisecond per dp of height: 960 px at density 2 lasts 480 ms.
			// Math.max keeps a negative height from giving a negative duration.
			a.setDuration(Math.max( 0,
			                        (int) (finalTargetHeight / v.getContext().getResources().getDisplayMetrics().density ) ) );
			v.startAnimation(a);
		}
	}

	public String getKey()
	{
		return mKey;
	}

	public void setKey(String mKey)
	{

		this.mKey = mKey;
	}

	@Override
	protected void onAttachedToWindow()
	{
		if (!isInEditMode())
		{

			Log.w( "onAttachedToWindow",
			       mKey,
			       "state", mWebViewStateBundle,
			       "size", mContentWidth, "x", mContentHeight);
			Log.useFormat(false);
			Log.v(htmlContent);
			Log.useFormat(true);

			// The current size is applied before the branch below, so sizes restored from the
			// bundle only update the fields and reach the layout on a later sizing call.
			WidgetUtils.setLayoutSizeOf(mItemView, mContentWidth, mContentHeight);
			// Loads when there is no bundle or the bundle lacks "pageLoaded"; otherwise the page
			// is assumed to be in the WebView already.
			if (mWebViewStateBundle == null || !ensureViewStateBundle().containsKey("pageLoaded"))
			{
				loadContent();
			}
			else
			{
				if( mWebViewStateBundle.containsKey( "contentWidth" ) )
				mContentWidth = mWebViewStateBundle.getInt( "contentWidth" );
				if( mWebViewStateBundle.containsKey( "contentHeight" ) )
				mContentHeight = mWebViewStateBundle.getInt( "contentHeight" );
			}

			// resumeTimers affects every WebView in the process, not just this one.
			mWebView.onResume();
			mWebView.resumeTimers();
		}
		super.onAttachedToWindow();
	}

	public void loadContent()
	{
		String htmlContent = getHtmlContent();
		String url         = getUrl();

		// HTML takes priority over the URL. When both are empty, nothing is loaded.
		if (!TextUtils.isEmpty( htmlContent ) )
		{
			Log.useFormat(false);
			Log.w( "loadContent", mKey, mContentWidth, "x", mContentHeight);
			Log.v(htmlContent);
			Log.useFormat(true);

			// A base URL lets relative links in the HTML resolve; a null history URL means no
			// history entry is set for this content.
			mWebView.loadDataWithBaseURL("http://tvguide.example",
			                             htmlContent,
			                             "text/html",
			                             "UTF-8",
			                             null);
		}
		else if (TextUtils.isEmpty(htmlContent) && !TextUtils.isEmpty(url))
		{
			Log.d("loadUrl", url);
			mWebView.loadUrl(url);
		}
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// An empty bundle created here does not by itself stop a reload on reattach, because
		// onAttachedToWindow also needs the "pageLoaded" key.
		if (mWebViewStateBundle == null)
		{
			mWebViewStateBundle = new Bundle();
		}
		Log.d("onDetachedFromWindow",
		      mKey,
		      "state", mWebViewStateBundle,
		      mContentWidth, "x", mContentHeight);

		Log.useFormat(false);
		Log.v(htmlContent);
		Log.useFormat(true);

		super.onDetachedFromWindow();
	}


	/**
	 * Writes the keys that onAttachedToWindow reads back. The caller owns the bundle, for example
	 * the one from ensureViewStateBundle().
	 */
	public void saveState(Bundle viewStateBundle)
	{
		viewStateBundle.putInt( "contentWidth", mContentWidth );
		viewStateBundle.putInt( "contentHeight", mContentHeight );
		Log.d( "saveState",
		       mKey,
		       viewStateBundle );
	}

	/**
	 * Returns this so that it can be chained with setExpandOnPageLoad.
	 */
	public DataBindingWebView shouldReportContentSize(boolean shouldReportContentSize)
	{
		mShouldReportContentSize = shouldReportContentSize;
		return this;
	}

	/**
	 * Must be set before the page loads to affect onPageFinished and expand().
	 */
	public DataBindingWebView setExpandOnPageLoad(boolean expandOnLoad)
	{
		mExpandOnLoad = expandOnLoad;
		return this;
	}

	public int getContentWidth()
	{
		return mContentWidth;
	}

	/**
	 * Stores the value only; no layout is requested until attachment or expand().
	 */
	public void setContentWidth(int mContentWidth)
	{
		Log.d("setContentWidth", mKey, mContentWidth);
		this.mContentWidth = mContentWidth;
	}

	public int getContentHeight()
	{
		return mContentHeight;
	}

	public void setContentHeight(int mContentHeight)
	{
		Log.d("setContentHeight", mKey, mContentHeight);
		this.mContentHeight = mContentHeight;
	}

	public WebView getWebView()
	{
		return mWebView;
	}

	/**
	 * Creates the bundle lazily, so callers never get null here.
	 */
	public Bundle ensureViewStateBundle()
	{
		if( mWebViewStateBundle == null )
		{
			mWebViewStateBundle = new Bundle();
		}
		return mWebViewStateBundle;
	}
}
