/*
 * Bridges a WebView page to native features: payment, social sharing, page and title control, BLE
 * device connection, headset audio capture and PDF preview. The page calls the
 * @JavascriptInterface methods, which run on a WebView background thread, so most of them post a
 * numbered Message to handler instead of touching views directly. The handler runs each UI action
 * and reports results back by loading "javascript:" URLs that call page functions such as
 * getDeviceType, getCheckInfo, getDecibel and getBluetoothType. BLE and audio callbacks also go
 * through the handler, so every reply to the page is delivered on the handler's thread.
 */
package com.gr.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.gr.audio.AudioRecordFunc;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.PdfActivity;
import com.gr.model.api.PayLogAPI;
import com.gr.model.bean.PayLog;
import com.gr.receiver.HeadsetPlugReceiver;
import com.gr.utils.HomeIntentUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.PayUtils;
import com.gr.volley.VolleyInterface;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JavaScriptObject {

    /**
     * 通过录音接口获取接口
     */
    private AudioRecordFunc mRecord_1;
    /**
     * Injected through the constructor and shared by every Bluetooth method here and by handler
     * cases 104, 105 and 109, so all of them see one connection state.
     */
    private BleManager bleManager;
    private final static String TAG = "ble_sample";
    /**
     * Set during service discovery in connectNameDevice. It stays null until a device exposes the
     * requested service and characteristic.
     */
    private BluetoothGattCharacteristic mBluetoothGattCharacteristic_Notify = null;
    /**
     * UUID of the standard Client Characteristic Configuration Descriptor (0x2902). Writing the
     * enable value to it is what makes a BLE peripheral start sending notifications.
     */
    private static final String UUID_CHARACTERISTIC = "00002902-0000-1000-8000-00805f9b34fb";


    Context mContxt;
    Activity activity;
    TextView tv;
    LinearLayout ll_title;
    WebView webView;
    /**
     * Share platforms offered in the share panel, used by both share message cases (111 and 112).
     */
    private SHARE_MEDIA[] displaylist;
    /**
     * @param context Js交互的上下文
     * @param tv      改变webview标题的TextView
     */
    public JavaScriptObject(Context context, Activity activity, TextView tv, LinearLayout ll_title, WebView webView, BleManager bleManager) {
        // tv, ll_title and webView may be null. The title and nav-bar methods check tv and
        // ll_title before posting, but the handler assumes webView is present.
        this.mContxt = context;
        this.activity = activity;
        this.tv = tv;
        this.ll_title = ll_title;
        this.webView = webView;
        this.bleManager = bleManager;
        displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        // Takes the shared recorder instance, so headset capture started here is shared with any
        // other holder of the same singleton.
        mRecord_1 = AudioRecordFunc.getInstance();
    }

    @JavascriptInterface
    public void payment(String pay_log_id) {
        // Clears both application-wide flags before the payment request starts, so other screens
        // do not act on stale loading or cache state from earlier requests.
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        // Asks the server for payment parameters for pay_log_id. On success the response is parsed
        // into a PayLog and passed to PayUtils to start the payment request. Failures go to
        // VolleyInterface's shared error listener.
        PayLogAPI.gotoPay(mContxt, pay_log_id, new VolleyInterface(mContxt, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                PayUtils.sendPayReq(PayLog.getPayLog(response));
            }
        });

    }
    @JavascriptInterface
    public void shop_pay(String pay_log_id) {
        // Same flow as payment, but uses the newGotoPay endpoint and newSendPayReq, for shop
        // orders.
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        PayLogAPI.newGotoPay(mContxt, pay_log_id, new VolleyInterface(mContxt, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                PayUtils.newSendPayReq(PayLog.getPayLog(response));
            }
        });

    }

    @JavascriptInterface
    public void shareMessage(String url,String title) {
        // Packs url and title into a Bundle for handler case 111, which builds the share card on
        // the handler's thread because the share panel is UI.
        Message msg = Message.obtain();
        msg.what = 111;
        Bundle b = new Bundle();
        b.putString("title",title);
        b.putString("url",url);
        msg.setData(b);
        handler.sendMessage(msg);

    }
    @JavascriptInterface
    public void share(String url,String title,String image,String content) {

        // Unlike shareMessage, this also passes a thumbnail image URL and a description, and is
        // handled by case 112.
        Message msg = Message.obtain();
        msg.what = 112;
        Bundle b = new Bundle();
        b.putString("title",title);
        b.putString("url",url);
        b.putString("image",image);
        b.putString("content",content);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void closeWebView() {
        // Finishes the host activity directly instead of going through the handler.
        activity.finish();
    }

    @JavascriptInterface
    public void refreshPage() {
        // Case 103 reloads the WebView. WebView methods must run on the thread that owns the view,
        // not on the bridge thread.
        Message msg = Message.obtain();
        msg.what = 103;
        handler.sendMessage(msg);

    }

    @JavascriptInterface
    public void setWebViewTitle(String webtitle) {
        // Does nothing when the activity supplied no title TextView, because case 101 would
        // otherwise dereference a null tv.
        if (tv != null) {
            Message msg = Message.obtain();
            msg.what = 101;
            msg.obj = webtitle;
            handler.sendMessage(msg);
        }
    }

    public void prompt() {
    }

    /**
     * 隐藏导航条
     */
    @JavascriptInterface
    public void hideNavBar(){
        // Same guard as setWebViewTitle: case 102 only runs if the title bar layout exists.
        if (ll_title != null) {
            Message msg = Message.obtain();
            msg.what = 102;
            handler.sendMessage(msg);
        }

    }
    /**
     * 跳转原生页
     */
    @JavascriptInterface
    public void jumpAppPage(String url){
        // HomeIntentUtils turns the page-supplied url into an Intent for a native screen.
        mContxt.startActivity(HomeIntentUtils.getIntent(mContxt ,url));
    }

    /**
     * 连接设备
     *
     * @param device_name      设备名称
     * @param uuid_service     服务ID
     * @param uuid_notify      服务的通知
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @JavascriptInterface
    public void connectNameDevice(String device_name, String uuid_service,
                                  String uuid_notify) {

        // Bluetooth is only asked to turn on here, not awaited. If it is still off when the scan
        // starts, the scan can report failure or not-found through the callback.
        Log.i("ble_sample", "isConnect==" + bleManager.isConnected()
                + "isConnectingOrConnected" + bleManager.isConnectingOrConnected());
        if (!bleManager.isBlueEnable()) {
            bleManager.enableBluetooth();
        }

        // When already connected, the page is told SUCCESS right away and no new scan is started.
        // The earlier service and notification setup is kept.
        if (bleManager.isConnected()) {
            Message msg = Message.obtain();
            msg.obj = "SUCCESS";
            msg.what = 107;
            handler.sendMessage(msg);
        } else {
            // device_name may list several names separated by "|". For example "A|B" becomes
            // ["A","B"] and a device with either name matches. The scan times out after 5000 ms.
            // Every state change is sent as message 107 with one of NOTFOUND, FOUND, SUCCESS or
            // FAIL, which the page receives in getDeviceType.
            bleManager.scanNamesAndConnect(device_name.split("\\|"), 5000,
                    true, new BleGattCallback() {

                        @Override
                        public void onNotFoundDevice() {
                            Log.i(TAG, "未发现设备！");
                            Message msg = Message.obtain();
                            msg.obj = "NOTFOUND";
                            msg.what = 107;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFoundDevice(ScanResult scanResult) {
                            Log.i(TAG, "发现设备: " + scanResult.getDevice().getAddress());
                            Message msg = Message.obtain();
                            msg.obj = "FOUND";
                            msg.what = 107;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onConnectSuccess(BluetoothGatt gatt, int status) {
                            Log.i(TAG, "连接成功！");

                            Message msg = Message.obtain();
                            msg.obj = "SUCCESS";
                            msg.what = 107;
                            handler.sendMessage(msg);

                            // Service discovery has to follow the connection. Characteristics
                            // cannot be looked up until onServicesDiscovered runs.
                            gatt.discoverServices();
                        }

                        @Override
                        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                            Log.i(TAG, "服务被发现！");

                            bleManager.getBluetoothState();

                            // UUID.fromString throws IllegalArgumentException on a malformed
                            // uuid_service or uuid_notify string, so both must be full UUID
                            // strings.
                            BluetoothGattService mBluetoothGattSevice = gatt
                                    .getService(UUID.fromString(uuid_service));

                            if (mBluetoothGattSevice != null) {
                                mBluetoothGattCharacteristic_Notify = mBluetoothGattSevice
                                        .getCharacteristic(UUID.fromString(uuid_notify));
                                // When the service or the characteristic is missing, the method
                                // returns silently. The page is told SUCCESS from the connect step
                                // but never receives data.
                                if (mBluetoothGattCharacteristic_Notify == null) {
                                    return;
                                }
                                int charaProp = mBluetoothGattCharacteristic_Notify
                                        .getProperties();

                                // Notifications are only enabled if the characteristic advertises
                                // PROPERTY_NOTIFY. The local setCharacteristicNotification call
                                // only routes incoming notifications; the descriptor write below
                                // is what tells the peripheral to send them.
                                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                    // 若该特征的属性具备通知属性
                                    gatt.setCharacteristicNotification(
                                            mBluetoothGattCharacteristic_Notify, true);

                                    BluetoothGattDescriptor descriptor = mBluetoothGattCharacteristic_Notify
                                            .getDescriptor(UUID.fromString(UUID_CHARACTERISTIC));
                                    if (descriptor != null) {
                                        descriptor
                                                .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        gatt.writeDescriptor(descriptor);
                                        // 至此才使该特征的通知属性生效
                                    }
                                }
                            }
                        }

                        @Override
                        public void onConnectFailure(BleException exception) {
                            Log.i(TAG, "连接失败或连接中断：" + exception.toString());

                            Message msg = Message.obtain();
                            msg.obj = "FAIL";
                            msg.what = 107;
                            handler.sendMessage(msg);


                            // Reports FAIL to the page first, then hands the exception to
                            // BleManager's own handling.
                            bleManager.handleException(exception);
                        }

                        @Override
                        public void onCharacteristicChanged(BluetoothGatt gatt,
                                                            BluetoothGattCharacteristic characteristic) {
                            // Each notification value is hex-encoded, for example bytes {0x01,
                            // 0xAB} become "01ab". It is sent as message 108 to getCheckInfo, the
                            // same page callback used for headset results.
                            Log.e(TAG, "###返回##" + HexUtil.encodeHexStr(characteristic.getValue()));

                            Message msg = Message.obtain();
                            msg.obj = HexUtil.encodeHexStr(characteristic.getValue());
                            msg.what = 108;
                            handler.sendMessage(msg);
                        }
                    });
        }


    }

    /**
     * 打开蓝牙
     */
    @JavascriptInterface
    public void openBluetooth() {
        Log.i("blue", "打开");

        // Asks for Bluetooth to be turned on and returns immediately. The page must call
        // checkBluetooth later to see the result.
        bleManager.enableBluetooth();
    }

    /**
     * 检测蓝牙
     */
    @JavascriptInterface
    public boolean checkBluetooth() {
        Log.i("ble_sample", "蓝牙状态");
        // Returns synchronously to the JavaScript caller, so no handler message is needed.
        return bleManager.isBlueEnable();
    }

    /**
     * 检测设备
     */
    @JavascriptInterface
    public boolean checkDevice() {

        return bleManager.isConnected();
    }

    @JavascriptInterface
    public boolean connectHeadsetDevice() {
        boolean result = false;
        // Recording starts only when HeadsetPlugReceiver's static state is 1. The page gets false
        // otherwise, and nothing is started.
        if(HeadsetPlugReceiver.state ==1 ){
            result = true;
            //开始采集数据
            if (mRecord_1 != null) {

                // A new OnHeadsetListener is registered each time this is called, replacing the
                // earlier listener in the shared recorder.
                mRecord_1.startRecordAndFile();
                mRecord_1.setOnHeadsetListener(new AudioRecordFunc.OnHeadsetListener() {
                    @Override
                    public void onResult(String result) {
                        LogUtils.i(result);
                        Message msg = Message.obtain();
                        msg.obj = result;
                        msg.what = 108;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onVoice(String result) {
                        Message msg = Message.obtain();
                        msg.obj = result;
                        msg.what = 110;
                        handler.sendMessage(msg);
                    }
                });
            }

        }
        return result;
    }


    /**
     * 断开耳机
     */
    @JavascriptInterface
    public void disconnectHeadsetDevice() {
        //结束采集数据
        if (mRecord_1 != null) {
            // Stops capture in the shared recorder. Calling it when nothing was started simply
            // passes through to the recorder.
            mRecord_1.stopRecordAndFile();

        }
    }


    /**
     * 搜寻耳机
     */
    @JavascriptInterface
    public boolean checkHeadsetDevice() {

        return HeadsetPlugReceiver.state == 1;
    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * this object and runs every case there. Each case number matches the msg.what set by one
     * sender above, and 104, 105 and 109 query or enable Bluetooth directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    String webtitle = (String) msg.obj;
                    tv.setText(webtitle);
                    break;

                case 102:
                    ll_title.setVisibility(View.GONE);
                    break;
                case 103:
                    webView.reload();
                    break;
                case 104:
                    // Reports Bluetooth state to getBluetoothType. When Bluetooth is off, it
                    // reports FAIL and also requests enabling.
                    if (bleManager.isBlueEnable()) {
                        webView.loadUrl("javascript:getBluetoothType('" + "SUCCESS" + "')");
                    } else {
                        webView.loadUrl("javascript:getBluetoothType('" + "FAIL" + "')");
                        bleManager.enableBluetooth();
                    }
                    break;
                case 105:
                    if (bleManager.isConnected()) {
                        webView.loadUrl("javascript:getDeviceType('" + "SUCCESS" + "')");
                    } else {
                        webView.loadUrl("javascript:getDeviceType('" + "FAIL" + "')");
                    }
                    break;
                case 107:
                    // The state string is placed inside single quotes in the script URL. Senders
                    // only pass the fixed words NOTFOUND, FOUND, SUCCESS and FAIL here.
                    String state = (String) msg.obj;
                    webView.loadUrl("javascript:getDeviceType('" + state + "')");
                    break;
                case 108:
                    String info = (String) msg.obj;
                    webView.loadUrl("javascript:getCheckInfo('" + info + "')");
                    break;
                case 109:
                    bleManager.enableBluetooth();
                    break;
                case 110:
                    String voice = (String) msg.obj;
                    webView.loadUrl("javascript:getDecibel('" + voice + "')");
                    break;

                case 111:
                    final Bundle b =msg.getData();
                    final String title = b.getString("title");
                    final String url = b.getString("url");
                    LogUtils.e("1231321231231321231321312312313212313");
                    // Builds the share card with the caller's url and title, a blank description
                    // and a fixed thumbnail, then opens the panel with displaylist. The result is
                    // reported through umShareListener.
                    web = new UMWeb(url);
                    web.setTitle(title);
                    web.setDescription("    ");
                    umImage = new UMImage(mContxt,"http://api.app.example/favicon.ico");
                    web.setThumb(umImage);
                    new ShareAction(activity).setDisplayList(displaylist).setCallback(umShareListener).withMedia(web)
                            .open();
                    break;
                case 112:
                    final Bundle bb =msg.getData();
                    final String titles = bb.getString("title");
                    final String urls = bb.getString("url");
                    final String image = bb.getString("image");
                    final String content = bb.getString("content");
                    // Same as case 111, but the thumbnail and description come from the share
                    // arguments.
                    web = new UMWeb(urls);
                    web.setTitle(titles);
                    web.setDescription(content);
                    LogUtils.e(image +"-----------");
                    umImage = new UMImage(mContxt,image);
                    web.setThumb(umImage);

                    new ShareAction(activity).setDisplayList(displaylist).setCallback(umShareListener).withMedia(web)
                            .open();
                    break;

            }
        }
    };
    /**
     * Hold the card and thumbnail of the latest share; each share message replaces them.
     */
    private UMWeb web;
    private UMImage umImage;

    /**
     * Shows a toast on success or error and logs the error cause. Start and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContxt, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContxt, "分享失败", Toast.LENGTH_SHORT).show();
            LogUtils.e("umengError:"+ t.getMessage() +t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 预览pdf
     */
    @JavascriptInterface
    public void showPdf(String pdfurl){
        // xUtils downloads the file at pdfurl, saves it under the save path set here, and returns
        // the saved File to onSuccess.
        RequestParams requestParams = new RequestParams(pdfurl);
        requestParams.setSaveFilePath("/sdcard/temp/");
        x.http().post(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Prints total and downloaded byte counts as the download progresses.
                System.out.println("----"+total+"------"+current);
            }

            @Override
            public void onSuccess(File result) {
                // Opens PdfActivity with the local file path under the "path" extra. The activity
                // reads the downloaded copy, not the remote URL.
                Intent i = new Intent(mContxt, PdfActivity.class);
                i.putExtra("path",result.getPath());
                mContxt.startActivity(i);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any download error only shows a toast; the page is not told that the preview
                // failed.
                Toast.makeText(mContxt, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
