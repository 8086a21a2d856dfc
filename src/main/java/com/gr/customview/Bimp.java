package com.gr.customview;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的静态暂存：drr 是图片路径，bmp 是对应的压缩位图，max 是已处理到的位置。
 * Shared by the question and drafts screens, which clear it when they are done.
 */
public class Bimp {
	public static int max = 0;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();
}
