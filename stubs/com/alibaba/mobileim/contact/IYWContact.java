// Stand-in for the Alibaba mobileim (IM) SDK contact.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();
}
