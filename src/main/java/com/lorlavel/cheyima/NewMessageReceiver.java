package com.lorlavel.cheyima;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.Map;

class NewMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NewMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String messageId = intent.getStringExtra("msgid");
        EMMessage message = EMChatManager.getInstance().getMessage(messageId);
        boolean fromCurrentChat = InteractionActivity.instance != null
                && (message.getChatType() == EMMessage.ChatType.GroupChat
                ? message.getTo().equals(InteractionActivity.instance.getAdminName())
                : from.equals(InteractionActivity.instance.getAdminName()));
        // messages of the open chat are left to the chat screen
        if (fromCurrentChat) {
            return;
        }
        if (from != null) {
            String listString = activity.app.contacts.toString();
            if (!listString.contains(from)) {
                NewMessageTechnicianInfoHandler handler = new NewMessageTechnicianInfoHandler(this, from);
                Thread queryThread = new Thread(new QueryTechnicianTask(this, from, handler));
                queryThread.start();
            } else {
                int userIndex = activity.app.indexOfContact(from);
                Map<String, String> userMap = activity.app.contacts.get(userIndex);
                String unreadCount = userMap.get("unReadNumb");
                activity.app.contacts.get(activity.app.indexOfContact(from))
                        .put("unReadNumb", Integer.parseInt(unreadCount) + 1 + "");
                activity.unreadBadge.setText(activity.getUnreadCount() + "");
                activity.meFragment.refreshBadges();
                if (activity.getUnreadCount() == 0) {
                    activity.unreadBadge.setVisibility(View.GONE);
                } else {
                    activity.unreadBadge.setVisibility(View.VISIBLE);
                }
                try {
                    AppConfig.saveString(activity,
                            activity.app.accounts.get(activity.userIndex)
                                    .get("phonenumber") + "user",
                            AppConfig.listToJsonArray(activity.app.contacts));
                } catch (Exception e) {
                }
            }
        }
        abortBroadcast();
    }
}
