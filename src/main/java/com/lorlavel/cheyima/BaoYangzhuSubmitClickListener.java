/*
 * Validates the maintenance form and, if every check passes, opens ResultOfTestActivity with the
 * entered values. The checks run in a fixed order and stop at the first failure, which shows a
 * short toast. First come the required fields: the car line and composite ids, the model label,
 * current mileage, purchase time, last maintenance mileage and last maintenance time. Then come
 * the cross-field checks, and the intent is filled only after all of them pass.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class BaoYangzhuSubmitClickListener implements View.OnClickListener
{
	final BaoYangzhuShouActivity activity;

	BaoYangzhuSubmitClickListener(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// This flag is cleared before any check runs, and it stays false even when validation
		// fails and no screen is started.
		this.activity.animateOnPause = false;
		Intent intent = new Intent(this.activity, ResultOfTestActivity.class);
		// Missing or empty ids get the same choose-a-model toast as an empty model label.
		if ((this.activity.carLineId != null) && (this.activity.carLineId.length() != 0) && (this.activity.carCompositeId != null) && (this.activity.carCompositeId.length() != 0))
		{
			if ((this.activity.carModelText.getText().toString() != null) && (this.activity.carModelText.getText().toString().length() != 0))
			{
				if ((this.activity.mileageEdit.getText().toString() != null) && (this.activity.mileageEdit.getText().toString().length() != 0))
				{
					if ((this.activity.purchaseTimeText.getText().toString() != null) && (this.activity.purchaseTimeText.getText().toString().length() != 0))
					{
						// plateEdit holds the last maintenance mileage, as its toast and the
						// LastMileage extra below show.
						if ((this.activity.plateEdit.getText() != null) && (this.activity.plateEdit.getText().toString().length() != 0))
						{
							if ((this.activity.lastMaintainTimeText.getText().toString() != null) && (this.activity.lastMaintainTimeText.getText().toString().length() != 0))
							{
								// Both mileages are parsed as integers and compared. For example,
								// a last mileage of 12000 against a current 8000 fails here, while
								// equal values pass.
								if (Integer.parseInt(this.activity.plateEdit.getText().toString()) > Integer.parseInt(this.activity.mileageEdit.getText().toString()))
								{
									Toast.makeText(this.activity, "信息填写错误，上次保养里程超出当前行驶里程。", 0).show();
								}
								else if (this.activity.isAfter(this.activity.purchaseTimeText.getText().toString(), this.activity.lastMaintainTimeText.getText().toString()))
								{
									Toast.makeText(this.activity, "信息填写错误，上次保养时间应大于购车时间。", 0).show();
								}
								else if (this.activity.clutchName == null)
								{
									Toast.makeText(this.activity, "该车型暂无数据", 0).show();
								}
								else
								{
									// These extra keys are the contract with the started screen,
									// so keep them in step with whatever reads them.
									intent.putExtra("title", this.activity.carModelText.getText().toString());
									intent.putExtra("CheBaoCarLineId", this.activity.carLineId);
									intent.putExtra("CheBaoCarCompositeId", this.activity.carCompositeId);
									intent.putExtra("NowMileage", this.activity.mileageEdit.getText().toString());
									intent.putExtra("LastMileage", this.activity.plateEdit.getText().toString());
									intent.putExtra("ShopCarTime", this.activity.purchaseTimeText.getText().toString());
									intent.putExtra("LastMaintainTime", this.activity.lastMaintainTimeText.getText().toString());
									intent.putExtra("QCZJCarCluthName", this.activity.clutchName);
									this.activity.startActivity(intent);
									this.activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
								}
							}
							else
								Toast.makeText(this.activity, "请填写上次保养时间", 0).show();
						}
						else
							Toast.makeText(this.activity, "请填写上次保养里程", 0).show();
					}
					else
						Toast.makeText(this.activity, "请填写购车时间", 0).show();
				}
				else
					Toast.makeText(this.activity, "请填写当前行驶里程", 0).show();
			}
			else
				Toast.makeText(this.activity, "请选择车型", 0).show();
		}
		else
			Toast.makeText(this.activity, "请选择车型", 0).show();
	}
}
