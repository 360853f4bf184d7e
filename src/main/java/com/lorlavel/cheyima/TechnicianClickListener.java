/*
 * Opens MechanicActivity for the tapped technician cell, passing its phone number as the extra
 * "TechnicianPhone". It reaches the activity through the renderer, then its LoadTechniciansTask.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class TechnicianClickListener implements android.view.View.OnClickListener{
	
	final TechnicianListRenderer parent;
    private final String phone;
	   
    TechnicianClickListener(TechnicianListRenderer technicianlistrenderer, String phonenumber)
    {
    	parent = technicianlistrenderer;
    	phone = phonenumber;
    }
   
	@Override
	public void onClick(View view) {

		 Intent it = new Intent(parent.parent.activity,MechanicActivity.class);

		 it.putExtra("TechnicianPhone", phone);

		 parent.parent.activity.startActivity(it); 

	}
   
}
