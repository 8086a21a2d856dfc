// Stand-in for the ZBar barcode reader (not served here): scanImage hands the grey frame on to
// zxing (PlanarYUVLuminanceSource + HybridBinarizer + MultiFormatReader) and keeps what it found.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet();

    /** zxing always samples the whole frame, so the scan densities have nothing to tune here. */
    public int setConfig(int symbology, int config, int value) {
        return 0;
    }

    /** Decodes the image and returns how many codes were found (0 or 1). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            results.add(new Symbol(result.getBarcodeFormat(), result.getText()));
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
