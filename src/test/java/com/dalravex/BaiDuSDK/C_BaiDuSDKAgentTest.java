/*
 * Checks under Robolectric how BaiDuApplication and C_BaiDuSDKAgent drive the conversion SDK,
 * reading each SDK call back from the lines BaiduAction logs under its tag. Each test builds the
 * activity with setup, which runs its creation lifecycle, then inspects the permission request,
 * toast or started intent that Robolectric's shadows record, or calls the static Send methods
 * directly.
 */
package com.dalravex.BaiDuSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.m3sdk.common.Tools.C_MainThreadTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class C_BaiDuSDKAgentTest {
	private static final String[] PHONE = { Manifest.permission.READ_PHONE_STATE };

	/**
	 * Returns the logged messages in order; the tests match whole strings, so BaiduAction's
	 * message format and the expected strings here must change together.
	 */
	private static List<String> sdkCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaiduAction")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void appStartInitsTheSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaiDuApplication);
		// The init line joins the id and key with single spaces, just as BaiduAction.init formats
		// it.
		assertTrue(sdkCalls().contains("init " + BaiDuApplication.USER_ACTION_SET_ID + " " + BaiDuApplication.APP_SECRET_KEY));
		assertTrue(sdkCalls().contains("setActivateInterval 7"));
	}

	@Test
	public void withoutPermissionItIsRequested() {
		C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
		// 1024 is the request code the agent is expected to use; the same code appears in the
		// logged SDK calls and in UnityHostExample.
		assertEquals(1024, shadowOf(agent).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(agent).getLastRequestedPermission().requestedPermissions[0]);
		// During creation the activity is expected to register itself both as the agent singleton
		// and as C_MainThreadTools' main activity.
		assertSame(agent, C_BaiDuSDKAgent.GetInstance());
		assertSame(agent, C_MainThreadTools.S_GetMainActivity());
	}

	@Test
	public void deniedOnceItIsAskedAgain() {
		// Makes shouldShowRequestPermissionRationale true, the state after one earlier denial; the
		// agent must still ask and must not report any result to the SDK before the user answers.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
		C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
		assertEquals(1024, shadowOf(agent).getLastRequestedPermission().requestCode);
		assertTrue(sdkCalls().stream().noneMatch(call -> call.startsWith("onRequestPermissionsResult")));
	}

	@Test
	public void grantedPermissionIsHandedToTheSdk() {
		// With the permission already held, no request is expected; the agent should hand the SDK
		// a grant itself, logged as [0] because PERMISSION_GRANTED is 0, and then set privacy
		// status 1.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
		C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
		assertNull(shadowOf(agent).getLastRequestedPermission());
		assertTrue(sdkCalls().contains("onRequestPermissionsResult 1024 [android.permission.READ_PHONE_STATE] [0]"));
		assertTrue(sdkCalls().contains("setPrivacyStatus 1"));
	}

	@Test
	public void deniedOpensTheSettingsPage() {
		C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
		// Simulates the user denying; PERMISSION_DENIED is -1, which is how it appears in the
		// logged call.
		agent.onRequestPermissionsResult(1024, PHONE, new int[] { PackageManager.PERMISSION_DENIED });
		assertTrue(sdkCalls().contains("onRequestPermissionsResult 1024 [android.permission.READ_PHONE_STATE] [-1]"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
		Intent settings = shadowOf(agent).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.dalravex.xiayijiuzhou", settings.getDataString());
	}

	@Test
	public void cancelledRequestOpensNoSettingsPage() {
		C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
		// Android delivers empty arrays when the permission dialog is interrupted, so this counts
		// as neither a grant nor a denial.
		agent.onRequestPermissionsResult(1024, new String[0], new int[0]);
		// The chained getAction needs a non-null intent, so this passes only if some activity was
		// started, just not the settings page.
		assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(agent).getNextStartedActivity().getAction());
	}

	@Test
	public void sendMethodsLogTheirConversions() {
		C_BaiDuSDKAgent.SendRegister("alice");
		C_BaiDuSDKAgent.SendLogin("alice");
		C_BaiDuSDKAgent.SendCreateRole("hero");
		C_BaiDuSDKAgent.SendUpLevel(5);
		C_BaiDuSDKAgent.SendPay(30);
		// containsAll ignores order; JSONObject prints numbers unquoted, so level and money show
		// as 5 and 30.
		assertTrue(sdkCalls().containsAll(List.of(
				"logAction REGISTER {\"registename\":\"alice\"}",
				"logAction LOGIN {\"loginname\":\"alice\"}",
				"logAction CREATE_ROLE {\"createrole\":\"hero\"}",
				"logAction UPGRADE {\"level\":5}",
				"logAction PURCHASE {\"purchase_money\":30}")));
	}
}
