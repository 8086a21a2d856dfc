/*
 * Adjusts how the IM SDK chat page looks. Images are saved under a fixed folder on the SD path,
 * the title bar is hidden and the face panel is kept. Message bubbles and text colours are picked
 * by subtype or id, and the record button is restyled.
 */
package com.gr.Chatting;

import android.graphics.Canvas;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.gr.jiujiu.R;
import com.gr.utils.FileUtils;

public class ChattingUI extends IMChattingPageUI {

    public ChattingUI(Pointcut pointcut) {
        super(pointcut);

    }

    @Override
    public String getImageSavePath(Fragment imFragment, YWMessage message) {
        // Every image, whatever the conversation or message, is saved to the same folder under
        // FileUtils.SDPATH.
        return FileUtils.SDPATH+"/jiujiu/images";
    }

    /**
     * 判断是否需要隐藏掉聊天界面的Title栏
     *
     * @return true：表示需要隐藏
     */
    @Override
    public boolean needHideTitleView(Fragment imFragment, YWConversation ywConversation) {
        return true;
    }


    @Override
    public boolean needHideFaceView() {
        return false;
    }

    /**
     * 获取聊天消息的背景图片ID
     * @param conversation
     * @param message
     * @param isSelf
     * @return 资源ID，若不修改默认ID请返回-1
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message,boolean isSelf){
        int resid;
        int msgType = message.getSubType();
        // Subtypes 0, 1, 2, 3 and 8 all get the same pair of bubbles: right for the user's own
        // messages and left for others. Subtypes 66 and 17, which ChattingOperation.onMessageClick
        // decodes as JSON, return -1 so the SDK keeps its default. Any other subtype defers to the
        // superclass.
        switch (msgType) {
            case 8:
                resid=(isSelf?R.drawable.private_right:R.drawable.private_left);
                break;
            case 0:
            case 2:
                resid=(isSelf?R.drawable.private_right:R.drawable.private_left);
                break;
            case 66:
            case 17:
                resid=-1;
                break;
            case 1:
                resid=(isSelf?R.drawable.private_right:R.drawable.private_left);
                break;
            case 3:
                resid=(isSelf?R.drawable.private_right:R.drawable.private_left);
                break;

            default:
                resid=super.getMsgBackgroundResId(conversation,message,isSelf);
        }
        return  resid;
    }
    /**
     * 自定义聊天消息的文字颜色
     * @param conversation
     * @param isSelf
     * @param id
     * @return 颜色资源ID
     */
    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isSelf, int id) {
        int res = R.color.txt_blue;
        // Id 1 is drawn black and ids 2 and 3 blue; any other id falls back to the superclass
        // colour.
        switch (id) {
            case 1:
                res = R.color.txt_black;
                break;
            case 2:
            case 3:
                res = R.color.txt_blue;
                break;
            default:
                res = super.getCustomTextColor(conversation, isSelf, id);
                break;
        }
        return res;
    }


    /**
     * 设置自定义聊天界面的头像图片
     *
     * @return
     */
    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.avatar_default;
    }

    /**
     * 操纵录音按钮的状态
     * @param canvas
     * @param recordButton
     */
    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
        // The background, label and text colour are reapplied on every draw call rather than set
        // once.
        recordButton.setBackgroundResource(R.drawable.private_letter_btn_red);
        recordButton.setText("按住录音");
        recordButton.setTextColor(recordButton.getResources().getColor(R.color.txt_blue));
    }

}
