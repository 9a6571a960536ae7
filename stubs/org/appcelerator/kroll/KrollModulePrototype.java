// Stand-in for Titanium's KrollModulePrototype: the base of the generated module prototypes.
package org.appcelerator.kroll;

public abstract class KrollModulePrototype extends KrollProxyPrototype
{
	protected boolean isModule;
}
