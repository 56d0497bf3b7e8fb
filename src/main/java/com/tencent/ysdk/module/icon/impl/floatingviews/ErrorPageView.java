/*
 * A layout that shows a failed page with an icon, a title, a message and a refresh button. init
 * inflates the error layout into this view, looks up those children, and attaches the button to a
 * listener. That listener hides this view, reloads the web view and shows it again. setWebView
 * must run before the button is tapped, because the listener reads the webView field directly.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.ui.res.ResourceHelper;

public class ErrorPageView extends RelativeLayout
{
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init attaches it.
	 */
	private View.OnClickListener reloadListener = new ErrorPageReloadListener(this);
	private LayoutInflater inflater;
	private ImageView iconImage;
	private TextView titleView;
	private TextView wordView;
	private Button refreshButton;
	/**
	 * Package-visible so the reload listener can reach it; it stays null until setWebView is
	 * called.
	 */
	WebView webView;
	private String url;

	public ErrorPageView(Context context)
	{
		super(context);
		init(context);
		// hotfix class reference
		Class<Fix> fixClass = Fix.class;
	}

	public ErrorPageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
		// hotfix class reference
		Class<Fix> fixClass = Fix.class;
	}

	public ErrorPageView(Context context, AttributeSet attrs, int def)
	{
		super(context, attrs, def);
		init(context);
		// hotfix class reference
		Class<Fix> fixClass = Fix.class;
	}

	private void init(Context context)
	{
		this.inflater = LayoutInflater.from(context);
		// Inflation errors are only printed, not rethrown.
		try {
			this.inflater.inflate(ResourceHelper.getLayoutId("com_tencent_ysdk_icon_errerpage"), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.iconImage = ((ImageView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_error_icon")));
		this.titleView = ((TextView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_error_title")));
		this.wordView = ((TextView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_error_word")));
		this.refreshButton = ((Button)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_fresh_btn")));
		this.refreshButton.setOnClickListener(this.reloadListener);
	}

	public void setWebView(WebView webView, String url) {
		this.webView = webView;
		this.url = url;
	}
}
