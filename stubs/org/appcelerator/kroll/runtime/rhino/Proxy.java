// Stand-in for Titanium's Rhino Proxy: a script object that carries its Java proxy.
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

public abstract class Proxy extends IdScriptableObject
{
	private KrollProxySupport proxy;

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	public Scriptable getRhinoObject()
	{
		return this;
	}

	protected abstract int getMaxPrototypeId();

	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] args);

	/**
	 * The "constructor" call: a new script object of this prototype's class, with its Java proxy.
	 */
	protected Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		try {
			Proxy object = getClass().getDeclaredConstructor().newInstance();
			object.setParentScope(scope);
			object.proxy = object.createProxy(null, args);
			return object;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
