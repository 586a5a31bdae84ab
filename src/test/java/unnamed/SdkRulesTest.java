/*
 * Robolectric tests of SDK rules in the unnamed package, all run against a StandInServer started
 * for each test. One test checks how ApiRequest builds request bodies and signed headers. Another
 * checks how LoginTask turns passport status codes into messages. A third checks how
 * VerifyTokenManager handles a refused token and a server that gives no answer. Background results
 * arrive on the main looper and are collected in the shared results list, whose size each waitFor
 * polls.
 */
package unnamed;

import static com.telvinix.dragon.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.util.Utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

	private StandInServer server;
	private Context context;
	/**
	 * New for each test, since JUnit makes a new instance per test method.
	 */
	private final List<Object> results = new ArrayList<Object>();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.startLocal();
		context = RuntimeEnvironment.getApplication();
		// These fixed values reappear in the headers, so the signature can be recomputed here.
		ApiRequest.init(context, "id", "secret", "scheme", "channel");
		GameLib.isLogined = false;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void bodiesAreSortedAndUrlEncodedAndTheHeaderIsSigned() throws Exception {
		// The raw string has its keys sorted and is not encoded; the stored body is form-encoded:
		// a space becomes "+" and "&" becomes "%26".
		String params = ApiRequest.buildRegisterParams("a b", "p&1");
		assertEquals("auto_login=false&password=p&1&userid=a b", params);
		assertEquals("auto_login=false&password=p%261&userid=a+b", ApiRequest.getRequestBody());

		TimeZone zone = TimeZone.getDefault();
		// A non-GMT default zone shows that Date is written in GMT anyway; restored at once so no
		// other code sees it.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		HashMap<String, String> headers = ApiRequest.buildHeaders("register", params);
		TimeZone.setDefault(zone);
		String date = headers.get("Date");
		assertTrue(date, date.matches("[A-Z][a-z]{2}, \\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}:\\d{2} GMT"));
		SimpleDateFormat gmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		// The date must be within a minute of now.
		assertTrue(date, Math.abs(gmt.parse(date).getTime() - System.currentTimeMillis()) < 60000);
		// The signature is MD5 over date, method, raw params and secret joined by ":", as 32
		// zero-padded hex digits, after "scheme id:".
		byte[] md5 = MessageDigest.getInstance("MD5").digest(
				(date + ":register:" + params + ":secret").getBytes(StandardCharsets.UTF_8));
		assertEquals("scheme id:" + String.format("%032x", new BigInteger(1, md5)), headers.get("Authentication"));
		assertEquals("application/json; version=1.0", headers.get("Accept"));
		assertEquals("channel", headers.get("Distribution-Channel"));
	}

	@Test
	public void passportErrorCodesBecomeMessages() throws Exception {
		NetManager.registerRequest(ApiRequest.buildHeaders("register", ApiRequest.buildRegisterParams("ivan", "secret9")));
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(msg.obj);
			}
		};
		// Empty name, unknown account and wrong password give the server's three error statuses in
		// that order.
		new LoginTask("", "secret9", handler).execute();
		waitFor(() -> results.size() == 1);
		new LoginTask("nobody@account.example", "secret9", handler).execute();
		waitFor(() -> results.size() == 2);
		new LoginTask("ivan@account.example", "wrong", handler).execute();
		waitFor(() -> results.size() == 3);
		// With the server down the fourth login gets no answer and reports null.
		server.stop();
		new LoginTask("ivan@account.example", "secret9", handler).execute();
		waitFor(() -> results.size() == 4);
		assertEquals(Arrays.asList("\u53c2\u6570\u9519\u8bef", "\u7528\u6237\u4e0d\u5b58\u5728", "\u5bc6\u7801\u9519\u8bef", null),
				results);
	}

	@Test
	public void tokenCheckKeepsTheUserWithoutAnswerAndDropsARefusedToken() {
		TokenCallback callback = new TokenCallback() {
			@Override
			public void onTokenInvalid() {
				results.add("invalid");
			}

			@Override
			public void onTokenValid(String token) {
				results.add(token);
			}
		};
		// The server does not know this token, answers invalid, and the saved user is removed.
		Utils.saveUserInfo(context, "judy", "unknown-token");
		VerifyTokenManager.getInstance(context).verifyToken(callback);
		waitFor(() -> results.size() == 1);
		assertNull(Utils.getLocalUserInfo(context));

		Utils.saveUserInfo(context, "judy", "unknown-token");
		// With no answer at all, onTokenInvalid still fires but the saved user is kept.
		server.stop();
		VerifyTokenManager.getInstance(context).verifyToken(callback);
		waitFor(() -> results.size() == 2);
		assertNotNull(Utils.getLocalUserInfo(context));
		assertEquals(Arrays.asList("invalid", "invalid"), results);
		assertEquals(false, GameLib.isLogined);
	}
}
