// Stand-in for the ZBar barcode reader (not served here); decoding is handed on to zxing.
// Symbol is one decoded code: its type and its text.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;

public class Symbol {
    public static final int NONE = 0;
    public static final int ISBN10 = 1;
    public static final int ISBN13 = 2;
    public static final int CODABAR = 3;
    public static final int QRCODE = 4;
    public static final int CODE128 = 5;

    private final int type;
    private final String data;

    Symbol(BarcodeFormat format, String data) {
        this.type = format == BarcodeFormat.QR_CODE ? QRCODE
                : format == BarcodeFormat.CODE_128 ? CODE128
                : format == BarcodeFormat.CODABAR ? CODABAR
                : format == BarcodeFormat.EAN_13 && (data.startsWith("978") || data.startsWith("979")) ? ISBN13
                : NONE;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
