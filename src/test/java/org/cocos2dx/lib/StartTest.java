/*
 * Checks that starting the activity fills Cocos2dxHelper's static state from the app, and that a
 * weixinpay request answers native code with fail.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.cocos2dx.stubs.ShadowCocos2dxHelper;
import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void startsAndAnswersWeixinPayWithFail() {
		assertSame(activity, Cocos2dxActivity.getContext());
		assertEquals("Game", Cocos2dxHelper.s_app_name);
		assertEquals("com.example.game", Cocos2dxHelper.getCocos2dxPackageName());

		Cocos2dxHelper.weixinpay();
		idle();
		assertEquals(Arrays.asList("nativeweixinpaycallback[fail]"), ShadowCocos2dxHelper.calls);
	}
}
