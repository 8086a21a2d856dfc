// Stand-in for the PictureSelector picker library (not served here): the options of one pick.
// The system picker used by the stand-in has no grid, camera, crop, preview or recording page, so
// the setters for those keep nothing.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    /** setType: 2 picks videos, anything else pictures. */
    static final int TYPE_VIDEO = 2;
    /** setSelectMode: 1 picks several (up to setMaxSelectNum), 2 picks one. */
    static final int MODE_MULTIPLE = 1;

    int type;
    int selectMode;
    int maxSelectNum;
    boolean compress;
    boolean pixelCompress;
    boolean qualityCompress;
    int compressQuality = 100;
    List<LocalMedia> selectMedia = new ArrayList<LocalMedia>();

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setEnablePixelCompress(boolean pixelCompress) {
        this.pixelCompress = pixelCompress;
    }

    public void setEnableQualityCompress(boolean qualityCompress) {
        this.qualityCompress = qualityCompress;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    /** What is already picked; a multiple pick adds to it. */
    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia;
    }

    public void setEnablePreview(boolean enablePreview) {
    }

    public void setEnableCrop(boolean enableCrop) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setCopyMode(int copyMode) {
    }

    public void setImageSpanCount(int imageSpanCount) {
    }

    public void setCompressFlag(int compressFlag) {
    }

    public void setRecordVideoDefinition(int recordVideoDefinition) {
    }

    public void setRecordVideoSecond(int recordVideoSecond) {
    }
}
