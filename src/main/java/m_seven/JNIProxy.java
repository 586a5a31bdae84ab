/*
 * Static bridge between native game code and the Android side. After init stores the context,
 * login, logout, role and purchase requests go to one TelviNixCallImpl, and key/value storage goes
 * to a DBManager. Web view requests become Messages on M7MainActivity.m_handler. The in-game menu
 * helpers describe one logout cell. Every method except isLogin dereferences state that init sets,
 * so init must run first.
 */
package m_seven;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telvinix.dragon.TelviNixCallImpl;
import com.telvinix.dragon.LoginCall;
import com.telvinix.dragon.M7MainActivity;
import com.telvinix.dragon.PurchaseCall;

import java.util.HashMap;

import org.cocos2dx.lib.JNIProxy2;

public class JNIProxy {

	/** 游戏ID */
	public static final String GAME_ID = "YOUR_GAME_ID";
	/** 游戏密匙 */
	public static final String GAME_SECRET = "YOUR_GAME_SECRET";

	/**
	 * After init, this field and purchaseCall refer to the same TelviNixCallImpl object.
	 */
	private static LoginCall loginCall;
	private static Context mContext;
	private static PurchaseCall purchaseCall;

	// 所有服务器列表
	private static HashMap<String, String> serverList = new HashMap<String, String>();

	private static DBManager dbm = null;
	
	/**
	 * 判断是否需要增加注销选项菜单
	 */
	public static boolean isNeedOtherMenu(){
		// Has no null check, unlike isLogin, so calling it before init throws
		// NullPointerException.
		return loginCall.isNeedOtherMenu();
	}
	
	/**
	 *其他补充菜单功能 
	 */
	public static void otherMenu(){
		loginCall.otherMenu(mContext);
	}
	
	/**
	 * 判断是否需要注销按钮
	 * @return true 需要注销, false 不需要注销
	 */
	public static boolean isNeedLogout() {
		return loginCall.isNeedLogout();
	}
	
	/**
	 * 判断是否已经登录
	 * @return true 已登录, false 未登录
	 */
	public static boolean isLogin() {
		return loginCall == null ? false : loginCall.isLogin(mContext);
	}

	public static boolean saveDatasToSqlite(final String[] dataKeys,
			final String[] dataValues) {
		// The insert runs on a new thread, so true comes back before the data is written, and a
		// later readDataFromSqlite may not see it yet.
		new Thread(new Runnable() {

			@Override
			public void run() {
				dbm.insertData(dataKeys, dataValues);
			}
		}).start();
		return true;
	}

	public static boolean saveDataToSqlite(final String dataKey,
			final String dataValue) {
		// Runs on the caller's thread, unlike saveDatasToSqlite.
		dbm.insertData(dataKey, dataValue);
		return true;
	}

	public static String readDataFromSqlite(final String dataKey) {
		return dbm.readData(dataKey);
	}

	public static boolean isDBExist() {
		return dbm.isDBExist();
	}
	public static void destory(){
		dbm.closeDB();
	}
	
	public static void init(Context c){
		// Keeps the stored context when an equal one is passed; the DBManager below is always
		// built from mContext.
		if(mContext == null || !mContext.equals(c)){
			mContext = c;
		}
		// Each call builds a new TelviNixCallImpl and DBManager, replacing the previous ones.
		TelviNixCallImpl telvinix = new TelviNixCallImpl();
		telvinix.init(c);
		purchaseCall=telvinix;
		loginCall = telvinix;
		dbm = new DBManager(mContext);
	}
	
	public static Activity getContext() {
		// Throws ClassCastException unless init was given an Activity.
		return (Activity) mContext;
	}

	public static void createRole() {
		loginCall.createRole(mContext,JNIProxy2.getServerName(),JNIProxy2.getUserName());
	}
	
	public static String getVersion(){
		// Always yields "17173android".
		return "17173" + "android";
	}

	public static void login() {
		loginCall.login(mContext);
	}
	
	/**
	 * 校验游戏版本
	 */
	public static boolean checkVersion(){
		return false;
	}
	
	public static int getScreenWidth() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return mContext.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getDeviceID() {

		String imeistring;
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A device without telephony has no device ID, so ANDROID_ID is read instead.
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			imeistring = Settings.Secure
					.getString(
							getContext().getApplication()
									.getApplicationContext()
									.getContentResolver(), Settings.Secure.ANDROID_ID);
		} else {
			imeistring = telephonyManager.getDeviceId();
		}
		return imeistring;
	}

	public static void showWebView(String resStr) {
		Message msg = new Message();
		Bundle data = new Bundle();
		// The input needs five ",,"-separated fields, e.g. "page,,10,,20,,300,,400" gives url
		// "page", x 10, y 20, w 300, h 400; fewer fields throw ArrayIndexOutOfBoundsException, and
		// non-numeric ones throw NumberFormatException.
		String[] resultStr = resStr.split(",,");
		data.putString("url", resultStr[0]);
		data.putInt("x", Integer.parseInt(resultStr[1]));
		data.putInt("y", Integer.parseInt(resultStr[2]));
		data.putInt("w", Integer.parseInt(resultStr[3]));
		data.putInt("h", Integer.parseInt(resultStr[4]));
		msg.setData(data);
		// Handler codes used here: 0 shows the web view, 1 closes it, 2 opens a page.
		msg.what = 0;
		M7MainActivity.m_handler.sendMessage(msg);
	}

	public static void closeWebView() {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("url", "0");
		msg.setData(data);
		msg.what = 1;
		M7MainActivity.m_handler.sendMessage(msg);
	}
	
	/**
	 * 由游戏发起注销
	 */
	public static void DGLogout(){
		loginCall.logout(mContext);
	}

	public static void CallWebPage(String link) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("url", link);
		msg.setData(data);
		msg.what = 2;
		M7MainActivity.m_handler.sendMessage(msg);
	}

	public static String formatPrice(float f) {
		// Prefixes the fullwidth currency sign U+FFE5 and rounds to two decimals, e.g. 12.5f gives
		// "￥12.50".
		return String.format("%s%.02f", "\uffe5", f);
	}

	
	public static void purchaseInThirdPlatform(String json) {
		// Field order is 0 extInfo, 2 product name, 3 server ID and 4 amount; field 1 is not read.
		String[] shopItems = json.split(",,");

		float money = Float.valueOf(shopItems[4]);// 金额

		String extInfo = shopItems[0];
		String serverId = shopItems[3];// 服务器ID
		String productName = shopItems[2];
		purchaseCall.purchase(mContext, serverId, extInfo, productName,
				money);
	}

	/**
	 * 第三方平台的用户中心，当前不做处理
	 */
	public static void enterUserCenter(){
			
	}

	/**
	 * 获取第三方平台的用户标识
	 * @param needPre
	 *            是否需要平台前缀
	 * @return 需要前缀时返回带平台前缀的用户标识，否则返回空字符串.
	 */
	public static String GetThirdPartyPlatformUserUin(boolean needPre) {
		String result = "";
		if(needPre){
			// Requires a logged-in user; when needPre is false the result is the empty string.
			result = "17173version_"+loginCall.getUser().toString();
		}
		return result;
	}
	
	public static String tableCellStringAtIdx(int idx) {

		String rst="";
		
		// Only index 2 has a label; the other indices counted by numberOfCellsInTableView yield
		// "".
		switch (idx) {
		
		case 2: {
			rst="注销";
		}
			break;

		default:
			break;
		}
		return rst;
	}
	public static String tableCellPicAtIdx(int idx) {

		
		String rst="";
		
		switch (idx) {
		
		case 2: {
			rst = "gonglue_logout.png";
		}
			break;
		
		default:
			break;
		}
		return rst;
	}
	public static void tableCellTouched(int position) {
		System.out.println(position);
		switch (position) {
		
		
		// Logs out in native code first and then through the SDK.
		case 2:
			GameUtil.gameLogout();
			loginCall.logout(mContext);
			break;
		default:
			break;
		}
	}
	public static int numberOfCellsInTableView() {
		// Cells 0 to 2, of which only cell 2 has content.
		return 3;
	}
	
}
