package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Stand-in for Baidu's conversion SDK, an ad service that no registry serves. Each call logs its
 * name and arguments under the tag BaiduAction, and does nothing more.
 */
public class BaiduAction {
	private static final String TAG = "BaiduAction";

	public static void setPrintLog(boolean printLog) {
		Log.i(TAG, "setPrintLog " + printLog);
	}

	public static void init(Context context, long userActionSetId, String appSecretKey) {
		Log.i(TAG, "init " + userActionSetId + " " + appSecretKey);
	}

	public static void setActivateInterval(Context context, int days) {
		Log.i(TAG, "setActivateInterval " + days);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
	}

	public static void setPrivacyStatus(int status) {
		Log.i(TAG, "setPrivacyStatus " + status);
	}

	public static void logAction(String type, JSONObject data) {
		Log.i(TAG, "logAction " + type + " " + data);
	}
}
