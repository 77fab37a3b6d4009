/*
 * Records each native callback's name and bracketed arguments in calls instead of running native
 * code. The list is static, so tests clear it first.
 */
package org.cocos2dx.stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library: a Robolectric shadow of Cocos2dxHelper's native methods.
 * It records each call, as its name and arguments ("native360safecallback[success]"), in order.
 */
@Implements(Cocos2dxHelper.class)
public class ShadowCocos2dxHelper {
	public static final List<String> calls = new ArrayList<String>();

	private static void record(final String name, final Object... args) {
		calls.add(name + Arrays.toString(args));
	}

	@Implementation
	protected static void nativeeditboxcallback(final String pText) {
		record("nativeeditboxcallback", pText);
	}

	@Implementation
	protected static void do_messagebox_callback(final String pResult) {
		record("do_messagebox_callback", pResult);
	}

	@Implementation
	protected static void nativeweixinpaycallback(final String pResult) {
		record("nativeweixinpaycallback", pResult);
	}

	@Implementation
	protected static void native360safecallback(final String pResult) {
		record("native360safecallback", pResult);
	}

	@Implementation
	protected static void nativechannellogincallback(final int pCode, final String pToken) {
		record("nativechannellogincallback", pCode, pToken);
	}

	@Implementation
	protected static void nativechannellogoutcallback(final int pCode, final String pResult) {
		record("nativechannellogoutcallback", pCode, pResult);
	}
}
