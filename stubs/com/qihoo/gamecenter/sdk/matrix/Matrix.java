package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for the 360 game SDK (a sign-in and billing service, not rebuilt). execute and invokeActivity
 * start the SDK's screen and answer with its result: before init (for that activity) "not initialised";
 * after it, the result that a test's own call to setResult has set, by default nothing signed in, paid or quit.
 */
public class Matrix {
	private static final String NOT_INITIALISED = "{\"errno\":-101,\"error_code\":-101}";
	private static final String NOTHING_DONE = "{\"errno\":-1,\"error_code\":-1,\"which\":0}";
	private static Context sInitialised;
	private static String sResult = NOTHING_DONE;

	public static void init(final Activity activity) {
		sInitialised = activity;
		sResult = NOTHING_DONE;
	}

	public static void setResult(final String result) {
		sResult = result;
	}

	public static void execute(final Context context, final Intent intent, final IDispatcherCallback callback) {
		context.startActivity(intent);
		callback.onFinished(context == sInitialised ? sResult : NOT_INITIALISED);
	}

	public static void invokeActivity(final Context context, final Intent intent, final IDispatcherCallback callback) {
		execute(context, intent, callback);
	}
}
