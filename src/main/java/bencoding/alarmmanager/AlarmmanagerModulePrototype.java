/*
 * Builds the module object that scripts see, with four callable functions and two read-only-named
 * properties. enableLogging and disableLogging call straight through to AlarmmanagerModule, while
 * createAlarmManager and createAlarm build new AlarmManagerProxy and AlarmProxy objects with
 * ProxyFactory. The AlarmManager and Alarm properties resolve lazily to proxy bindings and are
 * cached per module prototype in two fields. A static field keeps the shared prototype: the first
 * plain construction sets it, dispose() clears it, and getPrototype links other instances to it.
 */
package bencoding.alarmmanager;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class AlarmmanagerModulePrototype
extends KrollModulePrototype {

	private static final String TAG = "AlarmmanagerModulePrototype";
	private static final String CLASS_TAG = "AlarmmanagerModule";

	private static AlarmmanagerModulePrototype alarmmanagerModulePrototype;

	public static AlarmmanagerModulePrototype getProxyPrototype()
	{
		return alarmmanagerModulePrototype;
	}



	public static void dispose()
	{
		Log.d(TAG, "dispose()", "DEBUG_MODE");
		alarmmanagerModulePrototype = null;
	}
	// Constructor
	public AlarmmanagerModulePrototype()
	{
		if(alarmmanagerModulePrototype == null &&
				this.getClass().equals(AlarmmanagerModulePrototype.class))
		{
			alarmmanagerModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
		// Set on every instance, including ones that do not become the shared prototype.
		isModule = true;
	}

	@Override
	public Scriptable getPrototype()
	{
		return (this == alarmmanagerModulePrototype) ? super.getProxyPrototype()
		: alarmmanagerModulePrototype;
	}



	protected Class<? extends Proxy> getParent() {
			return KrollModulePrototype.class;
		}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(AlarmmanagerModule.class, getRhinoObject(), args, creationUrl);
	}

	/**
	 * Instance ids (AlarmManager, Alarm) and prototype ids (methods) are separate numbering
	 * spaces, so Id_AlarmManager and Id_constructor can both be 1 without clashing.
	 */
	public static final int MAX_INSTANCE_ID = 2;
	public static final int MAX_PROTOTYPE_ID = 5;
	private static final int Id_AlarmManager = 1;
	private static final int Id_Alarm = 2;
	private static final int Id_constructor = 1;
	private static final int Id_enableLogging = 2;
	private static final int Id_disableLogging = 3;
	private static final int Id_createAlarmManager = 4;
	private static final int Id_createAlarm = 5;
	public void enableLogging(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "enableLogging()", "DEBUG_MODE");
		try {
			// Any failure, including a null thisObj or a receiver that is not a Proxy, is caught
			// and rethrown to the script.
			AlarmmanagerModule proxy = (AlarmmanagerModule)((Proxy) thisObj).getProxy();
			proxy.enableLogging();
			return;
		} catch(Throwable e) {

			Context.throwAsScriptRuntimeEx(e);
			return;
		}
	}

	public void disableLogging(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "disableLogging()", "DEBUG_MODE");
		try {
			AlarmmanagerModule proxy = (AlarmmanagerModule)((Proxy) thisObj).getProxy();
			proxy.disableLogging();
			return;
		} catch(Throwable e) {

			Context.throwAsScriptRuntimeEx(e);
			return;
		}
	}


	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s)
	{
		int id = 0;
		String atom = null;

		// Lengths 13, 14 and 18 each have a single candidate name; length 11 needs a second
		// character test.
		switch (s.length()) {
			case 11 :
				// "constructor" and "createAlarm" differ in their second character
				int c = s.charAt(1);
				switch (c) {
					case 'o' :id = Id_constructor; atom = "constructor"; break;
					case 'r' :id = Id_createAlarm; atom = "createAlarm"; break;
				}
				break;
			case 13 :id = Id_enableLogging; atom = "enableLogging"; break;
			case 14 :id = Id_disableLogging; atom = "disableLogging"; break;
			case 18 :id = Id_createAlarmManager; atom = "createAlarmManager"; break;
		}
		// Returns 0 when the name only matches the candidate's length, such as "createAlarmX"
		// misspelled to 11 characters.
		if(atom != null &&
			atom != s &&
			!atom.equals(s))
		{
			id = 0;
		}
		return id;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		int arity = 0;
		String name = null;
		switch (id) {
			case Id_constructor:
				arity = 0;
				name = "constructor";
				break;
			case Id_enableLogging:
				arity = 0;
				name = "enableLogging";
				break;
			case Id_disableLogging:
				arity = 0;
				name = "disableLogging";
				break;
			case Id_createAlarmManager:
				arity = 1;
				name = "createAlarmManager";
				break;
			case Id_createAlarm:
				arity = 1;
				name = "createAlarm";
				break;
			default:
				super.initPrototypeId(id);
				return;
		}
		initPrototypeMethod(AlarmmanagerModulePrototype.CLASS_TAG, id, name, arity);
	}
	@Override
	public Object execIdCall(IdFunctionObject f, Context cx,
		Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result = Undefined.instance;
		if(!f.hasTag(AlarmmanagerModulePrototype.CLASS_TAG))
		{
			result = super.execIdCall(f, cx, scope, thisObj, args);
		}
		else
		{

			// Finds the nearest module prototype above the receiver so that the wrapper can take
			// the module proxy from it.
			while(thisObj != null && !(thisObj instanceof AlarmmanagerModulePrototype)) {
				thisObj = thisObj.getPrototype();
			}

			int methodId = f.methodId();
			switch (methodId)
			{
				case Id_constructor:
					result = jsConstructor(scope, args);
					break;
				case Id_enableLogging:
					enableLogging(cx, thisObj, args);
					result = Undefined.instance;
					break;
				case Id_disableLogging:
					disableLogging(cx, thisObj, args);
					result = Undefined.instance;
					break;
				case Id_createAlarmManager:
					// Returns at once with the new script proxy, passing the caller's arguments
					// unchanged to AlarmManagerProxy's creation.
					return ProxyFactory.createRhinoProxy(cx, scope, "bencoding.alarmmanager.AlarmManagerProxy", args);
				case Id_createAlarm:
					return ProxyFactory.createRhinoProxy(cx, scope, "bencoding.alarmmanager.AlarmProxy", args);
				default:
					throw new IllegalArgumentException(String.valueOf(methodId));
			}
		}
		return result;
	}

	/**
	 * Lazily filled caches for the AlarmManager and Alarm properties, kept per module prototype
	 * object; null means not resolved yet.
	 */
	private Object API_AlarmManager = null;
	private Object API_Alarm = null;

	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	protected int findInstanceIdInfo(String s) {
		String name = null;
		int target = 0;
		// Both names have lengths of their own (5 and 12), so the length alone picks the
		// candidate, and equals confirms it.
		switch (s.length())
		{
			case 5 :
				target = Id_Alarm;
				name = "Alarm";
				break;
			case 12 :
				target = Id_AlarmManager;
				name = "AlarmManager";
				break;
		}
		if (name != null && name != s && !name.equals(s)) {
			target = 0;
		}
		if (target != 0) {
			// Packs the id together with the PERMANENT attribute, so scripts cannot delete these
			// properties.
			target = instanceIdInfo(PERMANENT, target);
		}
		return target;
	}

	protected String getInstanceIdName(int id) {
		switch (id)
		{
			case Id_AlarmManager:
				return "AlarmManager";
			case Id_Alarm:
				return "Alarm";
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	protected Object getInstanceIdValue(int id, Scriptable start) {
		// Starts with this as a fallback and switches to the nearest module prototype on the
		// chain, so each such object keeps its own cache.
		AlarmmanagerModulePrototype proxy = this;
		while (start != null && !(start instanceof AlarmmanagerModulePrototype))
			start = start.getPrototype();
		if (start instanceof AlarmmanagerModulePrototype)
			proxy = (AlarmmanagerModulePrototype) start;
		switch (id) {
			case Id_AlarmManager:
			{
				// Only the first read resolves the binding from the global scope; later reads
				// return the cached object.
				if(proxy.API_AlarmManager == null)
				{
					Context context = Context.getCurrentContext();
					Scriptable scope = RhinoRuntime.getGlobalScope();
					proxy.API_AlarmManager = KrollBindings.getProxyBinding(context, scope, "bencoding.alarmmanager.AlarmManagerProxy", AlarmManagerProxyPrototype.class);
				}
				return proxy.API_AlarmManager;
			}
			case Id_Alarm:
			{
				if(proxy.API_Alarm == null)
				{
					Context context = Context.getCurrentContext();
					Scriptable scope = RhinoRuntime.getGlobalScope();
					proxy.API_Alarm = KrollBindings.getProxyBinding(context, scope, "bencoding.alarmmanager.AlarmProxy", AlarmProxyPrototype.class);
				}
				return proxy.API_Alarm;
			}
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		// The original receiver is kept because non-proxy values are defined on it, not on the
		// module prototype found below.
		Scriptable realStart = start;
		AlarmmanagerModulePrototype proxy = this;
		while (start != null && !(start instanceof AlarmmanagerModulePrototype))
			start = start.getPrototype();
		if (start instanceof AlarmmanagerModulePrototype)
			proxy = (AlarmmanagerModulePrototype) start;
		switch (id) {
			case Id_AlarmManager:
			{
				// A Proxy value replaces the cached binding, so later reads return it.
				if(value instanceof Proxy)
				{
					proxy.API_AlarmManager = value;
					return;
				}
				// Any other value becomes an own property of the receiver, which hides this id on
				// that object and leaves the cache unchanged.
				defineProperty(realStart, "AlarmManager", value, EMPTY);
				return;
			}
			case Id_Alarm:
			{
				if(value instanceof Proxy)
				{
					proxy.API_Alarm = value;
					return;
				}
				defineProperty(realStart, "Alarm", value, EMPTY);
				return;
			}
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	public String getClassName()
	{
		return AlarmmanagerModulePrototype.CLASS_TAG;
	}
}
