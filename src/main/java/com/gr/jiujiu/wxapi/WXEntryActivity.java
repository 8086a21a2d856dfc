package com.gr.jiujiu.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信终端回调的Activity界面
 */
public class WXEntryActivity extends WXCallbackActivity {
}
