// Stand-in for Titanium's TiStylesheet: the app's stylesheet holds no styles.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
