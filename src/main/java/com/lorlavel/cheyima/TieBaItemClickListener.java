/*
 * Opens TieBaInfomationActivity for a row built by RequestMaintainHandler, passing that row's
 * "KEY" value as the extra "id". The activity is reached through the handler's activity field.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class TieBaItemClickListener implements android.view.View.OnClickListener{
	final RequestMaintainHandler handler;
    private final String itemId;
    
    TieBaItemClickListener(RequestMaintainHandler requestmaintainhandler, String id)
    {
    	handler =requestmaintainhandler;
    	itemId = id;		
    }

	@Override
	public void onClick(View view) {

		 Intent it = new Intent(handler.activity,TieBaInfomationActivity.class);
         
		 it.putExtra("id", itemId);

	     handler.activity.startActivity(it); 

	}

}
