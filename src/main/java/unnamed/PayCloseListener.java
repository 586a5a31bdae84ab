package unnamed;

/**
 * Told when the user closes the pay page.
 */
public interface PayCloseListener {
	public void onClose();
}
