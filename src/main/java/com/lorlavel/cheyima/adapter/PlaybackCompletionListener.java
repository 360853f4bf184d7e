/*
 * When playback ends, it releases the player and nulls the field before calling stopPlaying, so
 * that method skips its own stop and release.
 */
package com.lorlavel.cheyima.adapter;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceManager player;

	PlaybackCompletionListener(VoiceManager vm) {
		this.player = vm;
	}

	public void onCompletion(MediaPlayer mp) {
		player.mediaPlayer.release();
		player.mediaPlayer = null;
		player.stopPlaying();
	}
}
