/*
 * Hooks Baidu action SDK setup into application start: after the parent onCreate runs, it turns on
 * SDK logging and initialises the SDK with the two statics below.
 */
package com.dalravex.BaiDuSDK;

import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.dalravex.pingtai.MyApplication;

public class BaiDuApplication extends MyApplication {
	private static final String TAG = "百度SDK";
	public static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY"; 
	/**
	 * Both statics are read once by init in onCreate, so assignments made after that never reach
	 * the SDK.
	 */
	public static long USER_ACTION_SET_ID = 0L;
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "开始百度SDK的初始化");
		BaiduAction.setPrintLog(true); // true 打印log 
		BaiduAction.init(this,USER_ACTION_SET_ID,APP_SECRET_KEY);
		BaiduAction.setActivateInterval(this, 7);
		Log.e(TAG, "百度SDK的初始化完成");
	}
}
