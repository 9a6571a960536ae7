// Stand-in for Titanium's TiApplication (the framework isn't served by any registry): only what the app calls.
package org.appcelerator.titanium;

import android.app.Application;

import org.appcelerator.kroll.common.Log;

/**
 * The application base: keeps the running instance, its app info and its stylesheet.
 */
public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";

	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	/**
	 * Publishes the app info set in appInfo.
	 */
	public void postAppInfo()
	{
		Log.i(TAG, appInfo.getName() + " " + appInfo.getVersion() + " (" + appInfo.getId() + "), deploy type "
			+ appInfo.getDeployType());
	}

	/**
	 * Runs after the application's own set-up; nothing further is set up here.
	 */
	public void postOnCreate()
	{
	}

	/**
	 * Checks the app's modules before the root activity runs any script.
	 */
	public abstract void verifyCustomModules(TiRootActivity rootActivity);
}
