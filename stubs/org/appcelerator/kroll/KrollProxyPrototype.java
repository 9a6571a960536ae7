// Stand-in for Titanium's KrollProxyPrototype: the base of the generated proxy prototypes.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public abstract class KrollProxyPrototype extends Proxy
{
	/**
	 * What the shared prototypes inherit from: Object.prototype of the runtime's scope.
	 */
	public static Scriptable getProxyPrototype()
	{
		return ScriptableObject.getObjectPrototype(RhinoRuntime.getGlobalScope());
	}

	// Rhino asks for instance ids without the object the lookup started at; the generated
	// prototypes take it, so this object stands for it.
	@Override
	protected Object getInstanceIdValue(int id)
	{
		return getInstanceIdValue(id, this);
	}

	@Override
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceIdValue(id, this, value);
	}

	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		return super.getInstanceIdValue(id);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		super.setInstanceIdValue(id, value);
	}
}
