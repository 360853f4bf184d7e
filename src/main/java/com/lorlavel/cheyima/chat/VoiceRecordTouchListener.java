/*
 * Drives hold-to-talk recording from the touch stream of one button. Pressing checks storage,
 * takes the activity's recordLock, stops any playback and starts recording. Moving updates the
 * cancel hint. Releasing sends the recording, or discards it when the finger ends above the
 * button, and any other action discards it. The lock is released on each ending path, and a
 * failure to start resets the button and recording view.
 */
package com.lorlavel.cheyima.chat;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.adapter.VoiceManager;

class VoiceRecordTouchListener implements View.OnTouchListener {
	final ChatActivity owner;

	VoiceRecordTouchListener(final ChatActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!com.lorlavel.cheyima.utils.MessageUtils.isSdCardMounted()) {
				Toast.makeText(owner.context,
						"发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
				// Returning false from ACTION_DOWN means this view gets no further events of the
				// gesture, so MOVE and UP are never handled.
				return false;
			}

			try {
				v.setPressed(true);
				owner.recordLock.acquire();

				if (VoiceManager.isPlaying) {
					VoiceManager.currentPlayer.stopPlaying();
				}
				owner.recordingView.setVisibility(View.VISIBLE);
				owner.recordHint.setText(owner.context.getString(R.string.move_up_to_cancel));
				owner.recordHint.setBackgroundColor(Color.TRANSPARENT);
				owner.voiceRecorder.startRecording(null, owner.toUser,
						owner.context);
				// Returning true here keeps the MOVE and UP events of this gesture coming to this
				// listener.
				handled = true;
			} catch (Exception e) {
				e.printStackTrace();
				v.setPressed(false);
				if (owner.recordLock.isHeld()) {
					owner.recordLock.release();
				}
				if (owner.voiceRecorder != null) {
					owner.voiceRecorder.discardRecording();
				}
				owner.recordingView.setVisibility(View.INVISIBLE);
				Toast.makeText(owner.context, R.string.recoding_fail,
						Toast.LENGTH_SHORT).show();
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Y is relative to the button, so a negative value means the finger is above its top
			// edge.
			if (event.getY() < 0.0f) {
				owner.recordHint.setText(owner.context.getString(R.string.release_to_cancel));
				owner.recordHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				owner.recordHint.setText(owner.context.getString(R.string.move_up_to_cancel));
				owner.recordHint.setBackgroundColor(Color.TRANSPARENT);
			}
			handled = true;
			break;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			owner.recordingView.setVisibility(View.INVISIBLE);
			if (owner.recordLock.isHeld()) {
				owner.recordLock.release();
			}
			if (event.getY() < 0.0f) {
				// discard the recorded audio.
				owner.voiceRecorder.discardRecording();
			} else {
				// stop recording and send voice file
				try {
					int length = owner.voiceRecorder.stopRecoding();
					// The result of stopRecoding picks the outcome. A positive length is sent as
					// the duration string, and -1011 reports a missing permission. Zero or any
					// other negative value reports a recording that was too short.
					if (length > 0) {
						owner.sendVoiceMessage(owner.voiceRecorder
								.getVoiceFilePath(), owner.voiceRecorder
								.getVoiceFileName(owner.toUser), Integer
								.toString(length), false);
					} else if (length == -1011) {
						Toast.makeText(owner.context, "无录音权限", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(owner.context, "录音时间太短", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(owner.context, "发送失败，请检测服务器是否连接",
							Toast.LENGTH_SHORT).show();
				}
			}
			handled = true;
			break;
		// Other actions, such as cancel, hide the recording view and drop the recording; the lock
		// is released if held.
		default:
			owner.recordingView.setVisibility(View.INVISIBLE);
			if (owner.recordLock.isHeld()) {
				owner.recordLock.release();
			}
			if (owner.voiceRecorder != null) {
				owner.voiceRecorder.discardRecording();
			}
		}
		return handled;
	}
}
