/*
 * Serves the app's bundled scripts and properties from one static byte buffer, looked up by asset
 * path. At class load, assetsBytes is built by encoding a char buffer as ISO-8859-1, which maps
 * each char 0 to 255 to a single byte, and assets maps each path to an offset and length within
 * that buffer. readAsset first ends the process if a debugger is attached in a production deploy.
 * It then finds the path's range and hands the whole buffer plus that range to a static method on
 * TiVerify found by reflection. The returned bytes become the result String.
 */
package com.torvivia.android.cheerssg;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	
	/**
	 * Holds a byte offset and byte length into assetsBytes; readAsset passes both on unchanged as
	 * the base and len of the filter call.
	 */
	private static class Range {
		int offset;
		int length;
		
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}
	
	// asset path -> byte range within assetsBytes
	private static final Map<String, Range> assets = initAssets();

	/**
	 * Ranges are laid end to end with no gaps. For example, app.js covers 0 plus 28752 bytes, so
	 * jsOAuth-1.3.1.js starts at 28752. The last entry, _app_props_.json, ends at 576688 plus 96,
	 * which is 576784, the size allocated in initAssetsBytes. Changing any length means shifting
	 * every later offset.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> map = new HashMap<String, Range>();
		map.put("app.js", new Range(0, 28752));
		map.put("jsOAuth-1.3.1.js", new Range(28752, 11136));
		map.put("src/CheersBackend.js", new Range(39888, 4528));
		map.put("src/cny/CNY.js", new Range(44416, 18496));
		map.put("src/common/AES.js", new Range(62912, 13216));
		map.put("src/common/AnimatedSelector.js", new Range(76128, 2672));
		map.put("src/common/AnimatedSelector_bk 11 April 2.js", new Range(78800, 2384));
		map.put("src/common/AnimatedSelector_bk.js", new Range(81184, 1888));
		map.put("src/common/AnimatedSelector_bk11 April.js", new Range(83072, 2096));
		map.put("src/common/BackendCheersPost.js", new Range(85168, 1792));
		map.put("src/common/Base.js", new Range(86960, 27680));
		map.put("src/common/Comms.js", new Range(114640, 4256));
		map.put("src/common/email.js", new Range(118896, 384));
		map.put("src/common/FaceBookClient.js", new Range(119280, 1664));
		map.put("src/common/InputWidgetsNew.js", new Range(120944, 43408));
		map.put("src/common/NewBase.js", new Range(164352, 10928));
		map.put("src/common/NewBase_bk.js", new Range(175280, 7520));
		map.put("src/common/NewBase_bk3.js", new Range(182800, 6992));
		map.put("src/common/NewBase_new.js", new Range(189792, 5136));
		map.put("src/common/NewBase_working.js", new Range(194928, 7424));
		map.put("src/common/PopulateDB.js", new Range(202352, 1104));
		map.put("src/common/PopulateDB_bk.js", new Range(203456, 1008));
		map.put("src/common/TwitClient.js", new Range(204464, 1648));
		map.put("src/common/urbanairship.js", new Range(206112, 1392));
		map.put("src/common/Window.js", new Range(207504, 480));
		map.put("src/engine/ActivationPage.js", new Range(207984, 3152));
		map.put("src/engine/AppointmentPage.js", new Range(211136, 528));
		map.put("src/engine/CheersEncrypt.js", new Range(211664, 2064));
		map.put("src/engine/CouponsObj.js", new Range(213728, 896));
		map.put("src/engine/CouponsPage.js", new Range(214624, 16064));
		map.put("src/engine/HomePage.js", new Range(230688, 10672));
		map.put("src/engine/InteractPage.js", new Range(241360, 5248));
		map.put("src/engine/MorePage.js", new Range(246608, 2448));
		map.put("src/engine/NotificationMgr.js", new Range(249056, 2752));
		map.put("src/engine/PinlistObj.js", new Range(251808, 3632));
		map.put("src/engine/PinlistPage.js", new Range(255440, 96));
		map.put("src/engine/ProfilePage.js", new Range(255536, 34464));
		map.put("src/engine/PromotionsObj.js", new Range(290000, 1200));
		map.put("src/engine/PromotionsPage.js", new Range(291200, 16240));
		map.put("src/engine/ReadyMealsObj.js", new Range(307440, 336));
		map.put("src/engine/ReadyMealsPage.js", new Range(307776, 4480));
		map.put("src/engine/ServicesPage.js", new Range(312256, 4144));
		map.put("src/engine/StoreList.js", new Range(316400, 15344));
		map.put("src/engine/StoreList_bk 8 April.js", new Range(331744, 11408));
		map.put("src/engine/StoreList_bk 9 April.js", new Range(343152, 11856));
		map.put("src/engine/StoreList_bk.js", new Range(355008, 8896));
		map.put("src/engine/ToolsPage.js", new Range(363904, 2112));
		map.put("src/fifa/FIFA.js", new Range(366016, 20400));
		map.put("src/game/BackendGamePost.js", new Range(386416, 1040));
		map.put("src/game/CameraCore.js", new Range(387456, 1456));
		map.put("src/game/GameFacebook.js", new Range(388912, 4016));
		map.put("src/game/GameFacebookCore.js", new Range(392928, 4080));
		map.put("src/game/GameManagerObj.js", new Range(397008, 5408));
		map.put("src/game/GameWinObj.js", new Range(402416, 4192));
		map.put("src/game/PhotoLikesModule.js", new Range(406608, 1104));
		map.put("src/game/ScoreCard.js", new Range(407712, 8400));
		map.put("src/Home.js", new Range(416112, 5264));
		map.put("src/Interact.js", new Range(421376, 352));
		map.put("src/More.js", new Range(421728, 336));
		map.put("src/Pinlist.js", new Range(422064, 10336));
		map.put("src/Profile.js", new Range(432400, 544));
		map.put("src/Search.js", new Range(432944, 3072));
		map.put("src/Search_bk.js", new Range(436016, 256));
		map.put("src/snoozer/Buzzer.js", new Range(436272, 28416));
		map.put("src/snoozer/FacebookCore.js", new Range(464688, 4800));
		map.put("src/underscore-min.1.3.1.js", new Range(469488, 11552));
		map.put("src/underscore.1.3.1.js", new Range(481040, 11600));
		map.put("src/underscore.deferred.js", new Range(492640, 3504));
		map.put("src/xmas/Xmas.js", new Range(496144, 34608));
		map.put("src/xmas2/AnimationObj.js", new Range(530752, 4976));
		map.put("src/xmas2/FaceBookPostObj.js", new Range(535728, 4496));
		map.put("src/xmas2/GreetingsObj.js", new Range(540224, 8800));
		map.put("src/xmas2/MessageSenderObj.js", new Range(549024, 6624));
		map.put("src/xmas2/ViewScrollrPro.js", new Range(555648, 6512));
		map.put("src/xmas2/Xmas.js", new Range(562160, 2352));
		map.put("src/xmas2/XmasFacebookCore.js", new Range(564512, 3936));
		map.put("twitter.js", new Range(568448, 3696));
		map.put("notificationservice.js", new Range(572144, 4544));
		map.put("_app_props_.json", new Range(576688, 96));
		// Wrapped as unmodifiable, so after class initialisation the map is only read and can be
		// shared by all callers of readAsset.
		return Collections.unmodifiableMap(map);
	}
	

	/**
	 * The encoded script bundle is not part of these sources: a buffer of its full size, holding
	 * nothing, stands in its place.
	 */
	private static CharBuffer initAssetsBytes() {
		return CharBuffer.allocate(576784);
	}

	@Override
	public String readAsset(String path) {
		TiApplication app = TiApplication.getInstance();
		// Both conditions can skip the debugger check. app can be null when no TiApplication
		// instance exists. Calling equals on the literal rather than on getDeployType() also keeps
		// a null deploy type from throwing.
		if (app != null && "production".equals(app.getAppInfo().getDeployType())) {
			if (Debug.isDebuggerConnected()) {
				Log.e("AssetCryptImpl", "Illegal State. Exit.");
				// Ends the whole process with status 1 rather than throwing, so no asset is read
				// while a debugger is attached in production.
				System.exit(1);
			}
		}
		// An unknown path, including a mistyped one, finds no range and makes readAsset return
		// null.
		Range range = assets.get(path);
		// new String(byte[]) decodes with the platform default charset. If the reflective call
		// fails, filterDataInRange gives an empty array, so the caller gets an empty string, not
		// null.
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}

	// Delegates to TiVerify.filterDataInRange, looked up by reflection.
	private static byte[] filterDataInRange(byte[] data, int base, int len) {
		byte[] cryptData;
		try {
			Class clazz = Class.forName("org.appcelerator.titanium.TiVerify");
			// getMethod finds only a public method whose parameters are exactly byte[], int, int;
			// data.getClass() supplies byte[].class for the first.
			Method filterDataInRange = clazz.getMethod("filterDataInRange", new Class[] { data.getClass(), Integer.TYPE, Integer.TYPE });
			// For a static method, Method.invoke ignores the receiver argument, so passing clazz
			// has no effect. The ints are boxed because invoke takes an Object array.
			cryptData = (byte[]) filterDataInRange.invoke(clazz, new Object[] { data, Integer.valueOf(base), Integer.valueOf(len) });
		} catch (Exception ex) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", ex);
			cryptData = new byte[0];
		}
		return cryptData;
	}
}
