// Stand-in for the Alibaba mobileim (IM) SDK hold-to-record voice button of the chat page.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RecordButton extends Button {
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
