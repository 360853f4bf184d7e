/*
 * Shows the change-password form and runs the update. The submit listener checks that the two
 * new-password entries match. submitPassword then locks the button and starts a PasswordChangeTask
 * on a new thread, and PasswordChangeHandler takes the server reply on the main thread and
 * restores the button. The fields are package-private because those helper classes read the
 * inputs, app and userIndex directly. bindViews must have run before any listener fires, since it
 * fills every field they use.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

/*****
 * 
 * @description 修改密码页面，输入原密码后和新的密码后可以更改密码
 * 说明：修改密码成功后，请使用新密码重新登录
 *
 */
public class ChangePasswordFragment extends Fragment {

    /**
     * Application object that holds the shared accounts list and settings map. It is set in
     * bindViews and read by both the background task and the reply handler.
     */
    DemoApplication app;

    // 原密码输入
    EditText oldPasswordInput;

    // 新密码输入
    EditText newPasswordInput;

    // 确认密码输入
    EditText confirmPasswordInput;

    // 提交按钮
    Button submitButton;

    // 当前用户在全局变量中的存储索引
    int userIndex;
    
    // 根视图的空点击事件
    private View.OnClickListener rootClickListener = new EmptyClickListener(this);

    // 提交按钮的点击事件
    private View.OnClickListener submitClickListener = new PasswordConfirmClickListener(this);

    /*****
     * 
     * @description 向服务器发送密码更改请求，结果交给 PasswordChangeHandler 处理
     *
     */
    @SuppressLint("HandlerLeak")
    final void submitPassword() {
        // The button stays unclickable until PasswordChangeHandler resets it, so a second tap
        // cannot start another request while one is in flight.
        ChangePasswordFragment.this.submitButton.setClickable(false);
        ChangePasswordFragment.this.submitButton.setText("正在提交请求...");
        ChangePasswordFragment.this.submitButton.setBackgroundResource(R.drawable.button_inactive_shape);
        // The handler is created here on the calling thread, so its handleMessage runs on that
        // thread's looper once the worker posts the reply.
        PasswordChangeHandler handler = new PasswordChangeHandler(this);
        // 开启后台线程
        new Thread(new PasswordChangeTask(this, handler)).start();
    }

    // 绑定控件
    private void bindViews(View view) {
        // userIndex, read just below, picks which entry of app.accounts the task sends and the
        // handler clears.
        this.app = (DemoApplication) getActivity().getApplication();

        this.oldPasswordInput = (EditText) view.findViewById(R.id.oldPasswordInput);
        this.newPasswordInput = (EditText) view.findViewById(R.id.newPasswordInput);
        this.confirmPasswordInput = (EditText) view.findViewById(R.id.confirmPasswordInput);
        this.submitButton = (Button) view.findViewById(R.id.submitButton);

        // 读取当前用户的索引
        this.userIndex = AppConfig.getIndex(getActivity());
    }

    // 创建 view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.change_password_activity, container, false);

        // 绑定控件
        this.bindViews(view);

        // 设置监听
        view.setOnClickListener(this.rootClickListener);
        // The three touch listeners below only make each field's cursor visible on touch, leaving
        // normal text entry in place.
        this.submitButton.setOnClickListener(this.submitClickListener);
        this.oldPasswordInput.setOnTouchListener(new OldPasswordTouchListener(this));
        this.newPasswordInput.setOnTouchListener(new NewPasswordTouchListener(this));
        this.confirmPasswordInput.setOnTouchListener(new ConfirmPasswordTouchListener(this));

        return view;
    }
}
