/*
 * Bridges native game code and the Android UI thread. init, called from the activity's onCreate,
 * records the app label, the package name and the handler. Each public request method then packs
 * its arguments into a Message (what code, arg1 and an object) for that handler. Results travel
 * back to native code through the native callback methods. init must run before any request,
 * because sendMessage dereferences the stored handler.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

public class Cocos2dxHelper {
	// ===========================================================
	// Fields
	// ===========================================================
	public static String s_app_name = "";
	private static String sPackageName;
	private static Handler sHandler;

	public static void init(final Activity pActivity, final Handler pHandler) {
		// The app label as the system shows it, "Game" in the tests.
		s_app_name = pActivity.getApplicationInfo().loadLabel(pActivity.getPackageManager()).toString();
		sPackageName = pActivity.getPackageName();
		sHandler = pHandler;
	}

	public static String getCocos2dxPackageName() {
		return sPackageName;
	}

	// ===========================================================
	// The game's native side
	// ===========================================================
	public static native void nativeeditboxcallback(final String pText);
	/**
	 * These callbacks, like the one above, need the game's native library loaded. Calling one
	 * without its native implementation throws UnsatisfiedLinkError.
	 */
	public static native void do_messagebox_callback(final String pResult);
	public static native void nativeweixinpaycallback(final String pResult);
	public static native void native360safecallback(final String pResult);
	public static native void nativechannellogincallback(final int pCode, final String pToken);
	public static native void nativechannellogoutcallback(final int pCode, final String pResult);

	// ===========================================================
	// Called by the game's native code
	// ===========================================================
	private static void sendMessage(final int pWhat, final int pArg1, final Object pObj) {
		// The message is queued to the handler's looper, so these methods can be called from the
		// game's own thread while the UI work runs on the handler's thread. arg2 is always 0. A
		// null sHandler, before init, throws NullPointerException.
		sHandler.obtainMessage(pWhat, pArg1, 0, pObj).sendToTarget();
	}

	public static void showDialog(final String pTitle, final String pMessage) {
		sendMessage(Cocos2dxHandler.HANDLER_SHOW_DIALOG, 0, new Cocos2dxHandler.DialogMessage(pTitle, pMessage));
	}

	public static void showEditTextDialog(final String pTitle, final String pContent, final int pInputMode,
			final int pInputFlag, final int pReturnType, final int pMaxLength) {
		sendMessage(Cocos2dxHandler.HANDLER_SHOW_EDITBOX_DIALOG, 0, new Cocos2dxHandler.EditBoxMessage(pTitle, pContent,
				pInputMode, pInputFlag, pReturnType, pMaxLength));
	}

	public static void show_messagebox(final String pTitle, final String pMessage, final int pType) {
		// pType travels in arg1. In DialogTest, 0 shows only an OK button and 1 adds a cancel
		// button.
		sendMessage(Cocos2dxHandler.HANDLER_SHOW_MESSAGEBOX, pType, new Cocos2dxHandler.DialogMessage(pTitle, pMessage));
	}

	public static void open_url(final String pUrl) {
		sendMessage(Cocos2dxHandler.HANDLER_OPEN_URL, 0, pUrl);
	}

	public static void run_url(final String pPackageName) {
		sendMessage(Cocos2dxHandler.HANDLER_RUN_URL, 0, pPackageName);
	}

	public static void weixinpay() {
		sendMessage(Cocos2dxHandler.HANDLER_WEIXINPAY, 0, null);
	}

	public static void share_wechat(final String pTitle, final String pMessage, final String pIcon,
			final String pUrl, final String pType) {
		// Arguments travel as a map under fixed keys that the handler reads back, so renaming a
		// key here must be matched on the handler side.
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("title", pTitle);
		infos.put("message", pMessage);
		infos.put("icon", pIcon);
		infos.put("url", pUrl);
		infos.put("type", pType);
		sendMessage(Cocos2dxHandler.HANDLER_SHARE_WECHAT, 0, infos);
	}

	public static void pay_360safepay(final String pOrderId, final String pProductId, final String pProductName,
			final String pPrice) {
		// Uses the same map convention as share_wechat. The price is kept as a string.
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("order_id", pOrderId);
		infos.put("product_id", pProductId);
		infos.put("product_name", pProductName);
		infos.put("price", pPrice);
		sendMessage(Cocos2dxHandler.HANDLER_360SAFEPAY, 0, infos);
	}

	public static void channel_init() {
		// ChannelTest expects channel_init to come first: a login sent without it is reported to
		// native code as failure code 1.
		sendMessage(Cocos2dxHandler.HANDLER_CHANNEL_INIT, 0, null);
	}

	public static void channel_login() {
		sendMessage(Cocos2dxHandler.HANDLER_CHANNEL_LOGIN, 0, null);
	}

	public static void channel_logout() {
		sendMessage(Cocos2dxHandler.HANDLER_CHANNEL_LOGOUT, 0, null);
	}
}
