package com.gr.aliyun;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows what OssService reports: upload progress on the bar (when one is given) and the results
 * through the OnImageListener, both on the activity's UI thread. upload_numbers counts the
 * finished uploads and is raised on the upload's own thread, so a polling thread sees it at once.
 */
public class UIDisplayer {
    private ImageView imageView;
    private ProgressBar bar;
    private Activity activity;
    private OnImageListener onImageListener;
    public volatile int upload_numbers;

    public UIDisplayer(ImageView imageView, ProgressBar bar, Activity activity) {
        this.imageView = imageView;
        this.bar = bar;
        this.activity = activity;
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    /** progress: percent of the current upload, 0..100. */
    public void updateProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bar != null) {
                    bar.setProgress(progress);
                }
                if (onImageListener != null) {
                    onImageListener.updateprogress(progress);
                }
            }
        });
    }

    /** objectKey: the name the file was stored under. */
    public void uploadComplete(final String objectKey) {
        synchronized (this) {
            upload_numbers++;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onImageListener != null) {
                    onImageListener.uploadok(objectKey);
                }
            }
        });
    }

    public void uploadFail() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onImageListener != null) {
                    onImageListener.uploadfail();
                }
            }
        });
    }

    public interface OnImageListener {
        void uploadok(String info);

        void uploadfail();

        void updateprogress(int progress);

        void settingok();

        void downloadok();

        void downloadfail();
    }
}
