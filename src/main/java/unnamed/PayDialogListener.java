package unnamed;

/**
 * Closing the pay page tells that order's callback.
 */
final class PayDialogListener implements PayCloseListener {
	final PayOrderTask task;

	PayDialogListener(PayOrderTask payOrderTask) {
		this.task = payOrderTask;
	}

	@Override
	public final void onClose() {
		task.callback.onPayClose();
	}
}
