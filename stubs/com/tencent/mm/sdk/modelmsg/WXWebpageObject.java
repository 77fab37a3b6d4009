package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the old WeChat SDK's web page object (no registry serves it). */
public class WXWebpageObject {
	public String webpageUrl;
}
