/*
 * Keeps one Activity in a static field, null until something assigns it.
 */
package com.m3sdk.common.Tools;

import android.app.Activity;

/**
 * 保存主Activity
 */
public class C_MainThreadTools {
	public static Activity o_mainActivity = null;

	public static Activity S_GetMainActivity() {
		return o_mainActivity;
	}
}
