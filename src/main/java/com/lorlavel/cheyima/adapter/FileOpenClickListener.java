/*
 * Opens the file behind a file message in the system's default viewer when the message is clicked,
 * and sends a read receipt the first time a received message is opened.
 */
package com.lorlavel.cheyima.adapter;

import android.app.Activity;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;

import java.io.File;

class FileOpenClickListener implements View.OnClickListener {
    private final String filePath;
    private final EMMessage message;

    FileOpenClickListener(ChatActivity chatActivity, String path, EMMessage message) {
        adapter = chatActivity;
        filePath = path;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        //使用系统默认的软件去打开文件
        File file = new File(filePath);
        // The file is opened only if it exists, but the receipt step below runs either way.
        if (file != null && file.exists()) {
            FileUtils.openFile(file, (Activity) adapter.context);
        }
        // Only received messages not yet acknowledged send a receipt. isAcked is set only after
        // the call succeeds, so a failed receipt is retried on the next click.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // 已读回执
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    final ChatActivity adapter;
}
