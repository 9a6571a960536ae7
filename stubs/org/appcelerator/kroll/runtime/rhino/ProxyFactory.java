// Stand-in for Titanium's ProxyFactory: makes script objects of bound classes by name.
package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class ProxyFactory
{
	/**
	 * A new script object of the binding name, whose prototype class is name + "Prototype".
	 */
	public static Scriptable createRhinoProxy(Context context, Scriptable scope, String name, Object[] args)
	{
		try {
			Class<? extends Proxy> prototypeClass = Class.forName(name + "Prototype").asSubclass(Proxy.class);
			Function binding = KrollBindings.getProxyBinding(context, scope, name, prototypeClass);
			return binding.construct(context, scope, args);
		} catch (ClassNotFoundException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}
}
