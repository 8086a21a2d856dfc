/*
 * Each asyncPutFile call builds a PutObjectRequest for the stored bucket. It adds callback
 * parameters only if an address was set, then hands the request to the OSS client, which reports
 * back asynchronously. Those reports are forwarded to the UIDisplayer as progress, completion with
 * the object key, or failure. The bucket and displayer are fixed at construction. The callback
 * address can change later and applies to requests built after it is set.
 */
package com.gr.aliyun;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads local files into one bucket and reports progress, success (with the object key) and
 * failure to the UIDisplayer. When a callback address is set, OSS is asked to notify it after
 * each upload.
 */
public class OssService {
    private OSS oss;
    private String bucket;
    private UIDisplayer displayer;
    private String callbackAddress;

    public OssService(OSS oss, String bucket, UIDisplayer displayer) {
        this.oss = oss;
        this.bucket = bucket;
        this.displayer = displayer;
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /**
     * PUTs localFile as object, asynchronously.
     */
    public void asyncPutFile(String object, String localFile) {
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        // With no callback address, the request carries no callback parameters.
        if (callbackAddress != null) {
            Map<String, String> callbackParam = new HashMap<String, String>();
            callbackParam.put("callbackUrl", callbackAddress);
            // ${object} is an OSS callback variable that the server replaces with the object key,
            // so the callback receives the stored name.
            callbackParam.put("callbackBody", "filename=${object}");
            put.setCallbackParam(callbackParam);
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The guard skips reports while the total size is unknown or zero, which avoids
                // dividing by zero. The product is computed as a long before the cast. For
                // example, 512 of 2048 bytes gives 25.
                if (totalSize > 0) {
                    displayer.updateProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key reported is the one the request was made with.
                displayer.uploadComplete(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The log gets the client-side exception if there is one, otherwise the service
                // exception. The displayer receives only uploadFail, with no detail.
                Log.e("OssService", "upload failed: " + request.getObjectKey(),
                        clientException != null ? clientException : serviceException);
                displayer.uploadFail();
            }
        });
    }
}
