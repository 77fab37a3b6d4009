package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Stand-in for the old WeChat SDK's API (no registry serves it): see WXAPIFactory. */
public interface IWXAPI {
	boolean sendReq(SendMessageToWX.Req req);
}
