// Stand-in for the ZBar barcode reader (not served here); decoding is handed on to zxing.
// Config holds the setting names passed to ImageScanner.setConfig.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 1;
    public static final int Y_DENSITY = 2;
}
