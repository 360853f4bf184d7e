// Stand-in for the chat SDK: records a voice message through MediaRecorder into an .amr file and
// reports the microphone level to the Handler the app gives.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

	/** What stopRecoding gives when the recorder got nothing (the app reads it as no permission). */
	private static final int NO_RECORDING = -1011;
	/** Highest level sent: the app shows one of 14 frames, msg.what 0..13. */
	private static final int TOP_LEVEL = 13;

	private final Handler handler;
	private MediaRecorder recorder;
	private File file;
	private long stamp;
	private long startTime;

	private final Runnable levelTask = new Runnable() {

		@Override
		public void run() {
			MediaRecorder current = recorder;
			if (current == null) {
				return;
			}
			int level;
			try {
				level = current.getMaxAmplitude() * TOP_LEVEL / 32767;
			} catch (RuntimeException e) {
				level = 0;
			}
			handler.sendEmptyMessage(Math.max(0, Math.min(TOP_LEVEL, level)));
			handler.postDelayed(this, 100);
		}
	};

	/** handler gets the microphone level (0..13) as msg.what every 100 ms while recording. */
	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Records for the chat with to into dir, or (null) into cheyima/voice on external storage, beside
	 * the app's own cheyima folder.
	 */
	public void startRecording(String dir, String to, Context context) throws IOException {
		if (recorder != null) {
			discardRecording();
		}
		File folder = dir != null ? new File(dir) : new File(Environment.getExternalStorageDirectory(), "cheyima/voice");
		folder.mkdirs();
		stamp = System.currentTimeMillis();
		file = new File(folder, getVoiceFileName(to));
		recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(context) : new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		startTime = SystemClock.elapsedRealtime();
		handler.post(levelTask);
	}

	/** Stops and gives the length in whole seconds; the file stays for sending. */
	public int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			discardRecording();
			return NO_RECORDING;
		}
		recorder.release();
		recorder = null;
		return seconds;
	}

	/** Stops if still recording and deletes the file. */
	public void discardRecording() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// nothing was recorded
			}
			recorder.release();
			recorder = null;
		}
		if (file != null) {
			file.delete();
			file = null;
		}
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	/** to + the recording's start time + ".amr" */
	public String getVoiceFileName(String to) {
		return to + stamp + ".amr";
	}
}
