/*
 * Robolectric tests that drive GameLib through its real dialogs against a local server, started
 * before each test and stopped after it. Each test launches the game activity, takes the GameLib
 * instance and passes one Calls recorder as every callback; Calls keeps the event names in order,
 * plus the last token. TestSupport types into views and clicks them by resource name, reads the
 * texts they show, and waits for the asynchronous server replies. As a result, assertions after
 * waitFor see finished requests.
 */
package com.quadaria.sdk;

import static com.telvinix.dragon.TestSupport.click;
import static com.telvinix.dragon.TestSupport.dialog;
import static com.telvinix.dragon.TestSupport.string;
import static com.telvinix.dragon.TestSupport.text;
import static com.telvinix.dragon.TestSupport.type;
import static com.telvinix.dragon.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.quadaria.sdk.bean.UserInfo;
import com.quadaria.sdk.util.Utils;
import com.telvinix.dragon.M7MainActivity;
import com.telvinix.dragon.TestSupport;
import com.telvinix.dragon.TestSupport.Calls;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import m_seven.JNIProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.LoginDialog;
import unnamed.PayDialog;
import unnamed.PayManager;
import unnamed.RegisterDialog;

@RunWith(RobolectricTestRunner.class)
public class GameLibTest {

	private StandInServer server;
	private M7MainActivity activity;
	private GameLib lib;
	/**
	 * JUnit builds a new test object for each test, so each test starts with an empty event list.
	 */
	private final Calls calls = new Calls();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.startLocal();
		activity = TestSupport.startGame();
		lib = GameLib.getInstance(activity);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the login dialog as a user without a saved account sees it. */
	private Dialog openLoginDialog() {
		// With no saved user and the flag cleared, login cannot take the saved-token path and must
		// open the dialog, which the next line checks.
		Utils.clearUserInfo(activity);
		GameLib.isLogined = false;
		lib.login(calls);
		assertTrue(dialog() instanceof LoginDialog);
		return dialog();
	}

	private void logIn(Dialog dialog, String username, String password) {
		type(dialog, "sdk37wanwan_login_username", username);
		type(dialog, "sdk37wanwan_login_password", password);
		click(dialog, "sdk37wanwan_login_btn");
	}

	@Test
	public void initializeOncePerProcessAndNotGetInstanceBefore() throws Exception {
		Field instance = GameLib.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the private singleton makes getInstance throw until initialize runs; a second
		// initialize throws, whatever its arguments.
		instance.set(null, null);
		assertThrows(IllegalStateException.class, () -> GameLib.getInstance(activity));
		GameLib.initialize(JNIProxy.GAME_ID, JNIProxy.GAME_SECRET, JNIProxy.GAME_SECRET, JNIProxy.getVersion());
		assertNotNull(GameLib.getInstance(activity));
		assertThrows(IllegalStateException.class, () -> GameLib.initialize("id", "key", "secret", "channel"));
	}

	@Test
	public void savedTokenThatTheServerConfirmsLogsInWithoutDialog() {
		String token = TestSupport.register(activity, "alice", "secret1");
		// register saved the token and set the flag. Clearing only the flag makes login check the
		// saved token with the server, which answers asynchronously.
		GameLib.isLogined = false;
		lib.login(calls);
		waitFor(() -> !calls.events.isEmpty());
		assertEquals(Arrays.asList("login"), calls.events);
		assertEquals(token, calls.token);
		assertTrue(GameLib.isLogined);
		// A confirmed token reports login and shows a toast, but leaves no login dialog.
		assertFalse(dialog() instanceof LoginDialog);
		assertEquals(string(activity, "sdk37wanwan_login_success"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineLoginOpensTheDialogWithTheNoInternetError() {
		// Offline login still opens the dialog and shows the error there instead of calling back.
		TestSupport.offline(activity);
		lib.login(calls);
		assertTrue(dialog() instanceof LoginDialog && dialog().isShowing());
		assertEquals(string(activity, "sdk37wanwan_error_no_internet"),
				text(dialog(), "sdk37wanwan_login_error_textview"));
	}

	@Test
	public void loginDialogSuggestsMailSuffixesAndLogsInThroughThePassport() {
		TestSupport.register(activity, "bob", "secret2");
		Dialog dialog = openLoginDialog();
		type(dialog, "sdk37wanwan_login_username", "bob@so");
		ListAdapter suggestions = ((AutoCompleteTextView) TestSupport.view(dialog, "sdk37wanwan_login_username")).getAdapter();
		// A partial address after the at sign offers four full-address suggestions, the first of
		// which completes the typed part.
		assertEquals(4, suggestions.getCount());
		assertEquals("bob@sohu.com", suggestions.getItem(0));

		logIn(dialog, "bob@account.example", "secret2");
		waitFor(() -> !calls.events.isEmpty());
		assertEquals(Arrays.asList("login"), calls.events);
		assertFalse(dialog.isShowing());
		assertEquals(calls.token, GameLib.token);
		UserInfo saved = Utils.getLocalUserInfo(activity);
		// The saved username is the address exactly as typed at login.
		assertEquals("bob@account.example", saved.username);
		assertEquals(calls.token, saved.token);
	}

	@Test
	public void loginDialogChecksInputShowsPassportErrorsAndCancels() {
		TestSupport.register(activity, "bob", "secret2");
		Dialog dialog = openLoginDialog();
		// Empty input and a name that is not an address both fail locally, so no wait is needed.
		logIn(dialog, "", "secret2");
		assertEquals(string(activity, "sdk37wanwan_input_null"), text(dialog, "sdk37wanwan_login_error_textview"));
		logIn(dialog, "bob", "secret2");
		assertEquals(string(activity, "sdk37wanwan_username_error"), text(dialog, "sdk37wanwan_login_error_textview"));

		logIn(dialog, "bob@account.example", "wrong-password");
		// When the text changes, the server's reply has arrived; its message is shown unchanged.
		waitFor(() -> !text(dialog, "sdk37wanwan_login_error_textview").equals(string(activity, "sdk37wanwan_username_error")));
		assertEquals("\u5bc6\u7801\u9519\u8bef", text(dialog, "sdk37wanwan_login_error_textview"));

		// an unticked box keeps the account off the device
		((CheckBox) TestSupport.view(dialog, "sdk37wanwan_checkbox")).setChecked(false);
		// waitFor makes sure the login finished before the check that nothing was saved.
		logIn(dialog, "bob@account.example", "secret2");
		waitFor(() -> !calls.events.isEmpty());
		assertNull(Utils.getLocalUserInfo(activity));

		Dialog again = openLoginDialog();
		// Going offline after the dialog opens makes the login button show the error. The back
		// button then closes the dialog and reports cancel, after the earlier login.
		TestSupport.offline(activity);
		logIn(again, "bob@account.example", "secret2");
		assertEquals(string(activity, "sdk37wanwan_error_no_internet"), text(again, "sdk37wanwan_login_error_textview"));
		click(again, "sdk37wanwan_topbar_back");
		assertFalse(again.isShowing());
		assertEquals(Arrays.asList("login", "cancel"), calls.events);
	}

	@Test
	public void registerLogsTheNewAccountIn() {
		// Returns the token that the register flow produced.
		String token = TestSupport.register(activity, "carol", "secret3");
		assertNotNull(token);
		assertEquals(token, GameLib.token);
		assertTrue(GameLib.isLogined);
		assertEquals(token, Utils.getLocalUserInfo(activity).token);
		assertEquals(string(activity, "sdk37wanwan_register_success"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerFromTheLoginDialogReturnsToItOrClosesIt() {
		Dialog login = openLoginDialog();
		click(login, "sdk37wanwan_to_register_btn");
		Dialog register = dialog();
		assertTrue(register instanceof RegisterDialog);
		// Backing out of the register dialog leaves the login dialog up and fires no callback.
		click(register, "sdk37wanwan_topbar_back");
		assertFalse(register.isShowing());
		assertTrue(login.isShowing());
		assertEquals(Collections.emptyList(), calls.events);

		click(login, "sdk37wanwan_to_register_btn");
		type(dialog(), "sdk37wanwan_register_username", "dave");
		type(dialog(), "sdk37wanwan_register_password", "secret4");
		// A successful register from the login dialog reports login once and closes both dialogs.
		click(dialog(), "sdk37wanwan_register");
		waitFor(() -> !calls.events.isEmpty());
		assertEquals(Arrays.asList("login"), calls.events);
		assertFalse(login.isShowing());
	}

	@Test
	public void registerChecksInputAndShowsServerErrors() {
		TestSupport.register(activity, "erin", "secret5");
		lib.register(calls);
		Dialog dialog = dialog();
		// Each row is a username, a password and the expected message key, traced through
		// RegisterSubmitListener. Equal inputs hit the same-input check first. "abc 123" has a
		// valid length but contains a space. "ab" is under 3 characters. "abc12" is 5 characters,
		// under the minimum of 6.
		String[][] cases = {
				{ "", "secret5", "sdk37wanwan_input_null" },
				{ "secret5", "secret5", "sdk37wanwan_same_input" },
				{ "abc", "abc 123", "sdk37wanwan_register_password_format_error" },
				{ "ab", "secret5", "sdk37wanwan_register_username_format_error" },
				{ "abc", "abc12", "sdk37wanwan_register_password_format_error" } };
		for (String[] c : cases) {
			type(dialog, "sdk37wanwan_register_username", c[0]);
			type(dialog, "sdk37wanwan_register_password", c[1]);
			click(dialog, "sdk37wanwan_register");
			// The failing pair serves as the assertion message.
			assertEquals(c[0] + "/" + c[1], string(activity, c[2]), text(dialog, "sdk37wanwan_register_error_textview"));
		}
		type(dialog, "sdk37wanwan_register_username", "erin");
		type(dialog, "sdk37wanwan_register_password", "secret6");
		click(dialog, "sdk37wanwan_register");
		// A name that is already taken gets the server's error text in the dialog.
		waitFor(() -> text(dialog, "sdk37wanwan_register_error_textview").equals("用户名已被注册"));
		TestSupport.offline(activity);
		// The network check runs before validation, and no failure in this test reaches the
		// callback.
		click(dialog, "sdk37wanwan_register");
		assertEquals(string(activity, "sdk37wanwan_error_no_internet"), text(dialog, "sdk37wanwan_register_error_textview"));
		assertEquals(Collections.emptyList(), calls.events);
	}

	@Test
	public void logoutTellsTheServerAndClearsTheSavedUser() {
		String token = TestSupport.register(activity, "frank", "secret7");
		lib.logout(calls);
		waitFor(() -> !calls.events.isEmpty());
		assertEquals(Arrays.asList("logout"), calls.events);
		assertFalse(GameLib.isLogined);
		assertNull(Utils.getLocalUserInfo(activity));
		// the server no longer takes the token
		Utils.saveUserInfo(activity, "frank", token);
		lib.login(calls);
		waitFor(() -> dialog() instanceof LoginDialog);
	}

	@Test
	public void logoutWithoutUserSucceedsAtOnceAndOfflineOnlyToasts() {
		GameLib.isLogined = true;
		// With no saved user, logout reports success synchronously, with no wait.
		lib.logout(calls);
		assertEquals(Arrays.asList("logout"), calls.events);
		assertFalse(GameLib.isLogined);

		TestSupport.offline(activity);
		// Offline logout only shows a toast; the event list stays unchanged.
		lib.logout(calls);
		assertEquals(string(activity, "sdk37wanwan_error_no_internet"), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("logout"), calls.events);
	}

	@Test
	public void payOpensTheServersPayPageAndReportsItsClosing() {
		TestSupport.register(activity, "grace", "secret8");
		// Surrounding spaces and line breaks are stripped from the product id and the order id
		// before they are stored.
		lib.pay(" gem\r\n", "元宝", 600, 2, " order-1\r\n", calls);
		assertEquals("gem", PayManager.productId);
		assertEquals("order-1", PayManager.orderId);
		waitFor(() -> dialog() instanceof PayDialog);
		Dialog pay = dialog();
		WebView page = TestSupport.view(pay, "sdk37wanwan_webView");
		// The page loads from a path under the server's /pay/ prefix.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.base() + "/pay/"));
		click(pay, "sdk37wanwan_web_close");
		assertFalse(pay.isShowing());
		assertEquals(Arrays.asList("payClose"), calls.events);
	}

	@Test
	public void payRejectsBadOrdersAndReportsMissingTokenAndServerErrors() {
		// A count of 0 and an empty order id are both refused before any request. Only the last
		// toast can be read, and neither call fires an event.
		lib.pay("gem", "元宝", 600, 0, "order-1", calls);
		lib.pay("gem", "元宝", 600, 1, "", calls);
		assertEquals(string(activity, "sdk37wanwan_order_error"), ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), calls.events);

		lib.pay("gem", "元宝", 600, 1, "order-1", calls);
		// Without a saved token there is a toast and a payError, as in PayTask.onTokenInvalid.
		assertEquals(string(activity, "sdk37wanwan_no_token"), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("payError"), calls.events);

		// A token the server does not know fails when the order is prepared: the server's message
		// is shown as a toast and a second payError is added.
		Utils.saveUserInfo(activity, "henry", "unknown-token");
		lib.pay("gem", "元宝", 600, 1, "order-1", calls);
		waitFor(() -> calls.events.size() == 2);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("payError", "payError"), calls.events);
	}

	@Test
	public void exitLogsOut() {
		GameLib.isLogined = true;
		GameLib.token = "t";
		// exit clears the flag and sets the token to an empty string, not to null.
		GameLib.exit();
		assertFalse(GameLib.isLogined);
		assertEquals("", GameLib.token);
	}
}
