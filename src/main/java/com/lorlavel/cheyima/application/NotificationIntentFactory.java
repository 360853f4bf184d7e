/*
 * Builds the Intent that opens InteractionActivity when a chat notification is tapped. It passes
 * the conversation and its kind in extras.
 */
package com.lorlavel.cheyima.application;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.lorlavel.cheyima.InteractionActivity;

class NotificationIntentFactory implements OnNotificationClickListener {
    final DemoApplication app;

    NotificationIntentFactory(DemoApplication application) {
        app = application;
    }

    @Override
    public Intent onNotificationClick(EMMessage message) {
        Intent intent = new Intent(app.instance, InteractionActivity.class);
        // For a one-to-one chat the "style" extra depends on the sender: "admin" gives order,
        // "admin1" gives park, and any other sender gives zixun. The sender ID and chatType 1 are
        // also passed.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            // 单聊信息
            if(message.getFrom().equals("admin")) {
                intent.putExtra("style", "order");
            }
            else if(message.getFrom().equals("admin1")) {
                intent.putExtra("style", "park");
            }
            else {
                intent.putExtra("style", "zixun");
            }
            intent.putExtra("userId", message.getFrom());
            intent.putExtra("chatType", 1);


        } else {
            // 群聊信息
            // message.getTo()为群聊id
            intent.putExtra("groupId", message.getTo());
            intent.putExtra("chatType", 2);

        }
        return intent;
    }
}
