/*
 * Exposes the script methods of AlarmManagerProxy to Rhino JavaScript through an id-based
 * prototype. findPrototypeId maps a property name to a numeric id, initPrototypeId registers a
 * function object for that id under CLASS_TAG, and execIdCall sends calls carrying that tag to one
 * wrapper per method. Each wrapper takes the Java proxy from the script object, converts the first
 * argument with TypeConverter, calls the proxy and rethrows any failure as a script error. The
 * shared prototype is held in a static field that the first plain construction sets and dispose()
 * clears.
 */
package bencoding.alarmmanager;

import java.util.HashMap;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class AlarmManagerProxyPrototype
extends KrollProxyPrototype {

	private static final String TAG = "AlarmManagerProxyPrototype";
	private static final String CLASS_TAG = "AlarmManagerProxy";

	/**
	 * First instance of exactly this class; getPrototype compares against it to tell the shared
	 * prototype from any other instance, and it is null before construction and after dispose().
	 */
	private static AlarmManagerProxyPrototype alarmManagerProxyPrototype;

	public static AlarmManagerProxyPrototype getProxyPrototype()
	{
		return alarmManagerProxyPrototype;
	}



	public static void dispose()
	{
		Log.d(TAG, "dispose()", "DEBUG_MODE");
		// Once cleared, the next construction of this exact class becomes the shared instance
		// again.
		alarmManagerProxyPrototype = null;
	}
	// Constructor
	public AlarmManagerProxyPrototype()
	{
		// The exact class test keeps subclass instances out of the shared slot, and later plain
		// instances do not replace the first.
		if(alarmManagerProxyPrototype == null &&
				this.getClass().equals(AlarmManagerProxyPrototype.class))
		{
			alarmManagerProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		// The shared instance chains to the base prototype, while every other instance chains to
		// the shared one, so lookups on those instances fall through to the methods here.
		return (this == alarmManagerProxyPrototype) ? super.getProxyPrototype()
		: alarmManagerProxyPrototype;
	}



	protected Class<? extends Proxy> getParent() {
			return KrollProxyPrototype.class;
		}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(AlarmManagerProxy.class, getRhinoObject(), args, creationUrl);
	}

	public static final int MAX_INSTANCE_ID = -1;
	/**
	 * Prototype ids run from 1 to 6 and there are no instance ids; MAX_PROTOTYPE_ID has to equal
	 * the highest Id_ constant, or the methods above it are not initialized.
	 */
	public static final int MAX_PROTOTYPE_ID = 6;
	private static final int Id_constructor = 1;
	private static final int Id_addAlarmService = 2;
	private static final int Id_addAlarmNotification = 3;
	private static final int Id_setRootActivityClassName = 4;
	private static final int Id_cancelAlarmNotification = 5;
	private static final int Id_cancelAlarmService = 6;
	public void addAlarmService(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "addAlarmService()", "DEBUG_MODE");
		try {
			// Any exception from this cast or from getProxy, including a null thisObj left by the
			// walk in execIdCall, is caught below and reaches the script as an error.
			AlarmManagerProxy proxy = (AlarmManagerProxy)((Proxy) thisObj).getProxy();
			HashMap p0 = null;
			// With no arguments this throws before any conversion, and the catch turns it into a
			// script error; arguments after the first are ignored.
			if (args.length < 1) {
				throw new IllegalArgumentException("addAlarmService: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			// If the converted value is not a HashMap, the cast throws ClassCastException, which
			// is handled like any other failure.
			p0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.addAlarmService(p0);
			return;
		} catch(Throwable e) {

			// Rhino wraps the Throwable and throws it, so JavaScript callers see a script
			// exception rather than a raw Java one.
			Context.throwAsScriptRuntimeEx(e);
			return;
		}
	}

	public void addAlarmNotification(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "addAlarmNotification()", "DEBUG_MODE");
		try {
			AlarmManagerProxy proxy = (AlarmManagerProxy)((Proxy) thisObj).getProxy();
			HashMap p0 = null;
			if (args.length < 1) {
				throw new IllegalArgumentException("addAlarmNotification: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			p0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.addAlarmNotification(p0);
			return;
		} catch(Throwable e) {

			Context.throwAsScriptRuntimeEx(e);
			return;
		}
	}

	public void setRootActivityClassName(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "setRootActivityClassName()", "DEBUG_MODE");
		try {
			AlarmManagerProxy proxy = (AlarmManagerProxy)((Proxy) thisObj).getProxy();
			// Unlike the two add methods, a call with no arguments passes null to the proxy, and
			// any converted value is passed on as a plain Object.
			Object p0 = (args.length <= 0) ? null : TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.setRootActivityClassName(p0);
			return;
		} catch(Throwable e) {

			Context.throwAsScriptRuntimeEx(e);
			return;
		}
	}

	public void cancelAlarmNotification(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "cancelAlarmNotification()", "DEBUG_MODE");
		try {
			AlarmManagerProxy proxy = (AlarmManagerProxy)((Proxy) thisObj).getProxy();
			Object p0 = (args.length <= 0) ? null : TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.cancelAlarmNotification(p0);
			return;
		} catch(Throwable e) {

			Context.throwAsScriptRuntimeEx(e);
			return;
		}
	}

	public void cancelAlarmService(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "cancelAlarmService()", "DEBUG_MODE");
		try {
			AlarmManagerProxy proxy = (AlarmManagerProxy)((Proxy) thisObj).getProxy();
			Object p0 = (args.length <= 0) ? null : TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.cancelAlarmService(p0);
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

		// The length picks a single candidate name, so at most one string comparison is made; for
		// example "cancelAlarmService" has 18 characters, gives candidate id 6 and is then
		// confirmed by equals.
		switch (s.length()) {
			case 11 :id = Id_constructor; atom = "constructor"; break;
			case 15 :id = Id_addAlarmService; atom = "addAlarmService"; break;
			case 18 :id = Id_cancelAlarmService; atom = "cancelAlarmService"; break;
			case 20 :id = Id_addAlarmNotification; atom = "addAlarmNotification"; break;

		case 23:
			atom = "cancelAlarmNotification";
			id = Id_cancelAlarmNotification;
			break;

		case 24:
			atom = "setRootActivityClassName";
			id = Id_setRootActivityClassName;
			break;
		}
		// A name that only matches a candidate's length, such as an 18-character name other than
		// "cancelAlarmService", falls back to 0, meaning not found.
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
		// Arity becomes the function's length in script: 0 for the constructor and 1 for each
		// method.
		int arity = 0;
		String name = null;
		switch (id) {
			case Id_constructor:
				arity = 0;
				name = "constructor";
				break;
			case Id_addAlarmService:
				arity = 1;
				name = "addAlarmService";
				break;
			case Id_addAlarmNotification:
				arity = 1;
				name = "addAlarmNotification";
				break;
			case Id_setRootActivityClassName:
				arity = 1;
				name = "setRootActivityClassName";
				break;
			case Id_cancelAlarmNotification:
				arity = 1;
				name = "cancelAlarmNotification";
				break;
			case Id_cancelAlarmService:
				arity = 1;
				name = "cancelAlarmService";
				break;
			default:
				// Ids not handled here belong to the base prototype.
				super.initPrototypeId(id);
				return;
		}
		// The CLASS_TAG set here is the tag that execIdCall checks before it handles a call.
		initPrototypeMethod(AlarmManagerProxyPrototype.CLASS_TAG, id, name, arity);
	}
	@Override
	public Object execIdCall(IdFunctionObject f, Context cx,
		Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result = Undefined.instance;
		// Functions registered by a parent prototype carry a different tag and are handled by
		// super.
		if(!f.hasTag(AlarmManagerProxyPrototype.CLASS_TAG))
		{
			result = super.execIdCall(f, cx, scope, thisObj, args);
		}
		else
		{

			// Walks up from the receiver to the nearest object of this class, which is the one
			// holding the Java proxy; if none is found, thisObj ends as null and the wrapper's
			// error path runs.
			while(thisObj != null && !(thisObj instanceof AlarmManagerProxyPrototype)) {
				thisObj = thisObj.getPrototype();
			}

			int methodId = f.methodId();
			switch (methodId)
			{
				case Id_constructor:
					result = jsConstructor(scope, args);
					break;
				case Id_addAlarmService:
					addAlarmService(cx, thisObj, args);
					result = Undefined.instance;
					break;
				case Id_addAlarmNotification:
					addAlarmNotification(cx, thisObj, args);
					result = Undefined.instance;
					break;
				case Id_setRootActivityClassName:
					setRootActivityClassName(cx, thisObj, args);
					result = Undefined.instance;
					break;
				case Id_cancelAlarmNotification:
					cancelAlarmNotification(cx, thisObj, args);
					result = Undefined.instance;
					break;
				case Id_cancelAlarmService:
					cancelAlarmService(cx, thisObj, args);
					result = Undefined.instance;
					break;
				default:
					// Only reached for a tagged id that has no case above.
					throw new IllegalArgumentException(String.valueOf(methodId));
			}
		}
		return result;
	}

	public String getClassName()
	{
		return AlarmManagerProxyPrototype.CLASS_TAG;
	}
}
