/*
 * Activity that, on creation, stores itself as the shared instance and in
 * C_MainThreadTools.o_mainActivity, then checks READ_PHONE_STATE and reports it to the Baidu
 * action SDK with privacy status 1. A permission already held is reported at once; a missing one
 * opens the system dialog, whose answer reaches onRequestPermissionsResult, where any denial leads
 * to a toast and the app's settings page. Static Send methods log game events as SDK actions with
 * one-key JSON data.
 */
package com.dalravex.BaiDuSDK;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.baidu.mobads.action.BaiduAction;
import com.m3sdk.common.Tools.C_MainThreadTools;
import com.dalravex.pingtai.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class C_BaiDuSDKAgent extends MainActivity {
	private static final String TAG = "百度SDK";
	/**
	 * Gate for PrientLog; while true, every trace goes out through Log.e at error level whatever
	 * the tag.
	 */
	private static boolean isOpenLog = true;

	/**
	 * Replaced by onCreate with the running activity; GetInstance creates one with new only when
	 * it is still null at the time of the call.
	 */
	static C_BaiDuSDKAgent _instance;
	public Activity activity = null;
	
	public static void PrientLog(String tag, String _log) {
		if (isOpenLog) {
			Log.e(tag, _log);
		}
	}

	/**
	 * 获取当前对象
	 * 
	 * @return
	 */
	public static C_BaiDuSDKAgent GetInstance() {
		if (_instance == null) {
			_instance = new C_BaiDuSDKAgent();
			if (_instance != null) {
				PrientLog(TAG, "获取到对象成功......GetInstance()成功.....");
			} else {
				PrientLog(TAG, "无法获取到对象......GetInstance()失败.....");
			}

		}
		return _instance;
	}
	
	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PrientLog(TAG,"C_BaiDuSDKAgent onCreate Start");
		// From here on _instance and activity both refer to this activity, overriding any object
		// GetInstance built before.
		_instance = this;
		activity = this;
		//传递activity上下文
		C_MainThreadTools.o_mainActivity = this;
		// Runs after the C_MainThreadTools assignment above; checkAndRequestPermission gets its
		// activity from C_MainThreadTools and only logs failure, requesting nothing, when that
		// call yields null.
		RequestPhonePermission();
		PrientLog(TAG,"C_BaiDuSDKAgent onCreate End");
	}
	
	/*检测权限 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void RequestPhonePermission(){
		PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission Start");
		// From API 23 the runtime check runs; on older levels the SDK receives a granted
		// READ_PHONE_STATE result under request code 1024 without asking the user, plus privacy
		// status 1, the same pair the already-granted path sends.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){  
			PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission 高版本 开始获取权限");
			checkAndRequestPermission();
			PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission 高版本 获取权限完成");
		}else{
			BaiduAction.onRequestPermissionsResult(1024,  new String[]{  
					Manifest.permission.READ_PHONE_STATE },new int[]{  
					PackageManager.PERMISSION_GRANTED });  
			BaiduAction.setPrivacyStatus(1);
			PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission 直接调用授权接口");
		} 
		PrientLog(TAG,"C_BaiDuSDKAgent RequestPhonePermission End");
	}
	public void Init() {
		PrientLog(TAG,"C_BaiDuSDKAgent Init Start");
		PrientLog(TAG,"C_BaiDuSDKAgent Init End");
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission() {
		try {
		
			// This local shadows the activity field, so the check uses whatever C_MainThreadTools
			// returns.
			Activity activity = C_MainThreadTools.S_GetMainActivity();
			if(activity !=null)
			{
			PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 开始检测");
			// Only READ_PHONE_STATE is checked, so the list ends up with zero or one entry.
			List<String> lackedPermission = new ArrayList<String>();

			if (!(activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
				lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
			}
			// A request goes out whenever the permission is missing, also after an earlier denial.
			// Only a granted permission takes the else branch.
			if (lackedPermission.size() > 0) {
				PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 需要申请权限");
				// 请求权限方法
				String[] requestPermissions = new String[lackedPermission.size()];
				// Code 1024 is the value onRequestPermissionsResult tests before steering the user
				// to settings on denial.
				lackedPermission.toArray(requestPermissions);
				// 这个触发下面onRequestPermissionsResult这个回调
				activity.requestPermissions(requestPermissions, 1024);
			} else {
				PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 已经有权限");
				// No dialog is needed here, so the SDK is handed the result a granted request
				// would produce.
				BaiduAction.onRequestPermissionsResult(1024,  new String[]{  
								Manifest.permission.READ_PHONE_STATE },new int[]{  
								PackageManager.PERMISSION_GRANTED });  
				BaiduAction.setPrivacyStatus(1);
			}
			}
			else
			{
				PrientLog(TAG,"C_BaiDuSDKAgent checkAndRequestPermission 失败");
			}
		} catch (Exception e) {
			// Any exception from the lookup, check or request is printed and swallowed, so
			// onCreate goes on.
			e.printStackTrace();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // The SDK gets the full arrays once, at the first READ_PHONE_STATE entry, whether that
        // entry was granted or denied, and privacy status 1 is set either way; a result without
        // that permission, or with empty arrays, is not forwarded.
        for(int i=0; i<permissions.length; i++) {  
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)){
            		
            		BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
            		BaiduAction.setPrivacyStatus(1);
                break;  
            }  
        }      
    	
        // Any denied entry under code 1024 shows the toast and opens settings; for example
        // grantResults {PERMISSION_DENIED} takes this branch, while an empty array counts as all
        // granted and only logs.
        if (requestCode == 1024 && !hasAllPermissionsGranted(grantResults)) {
        	PrientLog(TAG,"C_BaiDuSDKAgent onRequestPermissionsResult 引导授权");
            // 提示用户手动打开权限，并跳转到应用详情设置页
            Toast.makeText(C_MainThreadTools.S_GetMainActivity(),
                    "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();  
            Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI for this app makes the settings screen open on its own details entry.
            mIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(mIntent);
        } else {
        	PrientLog(TAG,"C_BaiDuSDKAgent onRequestPermissionsResult 有授权");
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


	@Override
	protected void onResume() { // 重写生命周期方法
		super.onResume();
	}

	@Override
	protected void onPause() { // 重写生命周期方法
		super.onPause();
	}
	////SDK方法
	/**
	 * 接口对接收到的 注册消息 进行处理，
	 */
	public static void SendRegister(String username){
        JSONObject reg_data = new JSONObject();  
        try {  
            // Each Send method follows this shape: one key, a fixed action name, and a
            // JSONException caught and printed so nothing reaches the caller, with the log line
            // skipped when it is thrown; a null username leaves the object empty, since put with a
            // null value stores no key.
            reg_data.put("registename", username);
            //记录类型为“注册”的转化
            BaiduAction.logAction("REGISTER", reg_data); 
            
            PrientLog(TAG,"C_BaiDuSDKAgent SendRegister name:"+username);
        } catch (JSONException e) {  
            e.printStackTrace();  
        }

	}
	/**
	 * 接口对接收到的 登陆消息 进行处理，
	 * 
	 */
	public static void SendLogin(String username){
		JSONObject login_data = new JSONObject();  
        try {  
            login_data.put("loginname", username);  
            //记录类型为“登录”的转化
            BaiduAction.logAction("LOGIN", login_data); 
            
            PrientLog(TAG,"C_BaiDuSDKAgent SendLogin name:"+username);
        } catch (JSONException e) {  
            e.printStackTrace();  
        } 
	}
	/**
	 * 创建角色时
	 * 
	 */
	public static void SendCreateRole(String username){
		JSONObject role_data = new JSONObject();  
        try {  
            role_data.put("createrole", username);  
            //记录类型为“创建角色”
            BaiduAction.logAction("CREATE_ROLE", role_data);
            
            PrientLog(TAG,"C_BaiDuSDKAgent SendCreateRole name:"+username);
        } catch (JSONException e) {  
            e.printStackTrace();  
        } 
	}
	/**
	 * 角色达到升级要求或者升级成功时。
	 * 
	 */
	public static void SendUpLevel(int level){
		JSONObject level_data = new JSONObject();  
        try {  
            // The level stays an int, e.g. SendUpLevel(12) logs UPGRADE with {"level":12}.
            level_data.put("level", level);  
            //记录类型为“升级”的转化
            BaiduAction.logAction("UPGRADE", level_data);

            PrientLog(TAG,"C_BaiDuSDKAgent SendUpLevel level:"+level);
        } catch (JSONException e) {  
            e.printStackTrace();  
        } 
	}
	/**
	 * 付费时记录。
	 * 
	 */
	public static void SendPay(int RMBNum){
		JSONObject pay_data = new JSONObject();  
        try {  
            // The amount goes through unchanged as an int; SendPay(30) logs PURCHASE with
            // {"purchase_money":30}, with no unit conversion here.
            pay_data.put("purchase_money", RMBNum);  
            //记录类型为“付费”
            BaiduAction.logAction("PURCHASE", pay_data);

            PrientLog(TAG,"C_BaiDuSDKAgent SendPay amount:"+RMBNum);
        } catch (JSONException e) {  
            e.printStackTrace();  
        } 
	}

}
