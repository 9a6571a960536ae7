/*
 * Binds AlarmProxy to Rhino JavaScript with a single script method, addAlarmService, plus the
 * constructor. Name lookup, function setup and dispatch go through findPrototypeId,
 * initPrototypeId and execIdCall, matching property names to ids and routing calls tagged with
 * CLASS_TAG. The static alarmProxyPrototype field holds the shared prototype: the first plain
 * construction sets it, dispose() clears it, and getPrototype uses it to link other instances.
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

public class AlarmProxyPrototype
extends KrollProxyPrototype {

	private static final String TAG = "AlarmProxyPrototype";
	private static final String CLASS_TAG = "AlarmProxy";

	/**
	 * Set only by the first construction of exactly this class; null again after dispose().
	 */
	private static AlarmProxyPrototype alarmProxyPrototype;

	public static AlarmProxyPrototype getProxyPrototype()
	{
		return alarmProxyPrototype;
	}



	public static void dispose()
	{
		Log.d(TAG, "dispose()", "DEBUG_MODE");
		alarmProxyPrototype = null;
	}
	// Constructor
	public AlarmProxyPrototype()
	{
		if(alarmProxyPrototype == null &&
				this.getClass().equals(AlarmProxyPrototype.class))
		{
			alarmProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		// Non-shared instances inherit from the shared one, and the shared one inherits from the
		// base prototype.
		return (this == alarmProxyPrototype) ? super.getProxyPrototype()
		: alarmProxyPrototype;
	}



	protected Class<? extends Proxy> getParent() {
			return KrollProxyPrototype.class;
		}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(AlarmProxy.class, getRhinoObject(), args, creationUrl);
	}

	public static final int MAX_INSTANCE_ID = -1;
	/**
	 * MAX_PROTOTYPE_ID has to equal the highest Id_ constant, here 2, so that both functions get
	 * initialized.
	 */
	public static final int MAX_PROTOTYPE_ID = 2;
	private static final int Id_constructor = 1;
	private static final int Id_addAlarmService = 2;
	public void addAlarmService(Context cx, Scriptable thisObj,
		Object[] args)
	{
		Log.d(TAG, "addAlarmService()", "DEBUG_MODE");
		try {
			AlarmProxy proxy = (AlarmProxy)((Proxy) thisObj).getProxy();
			HashMap p0 = null;
			// A call with no arguments becomes a script error through the catch below; a converted
			// value that is not a HashMap fails the cast the same way.
			if (args.length < 1) {
				throw new IllegalArgumentException("addAlarmService: Invalid number of arguments. Expected 1 but got "
					+ args.length);
			}
			p0 = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);
			proxy.addAlarmService(p0);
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

		// Length selects the candidate: 11 for "constructor" and 15 for "addAlarmService"; any
		// other length returns 0.
		switch (s.length()) {
			case 11 :id = Id_constructor; atom = "constructor"; break;
			case 15 :id = Id_addAlarmService; atom = "addAlarmService"; break;
		}
		// A name of the right length that differs from the candidate also yields 0.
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
			case Id_addAlarmService:
				arity = 1;
				name = "addAlarmService";
				break;
			default:
				super.initPrototypeId(id);
				return;
		}
		initPrototypeMethod(AlarmProxyPrototype.CLASS_TAG, id, name, arity);
	}
	@Override
	public Object execIdCall(IdFunctionObject f, Context cx,
		Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result = Undefined.instance;
		if(!f.hasTag(AlarmProxyPrototype.CLASS_TAG))
		{
			result = super.execIdCall(f, cx, scope, thisObj, args);
		}
		else
		{

			// Climbs the prototype chain to the object that holds the AlarmProxy; if the chain
			// ends first, thisObj becomes null and the wrapper's getProxy call fails into a script
			// error.
			while(thisObj != null && !(thisObj instanceof AlarmProxyPrototype)) {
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
				default:
					throw new IllegalArgumentException(String.valueOf(methodId));
			}
		}
		return result;
	}

	public String getClassName()
	{
		return AlarmProxyPrototype.CLASS_TAG;
	}
}
