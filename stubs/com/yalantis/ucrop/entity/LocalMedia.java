// Stand-in for the PictureSelector / uCrop picker library (not served here): one picked file.
// path is the app's own copy of the picked file; compressPath the compressed JPEG (or path itself
// when no compression was asked for, and for videos).
package com.yalantis.ucrop.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
