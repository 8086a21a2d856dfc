/*
 * Shows the IM conversation list and signs the current user into the IM SDK when the fragment is
 * created, using the mobile number and IM password read back from CookieUtil. Once login succeeds,
 * it installs a head-click callback that opens MessageHomeActivity for a tapped user. Tapping a
 * one-to-one conversation copies that contact's id, app key and display name into the fields and
 * passes them, with the context, to a new ChattingHelper. Other conversation types are left to the
 * SDK.
 */
package com.gr.Chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.ui.WxConversationFragment;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.utils.CookieUtil;
import com.gr.utils.LogUtils;

public class ConversationFragment extends WxConversationFragment {
    /**
     * Filled from the last tapped one-to-one conversation and overwritten on each such tap.
     */
    private String target_id;
    private String target_appKey;
    private String target_name;
    /**
     * Set in onCreate before the login check, so onItemClick can use it even when no login was
     * attempted.
     */
    private Context context;


    /**
     * @return null为不判断ww的登入状态
     */
    @Override
    public YWAccountType getAccountType() {
        return null;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        final String userid = CookieUtil.deSerialization(context).getMobile();
        final String password = CookieUtil.deSerialization(context).getIm_psd();
        LogUtils.e(userid + "/////////");
        final String APP_KEY = "YOUR_APP_KEY";
        // With no stored mobile number, login is skipped and the head-click callback is never
        // installed.
        if (userid == null || userid.equals(""))
            return;
        // The kit instance is looked up by user id and app key; onItemClick asks for it again with
        // the same pair.
        final YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, APP_KEY);
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {

                LogUtils.e("登录成功跳转聊天页面。");
                IYWContactService contactService = mIMKit.getContactService();
                contactService.setContactHeadClickCallback(
                        new IYWContactHeadClickCallback() {
                    //弹出头像回调，返回Null则不弹出Profile页
                    @Override
                    public Intent onShowProfileActivity(String userId, final String appKey) {
                        Intent intent=null;
                        // Ids containing the fixed digit string get null, so no page opens for
                        // them; every other id opens MessageHomeActivity carrying that id.
                        if (!userId.contains("1111111111")) {
                            intent = new Intent(context, MessageHomeActivity.class);
                            //将userId传入的用户自定义布局activity
                            intent.putExtra("userId", userId);

                            LogUtils.e("点击头像"+userid+"aaaa"+appKey);
                        }
                        return intent;
                    }

                    //profile头像点击回调
                    @Override
                    public Intent onDisposeProfileHeadClick(Context context, String userId, String appKey) {
                        // Clicks on the head inside a profile page are not redirected to any
                        // custom activity.
                        return null;
                    }
                });

            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int ercode, String description) {
                // A failed login is only logged; the head-click callback is then never set and no
                // retry happens here.
                LogUtils.e("chatError:" + ercode + description);
            }
        });

    }

    @Override
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        boolean isNeedRefresh = false;
        //根据不同类型,处理点击事件
        YWConversationType conversationType = conversation.getConversationType();
        if (conversationType == YWConversationType.P2P) {
            YWP2PConversationBody body = (YWP2PConversationBody) conversation.getConversationBody();
            IYWContact contact = body.getContact();
            target_id = contact.getUserId();
            target_appKey = contact.getAppKey();
            target_name=contact.getShowName();
            ChattingHelper helper = new ChattingHelper();
            LogUtils.e(target_appKey+"------12121212112");
            // The display name is fetched from the contact profile only when the contact carries
            // none, and only on this path is the conversation marked read.
            if(target_name==null){
                String userid = CookieUtil.deSerialization(context).getMobile();
                final String APP_KEY = "YOUR_APP_KEY";
                YWIMKit imKit = YWAPI.getIMKitInstance(userid, APP_KEY);
                IYWContactService contactService = imKit.getContactService();
                target_name=contactService.getContactProfileInfo(body.getContact().getUserId(),body.getContact().getAppKey()).getShowName();
                YWIMCore imCore = imKit.getIMCore();
                IYWConversationService conversationService = imCore.getConversationService();
                conversationService.markReaded(conversation);
            }
            helper.setTarget_name(target_name);
            helper.setTarget_id(target_id);
            helper.setTarget_appkey(target_appKey);
            helper.setContext(context);
            // The helper receives the target name, id, app key and context first, and setIm is
            // called last.
            helper.setIm(context);
            // Only one-to-one conversations return true; every other type returns false and the
            // SDK handles the tap.
            isNeedRefresh = true;
        }
        //返回true表示处理了点击事件，返回false表示没有处理点击事件，由sdk处理点击事件。
        return isNeedRefresh;
    }

}
