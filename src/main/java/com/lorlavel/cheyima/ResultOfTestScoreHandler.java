/*
 * Handles each progress checkpoint on the test result screen. It reveals the next checked part,
 * scrolls to the bottom, and once the bar reads 100 fills in the final score, the overall state
 * and the tip. It reads resultData, which the response handler fills, and advances the activity's
 * checkedCount.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class ResultOfTestScoreHandler extends Handler {
	ResultOfTestActivity activity;
	private List parts;

	ResultOfTestScoreHandler(ResultOfTestActivity activity, List parts) {
		this.activity = activity;
		this.parts = parts;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Checkpoint messages carry the Integer 1; once every part has a row, further checkpoints
		// add none.
		boolean isFinished = (Integer) msg.obj == 1 ? true : false;
		if (isFinished && activity.checkedCount < parts.size()) {
			activity.addItemView(parts, activity.checkedCount);
			activity.checkedCount++;
		}
		// Posting queues the scroll behind the current message instead of running it at once.
		new Handler().post(new ResultOfTestScrollRunnable(this));
		// resultData must already hold score, state and nowNeed, or these lookups fail.
		activity.maintainTitle = activity.resultData.get("score").toString();
		if (activity.progressBar.getProgress() == 100) {
			activity.scoreText.setText("检测得分：" + activity.maintainTitle + "分");
			// The state string picks the colour: the first named state gives red, the second
			// green, and any other orange.
			if (activity.resultData.get("state").equals("车况严重")) {
				activity.purchaseTimeText
						.setTextColor(android.graphics.Color.parseColor("#EA0000"));
			} else if (activity.resultData.get("state").equals("车况良好")) {
				activity.purchaseTimeText
						.setTextColor(android.graphics.Color.parseColor("#007500"));
			} else {
				activity.purchaseTimeText
						.setTextColor(android.graphics.Color.parseColor("#FF8000"));
			}
			activity.purchaseTimeText.setText("整车状况："
					+ activity.resultData.get("state"));
			activity.mileageText.setText("温馨提示：" + activity.resultData.get("nowNeed"));
			activity.lastMaintainTimeText.setVisibility(View.GONE);
			activity.lastMileageText.setVisibility(View.GONE);
		}
	}
}
