/*
 * Builds and shows a question-and-answer dialog on the UI thread from the JSON text fetched by
 * QuestionDetailRunnable. run reads the first answer and the question from that text. When parsing
 * fails, it falls back to fixed answer text or to the question the caller passed in. Each line
 * gets a two-character label colored by a span, and tapping the avatar dismisses the dialog
 * through DismissDialogListener.
 */
package com.lorlavel.cheyima.chat;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnswerDialogRunnable implements Runnable {
	final QuestionDetailRunnable detail;
	private final String json;
	private final String defaultQuestion;

	AnswerDialogRunnable(final QuestionDetailRunnable detail,
			final String json, final String defaultQuestion) {
		super();
		this.detail = detail;
		this.json = json;
		this.defaultQuestion = defaultQuestion;
	}

	@Override
	public void run() {
		String answer = "";
		String question = "";
		// Any JSON failure lands in the catch, which overwrites the answer with the fallback text.
		// This includes a missing "info" after the answer was already read. In that case question
		// stays empty.
		try {
			JSONArray answerArray = new JSONObject(json)
					.getJSONArray("answer");
			answer = answerArray.getJSONObject(0).getString("answerInfo");
			question = new JSONObject(json).getString("info");
		} catch (JSONException e) {
			answer = "该问题暂无技师回答";
			e.printStackTrace();
		}
		Dialog dialog = new Dialog(detail.owner.context, R.style.WechatDialog);
		View layout = LayoutInflater.from(detail.owner.activity).inflate(
				R.layout.activity_question_info, null, false);
		TextView questionText = (TextView) layout.findViewById(R.id.question);
		TextView answerText = (TextView) layout.findViewById(R.id.answer);
		CircleImageView head = (CircleImageView) layout
				.findViewById(R.id.head);
		// An empty question, or the literal text null, falls back to defaultQuestion, so the
		// dialog always shows a question line.
		String tmpQ = "问：" + (((question == null) || (question.length() == 0)
				|| question.equals("null")) ? defaultQuestion : question);
		SpannableString ssQ = new SpannableString(tmpQ);
		// Span 0 to 2 covers just the two-character prefix, so the question and answer text keep
		// the default color.
		ssQ.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		questionText.setText(ssQ);

		String tmpA = "答：" + answer;
		SpannableString ssA = new SpannableString(tmpA);
		ssA.setSpan(new ForegroundColorSpan(Color.BLUE), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		answerText.setText(ssA);
		head.setImageResource(R.drawable.zhidao_xiaowei);
		head.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.setCancelable(true);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
	}
}
