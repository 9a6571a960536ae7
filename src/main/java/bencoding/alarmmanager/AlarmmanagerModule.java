/*
 * Keeps one static switch, off until enableLogging is called, that every proxy's log call reads
 * before writing its line at debug level; disableLogging turns it off again.
 */
package bencoding.alarmmanager;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;

/**
 * The module's Java side: switches the module's log lines on and off.
 */
public class AlarmmanagerModule extends KrollModule
{
	private static final String TAG = "AlarmmanagerModule";

	private static boolean logging;

	public void enableLogging()
	{
		logging = true;
	}

	public void disableLogging()
	{
		logging = false;
	}

	/**
	 * Writes one of the module's log lines while logging is enabled.
	 */
	static void log(String message)
	{
		if (logging) {
			Log.d(TAG, message);
		}
	}
}
