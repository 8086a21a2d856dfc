// Stand-in for the Aliyun alivc live player SDK (not served here). It has no decoder, so it plays
// nothing: prepareAndPlay logs the address it is given (tag AliVcMediaPlayer) and answers on the
// main looper with the error listener and error code 505 (no codec), never with onPrepared; stop()
// reports onStopped. Position stays 0.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    private static final int ERROR_NO_CODEC = 505;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerStopedListener stoppedListener;
    private int errorCode;
    private boolean destroyed;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener listener) {
    }

    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener listener) {
    }

    public void setStopedListener(MediaPlayerStopedListener listener) {
        stoppedListener = listener;
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void enableNativeLog() {
    }

    public void prepareAndPlay(String url) {
        Log.i("AliVcMediaPlayer", "prepareAndPlay " + url);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && errorListener != null) {
                    errorCode = ERROR_NO_CODEC;
                    errorListener.onError(ERROR_NO_CODEC, 0);
                }
            }
        });
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void reset() {
        errorCode = 0;
    }

    /**
     * Empty here, whereas the Aliyun player resumes playback; pause and seekTo are likewise empty.
     */
    public void play() {
    }

    public void pause() {
    }

    public void stop() {
        if (stoppedListener != null) {
            stoppedListener.onStopped();
        }
    }

    /**
     * Only blocks a pending error callback here; the Aliyun player also frees its native player.
     */
    public void destroy() {
        destroyed = true;
    }

    public void seekTo(int position) {
    }

    public long getCurrentPosition() {
        return 0;
    }

    public void setVolume(int volume) {
    }

    public double getPropertyDouble(int key, double defaultValue) {
        return defaultValue;
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void releaseVideoSurface() {
    }
}
