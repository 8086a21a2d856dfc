// Stand-in for the Umeng social share/auth SDK (not served here): a share thumbnail. Shares are
// handed on as text, so the picture itself is not sent.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
