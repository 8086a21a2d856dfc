package com.gr.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurred background for dialogs and pop-ups: the activity's window is drawn, scaled down
 * 8 times and stack-blurred.
 */
public class FastBlur {
    private static final int SCALE = 8;
    private static final int RADIUS = 8;

    public static Bitmap blur(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        Bitmap small = Bitmap.createScaledBitmap(shot, Math.max(1, shot.getWidth() / SCALE),
                Math.max(1, shot.getHeight() / SCALE), true);
        return blur(small, RADIUS);
    }

    /**
     * Stack blur: each pixel becomes the average of its neighbours within radius, weighted
     * radius + 1 - distance, done along rows and then along columns. Returns a new opaque bitmap.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, tmp, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(tmp, pixels, x, w, h, radius);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One row or column (n pixels from start, step apart), edges repeated. With sum the
     * weighted total at x, out the pixels x-r..x and in the pixels x+1..x+r+1:
     * sum(x+1) = sum(x) - out(x) + in(x).
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int n, int r) {
        int[] sum = new int[3], out = new int[3], in = new int[3];
        for (int i = -r; i <= r + 1; i++) {
            int p = src[start + clamp(i, n) * step];
            for (int c = 0; c < 3; c++) {
                int v = channel(p, c);
                if (i <= r) sum[c] += (r + 1 - Math.abs(i)) * v;
                if (i <= 0) out[c] += v;
                else in[c] += v;
            }
        }
        int div = (r + 1) * (r + 1);
        for (int x = 0; x < n; x++) {
            dst[start + x * step] = 0xff000000 | (sum[0] / div) << 16 | (sum[1] / div) << 8 | sum[2] / div;
            int leaving = src[start + clamp(x - r, n) * step];
            int next = src[start + clamp(x + 1, n) * step];
            int entering = src[start + clamp(x + r + 2, n) * step];
            for (int c = 0; c < 3; c++) {
                sum[c] += in[c] - out[c];
                out[c] += channel(next, c) - channel(leaving, c);
                in[c] += channel(entering, c) - channel(next, c);
            }
        }
    }

    private static int channel(int pixel, int c) {
        return (pixel >> (16 - 8 * c)) & 0xff;
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : i >= n ? n - 1 : i;
    }
}
