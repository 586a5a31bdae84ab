/*
 * Robolectric tests of JNIProxy and JNIProxy2, the static bridge the engine calls into. Before
 * each test a StandInServer starts and repoints ApiUrls at itself, then a fresh game activity is
 * built, whose onCreate runs JNIProxy.init with that activity as its context. Tests drive the
 * SDK's dialogs through TestSupport as a user would. Network work finishes on background tasks
 * that post back to the main looper, so results are awaited with waitFor, or flushed with idle for
 * plain handler posts. Outcomes are read from static state in JNIProxy, GameLib and PayManager.
 */
package m_seven;

import static com.telvinix.dragon.TestSupport.click;
import static com.telvinix.dragon.TestSupport.dialog;
import static com.telvinix.dragon.TestSupport.type;
import static com.telvinix.dragon.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.util.Utils;
import com.telvinix.dragon.M7MainActivity;
import com.telvinix.dragon.TelviNixCallImpl;
import com.telvinix.dragon.TestSupport;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.cocos2dx.lib.JNIProxy2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import standin.StandInServer;
import unnamed.LoginDialog;
import unnamed.PayDialog;
import unnamed.PayManager;

@RunWith(RobolectricTestRunner.class)
public class JNIProxyTest {

	/**
	 * A new server per test, on a new free port; startLocal points ApiUrls.sdk and
	 * ApiUrls.passport at it.
	 */
	private StandInServer server;
	private M7MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// Started before the game, so ApiUrls already name this server by the time the activity's
		// onCreate runs.
		server = StandInServer.startLocal();
		// startGame also clears GameLib.isLogined and GameLib.token, so each test begins logged
		// out.
		activity = TestSupport.startGame();
	}

	@After
	public void tearDown() {
		// Stopping frees the port; the next setUp repoints ApiUrls at a new one.
		server.stop();
	}

	/**
	 * Runs the tasks already queued on the main looper once, without waitFor's polling; enough for
	 * handler posts that need no network.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initRunsAgainOnARecreatedActivity() {
		// setup runs create, start and resume, so init has already stored this activity.
		ActivityController<M7MainActivity> controller = Robolectric.buildActivity(M7MainActivity.class).setup();
		assertSame(controller.get(), JNIProxy.getContext());
		// recreate replaces the activity instance; the second assertSame passes only if init ran
		// again and stored the new one.
		controller.recreate();
		assertSame(controller.get(), JNIProxy.getContext());
		assertFalse(JNIProxy.isLogin());
	}

	@Test
	public void loginRoleAndLogoutGoThroughTheSdk() {
		// The server saves the account as the name plus "@account.example", which is why the login
		// below types the suffixed name.
		TestSupport.register(activity, "kim", "secret10");
		// Drops the saved user and the flag that registering left, so login() has to show its
		// dialog.
		Utils.clearUserInfo(activity);
		GameLib.isLogined = false;
		assertTrue(JNIProxy.isNeedLogout());
		assertTrue(JNIProxy.isNeedOtherMenu());

		JNIProxy.login();
		Dialog dialog = dialog();
		assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
		for (String button : new String[] { "sdk37wanwan_topbar_back", "sdk37wanwan_login_btn", "sdk37wanwan_to_register_btn" }) {
			assertTrue(button, TestSupport.<Button>view(dialog, button).isShown());
		}
		type(dialog, "sdk37wanwan_login_username", "kim@account.example");
		type(dialog, "sdk37wanwan_login_password", "secret10");
		click(dialog, "sdk37wanwan_login_btn");
		// Passport login and token fetch run in the background, so this polls the main looper
		// until the flag flips.
		waitFor(JNIProxy::isLogin);
		// With true the uin is the fixed prefix plus the SDK token; with false it is empty.
		assertEquals("17173version_" + GameLib.token, JNIProxy.GetThirdPartyPlatformUserUin(true));
		assertEquals("", JNIProxy.GetThirdPartyPlatformUserUin(false));

		JNIProxy2.setServerName("s1");
		JNIProxy2.setUserName("hero");
		// createRole is expected to log the server and role names set just above under this tag.
		JNIProxy.createRole();
		assertTrue(ShadowLog.getLogsForTag("TelviNixCallImpl").stream()
				.anyMatch(log -> log.msg.contains("s1") && log.msg.contains("hero")));

		// Logout is asynchronous; once it ends, both the stored user info and TelviNixCallImpl's
		// user are expected to be null.
		JNIProxy.DGLogout();
		waitFor(() -> !JNIProxy.isLogin());
		assertNull(Utils.getLocalUserInfo(activity));
		assertNull(new TelviNixCallImpl().getUser());

		// The flag is forced on so that otherMenu, not the earlier logout, is what must leave
		// isLogin false.
		GameLib.isLogined = true;
		JNIProxy.otherMenu();
		assertFalse(JNIProxy.isLogin());
	}

	@Test
	public void purchaseReachesGameLibPayInFen() {
		TestSupport.register(activity, "lee", "secret11");
		// Fields are split on ",,": index 0 is the order id, index 2 the product id and name,
		// index 4 the price in yuan; 6.01 becomes 601, in hundredths.
		JNIProxy.purchaseInThirdPlatform("order-7,,x,,元宝,,s1,,6.01");
		// The pay dialog opens only after the prepareOrder request returns its pay URL.
		waitFor(() -> dialog() instanceof PayDialog);
		assertEquals("元宝", PayManager.productId);
		assertEquals("元宝", PayManager.productName);
		assertEquals(601, PayManager.price);
		assertEquals(1, PayManager.quantity);
		assertEquals("order-7", PayManager.orderId);
		WebView page = TestSupport.view(dialog(), "sdk37wanwan_webView");
		// The URL is the server's base plus "/pay/" plus its order number.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.base() + "/pay/"));
	}

	@Test
	public void engineStringsMustHaveAllTheirFields() {
		// showWebView reads five fields with no length or number checks: three fields overrun the
		// array, and a non-numeric width fails to parse.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> JNIProxy.showWebView("page,,10,,20"));
		assertThrows(NumberFormatException.class, () -> JNIProxy.showWebView("page,,10,,20,,wide,,200"));
		// purchaseInThirdPlatform likewise needs five fields, and a price it can parse as a
		// number.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> JNIProxy.purchaseInThirdPlatform("order,,x,,gem"));
		assertThrows(NumberFormatException.class, () -> JNIProxy.purchaseInThirdPlatform("order,,x,,gem,,s1,,six"));
	}

	@Test
	public void engineDataIsKeptInSqlite() {
		// No database is expected before the first save.
		assertFalse(JNIProxy.isDBExist());
		assertTrue(JNIProxy.saveDataToSqlite("level", "3"));
		assertTrue(JNIProxy.isDBExist());
		assertEquals("3", JNIProxy.readDataFromSqlite("level"));
		assertNull(JNIProxy.readDataFromSqlite("missing"));
		// Keys and values pair by index; the call returns true before its writes can be read, so
		// the test waits for the last key.
		assertTrue(JNIProxy.saveDatasToSqlite(new String[] { "gold", "gems" }, new String[] { "100", "5" }));
		waitFor(() -> "5".equals(JNIProxy.readDataFromSqlite("gems")));
		assertEquals("100", JNIProxy.readDataFromSqlite("gold"));
		JNIProxy.destory();
	}

	@Test
	public void savingAKeyAgainOverwritesIt() {
		// A second save of the same key replaces the value instead of adding a row.
		JNIProxy.saveDataToSqlite("level", "3");
		JNIProxy.saveDataToSqlite("level", "4");
		assertEquals("4", JNIProxy.readDataFromSqlite("level"));
	}

	@Test
	public void screenDeviceAndVersion() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, JNIProxy.getScreenWidth());
		assertEquals(metrics.heightPixels, JNIProxy.getScreenHeight());

		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		// With a GSM phone type, getDeviceID returns the telephony device id.
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		phone.setDeviceId("860000000000001");
		assertEquals("860000000000001", JNIProxy.getDeviceID());
		// With no phone type it falls back to Settings.Secure.ANDROID_ID.
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", JNIProxy.getDeviceID());

		assertEquals("17173android", JNIProxy.getVersion());
		assertFalse(JNIProxy.checkVersion());
		// formatPrice writes two decimals after a leading sign: 6f gives "6.00".
		assertEquals("\uffe56.00", JNIProxy.formatPrice(6f));
	}

	@Test
	public void webViewsAndLinksGoThroughTheActivitysHandler() {
		// Fields are url, left margin, top margin, width and height; the layout params assert
		// below checks 10, 20, 300, 200.
		JNIProxy.showWebView("http://notice.example/page,,10,,20,,300,,200");
		// showWebView posts to the activity's handler, so nothing changes until the looper runs.
		idle();
		// The web view is placed inside a FrameLayout added as the content view's first child.
		FrameLayout layout = (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		WebView web = (WebView) layout.getChildAt(0);
		assertEquals("http://notice.example/page", shadowOf(web).getLastLoadedUrl());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) web.getLayoutParams();
		assertArrayEquals(new int[] { 10, 20, 300, 200 },
				new int[] { params.leftMargin, params.topMargin, params.width, params.height });

		// Closing removes the web view but leaves its FrameLayout in place, now empty.
		JNIProxy.closeWebView();
		idle();
		assertEquals(0, layout.getChildCount());

		// CallWebPage starts an ACTION_VIEW intent whose data is the URL.
		JNIProxy.CallWebPage("http://news.example/");
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://news.example/"), intent.getData());
	}

	@Test
	public void menuCellTwoIsLogout() throws IOException {
		assertEquals(3, JNIProxy.numberOfCellsInTableView());
		assertEquals("注销", JNIProxy.tableCellStringAtIdx(2));
		assertEquals("", JNIProxy.tableCellPicAtIdx(0));
		// Cell 2's picture must name a real asset: open throws IOException and fails the test
		// otherwise.
		activity.getAssets().open(JNIProxy.tableCellPicAtIdx(2)).close();
		GameLib.isLogined = true;
		// Touching cell 0 must leave the forced login in place; touching cell 2 logs out.
		JNIProxy.tableCellTouched(0);
		assertTrue(JNIProxy.isLogin());
		JNIProxy.tableCellTouched(2);
		assertFalse(JNIProxy.isLogin());
	}

	@Test
	public void netStatusAndResourceIds() {
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// checkNetStatus gives 1 on wifi, 0 on mobile, and -1 when there is no active network.
		assertEquals(1, JNIProxy2.checkNetStatus());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(0, JNIProxy2.checkNetStatus());
		TestSupport.offline(activity);
		assertEquals(-1, JNIProxy2.checkNetStatus());

		// getResId looks up a name and a resource type; 0 would mean not found.
		int layout = JNIProxy2.getResId("sdk37wanwan_login", "layout");
		assertNotEquals(0, layout);
		assertEquals(Utils.getLayoutId(activity, "sdk37wanwan_login"), layout);
	}

	@Test
	@Config(shadows = DeviceAssetList.class)
	public void traverseAssetsListsDirectoriesSkippingResourceFolders() {
		// the tests' asset tree: a/b/x.png, a/c.d/e.png, drawable-hdpi/d.png, z/sounds/s.ogg; the
		// framework adds geoid_map/, images/ and webkit/
		assertArrayEquals(new String[] { "a", "a/b", "geoid_map" }, JNIProxy2.traverseAssets());
	}

	/** Lists an asset folder's direct children as a device does; Robolectric lists every file below it. */
	@Implements(value = AssetManager.class, minSdk = 34)
	public static class DeviceAssetList extends ShadowArscAssetManager14 {
		/**
		 * The shadow replaces only the native list call, and only from SDK 34 up.
		 */
		@Implementation
		protected static String[] nativeList(long ptr, String path) throws IOException {
			// The set keeps first-seen order and drops repeats: entries "b/x.png" and "c.d/e.png"
			// under "a" give "b" then "c.d", and two files under one folder give its name once.
			LinkedHashSet<String> children = new LinkedHashSet<String>();
			// Robolectric's own list returns every file path below the folder, relative to it, so
			// the first segment is the direct child.
			for (String entry : ShadowArscAssetManager10.nativeList(ptr, path)) {
				children.add(entry.split("/")[0]);
			}
			return children.toArray(new String[0]);
		}
	}
}
