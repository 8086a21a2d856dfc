/*
 * Lets a screen pick one image from the picture library, upload it to OSS and receive the
 * resulting URL. openPhoto stores a folder name and opens the picker with compression and cropping
 * turned on. The picker's callback takes the first result's compressed path, builds a unique
 * object name under that folder, and starts an async upload through OssBuilder using this class's
 * UIDisplayer. When the UIDisplayer reports success, uploadok shows a toast and passes the URL and
 * local path to the registered OnImageListener, which must be set before an upload finishes.
 */
package com.gr.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.gr.aliyun.OssBuilder;
import com.gr.aliyun.UIDisplayer;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AvatarUpdateUtils implements UIDisplayer.OnImageListener{

    private Context context;
    private String path;
    private UIDisplayer uiDisplayer;
    private String dirName;
    private String pic_name;
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private OnImageListener onImageListener;


    public AvatarUpdateUtils(Context context) {
        this.context = context;
        // The cast means the Context passed in must be an Activity, or construction fails with a
        // ClassCastException. Registering this object as the UIDisplayer's listener is what routes
        // upload results back to uploadok.
        uiDisplayer = new UIDisplayer(null,null, (Activity) context);
        uiDisplayer.setOnImageListener(this);
    }

    public void openPhoto(String name) {
        // The callback reads dirName later to name the upload, so openPhoto must run before any
        // result arrives.
        this.dirName = name;
        FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);
        config.setSelectMode(2);
        config.setEnablePreview(true);
        config.setEnableCrop(true);
        config.setShowCamera(true);
        config.setCopyMode(11);
        config.setImageSpanCount(4);
        config.setCompressQuality(100);
        config.setSelectMedia(selectMedia);
        config.setCompressFlag(1);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(context, resultCallback);
    }




    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            if (selectMedia != null) {
                // Only the first selected item is uploaded, and its compressed path is kept so
                // uploadok can report it with the URL.
                path = (selectMedia.get(0)).getCompressPath();
                // The object name is the folder, then "avatar", then a random number from 0 to
                // 9999, then the current milliseconds. For example, folder head, random 42 and
                // time 1000 give head/avatar421000.jpg.
                pic_name=dirName+"/avatar"+(int)(Math.floor(Math.random()*10000))+System.currentTimeMillis()+ ".jpg";
                OssBuilder.getInstance().initOSS(uiDisplayer,context).asyncPutFile(pic_name,path);
            }
        }
    };

    @Override
    public void uploadok(String url) {
        ToastUtils.showShort(context,"上传成功");
        // Forwards both the remote URL and the local compressed file, so the caller can show the
        // image without downloading it.
        onImageListener.upAvatarSuccess(url,path);
    }

    @Override
    public void uploadfail() {

    }

    @Override
    public void updateprogress(int progress) {

    }

    @Override
    public void settingok() {

    }

    @Override
    public void downloadok() {

    }

    @Override
    public void downloadfail() {

    }


    public interface OnImageListener{
        void upAvatarSuccess(String avatarUrl,String localPath);
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

}
