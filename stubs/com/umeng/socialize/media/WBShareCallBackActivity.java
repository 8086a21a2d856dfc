// Stand-in for the Umeng social share/auth SDK (not served here): the screen Weibo returns to
// after a share. Shares go out as plain text intents, so nothing comes back; it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
