// Stand-in for the Alibaba mobileim (IM) SDK chat page, opened by YWIMKit.getChattingActivityIntent
// (implicit action com.alibaba.mobileim.CHATTING). Its fragment shows the header view the kit was
// given through showCustomView, the conversation's title (unless the bound IMChattingPageUI hides
// it), the messages the user sent in this conversation and a text input with a send button. The
// bound IMChattingPageUI gives bubbles, text colours (id 1 text, 2 url, 3 number) and the head
// image; the bound IMChattingPageOperateion gives views for custom messages (sub type 66 / 17) and
// handles taps on a message, a url or a number in it.
package com.alibaba.mobileim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the SDK's own chat page, which has a hold-to-record voice button and a face (emoji)
 * panel, this page has only a text input and a send button, and it never calls needHideFaceView,
 * onCustomDrawRecordButton or getImageSavePath of the bound IMChattingPageUI.
 */
public class ChattingActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChattingFragment()).commit();
        }
    }

    public static class ChattingFragment extends Fragment {
        private static final Pattern NUMBER = Pattern.compile("\\+?\\d[\\d-]{4,}\\d");

        private IMChattingPageUI ui;
        private IMChattingPageOperateion operation;
        private YWIMCore core;
        private YWIMCore.Conversation conversation;
        private LinearLayout messages;
        private ScrollView scroll;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            Intent intent = getActivity().getIntent();
            YWIMKit kit = YWAPI.getIMKitInstance(intent.getStringExtra("userId"), intent.getStringExtra("appKey"));
            core = kit.getIMCore();
            conversation = core.getConversation(kit.getContactProfileInfo(intent.getStringExtra("targetId"),
                    intent.getStringExtra("targetAppKey")));
            ui = (IMChattingPageUI) AdviceBinder.create(PointCutEnum.CHATTING_PAGE_UI);
            if (ui == null) {
                ui = new IMChattingPageUI(PointCutEnum.CHATTING_PAGE_UI) {};
            }
            operation = (IMChattingPageOperateion) AdviceBinder.create(PointCutEnum.CHATTING_PAGE_OPERATION);
            if (operation == null) {
                operation = new IMChattingPageOperateion(PointCutEnum.CHATTING_PAGE_OPERATION) {};
            }

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            View header = kit.getCustomView();
            if (header != null) {
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                root.addView(header);
            }
            if (!ui.needHideTitleView(this, conversation)) {
                TextView title = new TextView(context);
                title.setText(conversation.getContact().getShowName());
                title.setTextSize(18);
                title.setGravity(Gravity.CENTER);
                title.setPadding(0, dp(10), 0, dp(10));
                root.addView(title);
            }
            scroll = new ScrollView(context);
            messages = new LinearLayout(context);
            messages.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(messages);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            for (YWMessage message : conversation.getMessages()) {
                show(message);
            }

            LinearLayout bar = new LinearLayout(context);
            final EditText input = new EditText(context);
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(context);
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = input.getText().toString();
                    if (text.trim().length() > 0) {
                        show(core.sendText(conversation, text));
                        input.setText("");
                    }
                }
            });
            bar.addView(send);
            root.addView(bar);
            return root;
        }

        /** Adds message as a row (head and bubble on its author's side) and scrolls to it. */
        private void show(final YWMessage message) {
            boolean self = core.getUserId().equals(message.getAuthorUserId());
            int subType = message.getSubType();
            View bubble = subType == 66 || subType == 17 ? operation.getCustomMessageView(this, message) : null;
            if (bubble == null) {
                bubble = text(message, self);
            } else {
                bubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operation.onMessageClick(ChattingFragment.this, message);
                    }
                });
            }
            int background = ui.getMsgBackgroundResId(conversation, message, self);
            if (background > 0) {
                bubble.setBackgroundResource(background);
            }
            LinearLayout row = new LinearLayout(getActivity());
            row.setGravity(self ? Gravity.END : Gravity.START);
            row.setPadding(dp(8), dp(4), dp(8), dp(4));
            row.addView(bubble);
            if (ui.getDefaultHeadImageResId() != 0) {
                ImageView head = new ImageView(getActivity());
                head.setImageResource(ui.getDefaultHeadImageResId());
                row.addView(head, self ? 1 : 0, new LinearLayout.LayoutParams(dp(40), dp(40)));
            }
            messages.addView(row);
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        /** The message text with its urls and numbers tappable; a tap elsewhere is a message click. */
        private TextView text(final YWMessage message, boolean self) {
            SpannableString content = new SpannableString(message.getMessageBody().getContent());
            link(content, Patterns.WEB_URL.matcher(content), true, color(self, 2), message);
            link(content, NUMBER.matcher(content), false, color(self, 3), message);
            TextView text = new TextView(getActivity());
            text.setText(content);
            text.setPadding(dp(12), dp(8), dp(12), dp(8));
            if (color(self, 1) != 0) {
                text.setTextColor(color(self, 1));
            }
            text.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        TextView t = (TextView) v;
                        Layout layout = t.getLayout();
                        int line = layout.getLineForVertical((int) event.getY() - t.getTotalPaddingTop());
                        int offset = layout.getOffsetForHorizontal(line, event.getX() - t.getTotalPaddingLeft());
                        ClickableSpan[] spans = ((Spanned) t.getText()).getSpans(offset, offset, ClickableSpan.class);
                        if (spans.length > 0) {
                            spans[0].onClick(t);
                        } else {
                            operation.onMessageClick(ChattingFragment.this, message);
                        }
                    }
                    return true;
                }
            });
            return text;
        }

        /** Makes each match not inside an earlier link a url or number link in the given colour. */
        private void link(SpannableString content, Matcher matcher, final boolean url, final int color,
                          final YWMessage message) {
            while (matcher.find()) {
                if (content.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) {
                    continue;
                }
                final String match = matcher.group();
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (url) {
                            operation.onUrlClick(ChattingFragment.this, message, match, conversation);
                        } else {
                            operation.onNumberClick(getActivity(), match, widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        super.updateDrawState(paint);
                        if (color != 0) {
                            paint.setColor(color);
                        }
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        /** The colour the bound IMChattingPageUI gives text kind id, or 0 for the default. */
        private int color(boolean self, int id) {
            int res = ui.getCustomTextColor(conversation, self, id);
            return res == 0 ? 0 : getResources().getColor(res);
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density);
        }
    }
}
