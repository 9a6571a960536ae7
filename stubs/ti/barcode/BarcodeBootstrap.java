// Stand-in for the ti.barcode module's bootstrap (camera barcode scanner): its code isn't here, so require() of it fails.
package ti.barcode;

public class BarcodeBootstrap
{
}
