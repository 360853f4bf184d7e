/*
 * Creates a chat-server account named after the entered phone number, using the fixed
 * easemob_password resource, on its own thread. Any exception is caught and ignored, so the
 * outcome never reaches the UI.
 */
package com.lorlavel.cheyima;

import com.easemob.chat.EMChatManager;

class EaseMobAccountTask implements Runnable{
	 final RegisterClickListener parent;
	
	 EaseMobAccountTask(RegisterClickListener registerclicklistener)
	 {
		 parent = registerclicklistener;
	 }
	 
	public void run() {
		
		    try {
		    	
				EMChatManager.getInstance().createAccountOnServer(parent.activity.phoneEdit.getText().toString(), parent.activity.getString(R.string.easemob_password));
			} catch (Exception e) {
				
			}

	}

}
