/*
 * Click listener bound to one clutch radio button: a click stores that button's label under the
 * "QCZJCarCluthName" settings key, reached through the owning handler's fragment, and sets the
 * fragment's selectedIndex to 1.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.widget.RadioButton;

//离合按钮点击监听器
class ClutchSelectListener implements View.OnClickListener {
    final CarClutchHandler owner;
	private final RadioButton clutchButton;

	ClutchSelectListener(CarClutchHandler owner, RadioButton button) {
		this.owner = owner;
		this.clutchButton = button;
	}

	@Override
	public void onClick(View v) {
        // 记录选中的离合种类
        owner.fragment.app.settings.put("QCZJCarCluthName",
                clutchButton.getText().toString());
        owner.fragment.selectedIndex = 1;
    }
}
