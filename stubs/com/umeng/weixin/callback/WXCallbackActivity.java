// Stand-in for the Umeng WeChat callback screen (not served here): the screen WeChat returns to.
// No sign-in or share request is ever sent to WeChat through it, so it just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
