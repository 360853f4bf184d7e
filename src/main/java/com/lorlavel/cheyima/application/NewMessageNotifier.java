/*
 * Supplies the chat SDK's notification text and title. As a side effect it routes each new message
 * sender to DemoApplication.onContactMessage exactly once. The text replaces system messages with
 * a fixed notice and emoji codes with a label, and prefixes a partly masked sender ID.
 */
package com.lorlavel.cheyima.application;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.MessageUtils;

class NewMessageNotifier implements OnMessageNotifyListener {
    final DemoApplication app;

    NewMessageNotifier(DemoApplication application) {
        app = application;
    }

    @Override
    public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
        return "您有新的消息到来，请尽快查看！";
    }

    @Override
    public String onNewMessageNotify(EMMessage message) {
        @SuppressWarnings("deprecation")//这里获取到的notice 是整个文本消息内容
                String notice = MessageUtils.getMessageText(message, app.instance);
        // Text beginning with "1-" to "4-" is shown only as a generic system-message notice.
        if (notice.startsWith("1-") || notice.startsWith("2-") || notice.startsWith("3-")
                || notice.startsWith("4-")) {
            notice = "系统消息提示！";
        }

        if (message.getType() == EMMessage.Type.TXT) {
            //获取到message,对notice进行处理,如：表情
            notice = notice.replaceAll("\\[.{2,3}\\]", "[表情]");
        }


        try {
            String msg = message.getFrom();
            // Every occurrence of the sender's characters at index 3 to 6 is replaced by "****",
            // so "12345678" becomes "123****8". A sender shorter than 7 characters throws here,
            // and the generic notify_text string is used instead.
            notice = msg.replace(msg.substring(3, 7),"****").replace("mechanic","")+ ": " + notice;
        } catch (Exception localException) {
            notice = app.getString(R.string.notify_text);
        }

        // When the same message is notified twice in a row, the second call only resets
        // lastMessage. This keeps one message from raising a contact's unread count twice.
        if (app.lastMessage.equals(message.toString())) {
            app.lastMessage = "";
        } else {
            app.onContactMessage(message.getFrom());
            app.lastMessage = message.toString();
        }

        return notice;
    }

    @Override
    public String onSetNotificationTitle(EMMessage message) {
        //修改标题
        return "车姨妈";
    }

    @Override
    public int onSetSmallIcon(EMMessage message) {
        //设置小图标
        return 0;
    }
}
