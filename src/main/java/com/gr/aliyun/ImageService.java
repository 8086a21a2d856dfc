package com.gr.aliyun;

/**
 * Holds the upload service bound to the OSS image-processing endpoint.
 */
public class ImageService {
    private OssService ossService;

    public ImageService(OssService ossService) {
        this.ossService = ossService;
    }
}
