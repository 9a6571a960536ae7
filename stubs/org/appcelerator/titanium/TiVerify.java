// Stand-in for Titanium's TiVerify, the licence check of the app's modules against the vendor's
// server. That server can't be reached, so the check always refuses.
package org.appcelerator.titanium;

import android.app.Activity;

import java.util.Arrays;
import java.util.StringJoiner;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.common.Log;

public class TiVerify
{
	private static final String TAG = "TiVerify";

	private final Activity activity;

	public TiVerify(Activity activity, TiApplication app)
	{
		this.activity = activity;
	}

	/**
	 * Refuses the registered modules and finishes the root activity.
	 */
	public void verify()
	{
		StringJoiner ids = new StringJoiner(", ");
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfos()) {
			ids.add(info.getId());
		}
		Log.e(TAG, "Module verification refused: " + ids);
		activity.finish();
	}

	/**
	 * The bytes of data from base, len of them, as they are.
	 */
	public static byte[] filterDataInRange(byte[] data, int base, int len)
	{
		return Arrays.copyOfRange(data, base, base + len);
	}
}
