/*
 * Shows a payment web page in a full-screen, non-cancelable dialog. The close button notifies the
 * PayCloseListener and then dismisses the dialog, so setCloseListener must be called before the
 * button can be tapped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.quadaria.sdk.util.Utils;
import com.quadaria.sdk.view.ProgressWebView;

public final class PayDialog extends Dialog implements View.OnClickListener {
	private ProgressWebView webView;
	private PayCloseListener closeListener;
	private Context context;
	private Button closeButton;

	public PayDialog(Context context) {
		super(context, Utils.getStyleId(context, "sdk37wanwan_Dialog_Fullscreen"));
		this.context = context;
		setOwnerActivity((Activity)context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutId(this.context, "sdk37wanwan_pay"));
		setCancelable(false);

		webView = findViewById(Utils.getId(this.context, "sdk37wanwan_webView"));
		closeButton = findViewById(Utils.getId(this.context, "sdk37wanwan_web_close"));
		closeButton.setOnClickListener(this);
	}

	public final void onClick(View view) {
		if (view.getId() == Utils.getId(context, "sdk37wanwan_web_close")) {
			closeListener.onClose();
			dismiss();
		}
	}

	public final void loadPage(String url) {
		webView.loadUrl(url);
	}

	/**
	 * The dialog is not cancelable, so super does not dismiss it; back only steps through the page
	 * history.
	 */
	public final void onBackPressed() {
		webView.goBack();
		super.onBackPressed();
	}

	public final void setCloseListener(PayCloseListener payCloseListener) {
		closeListener = payCloseListener;
	}
}
