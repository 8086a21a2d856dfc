/*
 * Manages a multi-item picker shown in a GridImageAdapter and uploads the selection to OSS.
 * picoperate opens the picker or removes an item, and it records selectType. updateImages starts
 * one upload per image, or two for a video. The UIDisplayer callbacks count completions, join the
 * returned strings and report progress, success or failure to the listener. picoperate has to run
 * before updateImages, which reads selectType and selectMedia, and the listener must be set before
 * uploads report back.
 */
package com.gr.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.gr.adapter.GridImageAdapter;
import com.gr.aliyun.OssBuilder;
import com.gr.aliyun.UIDisplayer;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagesUpdateUtils implements UIDisplayer.OnImageListener {
    private List<LocalMedia> selectMedia;
    private UIDisplayer uiDisplayer;
    private OnImageListener onImageListener;
    private String pic_name;
    private Context context;
    private GridImageAdapter adapter;
    private int allprogress;
    /**
     * Amount added per progress event while several images upload; it starts at 10 and becomes 90
     * divided by the image count once the first upload completes.
     */
    private int curprogress = 10;
    /**
     * Collects the returned upload strings, separated by commas; updateImages clears it at the
     * start of each run.
     */
    private StringBuffer combinestr;
    private int picnum;
    private String videopic;
    private String video;
    private int selectType;

    public ImagesUpdateUtils(Context context) {
        this.context = context;
        uiDisplayer = new UIDisplayer(null, null, (Activity) context);
        uiDisplayer.setOnImageListener(this);
        selectMedia = new ArrayList<>();
        combinestr = new StringBuffer();
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.get(0).getCompressPath() + "");
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * type 0 opens the picker with maxSelectNum and selectType, and type 1 removes the item at
     * position; any other type only stores adapter and selectType.
     */
    public void picoperate(GridImageAdapter adapter, int type, int position,int maxSelectNum, int selectType) {
       this.adapter =adapter;
       this.selectType = selectType;
        switch (type) {
            case 0:
                FunctionConfig config = new FunctionConfig();
                config.setType(selectType);
                config.setCompress(true);//是否压缩
                config.setEnablePixelCompress(true);//是否像素压缩
                config.setEnableQualityCompress(true); //是否质量压缩
                config.setMaxSelectNum(maxSelectNum);
                config.setSelectMode(1);
                config.setEnablePreview(true);//是否预览照片
                config.setShowCamera(true);
                config.setRecordVideoDefinition(1);//是否视频清晰0或1
                config.setRecordVideoSecond(60);//视频录制秒数
                config.setCompressQuality(100);
                config.setImageSpanCount(4);
                config.setSelectMedia(selectMedia);
                config.setCompressFlag(1);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(context, resultCallback);
                break;
            case 1:
                selectMedia.remove(position);
                adapter.notifyItemRemoved(position);
                break;
        }
    }
    public void updateImages() {
        picnum = 0;
        combinestr.setLength(0);
        if(selectType == 2){
            // The random number and the milliseconds are added as numbers before becoming text,
            // and the same suffix names both the thumbnail and the video so the two files match.
            String radom = ""+((int) Math.floor(Math.random() * 10000) +System.currentTimeMillis());
            videopic = "Video/video"+radom+".jpg";
            video = "Video/video"+radom+".mp4";
            // Only the first selected item is used: a 68 by 68 thumbnail is saved and uploaded as
            // videopic, then the original video file is uploaded.
            OssBuilder.getInstance().initOSS(uiDisplayer, context).asyncPutFile(videopic, ImageUtils.saveCroppedImage(ImageUtils.getVideoThumbnail(selectMedia.get(0).getPath(), 68, 68, 1)));
            OssBuilder.getInstance().initOSS(uiDisplayer, context).asyncPutFile(video,  selectMedia.get(0).getPath());
        }else {
            for (int i = 0; i < selectMedia.size(); i++) {
                // Here the number and the milliseconds are joined as text, and each image gets its
                // own name and is uploaded from its compressed file.
                pic_name = "Images/image" + (int) Math.floor(Math.random() * 10000) + System.currentTimeMillis() + ".jpg";
                OssBuilder.getInstance().initOSS(uiDisplayer, context).asyncPutFile(pic_name, selectMedia.get(i).getCompressPath());
            }
        }
    }

    @Override
    public void downloadok() {

    }

    @Override
    public void uploadok(String info) {
        if(selectType == 1) {
            // Integer division: with 4 images, each later progress event adds 22.
            curprogress = 90 / selectMedia.size();
            picnum++;
            if (picnum == selectMedia.size()) {
                // The last completion gets no trailing comma, so three uploads give a,b,c in the
                // order uploadok is called.
                combinestr.append(info);
                onImageListener.updateSuccess(picnum, combinestr.toString());
                picnum = 0;
            } else {
                combinestr.append(info).append(",");
            }
        }else {
            picnum++;
            // Video mode waits for both the thumbnail and the video uploads, then reports the
            // object names rather than the info strings.
            if(picnum ==2){
                onImageListener.updateVideoSuccess(videopic,video);
                picnum = 0;
            }
        }
    }

    @Override
    public void settingok() {

    }

    @Override
    public void uploadfail() {
        onImageListener.updateFail();
    }

    @Override
    public void downloadfail() {

    }

    @Override
    public void updateprogress(int per) {
        if (selectType == 2){
            onImageListener.updateProgress(per);
        }else {
            // One image passes the OSS percentage straight through; with several images, each
            // event adds curprogress to a running total.
            if (selectMedia.size() >= 1) {
                if (selectMedia.size() == 1) {
                    onImageListener.updateProgress(per);
                } else {
                    allprogress = allprogress + curprogress;
                    onImageListener.updateProgress(allprogress);
                }
            } else {
                 onImageListener.updateProgress(0);
            }
        }
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }
    public interface OnImageListener {
        void updateSuccess(int picnum, String radomstr);
        void updateFail();
        void updateVideoSuccess(String videopic,String video);
        void updateProgress(int progress);
    }
}
