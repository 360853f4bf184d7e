// Stand-in for the chat SDK: keeps the chat options the app sets (notification, sound, vibration,
// speaker, notification listeners); EMChatManager reads them when a message is delivered.
package com.easemob.chat;

public class EMChatOptions {

	boolean notificationEnable = true;
	boolean noticeBySound = true;
	boolean noticedByVibrate = true;
	boolean useSpeaker = true;
	OnNotificationClickListener clickListener;
	OnMessageNotifyListener notifyListener;

	public void setNotificationEnable(boolean enable) {
		notificationEnable = enable;
	}

	public void setNoticeBySound(boolean sound) {
		noticeBySound = sound;
	}

	public void setNoticedByVibrate(boolean vibrate) {
		noticedByVibrate = vibrate;
	}

	public void setUseSpeaker(boolean speaker) {
		useSpeaker = speaker;
	}

	public boolean getUseSpeaker() {
		return useSpeaker;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		clickListener = listener;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyListener = listener;
	}
}
