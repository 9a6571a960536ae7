// Stand-in for Titanium's Log: writes to Android's log.
package org.appcelerator.kroll.common;

import org.appcelerator.titanium.TiApplication;

public class Log
{
	public static final String DEBUG_MODE = "DEBUG_MODE";

	public static void d(String tag, String msg)
	{
		android.util.Log.d(tag, msg);
	}

	/**
	 * A line in DEBUG_MODE is written only for a development build.
	 */
	public static void d(String tag, String msg, String mode)
	{
		TiApplication app = TiApplication.getInstance();
		if (!DEBUG_MODE.equals(mode) || (app != null && "development".equals(app.getAppInfo().getDeployType()))) {
			d(tag, msg);
		}
	}

	public static void i(String tag, String msg)
	{
		android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		android.util.Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t)
	{
		android.util.Log.e(tag, msg, t);
	}
}
