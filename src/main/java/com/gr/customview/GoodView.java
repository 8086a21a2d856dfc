/*
 * A transparent, untouchable popup that shows a short text just above a target view, moves it
 * upward while fading it, and dismisses itself when the animation ends. Text, size, distance,
 * duration and alpha come from the IGoodView constants, and setTextInfo can replace the text,
 * colour and size before show. Calling show while the popup is already showing dismisses the old
 * one first.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞 "+1" 动画：在目标控件上方弹出文字，向上飘 DISTANCE 并淡出，DURATION 后消失。
 */
public class GoodView extends PopupWindow implements IGoodView {
	private final TextView textView;
	private final float density;
	private final int distance;

	public GoodView(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		// DISTANCE is in dp; it is converted once to pixels to size the popup.
		distance = (int) (DISTANCE * density);
		textView = new TextView(context);
		textView.setIncludeFontPadding(false);
		textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		setTextInfo(TEXT, TEXT_COLOR, TEXT_SIZE);
		setContentView(textView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		setTouchable(false);
		// With clipping off, the popup may extend past the screen edge when the target view is
		// near the top.
		setClippingEnabled(false);
	}

	/** 文字、颜色和字号（sp） */
	public void setTextInfo(String text, int textColor, int textSize) {
		textView.setText(text);
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	/** 在 view 正上方播放动画 */
	public void show(View view) {
		if (isShowing()) {
			dismiss();
		}
		// Measured unbounded so the popup fits the text exactly.
		textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int w = textView.getMeasuredWidth(), h = textView.getMeasuredHeight();
		// popup spans the path of the text, which starts just above the view and rises
		setHeight(h + distance);
		setWidth(w);
		// The x offset centres the popup over the view. The y offset, measured from the view's
		// bottom, lifts the popup by the view height, the text height and the distance, so the
		// popup's bottom edge meets the view's top.
		showAsDropDown(view, (view.getWidth() - w) / 2, -view.getHeight() - h - distance);

		AnimationSet set = new AnimationSet(true);
		// the text sits at the top of the popup; it starts at the bottom, just above the view
		set.addAnimation(new TranslateAnimation(0, 0, (DISTANCE - FROM_Y_DELTA) * density, (DISTANCE - TO_Y_DELTA) * density));
		set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
		set.setDuration(DURATION);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Posted so the dismiss runs after the animation callback has returned, not in the
				// middle of it.
				textView.post(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		textView.startAnimation(set);
	}
}
