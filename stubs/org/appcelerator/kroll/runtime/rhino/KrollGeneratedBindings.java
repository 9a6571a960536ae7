// Stand-in for Titanium's KrollGeneratedBindings: the prototype classes a runtime has used.
package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashSet;
import java.util.Set;

import org.mozilla.javascript.Context;

public class KrollGeneratedBindings
{
	private static final Set<Class<?>> usedPrototypeClasses = new LinkedHashSet<Class<?>>();

	public static void registerUsedPrototypeClass(Class<?> prototypeClass)
	{
		usedPrototypeClasses.add(prototypeClass);
	}

	/**
	 * Drops each used class's shared prototype (its static dispose()) and the bindings made from them,
	 * so that a new runtime makes its own.
	 */
	public static void dispose()
	{
		try {
			for (Class<?> prototypeClass : usedPrototypeClasses) {
				prototypeClass.getMethod("dispose").invoke(null);
			}
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
		usedPrototypeClasses.clear();
		KrollBindings.dispose();
	}
}
