/*
 * Checks share_wechat. The WeChat API turns the sent request into an intent, so these tests read
 * back the app id, title, description and page address, then the chosen scene and thumbnail.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Test;

public class WeChatTest extends GameTest {
	private Intent share(final String icon, final String type) {
		Cocos2dxHelper.share_wechat("标题", "内容", icon, "http://127.0.0.1/share", type);
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", intent.getPackage());
		assertEquals(Cocos2dxActivity.WECHAT_APP_ID, intent.getStringExtra("app_id"));
		assertEquals("标题", intent.getStringExtra("title"));
		assertEquals("内容", intent.getStringExtra("description"));
		assertEquals("http://127.0.0.1/share", intent.getStringExtra("webpage_url"));
		return intent;
	}

	@Test
	public void sharesToChatWithThumbnail() {
		// Type 0 picks the chat scene, and a loadable icon gives non-empty thumbnail bytes.
		Intent intent = share("share_icon.png", "0");
		assertEquals(SendMessageToWX.Req.WXSceneSession, intent.getIntExtra("scene", -1));
		assertTrue(intent.getByteArrayExtra("thumb_data").length > 0);
	}

	@Test
	public void sharesToMomentsWithoutMissingIcon() {
		// Type 1 picks Moments. An icon that cannot be loaded leaves the thumbnail unset instead
		// of failing the share.
		Intent intent = share("missing.png", "1");
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, intent.getIntExtra("scene", -1));
		assertNull(intent.getByteArrayExtra("thumb_data"));
	}
}
