/*
 * Declares native entry points that JNIProxy.tableCellTouched calls before logging out.
 */
package m_seven;

public class GameUtil {
	
	public static native void gameLogout();
	
	public static native int getServerId();
	
	public static native void endDirector();
}
