/*
 * Click handler for one voice message row that plays the message's local audio file with
 * MediaPlayer and animates the speaker icon. The static isPlaying and currentPlayer fields are
 * shared by all instances, so a click first stops whatever is playing, and clicking the message
 * that is playing only stops it. The playing message's id is kept in chatState.playingMsgId, and
 * each stop refreshes the list adapter. For a received message still downloading, a click only
 * shows a toast; for a failed one it also starts FetchMessageTask.
 */
package com.lorlavel.cheyima.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.VoiceMessageBody;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.chat.ChatActivity;

import java.io.File;

/**
 * 点击播放语音消息
 * 
 */
public class VoiceManager implements View.OnClickListener {

	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView unreadIndicator;
	ImageView speakerIcon;
	Activity activity;
	BaseAdapter adapter;
	ChatActivity chatState;

	/**
	 * Static, so one flag and one current player cover every row.
	 */
	public static boolean isPlaying = false;
	public static VoiceManager currentPlayer = null;
	private AnimationDrawable speakerAnimation = null;
	private ChatType chatType;
	/**
	 * Created by playFile, released and set to null by the completion listener.
	 */
	MediaPlayer mediaPlayer = null;

	public VoiceManager(EMMessage message, ImageView speakerIcon,
			ImageView unreadIndicator, BaseAdapter adapter, Activity activity,
			String toChatUsername, ChatActivity chatState) {
		this.message = message;
		voiceBody = (VoiceMessageBody) message.getBody();

		this.unreadIndicator = unreadIndicator;
		this.adapter = adapter;
		this.speakerIcon = speakerIcon;
		this.chatState = chatState;
		this.activity = activity;
		this.chatType = message.getChatType();

	}

	/**
	 * Picks the incoming or outgoing animation by message direction; the resource must produce an
	 * AnimationDrawable for the cast.
	 */
	private void startSpeakerAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			speakerIcon.setImageResource(R.anim.voice_from_icon);
		} else {
			speakerIcon.setImageResource(R.anim.voice_to_icon);
		}
		speakerAnimation = (AnimationDrawable) speakerIcon.getDrawable();
		speakerAnimation.start();
	}

	public void stopPlaying() {
		// speakerAnimation starts null, so this needs startSpeakerAnimation to have run on this
		// instance.
		speakerAnimation.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			speakerIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			speakerIcon.setImageResource(R.drawable.chatto_voice_playing);
		}

		// After natural completion the listener has already released and nulled the player, so
		// this block is skipped.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		isPlaying = false;
		// The shared playing id is cleared before notifyDataSetChanged redraws the rows.
		chatState.playingMsgId = null;
		adapter.notifyDataSetChanged();
	}

	public void playFile(String filPath) {
		// A missing file returns here, before any playback state changes.
		if (!(new File(filPath).exists())) {
			return;
		}
		chatState.playingMsgId = message.getMsgId();

		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();

		// 播放
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			// Speaker output uses normal mode and the ring stream; the earpiece branch uses
			// in-call mode and the voice-call stream.
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			// 使用听筒
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filPath);
			mediaPlayer.prepare();
			// The listener is attached after prepare and before start, so it covers this playback.
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(
					this));

			// isPlaying and currentPlayer are set before start so a later click on any row can
			// stop this player.
			isPlaying = true;
			currentPlayer = this;
			mediaPlayer.start();
			startSpeakerAnimation();
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					// The read receipt goes out once per message and never in group chat; isAcked
					// is set first and rolled back if the ack throws, so a later play tries again.
					if (!message.isAcked) {
						message.isAcked = true;
						// 告知对方已读这条语音消息

						if (chatType != ChatType.GroupChat)

							EMChatManager.getInstance().ackMessageRead(
									message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// The unread dot is hidden and the message marked listened only while the dot is
				// still visible.
				if (!message.isListened() && unreadIndicator != null
						&& unreadIndicator.getVisibility() == View.VISIBLE) {
					// 隐藏自己未播放这条语音消息的标志
					unreadIndicator.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}

			}

		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {

		// Example: if message M is playing, clicking M stops it and returns, while clicking N
		// stops M and then plays N.
		if (isPlaying) {
			if (chatState.playingMsgId != null
					&& chatState.playingMsgId.equals(message.getMsgId())) {
				currentPlayer.stopPlaying();
				return;
			} else {
				currentPlayer.stopPlaying();
			}
		}
		// Sent messages play their local file directly; received ones play only after a successful
		// download whose file exists.
		if (message.direct == EMMessage.Direct.SEND) {
			playFile(voiceBody.getLocalUrl());
		} else {
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					playFile(voiceBody.getLocalUrl());
				else
					System.err.println("file not exist");

			} else if (message.status == EMMessage.Status.INPROGRESS) {
				Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT)
						.show();
			} else if (message.status == EMMessage.Status.FAIL) {
				// A failed download shows the same toast and starts a new fetch; the adapter
				// refreshes when that task finishes.
				Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
				(new FetchMessageTask(this)).execute();
			}
		}
	}
}
