/*
 * Sets up the game activity. On creation it publishes itself as the static context, creates its
 * message handler and passes both to Cocos2dxHelper.init, so requests that native code sends
 * through the helper run on this activity's handler.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	// ===========================================================
	// Constants
	// ===========================================================
	// A placeholder: the game puts its own WeChat app id here.
	public final static String WECHAT_APP_ID = "wx0000000000000000";

	// ===========================================================
	// Fields
	// ===========================================================
	private static Context sContext = null;
	Cocos2dxHandler mHandler;

	public static Context getContext() {
		return sContext;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sContext is set only here and is never cleared, so getContext returns null before the
		// first onCreate and the most recently created activity after it.
		sContext = this;
		// The handler must exist before init, because Cocos2dxHelper keeps it for every later
		// request.
		this.mHandler = new Cocos2dxHandler(this);
		Cocos2dxHelper.init(this, this.mHandler);
	}
}
