// Stand-in for the org.selfkleptomaniac.ti.imageasresized module's bootstrap (image resizer): its code isn't here, so require() of it fails.
package org.selfkleptomaniac.ti.imageasresized;

public class ImageasresizedBootstrap
{
}
