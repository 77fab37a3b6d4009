package com.qihoo.gamecenter.sdk.common;

/** Stand-in for the 360 game SDK's callback: the SDK's screen answers with its result JSON. */
public interface IDispatcherCallback {
	void onFinished(String data);
}
