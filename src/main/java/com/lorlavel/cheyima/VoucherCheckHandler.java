/*
 * Receives the voucher check response on the thread that created it and either rejects the code or
 * returns it to the caller.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VoucherCheckHandler extends Handler{
	final VoucherConfirmListener owner;
	VoucherCheckHandler(VoucherConfirmListener voucherConfirmListener){
		this.owner = voucherConfirmListener;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Empty or "false" means invalid; the activity stays open and a long toast shows (duration
		// 1 is LENGTH_LONG).
		if(msg.obj.toString().equals("false") || msg.obj.toString().length() == 0){
			Toast.makeText(owner.activity, "代金券码无效", 1).show();
		}else{
			int value = 0;
			try{
				// Any other body is accepted: "50" gives 50, a non-numeric one like "ok" gives 0,
				// and result 2011 returns the typed code with it.
				value = Integer.parseInt(msg.obj.toString());
			}catch(Exception e){}
			Intent intent = new Intent();
			intent.putExtra("mVoucher", owner.activity.inputText.getText().toString());
			intent.putExtra("mVoucherValue", value);
			owner.activity.setResult(2011, intent);
			owner.activity.finish();
			owner.activity.overridePendingTransition(R.anim.personinfo_activity_open, R.anim.personinfo_activity_close);
		}
	}
	
}
