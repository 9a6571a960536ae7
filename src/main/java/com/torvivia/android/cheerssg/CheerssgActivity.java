/*
 * Empty root activity subclass; all of its behaviour is inherited from TiRootActivity.
 */
package com.torvivia.android.cheerssg;

import org.appcelerator.titanium.TiRootActivity;

public final class CheerssgActivity extends TiRootActivity
{
}
