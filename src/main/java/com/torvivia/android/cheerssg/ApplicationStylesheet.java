/*
 * Empty subclass giving the application its own TiStylesheet type; CheerssgApplication creates one
 * during startup.
 */
package com.torvivia.android.cheerssg;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet
{
}
