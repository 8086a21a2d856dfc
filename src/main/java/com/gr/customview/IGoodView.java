/*
 * Default settings for a floating like-animation in which text moves and fades out.
 */
package com.gr.customview;

import android.graphics.Color;

/**
 * 功能：点赞动画效果 
 */

public interface IGoodView {
	public static final int DISTANCE = 60;
	public static final int DURATION = 800;
	public static final float FROM_ALPHA = 1.0f;
	public static final float TO_ALPHA = 0.0f;
	public static final int FROM_Y_DELTA = 0;
	/**
	 * Tied to DISTANCE, so changing DISTANCE also changes how far the text travels.
	 */
	public static final int TO_Y_DELTA = DISTANCE;
	public static final int TEXT_SIZE = 16;
	public static final int TEXT_COLOR = Color.BLACK;
	public static final String TEXT = "";

}
