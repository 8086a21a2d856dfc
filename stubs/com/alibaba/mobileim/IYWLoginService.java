// Stand-in for the Alibaba mobileim (IM) SDK login service (implemented in memory by YWIMKit).
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);
}
