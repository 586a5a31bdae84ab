package unnamed;

/**
 * Addresses of the SDK server and the passport. The passport base is its production host; the
 * code never names the SDK server's host, so that base is a placeholder. Both can be pointed
 * elsewhere, such as a stand-in on this machine.
 */
public final class ApiUrls {
	public static String sdk = "https://api.gamepass.example";
	public static String passport = "https://passport.sohu.com";

	private ApiUrls() {}

	public static String login() {
		return sdk + "/api/getToken";
	}

	public static String verifyToken() {
		return sdk + "/api/verifyToken";
	}

	public static String logout() {
		return sdk + "/api/logout";
	}

	public static String register() {
		return sdk + "/api/register";
	}

	public static String prepareOrder() {
		return sdk + "/api/prepareOrder";
	}
}
