// Stand-in for Titanium's KrollBindings: the script constructors of the bound classes.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class KrollBindings
{
	// binding name (the Java proxy's class name) -> its constructor
	private static final Map<String, Function> bindings = new HashMap<String, Function>();

	/**
	 * The constructor of the binding name, made on first use from the shared prototype of prototypeClass.
	 */
	public static Function getProxyBinding(Context context, Scriptable scope, String name,
		Class<? extends Proxy> prototypeClass)
	{
		Function binding = bindings.get(name);
		if (binding == null) {
			try {
				Proxy prototype = prototypeClass.getDeclaredConstructor().newInstance();
				binding = prototype.exportAsJSClass(prototype.getMaxPrototypeId(), scope, false);
			} catch (ReflectiveOperationException e) {
				throw Context.throwAsScriptRuntimeEx(e);
			}
			bindings.put(name, binding);
		}
		return binding;
	}

	static void dispose()
	{
		bindings.clear();
	}
}
