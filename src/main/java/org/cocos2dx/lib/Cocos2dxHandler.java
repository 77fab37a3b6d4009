/*
 * Runs UI and SDK requests that other code posts as Messages. handleMessage picks one private
 * method for each msg.what code, and each method casts msg.obj to its own payload: DialogMessage,
 * EditBoxMessage, a String, or a HashMap<String,String>. Channel login through the Matrix SDK
 * stores an access token, user id and user name in fields that pay_360safepay later puts into its
 * payment request, so a login should finish before a payment is posted. Results go back through
 * static Cocos2dxHelper native callbacks, either right away or from the IDispatcherCallback
 * objects held in fields.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The implicit super() is Handler's no-argument constructor, which binds to the Looper of the
 * thread that builds this object, so handleMessage and every method it calls run on that thread.
 */
public class Cocos2dxHandler extends Handler {
	// ===========================================================
	// Constants
	// ===========================================================
	public final static int HANDLER_SHOW_DIALOG = 1;
	public final static int HANDLER_SHOW_EDITBOX_DIALOG = 2;
	public final static int HANDLER_SHOW_MESSAGEBOX = 3;
	public final static int HANDLER_OPEN_URL = 4;
	/**
	 * The codes skip 5 to 8 and 10, and a message whose what matches no constant here falls
	 * through handleMessage with no effect.
	 */
	public final static int HANDLER_RUN_URL = 9;
	public final static int HANDLER_WEIXINPAY = 11;
	public final static int HANDLER_SHARE_WECHAT = 12;
	public final static int HANDLER_360SAFEPAY = 13;
    public final static int HANDLER_CHANNEL_INIT = 14;
    public final static int HANDLER_CHANNEL_LOGIN = 15;
    public final static int HANDLER_CHANNEL_LOGOUT = 16;


	
	// ===========================================================
	// Fields
	// ===========================================================
	private WeakReference<Cocos2dxActivity> mActivity;
	/**
	 * Refers to the same activity as mActivity, but strongly; it is the Context given to every
	 * Matrix call and to the intents for ContainerActivity.
	 */
	private Activity m_app_act;
    /**
     * Always true, and it is the only value doSdkLogin receives, so the login screen is always
     * asked for in landscape.
     */
    public final boolean bool_is_land = true;
    Map<String, String> resultunifiedorder;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public Cocos2dxHandler(final Cocos2dxActivity pActivity) {
		this.m_app_act = pActivity;
		this.mActivity = new WeakReference<Cocos2dxActivity>(pActivity);
		// Created once per handler with WECHAT_APP_ID; share_wechat sends every share request
		// through this instance.
		this.api = WXAPIFactory.createWXAPI( this.mActivity.get(), Cocos2dxActivity.WECHAT_APP_ID);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public void handleMessage(final Message msg) {		
		// Each case hands the whole Message on, and the called method decides what msg.obj and
		// msg.arg1 must hold.
		switch (msg.what) {
			case HANDLER_SHOW_DIALOG:
				showDialog(msg);
				break;
			case HANDLER_SHOW_EDITBOX_DIALOG:
				showEditBoxDialog(msg);
				break;				
			case HANDLER_SHOW_MESSAGEBOX:
				show_messagebox(msg);
				break;
			case HANDLER_OPEN_URL:
				open_url(msg);
				break;
			case HANDLER_RUN_URL:
				run_url(msg);
				break;
			case HANDLER_WEIXINPAY:
				pay_weixinpay(msg);
				break;				
			case HANDLER_SHARE_WECHAT:
				share_wechat(msg);
				break;		
			case HANDLER_360SAFEPAY:
				pay_360safepay(msg);
				break;
            case HANDLER_CHANNEL_INIT:
                channel_init(msg);
                break;
            case HANDLER_CHANNEL_LOGIN:
                channel_login(msg);
                break;
            case HANDLER_CHANNEL_LOGOUT:
                channel_logout(msg);
                break;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
    private void channel_init(Message msg) {
        // Only the activity is passed, so the contents of msg are not read.
        Matrix.init(m_app_act);
    }

    private Intent getLoginIntent(boolean isLandScape) {
        Intent intent = new Intent(m_app_act, ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        // function_code tells ContainerActivity which SDK screen to run: this file uses 257 for
        // login, 2050 for logout and 1025 for payment.
        intent.putExtra("function_code", 257);

        intent.putExtra("login_show_close_icon", true);
        intent.putExtra("social_share_debug", true);

        return intent;
    }
    /**
     * Static, so they are shared by every handler instance; mPayCallback resets both to true on
     * error codes 1, -1 and -2 and clears one of them on 4009911 or 4010201.
     */
    protected static boolean isQTValid = true;
    protected static boolean isAccessTokenValid = true;
    private boolean isCancelLogin(String res) {
        try {
            JSONObject obj = new JSONObject(res);
            // Worked cases: {"errno":0} gives false; {} gives the default -1 and so true (cancel).
            // Text that is not JSON throws, is swallowed and gives false, after which onFinished
            // finds no token and still reports failure.
            int errno = obj.optInt("errno", -1);
            if(-1 == errno) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private String parseAccessTokenFromLoginResult(String result) {
        String accessToken = null;
        try {
            JSONObject obj = new JSONObject(result);
            // Expects {"data":{"access_token":...}}. If either level is missing, getJSONObject or
            // getString throws, the trace is printed and null is returned.
            JSONObject json = obj.getJSONObject("data");
            accessToken = json.getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return accessToken;
    }

    private boolean mIsInOffline = false;
    private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            Log.e("cocos2d","onFinished");
            // nativechannellogincallback uses 1 with an empty string for cancel or failure and 0
            // with the token for success.
            if(isCancelLogin(data)) {
                Cocos2dxHelper.nativechannellogincallback(1, "");
            } else {
                mIsInOffline = false;
                String accessToken = parseAccessTokenFromLoginResult(data);

                if (!TextUtils.isEmpty(accessToken)) {
                    // The token is stored before the profile request, so it stays set even when
                    // the profile lookup below fails.
                    m_str_360_token = accessToken;
                    String str_url = m_str_360_me_url;
                    // The token is appended to m_str_360_me_url as it is, then the field list; for
                    // token abc the request ends with
                    // access_token=abc&fields=id,name,avatar,sex,area.
                    str_url+=accessToken;
                    str_url+="&fields=id,name,avatar,sex,area";
                    // The request is made inline, so onFinished does not return until Util.httpGet
                    // does.
                    String get_data = new String(Util.httpGet(str_url));
                    Log.e("cocos2d","get_data:"+get_data);

                    try {
                        // getString throws if any of the five keys is missing, and then failure is
                        // reported and the method returns before the success callback. Only id and
                        // name are kept.
                        JSONObject json = new JSONObject(get_data);
                        String str_360_id = json.getString("id");
                        String str_360_name = json.getString("name");
                        String str_360_avatar = json.getString("avatar");
                        String str_360_sex = json.getString("sex");
                        String str_360_area = json.getString("area");

                        m_str_360_id = str_360_id;
                        m_str_360_name = str_360_name;
                        Log.e("cocos2d","m_str_360_id:"+ m_str_360_id+",m_str_360_name:"+ m_str_360_name);
                    } catch (Exception e){
                        Cocos2dxHelper.nativechannellogincallback(1, "");
                        return;
                    }
                    Log.e("cocos2d","get_data:"+get_data);

                    Cocos2dxHelper.nativechannellogincallback(0, accessToken);
                } else {
                    Cocos2dxHelper.nativechannellogincallback(1, "");
                }
            }

        }
    };

    protected void doSdkLogin(boolean isLandscape) {
        mIsInOffline = false;
        Intent intent = getLoginIntent(isLandscape);

        // The outcome arrives later in mLoginCallback.onFinished, not as a return value here.
        Matrix.execute(m_app_act, intent, mLoginCallback);
    }
    private void channel_login(Message msg) {
        doSdkLogin(this.bool_is_land);
    }
    private void channel_logout(Message msg) {
        Bundle b =  new Bundle();
        b.putBoolean("screen_orientation", true);
        // Same ContainerActivity route as login, but the extras go in through a Bundle, and
        // invokeActivity is used with mQuitCallback.
        b.putInt("function_code", 2050);

        final Intent it = new Intent(m_app_act,ContainerActivity.class);
        it.putExtras(b);

        Matrix.invokeActivity(m_app_act, it, mQuitCallback);
    }

    private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String s) {
            try {
                JSONObject object = new JSONObject(s);
                // which 0 sends no callback. Any other value, including a missing key (default
                // -1), reports logout success. Text that is not JSON only prints a trace, so
                // native code gets no answer.
                int which = object.optInt("which", -1);

                switch (which) {
                    case 0: {
                        break;
                    }
                    default:
                        Cocos2dxHelper.nativechannellogoutcallback(0, "success");
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Overwritten by every payment message and read only when that same message builds its
     * request.
     */
    private String str_360safe_order_id  = "";
    private String str_360safe_product_id  = "";
    private String str_360safe_product_name  = "";
    private String str_360safe_price  = "";
    public String m_str_360_token="";
    /**
     * The access token is concatenated directly after this prefix by mLoginCallback.
     */
    public String m_str_360_me_url="https://openapi.360.cn/user/me.json?access_token=";
    public String m_str_360_id="";
    public String m_str_360_name="";


	protected  IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			
			// Empty or null data skips everything, so native code gets no payment callback at all.
			if (!TextUtils.isEmpty(data)) {
				boolean isCallbackParseOk = false; // 是否成功解析支付回调结果
				try {
					JSONObject jsonRes = new JSONObject(data);
					// optInt returns 0 for a missing key, so a JSON object with no error_code is
					// reported as success.
					int error_code = jsonRes.optInt("error_code");
					isCallbackParseOk = true;

					// Codes outside the listed cases, for example 2, still count as parsed, so
					// they produce no callback and no log.
					switch (error_code) {
						case 0: {
                            Cocos2dxHelper.native360safecallback("success");
							break;
						}

						case 1:
						case -1:
						case -2: {
							isQTValid = true;
							isAccessTokenValid = true;

							String error_msg= jsonRes.optString("error_msg");
                            Cocos2dxHelper.native360safecallback("fail");
                            Log.e("cocos2d","error_msg:"+error_msg);
							break;
						}

						case 4009911: {
							isQTValid = false;
                            Cocos2dxHelper.native360safecallback("fail");
                            Log.e("cocos2d","error_msg: QT error");
							break;
						}

						case 4010201: {
							isAccessTokenValid = false;
                            Cocos2dxHelper.native360safecallback("fail");
                            Log.e("cocos2d","error_msg: acess_token error");
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Reached with the flag still false only when the JSON text itself could not be
				// parsed.
				if (!isCallbackParseOk) {
                    Cocos2dxHelper.native360safecallback("fail");
                    Log.e("cocos2d","error_msg: Data error");
				}
			}
		}
	};


    private void pay_360safepay(final Message msg) {

        // msg.obj must be a HashMap<String,String>, or the cast throws. A missing key stores null,
        // which is then put into the Bundle as it is.
        HashMap<String,String>infos = (HashMap<String,String>) msg.obj;
        str_360safe_order_id  = infos.get("order_id");
        str_360safe_product_id  = infos.get("product_id");
        str_360safe_product_name  = infos.get("product_name");
        str_360safe_price  = infos.get("price");
        Log.e("cocos2d","pay_egamepay-price:"+str_360safe_price);
        Log.e("cocos2d","str_360safe_product_name-price:"+str_360safe_product_name);
        Log.e("cocos2d","str_360safe_product_id:"+str_360safe_product_id);

        Bundle params = new Bundle();
        params.putBoolean("screen_orientation", true);


        // The token, id and name come from the last successful login and are still empty strings
        // if no login has finished.
        params.putString("access_token", m_str_360_token);
        params.putString("qihoo_user_id", m_str_360_id);
        params.putString("amount", str_360safe_price);
        params.putString("product_name", str_360safe_product_name);
        params.putString("product_id", str_360safe_product_id);
        params.putString("notify_uri","http://open.pay-server.example/back/qihu360pay.aspx");

        params.putString("app_name", Cocos2dxHelper.s_app_name);
        params.putString("app_user_name", m_str_360_name);
        params.putString("app_user_id", m_str_360_id);
        params.putString("app_order_id", str_360safe_order_id);

        Intent intent = new Intent(m_app_act,ContainerActivity.class);
        intent.putExtras(params);

        // Added after putExtras, so it sits in the same extras as the Bundle values; 1025 is the
        // payment code.
        intent.putExtra("function_code", 1025);

        Matrix.invokeActivity(m_app_act, intent, mPayCallback);
    }

	private void showDialog(final Message msg) {
		final Cocos2dxActivity theActivity = this.mActivity.get();
		final DialogMessage dialogMessage = (DialogMessage) msg.obj;
		// The Ok listener is empty, so a click only closes the dialog and nothing is reported to
		// native code.
		new AlertDialog.Builder(theActivity)
			.setTitle(dialogMessage.titile)
			.setMessage(dialogMessage.message)
			.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create().show();
	}

	private void show_messagebox(final Message msg) {
		final Cocos2dxActivity theActivity = this.mActivity.get();
		final DialogMessage dialogMessage = (DialogMessage) msg.obj;

        // arg1 0 shows one confirm button, and arg1 1 adds a cancel button; any other value shows
        // nothing. setCancelable(false) removes back-key dismissal, so the dialog closes only
        // through a button and its do_messagebox_callback.
        if (msg.arg1 == 0) {
			new AlertDialog.Builder(theActivity)
					.setTitle(dialogMessage.titile)
					.setMessage(dialogMessage.message)
					.setCancelable(false)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

                                    Cocos2dxHelper.do_messagebox_callback("ok");

								}
							}).create().show();
		}
		else if  (msg.arg1 == 1) {
			new AlertDialog.Builder(theActivity)
				.setTitle(dialogMessage.titile)
					.setMessage(dialogMessage.message)
					.setCancelable(false)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Cocos2dxHelper.do_messagebox_callback("ok");

                                }
                            }
                    )
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Cocos2dxHelper.do_messagebox_callback("cancel");

					}
				})
						.create().show();
		}
	}


	/**
	 * Holds the apk URL being downloaded so that a second request for it is refused. The
	 * completion receiver resets it to an empty string.
	 */
	public String mDownloadUrl = "";
	private DownloadManager downloadManager;
	private void open_url(final Message msg)
	{
			final String str_url = (String) msg.obj;

			// The suffix test is case-sensitive, so only URLs ending exactly in ".apk" go to
			// DownloadManager, and everything else is opened with ACTION_VIEW.
			if (str_url.endsWith(".apk")) {
				//Download Manager
				if (mDownloadUrl.equals(str_url)) {
					Toast.makeText(Cocos2dxActivity.getContext(),"已在下载...",Toast.LENGTH_LONG).show();
				} else {
					//注册广播接收者接收下载完成的消息
					IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
					// A one-element array, because the anonymous receiver may only capture
					// effectively final locals, while the id is known only after enqueue below.
					final long[] enqueuedId = { -1 };
					BroadcastReceiver receiver = new BroadcastReceiver() {
						@Override
						public void onReceive(Context context, Intent intent) {
							// ACTION_DOWNLOAD_COMPLETE is sent for every download in the system,
							// so the id is compared. On a match the receiver unregisters itself
							// and handles only this completion.
							if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == enqueuedId[0]) {
								context.unregisterReceiver(this);
								mDownloadUrl = "";
								long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
								String fileName ="";
								DownloadManager.Query query = new DownloadManager.Query();
								query.setFilterById(downloadId);
								Cursor cursor = downloadManager.query(query);
								// If the query finds no row, fileName stays empty and the install
								// screen is not started.
								if (cursor.moveToFirst()) {
									int fileNameIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
									fileName = cursor.getString(fileNameIdx);
								}
								cursor.close();

								if (!TextUtils.isEmpty(fileName)) {
									File apkFile = new File(fileName);
									Uri uri = Uri.fromFile(apkFile);

									Intent install = new Intent();
									// NEW_TASK is set because startActivity is called on a Context
									// that may not be an Activity.
									install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									install.setAction(Intent.ACTION_VIEW);
									install.setDataAndType(uri, "application/vnd.android.package-archive");

									Cocos2dxActivity.getContext().startActivity(install);
								}
							}
						}
					};
					// Registered before enqueue, so the completion broadcast cannot arrive before
					// anything listens for it.
					mActivity.get().registerReceiver(receiver,filter);
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str_url));
					// 设置允许使用的网络类型，这里是移动网络和wifi都可以
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
					request.setAllowedOverRoaming(true);
					request.setTitle(Cocos2dxHelper.s_app_name);
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

					// Creates the public Downloads directory in case it is missing; the result of
					// mkdir is ignored.
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
					// The file is named after the app package name, not the last segment of the
					// URL.
					request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Cocos2dxHelper.getCocos2dxPackageName());
					request.setVisibleInDownloadsUi(true);

					MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
					// The MIME type comes from the URL's extension, so an .apk URL gets the type
					// the platform maps to that extension.
					request.setMimeType(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(str_url)));

					//封装好请求之后调用系统下载开放接口并将下载任务加入下载队列
					downloadManager = (DownloadManager) Cocos2dxActivity.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
					// The id assigned here is the value the receiver compares against.
					enqueuedId[0] = downloadManager.enqueue(request);
					mDownloadUrl = str_url;
					Toast.makeText(Cocos2dxActivity.getContext(),"下载完成后将自动提示安装...",Toast.LENGTH_LONG).show();
				}
			} else {
				// ACTION_VIEW with the parsed URI lets the system choose which app opens it.
				final Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(str_url);
				intent.setData(content_url);
				final Cocos2dxActivity theActivity = this.mActivity.get();
				theActivity.startActivity(intent);
			}
	}

	private void run_url(final Message msg)
	{
		final String str_package_name = (String) msg.obj;

		// msg.obj is a package name. getLaunchIntentForPackage gives null when the package is not
		// installed or has no launcher activity, and then nothing happens.
		Intent it = mActivity.get().getPackageManager().getLaunchIntentForPackage(str_package_name);
		if (it != null) {
			mActivity.get().startActivity(it);
		}
		
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	//  支付相关
	public String str_weixin_product_id;
	public String str_weixin_price;
	public String str_weixin_order_id;
	public String str_weixin_product_name;

    /**
     * Always reports "fail" right away; msg is not read and the str_weixin_ fields are not
     * touched.
     */
    private void pay_weixinpay(final Message msg) {
        Cocos2dxHelper.nativeweixinpaycallback("fail");
    }

    public IWXAPI api;
    private void share_wechat(final Message msg)
    {
	// msg.obj must be a HashMap<String,String> with keys title, message, icon, url and type.
	HashMap<String,String>infos = (HashMap<String,String>) msg.obj;
	final String str_title  = infos.get("title");
	final String str_message  =	infos.get("message");
	final String str_icon =		infos.get("icon");
	final String str_url =         infos.get("url");
	final String str_type =         infos.get("type");

		Log.d("-----------", "--------------");
		Log.d("---title-------", str_title);
		Log.d("-----message-----", str_message);
		Log.d("------icon----", str_icon);
		Log.d("------url----", str_url);
		Log.d("------type----", str_type);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = str_url;
		WXMediaMessage msg_wx = new WXMediaMessage(webpage);

		msg_wx.title = str_title;
		msg_wx.description = str_message;


        try {
            // The icon is a path inside the app assets. If opening or converting it fails, the
            // trace is printed, thumbData stays unset, and the share is still sent.
            Bitmap thumbBmp = BitmapFactory.decodeStream(mActivity.get().getAssets().open(str_icon));
            msg_wx.thumbData = Util.bmpToByteArray(thumbBmp, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Prefix plus the current time in milliseconds labels this request, so two shares in the
		// same millisecond get the same label.
		req.transaction = "SESSION" + System.currentTimeMillis();
		req.message = msg_wx;

// Only the string "0" sends to a chat session. Any other type, including null, posts to the
// timeline.
if ("0".equals(str_type))
		    req.scene = SendMessageToWX.Req.WXSceneSession;
else
	req.scene = SendMessageToWX.Req.WXSceneTimeline;

		api.sendReq(req);
   }

    // ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static class DialogMessage {
		/**
		 * Spelled titile; showDialog and show_messagebox read this name.
		 */
		public String titile;
		public String message;
		
	
		/**
		 * Carries the title and body text that showDialog and show_messagebox read from msg.obj.
		 */
		public DialogMessage(final String pTitle, final String pMessage) {
			this.titile = pTitle;
			this.message = pMessage;
		}
	}

	public static class EditBoxMessage {
		public String content;
		public String title;
		public int inputMode;
		public int inputFlag;
		public int returnType;
		public int maxLength;
		/**
		 * Every value is passed unchanged, in the same order, to the Cocos2dxEditBoxDialog
		 * constructor in showEditBoxDialog.
		 */
		public EditBoxMessage(final String pTitle, final String pContent, 
		final int pInputMode, final int pInputFlag, final int pReturnType, final int pMaxLength) {
			content = pContent;
			title = pTitle;
			inputMode = pInputMode;
			inputFlag = pInputFlag;
			returnType = pReturnType;
			maxLength = pMaxLength;
		}
	}
	


	private void showEditBoxDialog(final Message msg) {
		final EditBoxMessage dialogMessage = (EditBoxMessage) msg.obj;
		
		// The dialog is built on the handler's thread with the activity that mActivity still
		// refers to.
		final Cocos2dxEditBoxDialog editBoxDialog = new Cocos2dxEditBoxDialog(
				this.mActivity.get(), dialogMessage.title, dialogMessage.content,
				dialogMessage.inputMode, dialogMessage.inputFlag,
				dialogMessage.returnType, dialogMessage.maxLength);
		
		editBoxDialog.show();
	}
}
