// Stand-in for Titanium's KrollModuleInfo: one external module's metadata.
package org.appcelerator.kroll;

public class KrollModuleInfo
{
	private final String name, id, version;

	/**
	 * Keeps only name, id and version, unlike Titanium.
	 */
	public KrollModuleInfo(String name, String id, String guid, String version, String description,
		String author, String license, String copyright)
	{
		this.name = name;
		this.id = id;
		this.version = version;
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}

	public String getVersion()
	{
		return version;
	}
}
