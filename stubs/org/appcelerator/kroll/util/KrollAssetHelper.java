// Stand-in for Titanium's KrollAssetHelper: script assets are read through the app's AssetCrypt.
package org.appcelerator.kroll.util;

public class KrollAssetHelper
{
	/**
	 * Gives a script asset's text by its path.
	 */
	public interface AssetCrypt
	{
		String readAsset(String path);
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	public static String readAsset(String path)
	{
		return assetCrypt.readAsset(path);
	}
}
