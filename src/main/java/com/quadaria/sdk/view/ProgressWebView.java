/*
 * A WebView with a thin progress bar laid over its top edge, fed by the chrome client's progress
 * callbacks. JavaScript is on, and page navigation is left to ProgressWebViewClient.
 */
package com.quadaria.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import unnamed.ProgressWebViewClient;

/**
 * 顶部带加载进度条的WebView，页面加载完成后进度条隐藏
 */
public class ProgressWebView extends WebView {

	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView is an AbsoluteLayout, so the bar sits at 0,0, spans the full width and is 6
		// pixels tall.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressBar);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new ProgressWebViewClient(this));
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// At 100 the bar is hidden; any later load below 100 shows it again.
				progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
				super.onProgressChanged(view, newProgress);
			}
		});
	}
}
