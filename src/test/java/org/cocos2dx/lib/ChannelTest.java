/*
 * Checks the channel login, payment and logout paths end to end. Requests go through
 * Cocos2dxHelper, the SDK's Matrix answers with the JSON a test sets, and the shadow records the
 * native callbacks. Matrix answers "not initialised" until channel_init, and its init resets the
 * reply, so each test sets its reply after initialising.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.stubs.ShadowCocos2dxHelper;
import org.cocos2dx.stubs.UserApiServer;
import org.junit.Test;

public class ChannelTest extends GameTest {
	/**
	 * The reply is set after idle, because running the init message reaches Matrix.init, which
	 * resets the reply to nothing done.
	 */
	private void initThenAnswer(final String result) {
		Cocos2dxHelper.channel_init();
		idle();
		Matrix.setResult(result);
	}

	private void login() throws Exception {
		UserApiServer server = new UserApiServer();
		try {
			// Points the handler's user lookup at the local server, so the token "tok" yields id
			// "id_tok" and name "user_tok", as asserted below.
			activity.mHandler.m_str_360_me_url = server.meUrl();
			initThenAnswer("{\"errno\":0,\"data\":{\"access_token\":\"tok\"}}");
			Cocos2dxHelper.channel_login();
			idle();
		} finally {
			// The server is stopped even when a step throws, which frees its port.
			server.stop();
		}
	}

	@Test
	public void loginKeepsTokenAndUser() throws Exception {
		login();
		assertEquals(257, shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0));
		assertEquals("tok", activity.mHandler.m_str_360_token);
		assertEquals("id_tok", activity.mHandler.m_str_360_id);
		assertEquals("user_tok", activity.mHandler.m_str_360_name);
		assertEquals(Arrays.asList("nativechannellogincallback[0, tok]"), ShadowCocos2dxHelper.calls);
	}

	@Test
	public void loginFailsOnCancelMissingTokenOrNoInit() {
		// Three failures in a row: no init yet, a cancelled answer with errno -1, and a success
		// with no access_token. Each gives code 1 and an empty token.
		Cocos2dxHelper.channel_login();
		idle();
		initThenAnswer("{\"errno\":-1}");
		Cocos2dxHelper.channel_login();
		idle();
		Matrix.setResult("{\"errno\":0,\"data\":{}}");
		Cocos2dxHelper.channel_login();
		idle();
		assertEquals(Collections.nCopies(3, "nativechannellogincallback[1, ]"), ShadowCocos2dxHelper.calls);
	}

	@Test
	public void payHandsOrderToSdkAndAnswersByErrorCode() throws Exception {
		login();
		ShadowCocos2dxHelper.calls.clear();
		shadowOf(activity).clearNextStartedActivities();
		// Only error code 0 counts as success. The other five codes each report fail, and the "not
		// json" reply below adds a sixth, giving the one success and six fails asserted at the
		// end.
		for (String code : new String[] { "0", "1", "-1", "-2", "4009911", "4010201" }) {
			Matrix.setResult("{\"error_code\":" + code + "}");
			Cocos2dxHelper.pay_360safepay("order1", "p1", "金币", "600");
			idle();
		}
		// By this point the failing codes must have cleared both validity flags.
		assertFalse(Cocos2dxHandler.isQTValid || Cocos2dxHandler.isAccessTokenValid);
		Matrix.setResult("not json");
		Cocos2dxHelper.pay_360safepay("order1", "p1", "金币", "600");
		idle();

		// getNextStartedActivity returns the oldest intent not yet taken, and the clear above
		// removed the login screen, so this is the first payment's intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(1025, intent.getIntExtra("function_code", 0));
		// The expected extras mix the request arguments with login state: the token, the user id
		// (also used as the app user id), the user name and the app label.
		String[][] order = { { "app_order_id", "order1" }, { "product_id", "p1" }, { "product_name", "金币" },
				{ "amount", "600" }, { "access_token", "tok" }, { "qihoo_user_id", "id_tok" }, { "app_user_id", "id_tok" },
				{ "app_user_name", "user_tok" }, { "app_name", "Game" } };
		for (String[] field : order) {
			assertEquals(field[1], intent.getStringExtra(field[0]));
		}
		String fail = "native360safecallback[fail]";
		assertEquals(Arrays.asList("native360safecallback[success]", fail, fail, fail, fail, fail, fail),
				ShadowCocos2dxHelper.calls);
	}

	@Test
	public void logoutAnswersUnlessClosed() {
		// "which" 0 reports a successful logout, while "which" 2 produces no callback at all.
		initThenAnswer("{\"which\":0}");
		Cocos2dxHelper.channel_logout();
		idle();
		Matrix.setResult("{\"which\":2}");
		Cocos2dxHelper.channel_logout();
		idle();
		assertEquals(Arrays.asList("nativechannellogoutcallback[0, success]"), ShadowCocos2dxHelper.calls);
	}
}
