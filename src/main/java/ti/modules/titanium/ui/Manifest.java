/*
 * Same two permission constants under the ti.modules.titanium.ui package, with values identical to
 * the application package's Manifest.
 */
package ti.modules.titanium.ui;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE= "com.torvivia.android.cheerssg.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE= "com.torvivia.android.cheerssg.permission.MAPS_RECEIVE";
	}
}
