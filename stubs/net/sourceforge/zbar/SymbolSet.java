// Stand-in for the ZBar barcode reader (not served here); decoding is handed on to zxing.
// SymbolSet is the list of codes found by the last scan.
package net.sourceforge.zbar;

import java.util.ArrayList;

public class SymbolSet extends ArrayList<Symbol> {
}
