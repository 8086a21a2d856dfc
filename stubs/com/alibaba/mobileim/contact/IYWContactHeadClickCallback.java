// Stand-in for the Alibaba mobileim (IM) SDK callback for clicks on a contact's head: each
// returns the Intent to open, or null to open nothing.
package com.alibaba.mobileim.contact;

import android.content.Context;
import android.content.Intent;

public interface IYWContactHeadClickCallback {
    Intent onShowProfileActivity(String userId, String appKey);

    Intent onDisposeProfileHeadClick(Context context, String userId, String appKey);
}
