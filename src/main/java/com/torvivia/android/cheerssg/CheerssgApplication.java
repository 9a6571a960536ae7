/*
 * Boots the Titanium application. On creation it registers the app metadata, installs the asset
 * decryptor, builds a V8 JavaScript runtime with six native module bootstraps, and then records
 * descriptive info for each of those modules. The bootstraps are added to the runtime before
 * KrollRuntime.init receives it, and appInfo is set before postAppInfo publishes it. Two modules
 * also get an onAppCreate call with the application instance. When the root activity asks for
 * custom module verification, the work is delegated to TiVerify.
 */
package com.torvivia.android.cheerssg;

import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.appcelerator.titanium.TiVerify;

public final class CheerssgApplication extends TiApplication
{
	private static final String TAG = "CheerssgApplication";

	@Override 
	public void onCreate() {
		// Runs TiApplication's own creation first. The assignments below then set its inherited
		// appInfo and stylesheet fields.
		super.onCreate();
		
		// appInfo is assigned before postAppInfo, so that call publishes this class's constant
		// metadata.
		appInfo = new CheerssgAppInfo(this);
		postAppInfo();

		// The asset decryptor is installed before the runtime is created and initialised.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime runtime = new V8Runtime();		
		// Each call maps a module id to its bootstrap class. The six ids here are the same ids
		// registered as KrollModuleInfo records below.
		runtime.addExternalModule("ti.map", ti.map.MapBootstrap.class);
		runtime.addExternalModule("bencoding.alarmmanager", bencoding.alarmmanager.AlarmmanagerBootstrap.class);
		runtime.addExternalModule("org.selfkleptomaniac.ti.imageasresized", org.selfkleptomaniac.ti.imageasresized.ImageasresizedBootstrap.class);
		runtime.addExternalModule("ti.barcode", ti.barcode.BarcodeBootstrap.class);
		runtime.addExternalModule("facebook", facebook.FacebookBootstrap.class);
		runtime.addExternalModule("analytics.google", analytics.google.GoogleAnalyticsBootstrap.class);
		// Hands the configured runtime to Kroll. The stylesheet assignment and postOnCreate happen
		// only after the runtime is initialised.
		KrollRuntime.init(this, runtime);
		stylesheet = new ApplicationStylesheet();
		postOnCreate();
		
		// One variable is reused for every module record. Each instance is passed to
		// addCustomModuleInfo straight away, before the variable is reassigned.
		KrollModuleInfo customModule;
				
		// external module: ti.map
        customModule = new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "2.2.3", "External version of Map module to support new Google Map v2 sdk", "Jordan Doe", "Apache Public License v2", "Copyright (c) 2013 by Appcelerator, Inc.");
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(customModule);
		// external module: bencoding.alarmmanager
        customModule = new KrollModuleInfo("alarmmanager", "bencoding.alarmmanager", "40b8ff43-40b3-4491-b718-968b88ee0fbb", "0.7", "This module provides Titanium access to Androids Alarm Manager functionality", "Alex Roe", "See include license file", "Copyright (c) 2013 by Alex Roe");
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(customModule);

        // The image-resize module gets its app-creation hook before its info record is registered.
        // The analytics module near the end follows the same order.
        org.selfkleptomaniac.ti.imageasresized.ImageasresizedModule.onAppCreate(this);

        // external module: org.selfkleptomaniac.ti.imageasresized
        customModule = new KrollModuleInfo("imageasresized", "org.selfkleptomaniac.ti.imageasresized", "b9e99fbe-a01e-4286-97dd-bad72591fa17", "0.5", "Image resize module for Android. Works with lesser memory.", "Casey Poe", "See: http://www.opensource.org/licenses/mit-license.php", "MIT");
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(customModule);
		// external module: ti.barcode
        customModule = new KrollModuleInfo("barcode", "ti.barcode", "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3", "2.1", "Lets you process 1D/2D barcodes.", "Morgan Lee & Riley Kim / Appcelerator", "Appcelerator Commercial License", "Copyright (c) 2010-2011 by Appcelerator, Inc.");
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(customModule);
		// external module: facebook
        customModule = new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "3.0.3", "Allows facebook integration for Titanium apps", "Taylor Fox", "Apache Public License v2", "Copyright (c) 2009-2013 by Appcelerator, Inc.");
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(customModule);

        analytics.google.GoogleAnalyticsModule.onAppCreate(this);

        // external module: analytics.google
        customModule = new KrollModuleInfo("googleAnalytics", "analytics.google", "6bdae9d9-4154-4d21-aacf-c0f95b193dae", "2.2.0", "Google Analytics for Android v4", "Drew Hale", "MIT", "Copyright (c) 2012 by Drew Hale");
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(customModule);
	}

	/**
	 * Builds a TiVerify for the root activity and this application and runs its check; the method
	 * does nothing else.
	 */
	@Override
    public void verifyCustomModules(TiRootActivity rootActivity) {
		TiVerify verify = new TiVerify(rootActivity, this);
		verify.verify();
	}
}
