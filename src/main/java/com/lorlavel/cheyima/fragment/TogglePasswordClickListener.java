/*
 * Switches the password field between plain and masked text on each tap, changes the eye icon to
 * match, and keeps the cursor at the end of the text.
 */
package com.lorlavel.cheyima.fragment;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.lorlavel.cheyima.R;

class TogglePasswordClickListener implements View.OnClickListener {

	private final LoginFragment loginFragment;

	TogglePasswordClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		// 显示和隐藏密码
		if (this.loginFragment.passwordVisible) {
			// When the flag is true the text is revealed and the open-eye icon is shown. The flag
			// is inverted afterwards, and since it starts true, the first tap reveals the text.
			this.loginFragment.passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			this.loginFragment.passwordVisibilityIcon
					.setImageResource(R.drawable.login_eye_open);
		} else {
			this.loginFragment.passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			this.loginFragment.passwordVisibilityIcon
					.setImageResource(R.drawable.login_eye_closed);
		}

		// 切换
		this.loginFragment.passwordVisible = !this.loginFragment.passwordVisible;
		// Asks the field to redraw after its transformation changes.
		this.loginFragment.passwordEdit.postInvalidate();
		// 切换后将EditText光标置于末尾
		CharSequence charSequence = this.loginFragment.passwordEdit.getText();

		// 仅可选中的文本才能设置光标
		if (charSequence instanceof Spannable) {
			// Setting the selection to the text length puts the cursor after the last character,
			// for example position 6 for a 6-character password.
			Spannable spanText = (Spannable) charSequence;
			Selection.setSelection(spanText, charSequence.length());
		}
	}
}
