// Stand-in for the PictureSelector picker library (not served here): openPhoto lets the user pick
// through the system picker (from PicturePickActivity) and hands the picks to the callback.
package com.luck.picture.lib.model;

import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    private static PictureConfig sInstance;
    FunctionConfig config;
    OnSelectResultCallback callback;

    public static void init(FunctionConfig config) {
        getPictureConfig().config = config;
    }

    public static PictureConfig getPictureConfig() {
        if (sInstance == null) {
            sInstance = new PictureConfig();
        }
        return sInstance;
    }

    /** The callback hears only a pick that gave at least one file; a cancelled pick reports nothing. */
    public void openPhoto(Context context, OnSelectResultCallback callback) {
        this.callback = callback;
        context.startActivity(new Intent(context, PicturePickActivity.class));
    }

    /** Shows the picture at position full screen. */
    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        context.startActivity(new Intent(context, PicturePickActivity.class)
                .putExtra(PicturePickActivity.EXTRA_PREVIEW, medias.get(position).getPath()));
    }
}
