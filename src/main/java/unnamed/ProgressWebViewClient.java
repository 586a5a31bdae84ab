/*
 * A WebViewClient that keeps every navigation inside the same WebView and cancels the load when an
 * SSL error occurs.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadaria.sdk.view.ProgressWebView;

public final class ProgressWebViewClient extends WebViewClient {
	final ProgressWebView webView;

	public ProgressWebViewClient(ProgressWebView webview) {
		super();
		this.webView = webview;
	}

	public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		// Cancelling stops the load instead of proceeding past the error.
		sslErrorHandler.cancel();
	}

	/**
	 * Loads the URL in this view and returns true, so no external app handles the link.
	 */
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}
}
