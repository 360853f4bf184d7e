/*
 * Calls the chat manager's asyncFetchMessage for the VoiceManager's message in the background,
 * then refreshes that manager's list adapter on the UI thread.
 */
package com.lorlavel.cheyima.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
	final VoiceManager voicePlayer;

	FetchMessageTask(VoiceManager vm) {
		this.voicePlayer = vm;
	}

	protected Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(voicePlayer.message);
		return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		voicePlayer.adapter.notifyDataSetChanged();
	}
}
