/*
 * Scans codes from the live camera preview and acts on the decoded text. surfaceCreated opens the
 * camera, and surfaceChanged starts a portrait preview with a frame callback and an autofocus loop
 * that re-arms itself every second. surfaceDestroyed releases the camera. A preview frame is
 * handed to a new AsyncDecode only while the shared stoped flag is true, so one decode runs at a
 * time. A successful decode leaves the flag false, which halts scanning until onResume sets it
 * again, and the text then opens an in-app link, a doctor profile or a web page.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gr.customview.FinderView;
import com.gr.utils.HomeIntentUtils;
import com.gr.utils.LogUtils;
import com.gr.web.WebActivity;

import java.net.URLEncoder;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * 扫医生界面
 *
 */
public class UserScanActivity extends BaseActivity implements SurfaceHolder.Callback {
    private Context context=UserScanActivity.this;
    //摄像头
    public static Camera mCamera;
    //摄像头预览画面
    private SurfaceView surface_view;
    //自定义形状界面
    private FinderView finder_view;
    //SurfaceHolder实例
    private SurfaceHolder mHolder;
    //二维码扫描实例
    private ImageScanner scanner;
    //相机自动对焦的Handler
    private Handler autoFocusHandler;
    //异步解码二维码图片的任务
    private AsyncDecode asyncDecode;

    /**
     * Scanned text containing this prefix is treated as a doctor card, and the id is read after
     * its last '='.
     */
    private String url="http://doctor.app.example/index.php?m=Wap&c=DoctorCard&a=index&doctor_id=";
    /**
     * Any other scanned text is URL-encoded, appended here and opened in WebActivity.
     */
    private String nourl="http://api.app.example/index.php?m=Api&c=Public&a=getQcodeRequest&param=";

    static {
        // Loaded once when the class initializes, before initViews creates the zbar ImageScanner.
        System.loadLibrary("iconv");
    }
    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_zbar_finder);
    }

    @Override
    public void initViews() {
        super.initViews();
        surface_view = (SurfaceView) findViewById(R.id.sfv_surface_view);
        finder_view = (FinderView) findViewById(R.id.fv_finder_view);
        mHolder = surface_view.getHolder();
        // Camera preview needs the push-buffer type on older Android versions; newer ones set it
        // automatically.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mHolder.addCallback(this);
        scanner = new ImageScanner();
        // Config on symbol type 0 applies to every symbology; a density of 3 scans every third
        // pixel line in each direction, trading small-code detection for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        autoFocusHandler = new Handler();
        // An idle instance so the first preview frame can call isStoped; each real decode uses a
        // new instance, since an AsyncTask can run only once.
        asyncDecode = new AsyncDecode();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
        // Without a surface there is nowhere to draw the preview.
        if (mHolder.getSurface() == null) {
            return;
        }
        // stop preview before making changes
        try {
            // Throws when nothing is previewing yet; the exception is ignored so the restart below
            // still runs.
            mCamera.stopPreview();
        } catch (Exception e) {
        }
        try {
            // Rotates only the displayed preview for portrait; the frames passed to onPreviewFrame
            // keep the sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
            // Autofocus may only be requested while previewing, so it follows startPreview; its
            // callback then keeps the one-second focus loop going.
            mCamera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen re-enables decoding; a doctor-card scan opens a profile without
        // finishing, and stoped stays false until this point.
        stoped = true;
    }
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        /**
         *
         * @param data 被采集的预览的buffer
         * @param camera 当前相机
         */
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Frames that arrive while a decode runs or after a successful scan are dropped.
            if (asyncDecode.isStoped()) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();
                // Y800 reads the first width×height bytes as grayscale, which is the luminance
                // plane at the start of the default NV21 preview frame.
                Image barcode = new Image(size.width, size.height, "Y800");
                barcode.setData(data);
                asyncDecode=new AsyncDecode();
                // Set on the UI thread before execute, so the next frame already sees a busy
                // decoder even before doInBackground starts.
                stoped = false;
                asyncDecode.execute(barcode);
            }
        }
    };

    private boolean stoped = true;
    /**
     * 相机自动聚焦，必须要在相机被预览时才可以聚焦,因此在开始预览后调用
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Re-arms focus one second after each focus attempt, whether or not it succeeded.
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    private Runnable doAutoFocus = new Runnable() {
        /**
         * 如果相机非空，并且AutoFocusCallback（autoFocusCallback）为非空值的时候
         */
        public void run() {
            // mCamera is null after surfaceDestroyed, so a post still pending then does nothing.
            if (mCamera != null && autoFocusCallback != null) {
                mCamera.autoFocus(autoFocusCallback);
            }
        }
    };
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera; on failure mCamera stays null, and
            // surfaceChanged's try blocks then fall into their catch, so no preview starts.
            mCamera = Camera.open();
        } catch (Exception e) {
            mCamera = null;
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mCamera != null) {
            // Clearing the frame callback before release keeps frames from reaching
            // previewCallback afterwards, and nulling the field ends the autofocus loop.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    private class AsyncDecode extends AsyncTask<Image, Void, Void> {
        /**
         * Text of the last scan; empty when nothing was found.
         */
        private String str="";
        @Override
        protected Void doInBackground(Image... params) {
            stoped = false;
            StringBuilder sb=new StringBuilder();
            Image barcode = params[0];
            // A non-zero result means at least one symbol was found.
            final int result = scanner.scanImage(barcode);
            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                for (Symbol sym : syms) {
                    // Every branch appends the symbol's data and the type only changes the log
                    // label, so several symbols in one frame are joined in result order.
                    switch (sym.getType()) {
                        case Symbol.NONE://未知
                            LogUtils.d("未知   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.ISBN10://ISBN10图书查询
                            LogUtils.d("ISBN10图书查询  :   " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.ISBN13://ISBN13图书查询
                            LogUtils.d("ISBN13图书查询   : " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.CODABAR://条形码
                            LogUtils.d("条形码  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.QRCODE://QR码二维码
                            LogUtils.d("QR码二维码  :" + sym.getData());
                            sb.append(sym.getData());
                            break;
                        case Symbol.CODE128://128编码格式二维码
                            LogUtils.d("128编码格式二维码:  " + sym.getData());
                            sb.append(sym.getData());
                            break;
                        default:
                            LogUtils.d("其他:   " + sym.getData());
                            sb.append(sym.getData());
                            break;
                    }
                }
            }
        str=sb.toString();
        return null;
    }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
                // Clears the busy flag so the next frame is decoded when this one found nothing.
                stoped=true;
                if (!(str==null || str.equals(""))){
                // Keeps scanning off once something is decoded, so further frames of the same code
                // do not launch screens again.
                stoped=false;
                if (str.startsWith("api://")){
                    context.startActivity(HomeIntentUtils.getIntent(context,str));
                    finish();
                }else if (str.contains(url)){
                    // lastIndexOf("") returns the string length, so this takes everything after
                    // the last '='; e.g. the doctor-card prefix followed by 42 yields 42.
                    String doctor_id=str.substring(str.lastIndexOf("=")+1,str.lastIndexOf(""));
                    Intent intent=new Intent(context,UserDoctorInfoActivity.class);
                    intent.putExtra("user_id",doctor_id);
                    context.startActivity(intent);
                }else{
                    // Text matching neither case goes to the server endpoint through WebActivity,
                    // and the scanner closes.
                    WebActivity.startAction(context,nourl+URLEncoder.encode(str),"");
                    finish();
                }
            }
        }

        public boolean isStoped() {
            // Reads the activity's stoped field, not task state, so a fresh instance reports the
            // same value as the one that just finished.
            return stoped;
        }

    }
}
