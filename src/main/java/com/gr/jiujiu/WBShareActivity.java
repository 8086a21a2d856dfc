/*
 * Inherits all share callback handling unchanged from the social SDK's WBShareCallBackActivity.
 */
package com.gr.jiujiu;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
