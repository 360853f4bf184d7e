/*
 * Receives the ShareSDK authorization callbacks for the QQ and WeChat buttons. On completion it
 * reads the platform's user id, picks a source name, and starts thirdPartyLogin. On cancel and on
 * error it only dismisses the loading dialog; on error it also removes the platform's stored
 * account.
 */
package com.lorlavel.cheyima.fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

class PlatformLoginListener implements PlatformActionListener {

	final LoginFragment loginFragment;

	PlatformLoginListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

  	 @Override
  	 public void onCancel(Platform authPlatform, int action) {
  		 //取消授权
  		if (loginFragment.loadingDialog!=null) {
  			loginFragment.loadingDialog.dismiss();
		}
  		 System.out.println(">>>>>>>>>>取消");
  	 }
  	
  	 @Override
  	 public void onComplete(Platform authPlatform, int action, HashMap<String, Object> res) {
  		
  		 String bound_pid = authPlatform.getDb().getUserId();
  		 String platform = "";
  		 // Id 7 maps to "QQ" and id 4 maps to "微信"; any other id sends an empty source string.
  		 if(authPlatform.getId()==7)
  		   platform = "QQ";
  		 else if(authPlatform.getId()==4)
  		   platform = "微信";
  		 
  		 System.out.println(">>>>>>>>>"+platform+"登陆");
  		 
  		 // The loading dialog stays open here; ThirdPartyLoginResultRunnable dismisses it once the
  		 // server answers.
  		 loginFragment.thirdPartyLogin(platform, bound_pid);
  		 
  	 }
  	
  	 @Override
  	 public void onError(Platform authPlatform, int action, Throwable error) {
  		 if (loginFragment.loadingDialog!=null) {
  			loginFragment.loadingDialog.dismiss();
		}
  		 
  		// Any failure while removing the stored account is ignored.
  		try { 
				ShareSDK.getPlatform(authPlatform.getName()).removeAccount();
			} catch (Exception e) {
			}
  		 
  		 String info = authPlatform.toString();
  		 System.out.println(">>>>>>>>>三方登录失败"+info);
  	 }
   }
