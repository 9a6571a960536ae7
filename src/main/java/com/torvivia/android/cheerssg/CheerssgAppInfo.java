/*
 * Supplies fixed application metadata to the Titanium runtime through the ITiAppInfo interface.
 * Every getter returns a constant literal, so nothing read at runtime changes the answers.
 * CheerssgApplication creates one instance in onCreate and assigns it to appInfo before
 * postAppInfo is called.
 */
package com.torvivia.android.cheerssg;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class CheerssgAppInfo implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    /**
     * The application argument is neither stored nor read, so every instance returns the same
     * values.
     */
    public CheerssgAppInfo(TiApplication app)
    {
    }
    @Override
    public String getDeployType() {
        return "test";
    }
    @Override
    public String getId() {
        return "com.torvivia.android.cheerssg";
    }
    @Override
    public String getName() {
        return "CheersSG";
    }
    @Override
    public String getVersion() {
        return "2.4";
    }
    @Override
    public String getPublisher() {
        return "Example Company Ltd";
    }
    @Override
    public String getUrl() {
        return "http://www.company.example";
    }
    @Override
    public String getCopyright() {
        return "2013 by Example Company Ltd";
    }
    @Override
    public String getDescription() {
        return "not specified";
    }
    @Override
    public String getIcon() {
        return "appicon.png";
    }
    @Override
    public boolean isAnalyticsEnabled() {
        return false;
    }
    @Override
    public String getGUID() {
        return "YOUR_APP_GUID";
    }
    @Override
    public boolean isFullscreen() {
        return false;
    }
    @Override
    public String getBuildType() {
       return "";
    }
}
