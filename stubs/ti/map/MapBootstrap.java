// Stand-in for the ti.map module's bootstrap (maps service): its code isn't here, so require() of it fails.
package ti.map;

public class MapBootstrap
{
}
