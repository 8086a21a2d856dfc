/*
 * Lets the user pick one image, uploads its compressed copy to Aliyun OSS through OssBuilder, and
 * reports the result. openPhoto stores the target directory and ImageView. The picker callback
 * builds a unique object name and starts the upload, and uploadok hands the returned info, the
 * local path and the stored ImageView to the listener. setOnImageListener must be called before an
 * upload finishes, since uploadok calls the listener without a check.
 */
package com.gr.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.gr.aliyun.OssBuilder;
import com.gr.aliyun.UIDisplayer;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传辅助类，获取图片路径通过url字段上传到阿里云，
 * 参数 OSS key 名称，定义图片所属的目录名称。回调参数 OnImageListener url 阿里云图片对应的url
 * imageView , 上传照片和回显的控件。path 手机本地存储的照片路径。
 */
public class ImageUpdateUtils implements UIDisplayer.OnImageListener {
    private Context context;
    private UIDisplayer uiDisplayer;
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private String path;
    private OnImageListener onImageListener;
    private String dirName;
    private String pic_name;
    private ImageView imageView;
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                // Only the first selected item's compressed file is uploaded.
                path = selectMedia.get(0).getCompressPath();
                // dirName is joined directly to a random 0–9999 number and the current
                // milliseconds as text, so a dirName of head/ gives head/ followed by digits and
                // .jpg; no separator is added.
                pic_name = dirName + (int) Math.floor(Math.random() * 10000) +System.currentTimeMillis()+ ".jpg";
                OssBuilder.getInstance().initOSS(uiDisplayer, context).asyncPutFile(pic_name, path);
            }
        }
    };

    public ImageUpdateUtils(Context context) {
        this.context = context;
        // The context must be an Activity, otherwise this cast throws.
        uiDisplayer = new UIDisplayer(null, null, (Activity) context);
        uiDisplayer.setOnImageListener(this);
    }


    /**
     * @param dirName   OSS bucket 中的目录名称。
     * @param imageView 照片控件。
     */
    public void openPhoto(String dirName, ImageView imageView) {
        this.dirName = dirName;
        this.imageView = imageView; //把控件赋值给local变量，当callback回调成功的时候，调用上传照片的方法，回调url，取出来进行加载回显。
        FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setCompress(true);//是否压缩
        config.setEnablePixelCompress(true);//是否像素压缩
        config.setEnableQualityCompress(true); //是否质量压缩
        config.setSelectMode(2);
        config.setEnablePreview(true);//是否预览照片
        config.setShowCamera(true);
        config.setCompressQuality(100);
        config.setImageSpanCount(4);
        config.setSelectMedia(selectMedia);
        config.setCompressFlag(1);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(context, resultCallback);
    }

    @Override
    public void downloadok() {

    }

    @Override
    public void uploadok(String info) {
        ToastUtils.showShort(context, "上传成功");
        onImageListener.upImageSuccess(info, path, imageView);
    }


    @Override
    public void settingok() {

    }

    @Override
    public void uploadfail() {


    }

    @Override
    public void downloadfail() {

    }

    @Override
    public void updateprogress(int per) {

    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    /**
     * @param url 阿里云返回的图片路径，调用图片加载工具进行加载。imageView 加载控件。 path 压缩之后的图片本地路径，有此路径可以自由操作。
     */
    public interface OnImageListener {
        void upImageSuccess(String url, String path, ImageView imageView);
    }
}
