/*
 * Plus button for PlanActivity. It raises the quantity with no upper bound and redraws the price,
 * total, profit and fee texts with the same formulas as the minus button.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

class PlanQuantityIncreaseListener implements View.OnClickListener {

    final PlanActivity planActivity;

    PlanQuantityIncreaseListener(PlanActivity planActivity) {
        this.planActivity = planActivity;
    }

    @Override
    public void onClick(View v) {
        planActivity.quantity = planActivity.quantity + 1;
        planActivity.detailText.setText(planActivity.quantity + "");
        if (planActivity.getIntent().getStringExtra("CYMMerchantCPCYMComBoKEY") != null) {
            planActivity.priceText.setText("￥" + planActivity.price * planActivity.quantity);
            planActivity.totalText.setText("￥" + planActivity.price * planActivity.quantity * 1.5);
            planActivity.profitText.setText("￥" + (planActivity.price * 1.5 - planActivity.price) * planActivity.quantity);
        } else {
            // Without a combo key the service fee is added to the price. For example, price 80,
            // fee 20 and quantity 3 show price 300, total 450 and profit 150.
            planActivity.priceText.setText("￥" + (planActivity.price + planActivity.serviceFee) * planActivity.quantity);
            // Below 0.5 the total and profit are shown as ￥0.0 rather than computed, while the
            // price and fee texts still scale with quantity.
            if (planActivity.price < 0.5) {
                planActivity.totalText.setText("￥0.0");
                planActivity.profitText.setText("￥0.0");
            } else {
                planActivity.totalText.setText("￥" + (planActivity.price + planActivity.serviceFee) * planActivity.quantity * 1.5);
                planActivity.profitText.setText("￥" + ((planActivity.price + planActivity.serviceFee) * planActivity.quantity * 1.5 - (planActivity.price + planActivity.serviceFee) * planActivity.quantity));
            }
        }
        planActivity.feeText.setText("￥" + planActivity.serviceFee * planActivity.quantity);
    }
}
