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
		this.activity.pickerVisible = false;
		Intent intent = new Intent(this.activity, ResultOfTestActivity.class);
		if ((this.activity.carLineId != null) && (this.activity.carLineId.length() != 0) && (this.activity.compositeId != null) && (this.activity.compositeId.length() != 0))
		{
			if ((this.activity.carModelView.getText().toString() != null) && (this.activity.carModelView.getText().toString().length() != 0))
			{
				if ((this.activity.nowMileageEdit.getText().toString() != null) && (this.activity.nowMileageEdit.getText().toString().length() != 0))
				{
					if ((this.activity.purchaseTimeView.getText().toString() != null) && (this.activity.purchaseTimeView.getText().toString().length() != 0))
					{
						if ((this.activity.lastMileageEdit.getText() != null) && (this.activity.lastMileageEdit.getText().toString().length() != 0))
						{
							if ((this.activity.lastMaintainTimeView.getText().toString() != null) && (this.activity.lastMaintainTimeView.getText().toString().length() != 0))
							{
								if (Integer.parseInt(this.activity.lastMileageEdit.getText().toString()) > Integer.parseInt(this.activity.nowMileageEdit.getText().toString()))
								{
									Toast.makeText(this.activity, "信息填写错误，上次保养里程超出当前行驶里程。", 0).show();
								}
								else if (BaoYangzhuShouActivity.isLastMaintainBeforePurchase(this.activity, this.activity.purchaseTimeView.getText().toString(), this.activity.lastMaintainTimeView.getText().toString()))
								{
									Toast.makeText(this.activity, "信息填写错误，上次保养时间应大于购车时间。", 0).show();
								}
								else if (this.activity.clutchName == null)
								{
									Toast.makeText(this.activity, "该车型暂无数据", 0).show();
								}
								else
								{
									intent.putExtra("title", this.activity.carModelView.getText().toString());
									intent.putExtra("CheBaoCarLineId", (String)this.activity.carInfo.values.get("CheBaoCarLineId"));
									intent.putExtra("CheBaoCarCompositeId", (String)this.activity.carInfo.values.get("CheBaoCarCompositeId"));
									intent.putExtra("NowMileage", this.activity.nowMileageEdit.getText().toString());
									intent.putExtra("LastMileage", this.activity.lastMileageEdit.getText().toString());
									intent.putExtra("ShopCarTime", this.activity.purchaseTimeView.getText().toString());
									intent.putExtra("LastMaintainTime", this.activity.lastMaintainTimeView.getText().toString());
									intent.putExtra("QCZJCarCluthName", this.activity.clutchName);
									this.activity.startActivity(intent);
									this.activity.overridePendingTransition(2130968584, 2130968585);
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
