// Stand-in for libzxing's DecodeFormatManager: the barcode formats counted as QR codes.
package com.xys.libzxing.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;

public class DecodeFormatManager {
    public static Collection<BarcodeFormat> getQrCodeFormats() {
        return Collections.singleton(BarcodeFormat.QR_CODE);
    }
}
