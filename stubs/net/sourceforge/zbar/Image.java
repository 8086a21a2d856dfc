// Stand-in for the ZBar barcode reader (not served here); decoding is handed on to zxing.
// Image holds one grey frame: the luminance (Y800/GREY) bytes at the front of the buffer.
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
