/*
 * Runs as an ordinary test, so its input comes only from system properties; with neither set, it
 * answers denied and invokes nothing.
 */
package com.dalravex.BaiDuSDK;

import android.Manifest;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: launches C_BaiDuSDKAgent, answers its permission request with -Dpermission=granted
 * or denied, then calls the static methods of -Dcalls=SendRegister:alice,SendPay:30 by name, as
 * Unity's AndroidJavaClass.CallStatic does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		C_BaiDuSDKAgent agent = Robolectric.buildActivity(C_BaiDuSDKAgent.class).setup().get();
		// Any value other than exactly granted, an unset property included, counts as denied.
		boolean granted = "granted".equals(System.getProperty("permission"));
		agent.onRequestPermissionsResult(1024, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED });
		// An unset property yields one empty entry, which matches no method name.
		for (String call : System.getProperty("calls", "").split(",")) {
			// Limit 2 keeps later colons in the argument, so SendLogin:a:b passes a:b.
			String[] nameAndArg = call.split(":", 2);
			for (Method method : C_BaiDuSDKAgent.class.getMethods()) {
				if (method.getName().equals(nameAndArg[0])) {
					// Every public method with that name is invoked with a null target and one
					// argument, parsed as int only when the first parameter is int; a matching
					// entry with no colon throws ArrayIndexOutOfBoundsException.
					method.invoke(null, method.getParameterTypes()[0] == int.class ? Integer.parseInt(nameAndArg[1]) : nameAndArg[1]);
				}
			}
		}
	}
}
