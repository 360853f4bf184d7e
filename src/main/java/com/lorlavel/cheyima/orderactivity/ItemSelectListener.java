/*
 * Toggles one goods row on the price screen between chosen and not chosen on each click, and keeps
 * the host activity's shared order state in step. The host's GoodsIdList and isChoosedItem are
 * dash-terminated strings that this listener appends to and cuts from, and isChoosedItem is also
 * saved into the app settings. After either change it recomputes the service fee through the
 * host's calcServiceFee and rewrites the fee, total, selling price and profit text views from the
 * updated totalPrice and serviceFee.
 */
package com.lorlavel.cheyima.orderactivity;

import java.util.regex.Pattern;

import android.view.View;
import android.widget.ImageView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;

class ItemSelectListener implements View.OnClickListener {

	/**
	 * itemIds and itemPrices are indexed by itemPosition and itemCodes by codePosition; the arrays
	 * are read only when a click happens.
	 */
	private final String[] itemIds;
	private final int itemPosition;
	private final String[] itemPrices;
	private final int itemQuantity;
	private final ImageView checkImageView;
	private final String[] itemCodes;
	private final int codePosition;
	final CheYiMaPriceActivity activity;
	/**
	 * Rows start chosen. An ID "0" row is never recorded in GoodsIdList, so this tells whether it
	 * is chosen.
	 */
	private boolean chosen = true;

	ItemSelectListener(CheYiMaPriceActivity cheYiMaPriceActivity,
			String[] gId, int position, String[] price, int quantity,
			ImageView img, String[] gCode, int index) {

		this.activity = cheYiMaPriceActivity;

		this.itemIds = gId;
		this.itemPosition = position;
		this.itemPrices = price;
		this.itemQuantity = quantity;
		this.checkImageView = img;
		this.itemCodes = gCode;
		this.codePosition = index;

	}

	/**
	 * A row counts as not yet chosen when its ID is empty, or when "-id-" is absent from
	 * GoodsIdList with a dash put in front, so ID 12 is not mistaken for the tail of "112-". ID
	 * "0" rows go by the chosen flag instead. Not chosen leads to adding, chosen leads to
	 * removing.
	 */
	public void onClick(View v) {

		// 商品被第一次选择时
		if (this.itemIds[itemPosition].equals("0") ? !chosen : (this.itemIds[itemPosition].length() == 0
				|| !("-" + this.activity.GoodsIdList)
						.contains("-" + this.itemIds[itemPosition] + "-"))) {
			chosen = true;

			// 扩充循环次数，将添加数量*选择的单件的数量
			for (int i = 0; i < this.itemQuantity; i++) {
				// The ID is appended once per unit, so quantity 2 and ID 12 add "12-12-".
				if (!this.itemIds[itemPosition].equals("0")) {
					// 记录商品ID
					this.activity.GoodsIdList += itemIds[itemPosition] + "-";
				}
			}

			// The item code is appended only once, whatever the quantity.
			this.activity.isChoosedItem += itemCodes[codePosition] + "-";
			// 记录【已选】
			this.activity.app.settings.put("isChoosedItem",
					this.activity.isChoosedItem);

			// 改变图标
			this.checkImageView.setImageResource(R.drawable.icon22);

			// The price string goes through AppConfig.sumValues, is parsed as a double and is
			// scaled by quantity; the removal branch subtracts the same amount, so selecting and
			// then unselecting leaves totalPrice where it was.
			this.activity.totalPrice += Double
					.parseDouble(""
							+ AppConfig.sumValues(itemPrices[itemPosition]))
					* this.itemQuantity;
			// 计算服务费（根据ID）
			this.activity.serviceFee = this.activity
					.calcServiceFee(this.activity.isChoosedItem);
			this.activity.serviceFeeText.setText("￥"
					+ String.valueOf(this.activity.serviceFee));
			// 添加服务费
			this.activity.totalPriceText
					.setText("￥"
							+ (this.activity.totalPrice + this.activity.serviceFee));

			// The selling price is 1.5 times total plus fee, and the profit is the difference: a
			// total of 100 with a fee of 20 gives 180 and 60. A total under 0.5 shows both as
			// zero.
			if (this.activity.totalPrice < 0.5) {

				// 售价
				this.activity.sellingPriceText.setText("￥0.0");
				// 利润
				this.activity.profitText.setText("￥0.0");

			} else {

				// 售价
				this.activity.sellingPriceText
						.setText("￥"
								+ (this.activity.totalPrice + this.activity.serviceFee)
								* 1.5);
				// 利润
				this.activity.profitText
						.setText("￥"
								+ ((this.activity.totalPrice + this.activity.serviceFee)
										* 1.5 - (this.activity.totalPrice + this.activity.serviceFee)));

			}

		} else {
			// The lookbehind matches the ID only at the start or after a dash, and every copy is
			// removed: removing 12 from "12-3-12-112-" leaves "3-112-".
			chosen = false;

			// 从选购商品ID中剔除该商品
			this.activity.GoodsIdList = this.activity.GoodsIdList.replaceAll(
					"(?<![^-])" + Pattern.quote(itemIds[itemPosition]) + "-", "");

			this.activity.totalPrice -= Double
					.parseDouble(""
							+ AppConfig.sumValues(itemPrices[itemPosition]))
					* this.itemQuantity;

			this.checkImageView.setImageResource(R.drawable.chenk);

			// String.replace drops every occurrence of the code followed by a dash, and the
			// shortened string is then saved back to settings.
			this.activity.isChoosedItem = this.activity.isChoosedItem
					.replace(itemCodes[codePosition] + "-", "");

			this.activity.app.settings.put("isChoosedItem",
					this.activity.isChoosedItem);

			// 计算服务费（根据ID）
			this.activity.serviceFee = this.activity
					.calcServiceFee(this.activity.isChoosedItem);
			this.activity.serviceFeeText.setText("￥"
					+ String.valueOf(this.activity.serviceFee));
			this.activity.totalPriceText
					.setText("￥"
							+ (this.activity.totalPrice + this.activity.serviceFee));

			if (this.activity.totalPrice < 0.5) {

				// 售价
				this.activity.sellingPriceText.setText("￥0.0");
				// 利润
				this.activity.profitText.setText("￥0.0");

			} else {

				// 售价
				this.activity.sellingPriceText
						.setText("￥"
								+ (this.activity.totalPrice + this.activity.serviceFee)
								* 1.5);
				// 利润
				this.activity.profitText
						.setText("￥"
								+ ((this.activity.totalPrice + this.activity.serviceFee)
										* 1.5 - (this.activity.totalPrice + this.activity.serviceFee)));

			}

		}

	}
}
