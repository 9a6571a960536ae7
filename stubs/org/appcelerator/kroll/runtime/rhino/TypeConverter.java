// Stand-in for Titanium's TypeConverter: script values to Java ones.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class TypeConverter
{
	/**
	 * A script object becomes a HashMap of its properties; undefined becomes null; numbers, strings
	 * and booleans stay as they are.
	 */
	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value == null || value instanceof Undefined) {
			return null;
		}
		if (value instanceof CharSequence) {
			return value.toString();
		}
		// Arrays become HashMaps too; Titanium gives Object[].
		if (value instanceof Scriptable) {
			Scriptable object = (Scriptable) value;
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Object id : object.getIds()) {
				Object property = id instanceof Integer ? object.get((Integer) id, object) : object.get(id.toString(), object);
				map.put(id.toString(), jsObjectToJavaObject(property, scope));
			}
			return map;
		}
		return value;
	}
}
