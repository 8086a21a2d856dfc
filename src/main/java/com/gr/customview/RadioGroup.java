/*
 * After inflation, walks the whole child tree once, giving each RadioButton an id if it lacks one
 * and registering this group as its check listener. From then on, checking any button unchecks the
 * previously checked one and reports the new id. Only buttons present at inflation are bound.
 */
package com.gr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：和系统 RadioGroup 一样同时只选中一个 RadioButton，但按钮可以嵌在子布局里（如分行排列）。
 */
public class RadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
	private OnCheckedChangeListener listener;
	private RadioButton checked;
	private boolean updating;

	public interface OnCheckedChangeListener {
		void onCheckedChanged(RadioGroup group, int checkedId);
	}

	public RadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bind(this);
	}

	/** 找出所有层级中的 RadioButton 并接管它们的选中变化 */
	private void bind(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				RadioButton rb = (RadioButton) child;
				if (rb.getId() == View.NO_ID) {
					// The listener reports this id, so buttons without an XML id still produce
					// distinct ids.
					rb.setId(View.generateViewId());
				}
				if (rb.isChecked()) {
					// If several buttons are checked in XML, the last one met in depth-first order
					// stays checked.
					if (checked != null) checked.setChecked(false);
					checked = rb;
				}
				rb.setOnCheckedChangeListener(this);
			} else if (child instanceof ViewGroup) {
				bind((ViewGroup) child);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// updating stops the nested callback fired by unchecking the old button. Uncheck events
		// are ignored, so the listener sees only new selections.
		if (updating || !isChecked) {
			return;
		}
		updating = true;
		// Checking the already checked button skips the uncheck but still notifies the listener.
		if (checked != null && checked != button) {
			checked.setChecked(false);
		}
		updating = false;
		checked = (RadioButton) button;
		if (listener != null) {
			listener.onCheckedChanged(this, button.getId());
		}
	}
}
