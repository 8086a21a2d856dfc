/*
 * A flow layout that places visible children left to right with 6dp gaps and wraps to a new row
 * when the next child would pass the right padding edge. Measure and layout repeat the same
 * wrapping walk, the first to size the view and the second to place the children. Gone children
 * take no space.
 */
package com.gr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局：子控件从左到右排列，一行放不下时换行。
 */
public class TagLayout extends ViewGroup {
	private final int spacing;

	public TagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (6 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
			// Never wraps before a row's first child, so a child wider than the row gets a row of
			// its own. With an unspecified width nothing wraps.
			if (x > 0 && !unbounded && x + cw > maxWidth) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			x += cw + spacing;
			// Trailing spacing is excluded: at 6px spacing, children 50 and 70 wide leave x at 132
			// but usedWidth at 126.
			usedWidth = Math.max(usedWidth, x - spacing);
			lineHeight = Math.max(lineHeight, ch);
		}
		int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		// Height is every completed row plus the tallest child in the last row.
		int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Wraps against the width actually assigned, which can differ from the measured size if
		// the parent gives more or less.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
			// Same rule as in measure, offset by the left padding, so rows match whenever the
			// width is unchanged.
			if (x > getPaddingLeft() && x + cw > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + cw, y + ch);
			x += cw + spacing;
			lineHeight = Math.max(lineHeight, ch);
		}
	}
}
