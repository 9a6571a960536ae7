// Stand-in for Titanium's V8Runtime: V8 can't be had here, so the app's runtime runs on Rhino.
package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;

public final class V8Runtime extends RhinoRuntime
{
}
