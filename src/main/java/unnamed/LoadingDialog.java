/*
 * Shows a full-screen, non-cancelable loading view while login requests run. LoginClickListener
 * shows it and LoginHandler dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.quadaria.sdk.util.Utils;

public final class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context, Utils.getStyleId(context, "sdk37wanwan_Dialog_Fullscreen"));
		// The context must be an Activity, or this cast throws ClassCastException.
		setOwnerActivity((Activity)context);
		// Back presses cannot dismiss it while a request is in flight.
		setCancelable(false);
		setContentView(Utils.getLayoutId(context, "sdk37wanwan_loading"));

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
	}
}
