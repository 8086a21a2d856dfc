// Stand-in for the Umeng analytics SDK (not served here). There is no analytics service to report
// to, so the page and sign-in events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
