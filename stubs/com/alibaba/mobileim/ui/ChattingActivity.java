// Stand-in for the Alibaba mobileim (IM) SDK chat page, opened by YWIMKit.getChattingActivityIntent
// (implicit action com.alibaba.mobileim.CHATTING). It shows the header view the kit was given
// through showCustomView above an empty message list: the in-memory IM has no server, so there
// is no history to show.
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.mobileim.YWAPI;

public class ChattingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View header = YWAPI.getIMKitInstance(getIntent().getStringExtra("userId"),
                getIntent().getStringExtra("appKey")).getCustomView();
        if (header != null) {
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            root.addView(header);
        }
        root.addView(new ListView(this));
        setContentView(root);
    }
}
