// Stand-in for the org.selfkleptomaniac.ti.imageasresized module's class (image resizer): only its hook at application start.
package org.selfkleptomaniac.ti.imageasresized;

import org.appcelerator.titanium.TiApplication;

public class ImageasresizedModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
