package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/** Stand-in for the 360 game SDK's screen (a sign-in and billing service, not rebuilt): an empty Activity. */
public class ContainerActivity extends Activity {
}
