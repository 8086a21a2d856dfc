/*
 * An EditText that shows a clear icon as its right compound drawable only while it is focused and
 * holds text. Releasing a touch over that icon empties the field. Visibility is recomputed on
 * every focus change and text change.
 */
package com.gr.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标，点击图标清空内容。
 * The icon is the right compound drawable from the layout, or the platform's delete icon.
 */
public class ClearEditText extends EditText {
	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 2 is the right drawable; it is kept here and hidden until the field has focus and
		// text.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// setCompoundDrawables needs bounds already set, unlike the WithIntrinsicBounds variant.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged; only the right slot
		// toggles.
		setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit area is the horizontal strip between the total right padding, which includes the
		// drawable, and the plain right padding. Any vertical position inside the view counts.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		// The event still reaches EditText, so a tap on the icon also moves focus and the cursor.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(s, start, lengthBefore, lengthAfter);
		// also called from the TextView constructor, before clearDrawable is set
		if (clearDrawable != null) {
			setClearIconVisible(isFocused() && s.length() > 0);
		}
	}
}
