package com.telvinix.dragon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.callback.LoginCallback;
import com.quadaria.sdk.callback.LogoutCallback;
import com.quadaria.sdk.callback.PayCallback;
import com.quadaria.sdk.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests do as the engine and as a user would: start the game, wait for the network,
 * type into and click the dialogs' views.
 */
public final class TestSupport {

	private TestSupport() {}

	/** Starts the activity as Android does; its onCreate runs JNIProxy.init. */
	public static M7MainActivity startGame() {
		GameLib.isLogined = false;
		GameLib.token = null;
		return Robolectric.buildActivity(M7MainActivity.class).setup().get();
	}

	/** Runs the main looper until done holds: AsyncTasks post their results there. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Dialog dialog, String id) {
		return (T) dialog.findViewById(Utils.getId(dialog.getContext(), id));
	}

	public static String text(Dialog dialog, String id) {
		return ((TextView) view(dialog, id)).getText().toString();
	}

	public static void type(Dialog dialog, String id, String text) {
		((TextView) view(dialog, id)).setText(text);
	}

	public static void click(Dialog dialog, String id) {
		view(dialog, id).performClick();
	}

	public static String string(Context context, String name) {
		return Utils.getXmlString(context, name);
	}

	public static void offline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** Registers an account through GameLib's register dialog; returns the token it reports. */
	public static String register(Context context, String name, String password) {
		Calls calls = new Calls();
		GameLib.getInstance(context).register(calls);
		Dialog dialog = dialog();
		type(dialog, "sdk37wanwan_register_username", name);
		type(dialog, "sdk37wanwan_register_password", password);
		click(dialog, "sdk37wanwan_register");
		waitFor(() -> !calls.events.isEmpty());
		return calls.token;
	}

	/** Records what the SDK reports to the game. */
	public static final class Calls implements LoginCallback, LogoutCallback, PayCallback {
		public final List<String> events = new ArrayList<String>();
		public String token;

		@Override
		public void onLoginSuccess(String token) {
			this.token = token;
			events.add("login");
		}

		@Override
		public void onError() {
			events.add("error");
		}

		@Override
		public void onCancel() {
			events.add("cancel");
		}

		@Override
		public void onLogoutSuccess() {
			events.add("logout");
		}

		@Override
		public void onPayError() {
			events.add("payError");
		}

		@Override
		public void onPayClose() {
			events.add("payClose");
		}
	}
}
