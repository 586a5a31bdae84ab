/*
 * Builds the passport login GET URL from a user id and password. The user id is URL-encoded and
 * the password is sent as the lowercase hex MD5 of its bytes. The ppinf and pprdig fields start
 * null and are filled by LoginTask from the response cookies.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

public final class SohuLoginUrl {
	private String userId;
	private String encodedPassword;
	String loginUrl;
	String ppinf;
	String pprdig;

	public SohuLoginUrl(String uid, String pwd) {
		userId = uid;
		// getBytes() uses the platform default charset.
		encodedPassword = md5Hex(pwd.getBytes());
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("userid=").append(urlEncodeUserId(userId));
		urlBuilder.append("&password=").append(encodedPassword);
		String params = urlBuilder.toString();
		loginUrl = ApiUrls.passport + "/sso/login.jsp?" + params + "&appid=1029" + "&w=480&pwdtype=1&v=26";
	}

	/**
	 * Returns 32 lowercase hex characters, or "" if the digest throws.
	 */
	private static String md5Hex(byte[] buff) {
		String hexMd5 = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("md5");
			md5.update(buff);
			StringBuilder hexString = new StringBuilder();
			for (byte b : md5.digest()) {
				// The mask turns a signed byte into 0–255, so -1 becomes 255 and prints as "ff".
				hexString.append(String.format("%02x", b & 0xFF));
			}
			hexMd5 = hexString.toString();
		} catch (Exception ex) {
		}
		return hexMd5;
	}

	private String urlEncodeUserId(String str) {
		String encodedUrl = str;
		try {
			// This encodes the userId field rather than the parameter; the two are equal for the
			// one call made. The unencoded value is returned only if encoding throws.
			encodedUrl = URLEncoder.encode(userId, "utf-8");
		} catch (UnsupportedEncodingException ex) {
		}
		return encodedUrl;
	}
}
