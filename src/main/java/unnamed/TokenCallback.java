/*
 * Outcome of a token lookup or check: valid with its token, or invalid.
 */
package unnamed;

public interface TokenCallback {
	
	public void onTokenInvalid();
	public void onTokenValid(String token);
}
