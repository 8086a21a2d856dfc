// Stand-in for the Alibaba mobileim (IM) SDK contact service (implemented in memory by YWIMKit).
package com.alibaba.mobileim.contact;

public interface IYWContactService {
    void setContactHeadClickCallback(IYWContactHeadClickCallback callback);

    IYWContact getContactProfileInfo(String userId, String appKey);
}
