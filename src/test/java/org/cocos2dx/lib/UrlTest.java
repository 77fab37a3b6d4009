/*
 * Covers open_url and run_url. A web address opens a viewer; an .apk address is downloaded once
 * through DownloadManager and installed when its completion broadcast arrives. run_url launches
 * another app only if that app is installed. Each test runs the request through the main looper
 * with idle before checking started intents, queued downloads or toasts.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class UrlTest extends GameTest {
	/**
	 * In these tests, addresses ending in .apk take the download path, while the news page does
	 * not.
	 */
	private static final String APK = "http://127.0.0.1/game.apk";

	@Test
	public void opensWebAddressInViewer() {
		Cocos2dxHelper.open_url("http://127.0.0.1/news.html");
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/news.html"), intent.getData());
	}

	@Test
	public void downloadsApkOnceThenStartsInstaller() {
		ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		Cocos2dxHelper.open_url(APK);
		idle();
		// Expects one queued request titled with the app label and typed as a package archive,
		// plus a toast.
		assertEquals(1, downloads.getRequestCount());
		assertEquals("下载完成后将自动提示安装...", ShadowToast.getTextOfLatestToast());
		DownloadManager.Request request = downloads.getRequest(0);
		assertEquals(Uri.parse(APK), shadowOf(request).getUri());
		assertEquals("Game", shadowOf(request).getTitle());
		assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());

		// A second request while the first is pending queues nothing and only changes the toast.
		Cocos2dxHelper.open_url(APK);
		idle();
		assertEquals(1, downloads.getRequestCount());
		assertEquals("已在下载...", ShadowToast.getTextOfLatestToast());

		// The completion broadcast carries download id 0. The installer starts from the
		// application context, so it needs the NEW_TASK flag checked below.
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		idle();
		Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file", install.getData().getScheme());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// After completion the same address can be downloaded again, which shows the pending state
		// is cleared.
		Cocos2dxHelper.open_url(APK);
		idle();
		assertEquals(2, downloads.getRequestCount());
	}

	@Test
	public void failedDownloadStartsNoInstaller() {
		// A DownloadManager whose query reports no local file name, as a failed download would;
		// with it no installer may start.
		DownloadManager failed = new DownloadManager(activity) {
			@Override
			public Cursor query(Query query) {
				MatrixCursor cursor = new MatrixCursor(new String[] { COLUMN_LOCAL_FILENAME });
				cursor.addRow(new Object[] { null });
				return cursor;
			}
		};
		// The manager is set on the base context so that getSystemService in the code under test
		// returns it.
		Shadow.<ShadowContextImpl>extract(activity.getBaseContext()).setSystemService(Context.DOWNLOAD_SERVICE, failed);
		Cocos2dxHelper.open_url(APK);
		idle();
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		idle();
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
	}

	@Test
	public void runsInstalledApp() {
		// The package has no launchable activity, so nothing starts and no exception escapes.
		Cocos2dxHelper.run_url("com.example.missing");
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Registering a MAIN/LAUNCHER filter makes the package launchable, and run_url must then
		// start this activity.
		ComponentName main = new ComponentName("com.example.other", "com.example.other.MainActivity");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);

		Cocos2dxHelper.run_url("com.example.other");
		idle();
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
	}
}
