/*
 * Inserts a local notice that the question was passed to technicians into the current conversation
 * whenever a message reaches this handler; the message content is not read. The notice is built
 * from the owner's target user and the current account's phone number, then imported, added, and
 * the list is refreshed and scrolled to the end.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.lorlavel.cheyima.utils.AppConfig;

class TechnicianReplyHandler extends Handler {
    final ChatActivity owner;

    TechnicianReplyHandler(ChatActivity chatActivity) {
        super();
        this.owner = chatActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 插入等待技师回答的提示信息
        EMMessage reTxtMessage = null;
        try {
            reTxtMessage = owner.createMessage("您的问题已推送至相关技师，请等待技师回答...", owner.toUser,
                    owner.userInfo.accounts.get(AppConfig.getIndex(owner.context)).get("phonenumber"));
        } catch (Exception e) {
            e.printStackTrace();
            // If the notice cannot be built, nothing is inserted and the list is left as it was.
            return;
        }
        EMChatManager.getInstance().importMessage(reTxtMessage, false);
        owner.conversation.addMessage(reTxtMessage);
        // 刷新消息列表
        owner.chatAdapter.refresh();
        owner.activity.refreshMessages();
        // 定位到最新消息
        owner.listView.setSelection(owner.listView.getCount() - 1);

    }
}
