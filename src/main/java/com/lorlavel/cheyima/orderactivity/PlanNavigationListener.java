/*
 * Opens the plan screen from a repair shop page and chooses what to pass by how the page was
 * opened. The checks run in order and the first match wins: a combo key extra, then recommend data
 * longer than 20 characters, then a CompareShopInfo cache entry. With none of these it asks the
 * host to run queryPackageData instead of navigating. Any exception in these branches is caught
 * and printed, so a failure leaves the user on the current screen.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class PlanNavigationListener implements View.OnClickListener {

	private final TextView packageNameTextView;
	final RepairShopActivity activity;

	PlanNavigationListener(RepairShopActivity rs, TextView nameTextView) {

		this.activity = rs;
		this.packageNameTextView = nameTextView;

	}

	public void onClick(View v) {

		try {

			// On the combo path the name, date and prices are copied from the launching intent;
			// price and TimePrice must be numeric strings, because Double.parseDouble throws on
			// null or on text and the catch below then stops the click.
			if (this.activity.getIntent().getStringExtra(
					"CYMMerchantCPCYMComBoKEY") != null) {

				// 带有套餐KEY时打开方案页
				Intent intent = new Intent(this.activity, PlanActivity.class);
				intent.putExtra("plan_name", this.activity.getIntent()
						.getStringExtra("mPackageName"));
				intent.putExtra("plan_date", this.activity.getIntent()
						.getStringExtra("data"));
				intent.putExtra("CheYiMa_Price", Double
						.parseDouble(this.activity.getIntent().getStringExtra(
								"price")));
				intent.putExtra("TimePrice", Double
						.parseDouble(this.activity.getIntent().getStringExtra(
								"TimePrice")));
				intent.putExtra("shop_addr",
						this.activity.shareText.getText().toString());
				intent.putExtra("CYMMerchantName",
						this.activity.bannerTitle);
				intent.putExtra("CYMMerchantId", this.activity.shopId);
				// 套餐相关
				intent.putExtra("CYMMerchantCPCYMComBoKEY", this.activity
						.getIntent()
						.getStringExtra("CYMMerchantCPCYMComBoKEY"));
				intent.putExtra("CYMMerchantNoNModelComboId",
						this.activity.getIntent().getStringExtra(
								"CYMMerchantNoNModelComboId"));
				this.activity.startActivity(intent);

				this.activity.overridePendingTransition(R.anim.up_to_center,
						R.anim.center_to_down);

			} else if (this.activity.getIntent().getStringExtra("RecommendData") != null
					&& this.activity.getIntent().getStringExtra("RecommendData")
							.length() > 20) {
				// 为推荐套餐
				Intent intent = new Intent(this.activity, PlanActivity.class);

				// The recommend data goes on as plan_date, and the package name comes from the row
				// text with the "[已选]" marker removed, so "Basic[已选]" becomes "Basic".
				intent.putExtra("plan_date", this.activity.getIntent()
						.getStringExtra("RecommendData").toString());

				intent.putExtra("plan_name", this.packageNameTextView.getText()
						.toString().replace("[已选]", ""));

				intent.putExtra("shop_addr",
						this.activity.shareText.getText().toString());
				intent.putExtra("GOODSParameterListId",
						this.activity.goodsParameterListId);
				intent.putExtra("CYMMerchantName",
						this.activity.bannerTitle);
				intent.putExtra("CYMMerchantId", this.activity.shopId);
				intent.putExtra("Shops_Price", this.activity.shopsPrice);
				// 该套餐内含有的产品数与产品总金额
				intent.putExtra("ProductNumber", this.activity.productNumber);
				intent.putExtra("ProductPrice", this.activity.productPrice);
				intent.putExtra("CYMActivityName",
						this.activity.activityName);
				// 标记为套餐
				intent.putExtra("CYMMerchantNoNModelComboId", "CYMTC");
				intent.putExtra("myActivity", this.activity.myActivity);

				this.activity.startActivity(intent);

				this.activity.overridePendingTransition(R.anim.up_to_center,
						R.anim.center_to_down);

			} else if (this.activity.app.cache.get("CompareShopInfo") != null) {

				// 该Activity不为推荐套餐而来，即为对比商家而来
				Intent intent = new Intent(this.activity, PlanActivity.class);

				// The compare path sends the same shop fields as the recommend path, but no plan
				// date, product figures or activity data.
				intent.putExtra("plan_name", this.packageNameTextView.getText()
						.toString().replace("[已选]", ""));
				intent.putExtra("shop_addr",
						this.activity.shareText.getText().toString());
				intent.putExtra("GOODSParameterListId",
						this.activity.goodsParameterListId);
				intent.putExtra("CYMMerchantName",
						this.activity.bannerTitle);
				intent.putExtra("CYMMerchantId", this.activity.shopId);
				intent.putExtra("Shops_Price", this.activity.shopsPrice);
				// 标记为套餐
				intent.putExtra("CYMMerchantNoNModelComboId", "CYMTC");

				this.activity.startActivity(intent);
				// 界面切换动画
				this.activity.overridePendingTransition(R.anim.up_to_center,
						R.anim.center_to_down);

			} else {

				// In the fallback the host queries the package itself, passing "0" and the row's
				// full text, which still includes any "[已选]" marker.
				this.activity.queryPackageData(
						this.activity.compositeId,
						this.activity.maintainTimeIdList, "0",
						this.packageNameTextView.getText().toString());

			}

		} catch (Exception e) {
			// Every exception lands here, parse failures included; nothing is started.
			System.out.println(">>>>>>>>>" + e);
		}

	}
}
