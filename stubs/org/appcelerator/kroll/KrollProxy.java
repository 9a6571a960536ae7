// Stand-in for Titanium's KrollProxy: the Java side of a script object.
package org.appcelerator.kroll;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class KrollProxy implements KrollProxySupport
{
	/**
	 * A new proxy of proxyClass for the script object rhinoObject.
	 */
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject, Object[] args,
		String creationUrl)
	{
		try {
			// Ignores rhinoObject, args and creationUrl, unlike Titanium.
			return proxyClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
