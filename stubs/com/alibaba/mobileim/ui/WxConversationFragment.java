// Stand-in for the Alibaba mobileim (IM) SDK conversation-list fragment. It lists, latest first,
// the conversations with messages of the account last logged in (YWIMKit.getLoggedInKit), each
// with its contact's name and latest message, under the title view of the bound
// IMConversationListUI. onItemClick is the hook a subclass overrides to handle a tapped
// conversation itself (true) or leave it to the SDK (false), which then opens its chat page.
package com.alibaba.mobileim.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class WxConversationFragment extends Fragment {
    private ArrayAdapter<YWIMCore.Conversation> adapter;

    /** The account type whose login state the list checks; null checks none. */
    public YWAccountType getAccountType() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        IMConversationListUI ui = (IMConversationListUI) AdviceBinder.create(PointCutEnum.CONVERSATION_LIST_UI);
        View title = ui == null ? null : ui.getCustomConversationListTitle(this, context, inflater);
        if (title != null) {
            root.addView(title);
        }
        adapter = new ArrayAdapter<YWIMCore.Conversation>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                List<YWMessage> messages = getItem(position).getMessages();
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getContact().getShowName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        messages.get(messages.size() - 1).getMessageBody().getContent());
                return view;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YWIMCore.Conversation conversation = adapter.getItem(position);
                if (!WxConversationFragment.this.onItemClick(WxConversationFragment.this, conversation)) {
                    IYWContact contact = conversation.getContact();
                    startActivity(YWIMKit.getLoggedInKit().getChattingActivityIntent(contact.getUserId(), contact.getAppKey()));
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /** Relists the conversations, so the messages sent on a chat page show on return. */
    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        if (YWIMKit.getLoggedInKit() != null) {
            adapter.addAll(YWIMKit.getLoggedInKit().getIMCore().getConversations());
        }
    }

    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
