package unnamed;

/**
 * Told when the user closes the login dialog with its back button.
 */
public interface DialogCloseListener {
	public void onClose();
}
