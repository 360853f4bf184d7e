/*
 * Click listener that does nothing. Setting it on the change-password root view makes that view
 * clickable, so taps on empty areas are consumed there.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

/*****
 * 
 * @description 根视图的空点击监听
 *
 */
class EmptyClickListener implements View.OnClickListener {

    final ChangePasswordFragment owner;

    EmptyClickListener(final ChangePasswordFragment owner) {
        this.owner = owner;
    }

    // 无论点击屏幕什么部分，均无响应
    @Override
    public void onClick(View v) {
    }
}
