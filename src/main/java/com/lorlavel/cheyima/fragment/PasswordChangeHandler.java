/*
 * Runs after PasswordChangeTask posts its reply and turns that reply into UI, always re-enabling
 * the submit button first. A reply of -1 means the old password was wrong and -2 means a server
 * error. Any other value is treated as success. On success the stored password is blanked, the
 * chat login and WeChat/QQ authorizations are dropped, landing_code is set to 0, and
 * PersonInfoActivity is opened.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.chat.EMChatManager;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.storage2.UserStore;

class PasswordChangeHandler extends Handler {

    final ChangePasswordFragment owner;

    PasswordChangeHandler(final ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The button is restored before the reply is examined, so every outcome lets the user
        // submit again.
        this.owner.submitButton.setClickable(true);
        this.owner.submitButton.setText("保存新密码");
        this.owner.submitButton.setBackgroundResource(R.drawable.blue_custom_button_shape);
        if ("-1".equals(msg.obj)) {
            // 服务器返回错误，原密码错误
            Toast.makeText(this.owner.getActivity(), "原密码错误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if ("-2".equals(msg.obj)) {
            // 服务器异常
            Toast.makeText(this.owner.getActivity(), "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            // 成功
            // 密码更改后本地系统清空密码，并要求用户使用新密碼重新登录
            this.owner.app.accounts.get(this.owner.userIndex).put("password", "");
            // The changed accounts list is saved right away, so the stored copy matches the
            // blanked password in memory.
            UserStore.save(this.owner.app.accounts);
            // 退出聊天服务登录
            EMChatManager chatManager = EMChatManager.getInstance();
            chatManager.logout();
            // 关闭所有第三方登录信息
            cn.sharesdk.framework.ShareSDK.initSDK(this.owner.getActivity());
            Platform pf;
            // ShareSDK is initialised just above, before getPlatform is called for each
            // third-party account.
            pf = ShareSDK.getPlatform(Wechat.NAME);
            pf.removeAccount();
            pf = ShareSDK.getPlatform(QQ.NAME);
            pf.removeAccount();
            ShareSDK.removeCookieOnAuthorize(true);
            // 将登录状态改为 0
            this.owner.app.settings.put("landing_code", "0");
            // 跳转到个人信息页面
            Intent intent = new Intent(this.owner.getActivity(), PersonInfoActivity.class);
            // startActivity goes through the fragment, so the fragment must still be attached when
            // the reply arrives.
            this.owner.startActivity(intent);
            Toast.makeText(this.owner.getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
        }
    }
}
