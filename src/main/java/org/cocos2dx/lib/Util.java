/*
 * Byte helpers: httpGet reads a whole URL body into memory, and bmpToByteArray encodes a Bitmap as
 * PNG bytes.
 */
package org.cocos2dx.lib;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Util {
	// The response body of a GET, or an empty array when the request fails.
	public static byte[] httpGet(final String url) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream input = new URL(url).openStream()) {
			byte[] buffer = new byte[4096];
			for (int count; (count = input.read(buffer)) != -1;) {
				output.write(buffer, 0, count);
			}
		} catch (IOException e) {
			// Any IOException, including a malformed address or a read that fails part-way,
			// discards partial data and yields an empty array, never null.
			return new byte[0];
		}
		return output.toByteArray();
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes after compressing, because a recycled bitmap can no longer be read.
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
