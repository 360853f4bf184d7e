/*
 * Gives feedback on a successful scan. It plays a 150 ms beep at full volume on the music stream
 * if updatePrefs last found the ringer in normal mode, and it vibrates for 200 ms whenever a
 * vibrator service is available. playBeep starts false, so updatePrefs must run before
 * playBeepSoundAndVibrate or no beep sounds.
 */
package com.lorlavel.cheyima.zxing.manager;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫描成功时的提示音和振动
 */
public final class BeepManager {

	private static final long VIBRATE_DURATION = 200L;

	private final Activity activity;
	private boolean playBeep;

	public BeepManager(Activity activity) {
		this.activity = activity;
	}

	/** 静音模式下不响 */
	public synchronized void updatePrefs() {
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// If the audio service is missing, the beep is allowed.
		playBeep = audioService == null || audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	public synchronized void playBeepSoundAndVibrate() {
		if (playBeep) {
			new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
					.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
}
