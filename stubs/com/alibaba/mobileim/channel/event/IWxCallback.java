// Stand-in for the Alibaba mobileim (IM) SDK result callback.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String description);
}
