/*
 * Fetches a prepared payment order in the background, then handles it on the main thread. On
 * failure it reports through PayCallback and shows a toast; on success it opens a PayDialog at the
 * returned pay URL. The order details are read from PayManager's static fields when the request is
 * built, so they must be set before execute(). Only the token is held by the task itself.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.quadaria.sdk.bean.PrepareOrder;
import com.quadaria.sdk.callback.PayCallback;
import com.quadaria.sdk.util.Utils;

import java.util.HashMap;

final class PayOrderTask extends AsyncTask<Void, Void, PrepareOrder> {
	
	private String token;
	
	PayCallback callback;
	final PayManager payManager;

	@Override
	protected final PrepareOrder doInBackground(Void... voids) {
		return requestOrder();
	}

	@Override
	protected final void onPostExecute(PrepareOrder result) {
		// Null covers both exceptions swallowed in requestOrder and empty replies.
		if (null == result) {
			callback.onPayError();
			Utils.toast(PayManager.context, Utils.getXmlString(PayManager.context, "sdk37wanwan_return_null")); 
		} else if (!Utils.isEmpty(result.errcode)) {
			if (null != result.message) {
				Utils.toast(PayManager.context, result.message);
			} else
				Utils.toast(PayManager.context, Utils.getXmlString(PayManager.context, "sdk37wanwan_return_null"));
			callback.onPayError();
		} else {
			PayManager.payDialog = new PayDialog(PayManager.context);
			PayManager.payDialog.show();
			PayManager.payDialog
					.setCloseListener(new PayDialogListener(this));

			PayManager.payDialog.loadPage(result.payurl);
			Log.d("PayManager", "result url====" + result.payurl);
		}
		super.onPostExecute(result);
	}

	private PrepareOrder requestOrder() {
		PrepareOrder result = null;
		try {
			HashMap<String, String> map = ApiRequest.buildHeaders("prepareOrder",
					(ApiRequest.buildPayParams(PayManager.productId, PayManager.productName, PayManager.price,
							PayManager.quantity, PayManager.orderId, token)));
			result = NetManager.prepareOrderRequest(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public PayOrderTask(PayManager payManager, String token,
			PayCallback callback) {
		this.payManager = payManager;
		this.callback = callback;
		this.token = token;
	}

}
