/*
 * Receives WeChat SDK requests and responses through IWXAPIEventHandler; onReq and onResp are both
 * empty, so both kinds of callback are ignored.
 */
package com.gr.jiujiu.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信终端回调的Activity界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
