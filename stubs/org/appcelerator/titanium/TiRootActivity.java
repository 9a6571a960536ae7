// Stand-in for Titanium's TiRootActivity: the launcher activity's base.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Has the application verify its modules; unless that finished the activity, runs app.js.
 */
public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).verifyCustomModules(this);
		if (!isFinishing()) {
			KrollRuntime.getInstance().evalString(KrollAssetHelper.readAsset("app.js"), "app.js");
		}
	}
}
