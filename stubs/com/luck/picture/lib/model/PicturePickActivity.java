// Stand-in for the PictureSelector picker library (not served here): a screen with no layout that
// opens the system picker (ACTION_GET_CONTENT), copies the picks into the app's cache (compressing
// pictures to JPEG when asked), and hands them to PictureConfig's callback. Started with
// EXTRA_PREVIEW it shows that picture full screen instead; a tap closes it.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PicturePickActivity extends Activity {
    static final String EXTRA_PREVIEW = "preview";
    private static final int REQUEST_PICK = 1;
    /** Pixel compression halves the picture until its longer side is at most this. */
    private static final int MAX_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String preview = getIntent().getStringExtra(EXTRA_PREVIEW);
        if (preview != null) {
            ImageView view = new ImageView(this);
            view.setImageBitmap(BitmapFactory.decodeFile(preview));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setContentView(view);
        } else if (savedInstanceState == null) {
            FunctionConfig config = PictureConfig.getPictureConfig().config;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType(isVideo(config) ? "video/*" : "image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple(config));
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    private static boolean isVideo(FunctionConfig config) {
        return config.type == FunctionConfig.TYPE_VIDEO;
    }

    private static boolean isMultiple(FunctionConfig config) {
        return config.selectMode == FunctionConfig.MODE_MULTIPLE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        final List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final PictureConfig picture = PictureConfig.getPictureConfig();
        final Context app = getApplicationContext();
        // Copying and compressing run off the main thread; the callback runs on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMedia> result = collect(app, picture.config, uris);
                if (result.isEmpty()) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        picture.callback.onSelectSuccess(result);
                    }
                });
            }
        }).start();
    }

    /** A multiple pick adds to what was already picked, up to the maximum; a single pick keeps its first file. */
    private static List<LocalMedia> collect(Context context, FunctionConfig config, List<Uri> uris) {
        boolean multiple = isMultiple(config);
        List<LocalMedia> result = new ArrayList<LocalMedia>();
        if (multiple) {
            // In the library's own grid, the items passed in as already picked start out checked,
            // and the user can uncheck them. Here they are always kept, in front of the new files,
            // and they count toward the maximum. Files the system picker returns beyond that
            // maximum are dropped without telling the user.
            result.addAll(config.selectMedia);
        }
        int max = multiple ? config.maxSelectNum : 1;
        String stamp = "pick_" + System.currentTimeMillis() + "_";
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            try {
                result.add(save(context, config, uris.get(i), stamp + i));
            } catch (IOException e) {
                Log.w("PicturePickActivity", "could not read " + uris.get(i), e);
            }
        }
        return result;
    }

    private static LocalMedia save(Context context, FunctionConfig config, Uri uri, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        if (isVideo(config) || !config.compress) {
            return new LocalMedia(file.getPath(), file.getPath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config.pixelCompress) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        File compressed = new File(context.getCacheDir(), name + "_c.jpg");
        out = new FileOutputStream(compressed);
        bitmap.compress(Bitmap.CompressFormat.JPEG, config.qualityCompress ? config.compressQuality : 100, out);
        out.close();
        return new LocalMedia(file.getPath(), compressed.getPath());
    }
}
