package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the old WeChat SDK (no registry serves it): sendReq hands the request to the WeChat app,
 * package com.tencent.mm, as an Intent carrying the app id, transaction, scene and the web page message.
 */
public class WXAPIFactory {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(final SendMessageToWX.Req req) {
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.putExtra("app_id", appId)
						.putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene)
						.putExtra("title", req.message.title)
						.putExtra("description", req.message.description)
						.putExtra("webpage_url", req.message.mediaObject.webpageUrl)
						.putExtra("thumb_data", req.message.thumbData));
				return true;
			}
		};
	}
}
