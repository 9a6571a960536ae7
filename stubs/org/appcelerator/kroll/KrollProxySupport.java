// Stand-in for Titanium's KrollProxySupport: the Java object behind a script object.
package org.appcelerator.kroll;

/**
 * Empty, unlike Titanium's interface.
 */
public interface KrollProxySupport
{
}
