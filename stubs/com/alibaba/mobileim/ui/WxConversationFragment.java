// Stand-in for the Alibaba mobileim (IM) SDK conversation-list fragment. The in-memory IM has no
// server and so no conversations: the list is empty. onItemClick is the hook a subclass overrides
// to handle a tapped conversation itself (true) or leave it to the SDK (false).
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.conversation.YWConversation;

public class WxConversationFragment extends Fragment {

    /** The account type whose login state the list checks; null checks none. */
    public YWAccountType getAccountType() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }

    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
