// Stand-in for the analytics.google module's class (Google Analytics service): only its hook at application start.
package analytics.google;

import org.appcelerator.titanium.TiApplication;

public class GoogleAnalyticsModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
