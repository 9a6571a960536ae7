// Stand-in for Titanium's KrollRuntime: the one script runtime the application builds.
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	/**
	 * Keeps runtime as the application's runtime and starts it.
	 */
	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
		runtime.initRuntime();
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	protected abstract void initRuntime();

	/**
	 * Runs a script in the runtime's global scope and gives its result.
	 */
	public abstract Object evalString(String source, String filename);
}
