// Stand-in for Titanium's Rhino runtime: runs the app's scripts on Rhino and offers them require().
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class RhinoRuntime extends KrollRuntime
{
	private static ScriptableObject globalScope;

	// module id -> bootstrap class, as registered
	private final Map<String, Class<?>> externalModules = new HashMap<String, Class<?>>();
	// module id -> its script object, once required
	private final Map<String, Scriptable> modules = new HashMap<String, Scriptable>();

	public static Scriptable getGlobalScope()
	{
		return globalScope;
	}

	public void addExternalModule(String id, Class<?> bootstrapClass)
	{
		externalModules.put(id, bootstrapClass);
	}

	@Override
	protected void initRuntime()
	{
		KrollGeneratedBindings.dispose();
		Context context = enter();
		try {
			globalScope = context.initStandardObjects();
			globalScope.defineProperty("require", new BaseFunction(globalScope, ScriptableObject.getFunctionPrototype(globalScope)) {
				@Override
				public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
				{
					return require(cx, Context.toString(args.length == 0 ? Undefined.instance : args[0]));
				}
			}, ScriptableObject.DONTENUM);
		} finally {
			Context.exit();
		}
	}

	@Override
	public Object evalString(String source, String filename)
	{
		Context context = enter();
		try {
			return context.evaluateString(globalScope, source, filename, 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * The module's script object: its bootstrap class name gives the module class, as
	 * XBootstrap gives XModule, bound by XModulePrototype.
	 */
	private Scriptable require(Context context, String id)
	{
		Scriptable module = modules.get(id);
		if (module == null) {
			// Only registered external modules resolve; Titanium's require also loads script
			// files.
			Class<?> bootstrapClass = externalModules.get(id);
			if (bootstrapClass == null) {
				throw Context.reportRuntimeError("Requested module not found: " + id);
			}
			String moduleClassName = bootstrapClass.getName().replaceAll("Bootstrap$", "Module");
			module = ProxyFactory.createRhinoProxy(context, globalScope, moduleClassName, new Object[0]);
			modules.put(id, module);
		}
		return module;
	}

	// Scripts are interpreted, as on Android, where no bytecode can be generated.
	private static Context enter()
	{
		Context context = Context.enter();
		context.setOptimizationLevel(-1);
		return context;
	}
}
