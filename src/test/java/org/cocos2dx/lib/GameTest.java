package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.stubs.ShadowCocos2dxHelper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the game as Android does, and lets the handler run the messages that the game sends.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Cocos2dxActivity activity;

	@Before
	public void startGame() {
		ShadowCocos2dxHelper.calls.clear();
		activity = Robolectric.setupActivity(Cocos2dxActivity.class);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
