/*
 * Fetches one question's details by id on a background thread. It then hands the response and the
 * question text it already holds to AnswerDialogRunnable, posted with runOnUiThread so the dialog
 * is built on the UI thread.
 */
package com.lorlavel.cheyima.chat;

import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class QuestionDetailRunnable implements Runnable {
    final  ChatActivity owner;
    private final String questionId;
	private final String questionText;

    QuestionDetailRunnable(final ChatActivity owner, final String questionId, final String questionText) {
        super();
        this.owner = owner;
        this.questionId = questionId;
        this.questionText = questionText;
    }

    @Override
	public void run() {
		Map<String, String> searchParams = new HashMap<String, String>();
        searchParams.put("id", questionId);
        String result = HttpUtils.post(com.lorlavel.cheyima.utils.AppConfig.zhidaoQuestionInfoUrl, searchParams,
                com.lorlavel.cheyima.utils.AppConfig.charset);
        System.out.println(">>>>>>>>>" + result + searchParams);
        owner.activity.runOnUiThread(new AnswerDialogRunnable(this, result, questionText));
	}
}
