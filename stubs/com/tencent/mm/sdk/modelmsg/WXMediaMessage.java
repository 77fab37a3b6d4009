package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the old WeChat SDK's message (no registry serves it): a web page with its title, description and thumbnail. */
public class WXMediaMessage {
	public final WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(final WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
