// Stand-in for the Alibaba mobileim (IM) SDK kit. There is no IM server here: the kit is an
// in-memory IM that logs in and out locally, accepting any password and answering onSuccess on
// the main looper (so the code's login flows run on), and knows no contacts beyond the ids it is
// asked about. Its YWIMCore keeps the messages sent on the chat page it opens,
// com.alibaba.mobileim.ui.ChattingActivity (implicit action com.alibaba.mobileim.CHATTING). The
// last kit logged in is the account whose conversations WxConversationFragment lists.
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactService;

public class YWIMKit implements IYWLoginService, IYWContactService {
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";
    private static YWIMKit loggedIn;

    private final String userId;
    private final String appKey;
    private final YWIMCore imCore;
    private IYWContactHeadClickCallback headClickCallback;
    private View customView;

    YWIMKit(String userId, String appKey, YWIMCore imCore) {
        this.userId = userId;
        this.appKey = appKey;
        this.imCore = imCore;
    }

    /** The kit last logged in and not logged out since, or null. */
    public static YWIMKit getLoggedInKit() {
        return loggedIn;
    }

    public IYWLoginService getLoginService() {
        return this;
    }

    public IYWContactService getContactService() {
        return this;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    /** The chat page for target; it shows the view last given to showCustomView as its header. */
    public Intent getChattingActivityIntent(String targetId, String targetAppKey) {
        Intent intent = new Intent(ACTION_CHATTING);
        intent.putExtra("userId", userId);
        intent.putExtra("appKey", appKey);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetAppKey", targetAppKey);
        return intent;
    }

    public void showCustomView(View view) {
        customView = view;
    }

    public View getCustomView() {
        return customView;
    }

    @Override
    public void login(final YWLoginParam param, final IWxCallback callback) {
        loggedIn = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void logout(final IWxCallback callback) {
        if (loggedIn == this) {
            loggedIn = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void setContactHeadClickCallback(IYWContactHeadClickCallback callback) {
        headClickCallback = callback;
    }

    /** No profile store: the contact shows its user id as its name. */
    @Override
    public IYWContact getContactProfileInfo(final String contactId, final String contactAppKey) {
        return new IYWContact() {
            public String getUserId() { return contactId; }
            public String getAppKey() { return contactAppKey; }
            public String getShowName() { return contactId; }
        };
    }
}
