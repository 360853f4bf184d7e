/*
 * Receives the server reply that LoginRequestRunnable posts and updates the login screen on the
 * thread this handler was created on. It first restores the login button in every case. A reply of
 * "-1" shows a wrong-account toast, an empty reply changes nothing further, and any other text
 * counts as success. On success it swaps in the tabs fragment, sets landing_code to "1" in
 * settings, writes "false" to the landing_code preferences file, and records the account through
 * saveAccountAndLogin.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.lorlavel.cheyima.R;

class LoginHandler extends Handler {

	private final LoginFragment loginFragment;

	LoginHandler(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Returns early if the fragment has been detached, because every step below needs the
		// activity.
		if (this.loginFragment.getActivity() == null) {
			return;
		}
		
		//UI线程
		//按钮状态恢复
		this.loginFragment.loginButton.setBackgroundResource(R.drawable.login_button_focused);
		this.loginFragment.loginButton.setText("登录");
		this.loginFragment.loginButton.setClickable(true);
		
		// msg.obj holds the raw response string from HttpUtils.request.
		String result = (String)msg.obj;
		
	   if(result.equals("-1"))
	   {
		   Toast.makeText(this.loginFragment.getActivity(), "请检查您输入的账号密码是否正确！", Toast.LENGTH_SHORT).show();
       }
       else
       {
       	 // An empty reply leaves the screen unchanged and shows no message.
       	 if(result.length()!=0)
       	 {
       		//切换界面
       		FragmentTransaction fragmentTransaction = this.loginFragment.getActivity().getSupportFragmentManager().beginTransaction();
       		fragmentTransaction.replace(R.id.person_fragments, this.loginFragment.tabsFragment);
       		fragmentTransaction.commit();
           
       		Toast.makeText(this.loginFragment.getActivity(), "登陆成功！", Toast.LENGTH_SHORT).show();
           
       		//保存用户信息
       		this.loginFragment.application.settings.put("username", this.loginFragment.phoneEdit.getText().toString());
       		this.loginFragment.application.settings.put("landing_code", "1");
       		SharedPreferences sharedPreferences = this.loginFragment.getActivity().getSharedPreferences("landing_code", Context.MODE_PRIVATE);
           
       		//实例化SharedPreferences.Editor对象
       		SharedPreferences.Editor editor = sharedPreferences.edit();
       		//使用putString()方法保存键值对
       		editor.putString("landing_code", "false");
       		//提交内存数据
       		editor.commit();
            
           	// For any success reply other than "1", the reply itself is saved as the account's
           	// password and the FNTRACKMARK_ALLOWACTION cache flag is set. A reply of exactly "1"
           	// saves the password that was sent instead.
           	if(!result.equals("1"))
           	{
           	    this.loginFragment.application.cache.put("FNTRACKMARK_ALLOWACTION", true);
           	    
           		this.loginFragment.saveAccountAndLogin(
        		this.loginFragment.phoneEdit.getText().toString(),result);
        		 // This return keeps the second saveAccountAndLogin call below from also running.
        		 return;
           	}
           
           	this.loginFragment.saveAccountAndLogin(
           			this.loginFragment.phoneEdit.getText().toString(),
           			this.loginFragment.password);
       	   }
       }

	}
}
