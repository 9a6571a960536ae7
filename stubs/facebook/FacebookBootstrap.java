// Stand-in for the facebook module's bootstrap (Facebook sign-in service): its code isn't here, so require() of it fails.
package facebook;

public class FacebookBootstrap
{
}
