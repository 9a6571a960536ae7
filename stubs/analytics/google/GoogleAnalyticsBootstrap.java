// Stand-in for the analytics.google module's bootstrap (Google Analytics service): its code isn't here, so require() of it fails.
package analytics.google;

public class GoogleAnalyticsBootstrap
{
}
