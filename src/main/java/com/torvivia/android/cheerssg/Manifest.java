/*
 * Holds the app-specific C2D_MESSAGE and MAPS_RECEIVE permission names as string constants in a
 * nested permission class.
 */
package com.torvivia.android.cheerssg;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE= "com.torvivia.android.cheerssg.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE= "com.torvivia.android.cheerssg.permission.MAPS_RECEIVE";
	}
}
