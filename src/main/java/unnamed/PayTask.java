package unnamed;

import com.quadaria.sdk.util.Utils;

/**
 * Receives the token for a pay request: with one the order is prepared, without one the pay
 * fails.
 */
public final class PayTask implements TokenCallback {
	final PayManager payManager;

	public PayTask(PayManager payManager) {
		this.payManager = payManager;
	}

	@Override
	public final void onTokenValid(String token) {
		new PayOrderTask(payManager, token, PayManager.payCallback).execute();
	}

	@Override
	public final void onTokenInvalid() {
		Utils.toast(PayManager.context, Utils.getXmlString(PayManager.context, "sdk37wanwan_no_token"));
		PayManager.payCallback.onPayError();
	}
}
