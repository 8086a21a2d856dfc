/*
 * Customizes the chat page for the IM SDK. Phone numbers open the dialer. Custom messages are
 * parsed from their JSON body into a ChattingMsgBean and drawn either as a linked card or as a
 * text-and-image block. Clicks on those messages or on links open an in-app screen or WebActivity.
 * getCustomMessageView and onMessageClick parse the same JSON shape, and both treat a non-empty
 * url as the mark of a linked message.
 */
package com.gr.Chatting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.google.gson.Gson;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.bean.ChattingMsgBean;
import com.gr.utils.HomeIntentUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.StringUtil;
import com.gr.web.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChattingOperation extends IMChattingPageOperateion {

    public ChattingOperation(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onNumberClick(final Activity activity, final String number, View view) {
        // ACTION_DIAL only pre-fills the dialer, so no call permission is needed. The
        // resolveActivity check skips startActivity when no app can take the intent, which would
        // otherwise throw ActivityNotFoundException. True is returned either way, so the SDK never
        // runs its own number handling.
        Intent callDialer = new Intent(Intent.ACTION_DIAL);
        callDialer.setData(Uri.parse("tel:" + number));
        if (callDialer.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(callDialer);
        }
        return true;
    }

    @Override
public View getCustomMessageView(Fragment fragment, final YWMessage message) {
    String jsonData = message.getMessageBody().getContent();
    Gson gson = new Gson();
    // The message body is the same JSON that onMessageClick decodes. Each call builds a fresh Gson
    // and inflates a new view with no parent.
    ChattingMsgBean bean = gson.fromJson(jsonData, ChattingMsgBean.class);
    LogUtils.e(jsonData+"");
    View v = LayoutInflater.from(MyApplication.applicationContext).inflate(R.layout.chatting_message, null);
    TextView tv_name = ((TextView) v.findViewById(R.id.tv_chatting_msg_name));
    TextView tv_content = ((TextView) v.findViewById(R.id.tv_chatting_msg_content));
    ImageView iv_head = ((ImageView) v.findViewById(R.id.iv_chatting_msg_head));
    TextView textView = (TextView) v.findViewById(R.id.tv_clinic_chat);
    ImageView imageView = (ImageView) v.findViewById(R.id.iv_clinic_chat);
    LinearLayout ll_tw = (LinearLayout) v.findViewById(R.id.ll_chatting_message_tw);
    RelativeLayout rl_clinic = (RelativeLayout) v.findViewById(R.id.rl_chatting_message_clinic);
    // The layout holds two alternative blocks and exactly one is made visible: with a url, the
    // title/summary card (ll_tw); otherwise, the plain block (rl_clinic).
    if (!StringUtil.isEmpty(bean.getUrl())) {
        rl_clinic.setVisibility(View.GONE);
        ll_tw.setVisibility(View.VISIBLE);
        tv_content.setText(bean.getSummary());
        tv_name.setText(bean.getTitle());
        // The card image is optional, and iv_head is hidden when no image is given so an empty
        // image view does not show.
        if (!StringUtil.isEmpty(bean.getImage())) {
            iv_head.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getImage(), iv_head);

        } else {
            iv_head.setVisibility(View.GONE);
        }
        LogUtils.e(tv_name.getText()+"-----------------------");
    } else {
        ll_tw.setVisibility(View.GONE);
        rl_clinic.setVisibility(View.VISIBLE);
        // Text and image are set independently, so a plain message may show either, both or
        // neither; an empty text leaves whatever the layout defines.
        if (!StringUtil.isEmpty(bean.getText())) {
            LogUtils.e(bean.getText()+"-------");
            textView.setText(bean.getText());
        }
        if (!StringUtil.isEmpty(bean.getImage())) {
            ImageLoader.getInstance().displayImage(bean.getImage(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
    return v;
}
    @Override
    public boolean onMessageClick(Fragment fragment, final YWMessage message) {
        boolean isNeedRefresh = true;
        // Subtype 8 is consumed with nothing done, which returns true and so keeps the SDK's
        // default action from running.
        if (message.getSubType() == 8) {
            // consumed without further action
        } else if (message.getSubType() == 66 || message.getSubType() == 17) {
            String jsonData = message.getMessageBody().getContent();
            Gson gson = new Gson();
            ChattingMsgBean bean = gson.fromJson(jsonData, ChattingMsgBean.class);
            // Subtypes 66 and 17 count as handled even when the url is empty: nothing opens, yet
            // true is still returned.
            if (!StringUtil.isEmpty(bean.getUrl())) {
                Intent intent;
                // Any url containing "app" anywhere is routed through HomeIntentUtils to an in-app
                // screen; all others open in WebActivity with the fixed title.
                if (bean.getUrl().contains("app")) {
                    LogUtils.e("appIntent");
                    intent = HomeIntentUtils.getIntent(fragment.getContext(),bean.getUrl());

                } else {
                    LogUtils.e("webIntent");
                    intent = new Intent(fragment.getActivity(), WebActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    intent.putExtra("title", "啾啾");
                }
                fragment.getActivity().startActivity(intent);

            }
        } else {
            //没有处理的操作请返回false
            isNeedRefresh = false;
        }
        //返回true表示处理了点击事件，返回false表示没有处理点击事件，由sdk处理点击事件，如查看大图等
        return isNeedRefresh;
    }

    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage ywMessage, String url, YWConversation ywConversation) {
        Intent intent = new Intent(fragment.getContext(), WebActivity.class);
        intent.putExtra("url", url.contains("http://") || url.contains("https://") ? url : "http://" + url);
        intent.putExtra("title", "啾啾");
        fragment.getActivity().startActivity(intent);
        return true;
    }


}
