/*
 * Activity that hosts an empty full-screen FrameLayout and shows at most one WebView on it, at a
 * given position and size, driven by messages posted to the static handler.
 */
package com.telvinix.dragon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.FrameLayout;

import m_seven.JNIProxy;

/**
 * 游戏主界面。引擎的绘制层不在此工程中，这里只放一个空的FrameLayout承载网页。
 */
public class M7MainActivity extends Activity {

	/**
	 * JNIProxy发来的网页请求：0 显示网页，1 关闭网页，2 用浏览器打开链接
	 */
	public static Handler m_handler;

	private FrameLayout layout;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new FrameLayout(this);
		setContentView(layout);
		// The handler is replaced on each onCreate and bound to the main looper, so message
		// handling touches views on the UI thread. It is assigned before JNIProxy.init runs.
		m_handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				switch (msg.what) {
				case 0:
					showWebView(data.getString("url"), data.getInt("x"), data.getInt("y"),
							data.getInt("w"), data.getInt("h"));
					break;
				case 1:
					closeWebView();
					break;
				case 2:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
					break;
				default:
					break;
				}
			}
		};
		JNIProxy.init(this);
	}

	private void showWebView(String url, int x, int y, int w, int h) {
		// Removing any earlier page first keeps a single WebView; x and y become margins, and w
		// and h become the size in pixels.
		closeWebView();
		webView = new WebView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		layout.addView(webView, params);
		webView.loadUrl(url);
	}

	private void closeWebView() {
		if (webView != null) {
			layout.removeView(webView);
			webView = null;
		}
	}
}
